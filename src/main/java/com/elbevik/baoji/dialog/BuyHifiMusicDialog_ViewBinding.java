/*
 * Connects a BuyHifiMusicDialog to its layout. It finds each annotated view under a root view,
 * assigns it to the dialog's fields, and wires the two payment rows to the dialog's click methods.
 * unbind reverses all of this, and only once.
 */
package com.elbevik.baoji.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class BuyHifiMusicDialog_ViewBinding implements Unbinder {
    private BuyHifiMusicDialog target;

    private View view2131296763;
    private View view2131296764;

    public BuyHifiMusicDialog_ViewBinding(BuyHifiMusicDialog target) {
        // Uses the dialog window's decor view as the root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public BuyHifiMusicDialog_ViewBinding(final BuyHifiMusicDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // and names the field in its message.
        target.tv_music_type = Utils.findRequiredViewAsType(source, R.id.tv_music_type, "field 'tv_music_type'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_market_price = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tv_market_price'", TextView.class);
        target.tv_music_name = Utils.findRequiredViewAsType(source, R.id.tv_music_name, "field 'tv_music_name'", TextView.class);
        target.img_music = Utils.findRequiredViewAsType(source, R.id.img_music, "field 'img_music'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_wechat_pay, "method 'onWechatPayClick'");
        view2131296763 = view;
        // DebouncingOnClickListener drops further clicks until the main thread re-enables
        // clicking, so a quick double tap does not report a payment choice twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWechatPayClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_zfb_pay, "method 'onZfbPayClick'");
        view2131296764 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onZfbPayClick();
            }
        });
    }

    @Override
    public void unbind() {
        BuyHifiMusicDialog target = this.target;
        // A second unbind is rejected. target is cleared first so the binding no longer references
        // the dialog.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_music_type = null;
        target.tv_price = null;
        target.tv_market_price = null;
        target.tv_music_name = null;
        target.img_music = null;

        // Detaching the listeners releases the anonymous classes that capture the dialog.
        view2131296763.setOnClickListener(null);
        view2131296763 = null;
        view2131296764.setOnClickListener(null);
        view2131296764 = null;
    }
}
