/*
 * Assigns HifiThemeFragment's recycler field from the view with id recyclerview inside a given
 * root, and clears it again on unbind. The lookup goes through Utils.findRequiredViewAsType, which
 * fails if the view is missing or of another type.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class HifiThemeFragment_ViewBinding implements Unbinder {
    private HifiThemeFragment target;

    @UiThread
    public HifiThemeFragment_ViewBinding(HifiThemeFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HifiThemeFragment target = this.target;
        // target is cleared before the field, so a second unbind call throws here and does nothing
        // else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
