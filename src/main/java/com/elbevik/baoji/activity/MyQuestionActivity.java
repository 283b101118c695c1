/*
 * Shows the shared single-fragment layout titled 我的提问, places a MyMusicMenuFragment made by
 * newInstance(0) in layout_main, and finishes when the back button is tapped.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.fragments.MyMusicMenuFragment;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 我的提问：自己发布的觅乐提问
 */
public class MyQuestionActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_fragment);
        tvTitle.setText("我的提问");
        // A recreated activity already has its earlier fragment restored by the fragment manager,
        // so adding another would put two fragments in layout_main.
        if (savedInstanceState != null) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.layout_main, MyMusicMenuFragment.newInstance(0), "");
        ft.commit();
    }

    @OnClick(R.id.btn_nav_back)
    public void onClickBack() {
        finish();
    }
}
