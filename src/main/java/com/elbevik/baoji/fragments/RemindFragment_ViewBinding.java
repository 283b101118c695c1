/*
 * Binds RemindFragment's tab layout and view pager to their views in the inflated layout, and
 * clears them again. The constructor writes both views into the fragment's fields and fails if
 * either id is missing or of the wrong type. unbind sets both fields and its own target to null,
 * and throws if called a second time.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class RemindFragment_ViewBinding implements Unbinder {
    private RemindFragment target;

    @UiThread
    public RemindFragment_ViewBinding(RemindFragment target, View source) {

        // Required view.
        this.target = target;
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPagerMain = Utils.findRequiredViewAsType(source, R.id.viewPagerMain, "field 'mViewPagerMain'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RemindFragment t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        t.mTabLayout = null;
        t.mViewPagerMain = null;

        this.target = null;

    }
}
