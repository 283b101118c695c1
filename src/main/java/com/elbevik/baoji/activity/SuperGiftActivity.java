/*
 * Displays the gift layout and routes its clicks. The back button closes the screen, and tapping
 * the animated GIF view opens the music player screen.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.ruffian.library.widget.RTextView;

import pl.droidsonroids.gif.GifImageView;

public class SuperGiftActivity extends BaseMediaActivity {

    @BindView(R.id.btn_pay)
    RTextView btnPay;
    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;
    @BindView(R.id.viewHifiMusic)
    GifImageView viewHifiMusic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_super);
    }

    @OnClick(R.id.btn_pay)
    public void doPay() {

    }

    /**
     * One handler for both views, told apart by id; any other id falls through to default and does
     * nothing.
     */
    @OnClick({R.id.btn_nav_back, R.id.viewHifiMusic})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_nav_back:
                finish();
                break;
            case R.id.viewHifiMusic:
                AppRouteHelper.routeTo(getContext(), PlayMusicActivity.class);
            default:
                break;
        }

    }
}
