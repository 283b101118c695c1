/*
 * Connects BrandHomeFragment to its layout. The constructor looks up the list, refresh container
 * and banner by id and stores them in the fragment's fields, failing if any of them is missing or
 * has a different type. unbind nulls those fields once and throws on a second call, since the
 * cleared target field marks the binding as released.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.calviren.elbevik.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BrandHomeFragment_ViewBinding implements Unbinder {
    private BrandHomeFragment target;

    @UiThread
    public BrandHomeFragment_ViewBinding(BrandHomeFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'mBanner'", BGABanner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BrandHomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are reset, so a repeated unbind is caught by the check above.
        this.target = null;

        target.mRecyclerView = null;
        target.smartRefreshLayout = null;
        target.mBanner = null;
    }
}
