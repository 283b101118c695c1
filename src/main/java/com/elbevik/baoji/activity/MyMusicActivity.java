/*
 * Shows the shared single-fragment layout titled 我的音乐, places a MyMusicFragment made by
 * newInstance(1, false) in layout_main, and finishes when the back button is tapped.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.fragments.MyMusicFragment;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 我的音乐：收藏的 HiFi 歌曲
 */
public class MyMusicActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_fragment);
        tvTitle.setText("我的音乐");
        // After a recreation the fragment manager restores the fragment added earlier, so adding
        // it again would stack a second copy in layout_main.
        if (savedInstanceState != null) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.layout_main, MyMusicFragment.newInstance(1, false), "");
        ft.commit();
    }

    @OnClick(R.id.btn_nav_back)
    public void onClickBack() {
        finish();
    }
}
