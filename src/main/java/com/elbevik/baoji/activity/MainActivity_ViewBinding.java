/*
 * Connects MainActivity to its layout. The constructor looks up each required view by id and
 * stores it in the activity's bound fields. It also attaches debounced click listeners to the five
 * tab containers, all forwarding to target.onClick. unbind reverses this once, clearing the fields
 * and listeners so the views no longer reference the activity.
 */
package com.elbevik.baoji.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.elbevik.baoji.widget.ExtViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call finds null and throws.
   */
  private MainActivity target;

  /**
   * The tab containers are kept only so unbind can remove their listeners; the activity has no
   * fields for them.
   */
  private View lyTabOne;
  private View lyTabTwo;
  private View lyTabThree;
  private View lyTabFour;
  private View lyTabFive;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type. A layout change therefore fails at bind time rather than as a later null.
    target.viewPagerMain = Utils.findRequiredViewAsType(source, R.id.viewPagerMain, "field 'viewPagerMain'", ExtViewPager.class);
    target.ivTabOne = Utils.findRequiredViewAsType(source, R.id.iv_tab_one, "field 'ivTabOne'", ImageButton.class);
    target.tvTabOne = Utils.findRequiredViewAsType(source, R.id.tv_tab_one, "field 'tvTabOne'", TextView.class);
    target.ivTabTwo = Utils.findRequiredViewAsType(source, R.id.iv_tab_two, "field 'ivTabTwo'", ImageButton.class);
    target.tvTabTwo = Utils.findRequiredViewAsType(source, R.id.tv_tab_two, "field 'tvTabTwo'", TextView.class);
    target.ivTabThree = Utils.findRequiredViewAsType(source, R.id.iv_tab_three, "field 'ivTabThree'", ImageButton.class);
    target.tvTabThree = Utils.findRequiredViewAsType(source, R.id.tv_tab_three, "field 'tvTabThree'", TextView.class);
    target.ivTabFour = Utils.findRequiredViewAsType(source, R.id.iv_tab_four, "field 'ivTabFour'", ImageButton.class);
    target.tvTabFour = Utils.findRequiredViewAsType(source, R.id.tv_tab_four, "field 'tvTabFour'", TextView.class);
    target.ivTabFive = Utils.findRequiredViewAsType(source, R.id.iv_tab_five, "field 'ivTabFive'", ImageButton.class);
    target.tvTabFive = Utils.findRequiredViewAsType(source, R.id.tv_tab_five, "field 'tvTabFive'", TextView.class);
    target.lyBottomBar = Utils.findRequiredViewAsType(source, R.id.ly_bottomBar, "field 'lyBottomBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_tab_one, "method 'onClick'");
    lyTabOne = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled on the
    // main thread, so a quick double tap switches only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each tab passes its own view, and onClick picks the tab by that view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_tab_two, "method 'onClick'");
    lyTabTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_tab_three, "method 'onClick'");
    lyTabThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_tab_four, "method 'onClick'");
    lyTabFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_tab_five, "method 'onClick'");
    lyTabFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagerMain = null;
    target.ivTabOne = null;
    target.tvTabOne = null;
    target.ivTabTwo = null;
    target.tvTabTwo = null;
    target.ivTabThree = null;
    target.tvTabThree = null;
    target.ivTabFour = null;
    target.tvTabFour = null;
    target.ivTabFive = null;
    target.tvTabFive = null;
    target.lyBottomBar = null;

    // Removing the listeners releases the anonymous classes that capture the activity.
    lyTabOne.setOnClickListener(null);
    lyTabOne = null;
    lyTabTwo.setOnClickListener(null);
    lyTabTwo = null;
    lyTabThree.setOnClickListener(null);
    lyTabThree = null;
    lyTabFour.setOnClickListener(null);
    lyTabFour = null;
    lyTabFive.setOnClickListener(null);
    lyTabFive = null;
  }
}
