/*
 * Hosts one AdTabFragment (index 2, with its own ad position id) in R.id.layout_main and handles
 * two taps. The back button closes the screen, and the animated GIF view opens PlayMusicActivity
 * through AppRouteHelper. The matching _ViewBinding class fills the view fields and wires the
 * clicks to onClick.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.baoji.fragments.AdTabFragment;
import com.elbevik.baoji.helper.AppRouteHelper;

import pl.droidsonroids.gif.GifImageView;

public class AdBaojiActivity extends BaseMediaActivity {
    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;
    @BindView(R.id.viewHifiMusic)
    GifImageView viewHifiMusic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_baoji);

        // The fragment is added only on a fresh start; when recreated, the fragment manager restores it.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.layout_main, AdTabFragment.newInstance(2,"YOUR_AD_POS_ID_BAOJI"), "");
            transaction.commit();
        }
    }

    /**
     * One handler serves both bound views. The switch on the view id picks the action, and any
     * other id does nothing.
     */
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
