/*
 * Shows a list of playlists in a MusicMenuFragment. The screen title is chosen by the
 * "is_ranklist" extra, and that same value is passed to the fragment.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.fragments.MusicMenuFragment;

public class MusicMenuActivity extends BaseActivity {

    MusicMenuFragment fragment;
    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_fragment);
        // A missing extra reads as 0 and gets the first title; any other value, not just 1, gets
        // the second.
        int is_ranklist = getIntent().getIntExtra("is_ranklist", 0);
        if (is_ranklist == 0) {
            tvTitle.setText("最新歌单");
        } else {
            tvTitle.setText("精品歌单");
        }
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            fragment = MusicMenuFragment.newInstance(is_ranklist);
            ft.add(R.id.layout_main, fragment, "");
            ft.commit();
        } else {
            // After recreation, the restored fragment is looked up in its container so the field
            // points at the live instance rather than a new one.
            fragment = (MusicMenuFragment) getSupportFragmentManager().findFragmentById(R.id.layout_main);
        }


    }

    @OnClick(R.id.btn_nav_back)
    public void onClick(View view) {
        if (view.getId() == R.id.btn_nav_back) {
            finish();
        }
    }
}
