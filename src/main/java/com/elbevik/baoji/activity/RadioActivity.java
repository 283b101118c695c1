/*
 * Hosts the radio screen. On first creation it adds an FmFragment to the main container, then sets
 * white back and music icons. The back button closes the screen, and the music icon opens the
 * music player screen.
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
import com.elbevik.baoji.fragments.FmFragment;
import com.elbevik.baoji.helper.AppRouteHelper;

import pl.droidsonroids.gif.GifImageView;

public class RadioActivity extends BaseMediaActivity {

  @BindView(R.id.btn_nav_back)
  ImageView btnNavBack;
  @BindView(R.id.tv_nav_title)
  TextView tvNavTitle;
  @BindView(R.id.viewHifiMusic)
  GifImageView viewHifiMusic;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_radio);

    // Runs only on a fresh start. After recreation, the fragment manager restores the fragment
    // added earlier, and adding it again would place a second copy in the container.
    if (savedInstanceState == null) {
      FragmentManager fm = getSupportFragmentManager();
      FragmentTransaction ft = fm.beginTransaction();
      FmFragment ta = FmFragment.newInstance();
      ft.add(R.id.layout_main, ta, "");
      ft.commit();
    }

    btnNavBack.setImageResource(R.drawable.icon_back_white);
    viewHifiMusic.setImageResource(R.drawable.icon_white_music);
    // The image and tag are set together, so the tag holds the drawable id that is actually shown.
    viewHifiMusic.setTag(R.drawable.icon_white_music);
  }

  @OnClick( { R.id.btn_nav_back, R.id.viewHifiMusic } )
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_nav_back:
        finish();
        break;

      case R.id.viewHifiMusic:
        AppRouteHelper.routeTo(getContext(), PlayMusicActivity.class);
        break;

      default:
        break;
    }
  }
}
