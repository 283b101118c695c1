/*
 * Connects and releases the song fragment's recycler view through the ButterKnife Unbinder
 * contract. The constructor finds the view with id recyclerview under the given root and fails if
 * it is missing or is not an XRecyclerView.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class LocalSongFragment_ViewBinding implements Unbinder {
    private LocalSongFragment target;

    @UiThread
    public LocalSongFragment_ViewBinding(LocalSongFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalSongFragment target = this.target;
        // unbind works only once; a second call throws, because the target reference is already
        // cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mRecyclerView = null;
        }
    }
}
