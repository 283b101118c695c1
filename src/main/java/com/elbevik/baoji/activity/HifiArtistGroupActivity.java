/*
 * Hosts a HifiArtistGroupFragment under a fixed navigation title, with one click handler shared by
 * the back button and the music view.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.baoji.fragments.HifiArtistGroupFragment;
import com.elbevik.baoji.helper.AppRouteHelper;

import pl.droidsonroids.gif.GifImageView;

public class HifiArtistGroupActivity extends BaseMediaActivity {

    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;

    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;

    @BindView(R.id.viewHifiMusic)
    GifImageView viewHifiMusic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);

        tvNavTitle.setText("音乐家");

        // On recreation the fragment manager restores the earlier fragment, so adding again here
        // would stack a second copy in layout_main.
        if (savedInstanceState != null) return;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        HifiArtistGroupFragment fragment = HifiArtistGroupFragment.newInstance();
        // Uses add rather than replace because the container is expected to be empty on a first
        // start.
        transaction.add(R.id.layout_main, fragment, "");
        transaction.commit();

    }

    @OnClick({R.id.btn_nav_back, R.id.viewHifiMusic})
    public void onClick(View view) {
        // Dispatches on the clicked view's id: back finishes the screen, and the music view opens
        // PlayMusicActivity through AppRouteHelper.
        switch (view.getId()) {
            case R.id.btn_nav_back:
                finish();
                break;

            case R.id.viewHifiMusic:
                AppRouteHelper.routeTo(getContext(), PlayMusicActivity.class);
                break;
        }
    }
}
