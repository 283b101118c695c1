/*
 * Shows a PkListFragment in the shared single-fragment layout and passes the intent's "type" extra
 * on to it; the title is 我的PK when that extra is MINE and PK排行 for any other value.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.fragments.PkListFragment;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * PK 列表：type 为 MINE 时是我的 PK，PUBLIC 时是公开的 PK 排行
 */
public class NormalPKActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_fragment);
        String type = getIntent().getStringExtra("type");
        // Calling equals on the constant lets a missing extra through without a
        // NullPointerException: a null type and PUBLIC both give PK排行.
        tvTitle.setText("MINE".equals(type) ? "我的PK" : "PK排行");
        // On recreation the fragment manager has already restored the earlier fragment, so a
        // second add would duplicate it.
        if (savedInstanceState != null) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The raw extra, null included, goes to the fragment unchanged.
        ft.add(R.id.layout_main, PkListFragment.newInstance(type), "");
        ft.commit();
    }

    @OnClick(R.id.btn_nav_back)
    public void onClickBack() {
        finish();
    }
}
