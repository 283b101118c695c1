/*
 * Connects BrandFragment to its layout. The constructor finds four required views by id and stores
 * them in the fragment's fields. It also wires the message and search icons to the fragment's
 * onClick through listeners that ignore rapid repeat taps. unbind reverses this exactly once,
 * clearing the fields and the click listeners; a second call throws.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class BrandFragment_ViewBinding implements Unbinder {
    private BrandFragment target;

    /**
     * Kept so that unbind can detach the click listeners from the two icons.
     */
    private View view7f09034a;
    private View view7f09034c;

    @UiThread
    public BrandFragment_ViewBinding(final BrandFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an error naming the field when the layout lacks the id
        // or the view has a different type.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPagerMain = Utils.findRequiredViewAsType(source, R.id.viewPagerMain, "field 'mViewPagerMain'", ViewPager.class);
        target.mCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mCount'", TextView.class);
        target.lyMain = Utils.findRequiredViewAsType(source, R.id.ly_main, "field 'lyMain'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_message, "method 'onClick'");
        view7f09034a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
        view7f09034c = view;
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
        BrandFragment target = this.target;
        // target doubles as the bound flag, where null means unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTabLayout = null;
        target.mViewPagerMain = null;
        target.mCount = null;
        target.lyMain = null;

        // Removing the listeners drops their references to the fragment.
        view7f09034a.setOnClickListener(null);
        view7f09034a = null;
        view7f09034c.setOnClickListener(null);
        view7f09034c = null;
    }
}
