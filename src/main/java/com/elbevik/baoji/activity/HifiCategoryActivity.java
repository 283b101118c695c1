/*
 * Shows HifiCategoryFragment full-screen in layout_main under a fixed navigation title, with a
 * back button and a music icon. On first creation the fragment is added in a single transaction.
 * When the activity is recreated, the fragment manager restores the fragment it had, so nothing is
 * added again. One click handler serves both buttons by switching on the view id.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.baoji.fragments.HifiCategoryFragment;
import com.elbevik.baoji.helper.AppRouteHelper;

import pl.droidsonroids.gif.GifImageView;

public class HifiCategoryActivity extends BaseMediaActivity {

    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;
    @BindView(R.id.layout_main)
    LinearLayout layoutMain;
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.viewHifiMusic)
    GifImageView viewHifiMusic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the activity_user_center layout, which must contain layout_main and the bound
        // navigation views.
        setContentView(R.layout.activity_user_center);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        tvNavTitle.setText("分类");
        // On recreation the restored fragment is already there; adding a second would stack two
        // copies. The transaction begun above is then not committed.
        if (savedInstanceState != null) return;
        transaction.add(R.id.layout_main, HifiCategoryFragment.newInstance(), "");

        transaction.commit();
    }

    @OnClick({R.id.btn_nav_back, R.id.viewHifiMusic})
    public void onClick(View view) {
        // Back closes the screen; the music icon routes to PlayMusicActivity through
        // AppRouteHelper.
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
