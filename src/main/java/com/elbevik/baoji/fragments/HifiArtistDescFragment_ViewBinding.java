/*
 * Assigns HifiArtistDescFragment's image, name and introduction fields from views found by id in
 * source; unbind clears them together with the target. Each lookup throws if its id is missing or
 * the view has the wrong type, so a completed binding leaves none of the three fields null.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**歌手介绍*/
public class HifiArtistDescFragment_ViewBinding implements Unbinder{
    private HifiArtistDescFragment target;

    @UiThread
    public HifiArtistDescFragment_ViewBinding(HifiArtistDescFragment target, View source) {
        this.target = target;
        target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", RoundedImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_introduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tv_introduction'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HifiArtistDescFragment target = this.target;
        // Guards against a second unbind, since target is null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.iv_image = null;
        target.tv_name = null;
        target.tv_introduction = null;
    }
}
