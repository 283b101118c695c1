/*
 * Assigns HomeCardFragment's three view fields, the card grid, the background pager and the
 * indicator row, from a root view, and clears them again on unbind. Each lookup goes through
 * Utils.findRequiredViewAsType, which fails when an id is missing or the view has another type, so
 * all three views must exist in the layout.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class HomeCardFragment_ViewBinding implements Unbinder {
    private HomeCardFragment target;

    @UiThread
    public HomeCardFragment_ViewBinding(HomeCardFragment target, View source) {
        this.target = target;

        target.gridCards = Utils.findRequiredViewAsType(source, R.id.grid_cards, "field 'gridCards'", GridView.class);
        target.back_viewPager = Utils.findRequiredViewAsType(source, R.id.background_viewpager, "field 'back_viewPager'", ViewPager.class);
        target.ly_indicator = Utils.findRequiredViewAsType(source, R.id.ly_indicator, "field 'ly_indicator'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeCardFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is dropped before the fields are nulled, so a repeated unbind throws at the check
        // above instead of running twice.
        this.target = null;

        // After this the fragment's view fields are null, so the fragment must not use them once
        // it is unbound.
        target.gridCards = null;
        target.back_viewPager = null;
        target.ly_indicator = null;
    }
}
