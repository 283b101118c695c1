/*
 * Sets HifiAlbumListFragment's single bound field, mRecyclerView, from the view with id
 * recyclerview in source, and nulls it again on unbind.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**专辑*/
public class HifiAlbumListFragment_ViewBinding implements Unbinder{
    private HifiAlbumListFragment target;

    @UiThread
    public HifiAlbumListFragment_ViewBinding(HifiAlbumListFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HifiAlbumListFragment target = this.target;
        // Unbinding twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView=null;
    }
}
