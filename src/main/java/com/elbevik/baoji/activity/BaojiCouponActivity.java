/*
 * Hosts a single VipCouponFragment in layout_main and chooses the toolbar button by how the screen
 * was opened. An isFromFirstLogin extra of 1 shows a home button that returns to MainActivity's
 * first tab. Any other value shows a back button that closes the screen.
 */
package com.elbevik.baoji.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.fragments.VipCouponFragment;
import com.elbevik.baoji.helper.AppRouteHelper;

import java.util.List;

public class BaojiCouponActivity extends BaseActivity {
  @BindView(R.id.btn_nav_back) ImageView btnNavBack;
  @BindView(R.id.iv_home) ImageView ivHome;

  private List<Fragment> fragments;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_baoji_coupon);

    // A missing extra reads as 0, so the back button is shown by default.
    int isFromFirstLogin = getIntent().getIntExtra("isFromFirstLogin", 0);
    if (isFromFirstLogin == 1) {
      ivHome.setVisibility(View.VISIBLE);
      btnNavBack.setVisibility(View.GONE);
    } else {
      ivHome.setVisibility(View.GONE);
      btnNavBack.setVisibility(View.VISIBLE);
    }

    // After the activity is recreated, the fragment manager restores the earlier fragment, so
    // adding one only on a fresh start avoids stacking a second copy.
    if (savedInstanceState == null) {
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      Fragment fragment = VipCouponFragment.newInstance();
      transaction.add(R.id.layout_main, fragment, "");
      transaction.commit();
    }
  }

  @OnClick({ (R.id.btn_nav_back), R.id.iv_home }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_nav_back:
        finish();
        break;
      case R.id.iv_home: {
        Intent intent = new Intent();
        // Tab index 0 with CLEAR_TOP asks to return to an existing MainActivity on its first tab,
        // closing the screens above it rather than stacking a new one.
        intent.putExtra("tab_index", 0);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppRouteHelper.routeTo(getContext(), MainActivity.class,intent);
        break;
      }
    }
  }
}
