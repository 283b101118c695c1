/*
 * Hosts the theme screen in the activity_user_center layout. onCreate sets the title and, on a
 * fresh start only, adds a HifiThemeFragment to layout_main. Clicks on the back button and the
 * music view both reach onClick, which finishes the activity or opens PlayMusicActivity by view
 * id.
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
import com.elbevik.baoji.fragments.HifiThemeFragment;
import com.elbevik.baoji.helper.AppRouteHelper;

import pl.droidsonroids.gif.GifImageView;

public class HifiThemeActivity extends BaseMediaActivity {

    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;
    @BindView(R.id.viewHifiMusic)
    GifImageView viewHifiMusic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        tvNavTitle.setText("主题");
        // After recreation the fragment manager brings back the fragment added earlier, so adding
        // again would stack a second copy. The transaction begun above is then never committed.
        if (savedInstanceState != null) return;
        transaction.add(R.id.layout_main, HifiThemeFragment.newInstance(), "");
        transaction.commit();
    }

    @OnClick({R.id.btn_nav_back, R.id.viewHifiMusic})
    public void onClick(View view) {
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
