/*
 * Shows a ShaoFragment inside layout_main of activity_shao_main and closes the screen when the
 * back button is pressed.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.baoji.fragments.ShaoFragment;

public class ShaoMainActivity extends BaseMediaActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_shao_main);
    // On recreation the fragment manager restores the earlier fragment, so adding another here
    // would stack a second copy.
    if (savedInstanceState != null) return;
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.add(R.id.layout_main, new ShaoFragment(), "");
    transaction.commit();
  }

  @OnClick(R.id.btn_nav_back)
  public void onClick(View view) {
    // btn_nav_back is the only id handled; any other view is ignored.
    switch (view.getId()) {
      case R.id.btn_nav_back:
        finish();
        break;
    }
  }
}
