/*
 * Binds a TabWebBrowerActivity's tab layout and view pager fields to views found by id under a
 * root view, and wires the back button so a click calls the activity's onBackSpaceClick. Calling
 * unbind clears the fields and the listener again. A second unbind throws IllegalStateException.
 */
package com.elbevik.baoji.activity;

import android.view.View;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import android.support.design.widget.TabLayout;

public class TabWebBrowerActivity_ViewBinding implements Unbinder {
    private TabWebBrowerActivity target;

    /**
     * Kept so that unbind can detach the click listener from the back button.
     */
    private View view7f090085;

    @UiThread
    public TabWebBrowerActivity_ViewBinding(TabWebBrowerActivity target) {
        // With no explicit root, views are looked up in the window's decor view, so setContentView
        // must already have run for the ids to resolve.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TabWebBrowerActivity_ViewBinding(final TabWebBrowerActivity target, View source) {
        this.target = target;

        View view;
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPagerMain = Utils.findRequiredViewAsType(source, R.id.viewPagerMain, "field 'mViewPagerMain'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onBackSpaceClick'");
        view7f090085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackSpaceClick();
            }
        });
    }

    @Override
    public void unbind() {
        TabWebBrowerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPagerMain = null;

        view7f090085.setOnClickListener(null);
        view7f090085 = null;
    }
}
