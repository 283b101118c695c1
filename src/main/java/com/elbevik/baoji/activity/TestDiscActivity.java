/*
 * Shows a screen with a titled navigation bar that hosts a TestDiscFragment in layout_main. The
 * back button finishes the activity, and the music view opens PlayMusicActivity.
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
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.baoji.fragments.TestDiscFragment;
import com.elbevik.baoji.helper.AppRouteHelper;

import pl.droidsonroids.gif.GifImageView;

public class TestDiscActivity extends BaseMediaActivity {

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
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Set before the saved-state check so the title is applied both on first creation and
        // after recreation.
        tvNavTitle.setText("试音碟");
        // After recreation the fragment manager restores the fragment added earlier, so adding it
        // again would stack a second copy.
        if (savedInstanceState != null) return;
        transaction.add(R.id.layout_main, TestDiscFragment.newInstance("7", "3"), "");
        transaction.commit();
    }

    @OnClick({R.id.btn_nav_back, R.id.viewHifiMusic})
    public void onClick(View view) {
        // Both bound views share this handler, so the id picks the action.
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
