/*
 * Binds HifiArtistDetailActivity. The pager and tab layout are looked up into mViewPagerMain and
 * mTabLayout, and the music view and back button forward clicks to onMusicIconClick and onBack.
 * unbind nulls those fields, detaches both listeners and refuses a second call.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class HifiArtistDetailActivity_ViewBinding implements Unbinder {
  private HifiArtistDetailActivity target;

  private View view2131297546;

  private View view2131296416;

  @UiThread
  public HifiArtistDetailActivity_ViewBinding(HifiArtistDetailActivity target) {
    // Looks up views under the window's decor view, so this must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HifiArtistDetailActivity_ViewBinding(final HifiArtistDetailActivity target, View source) {
    this.target = target;

    View view;
    // initFragment uses these two fields, so they must be assigned before it runs; a missing or
    // wrongly typed view makes the lookup throw.
    target.mViewPagerMain = Utils.findRequiredViewAsType(source, R.id.viewPagerMain, "field 'mViewPagerMain'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.viewHifiMusic, "method 'onMusicIconClick'");
    view2131297546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMusicIconClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onBack'");
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HifiArtistDetailActivity target = this.target;
    // target doubles as the bound flag: it is null only after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPagerMain = null;
    target.mTabLayout = null;

    view2131297546.setOnClickListener(null);
    view2131297546 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
  }
}
