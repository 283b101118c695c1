/*
 * Assigns InsongFragment's three view fields, the tab bar, a LinearLayout and the pager, from a
 * root view, and clears them on unbind. Each lookup goes through Utils.findRequiredViewAsType,
 * which fails if an id is missing or the view is of another type. unbind clears the stored target
 * before nulling the fields, so it can run only once.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class InsongFragment_ViewBinding implements Unbinder {
    private InsongFragment target;

    @UiThread
    public InsongFragment_ViewBinding(InsongFragment target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.linearLayout3 = Utils.findRequiredViewAsType(source, R.id.linearLayout3, "field 'linearLayout3'", LinearLayout.class);
        target.mViewPagerMain = Utils.findRequiredViewAsType(source, R.id.viewPagerMain, "field 'mViewPagerMain'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InsongFragment target = this.target;
        // A second unbind throws here because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind these fields are null, so the fragment must not touch its views after being
        // unbound.
        target.mTabLayout = null;
        target.linearLayout3 = null;
        target.mViewPagerMain = null;
    }
}
