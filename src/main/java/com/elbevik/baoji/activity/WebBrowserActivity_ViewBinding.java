/*
 * Binds WebBrowserActivity's title, share icon and container fields to views found by id under a
 * root view. It connects the share icon and back button to onShareClick and onBackSpaceClick
 * through debouncing click listeners. Calling unbind nulls the fields and removes both listeners,
 * and a second call throws IllegalStateException.
 */
package com.elbevik.baoji.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class WebBrowserActivity_ViewBinding implements Unbinder {
    private WebBrowserActivity target;

    /**
     * These two clicked views are held so that unbind can remove their listeners even after the
     * activity's own fields have been cleared.
     */
    private View view7f0901c7;
    private View view7f090085;

    @UiThread
    public WebBrowserActivity_ViewBinding(WebBrowserActivity target) {
        // Using the decor view means setContentView must have run first so that every id resolves.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebBrowserActivity_ViewBinding(final WebBrowserActivity target, View source) {
        this.target = target;

        View view;
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'txtTitle'", TextView.class);
        // The share icon is looked up once, then used both as the ivShare field after a type check
        // and as the click target.
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onShareClick'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        view7f0901c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareClick();
            }
        });
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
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
        WebBrowserActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.ivShare = null;
        target.mContainer = null;

        view7f0901c7.setOnClickListener(null);
        view7f0901c7 = null;
        view7f090085.setOnClickListener(null);
        view7f090085 = null;
    }
}
