/*
 * Wires a JdCouponFragment to its inflated root view. The constructor finds each required view by
 * id, casts it into the fragment's fields, and attaches a debounced click listener to the search
 * frame that calls the fragment's onClick. unbind undoes this by nulling the fragment's fields and
 * detaching that listener.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class JdCouponFragment_ViewBinding implements Unbinder {
  private JdCouponFragment target;

  private View fySearchClickView;

  @UiThread
  public JdCouponFragment_ViewBinding(JdCouponFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPagerMain = Utils.findRequiredViewAsType(source, R.id.viewPagerMain, "field 'mViewPagerMain'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fy_search, "field 'fySearch' and method 'onClick'");
    target.fySearch = Utils.castView(view, R.id.fy_search, "field 'fySearch'", FrameLayout.class);
    // The clicked view is kept in its own field so that unbind can detach the listener after the
    // fragment's fySearch field has been nulled.
    fySearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JdCouponFragment target = this.target;
    // unbind may run only once per binding, because the target is nulled just below and a second
    // call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPagerMain = null;
    target.fySearch = null;
    target.ivSearch = null;

    fySearchClickView.setOnClickListener(null);
    fySearchClickView = null;
  }
}
