/*
 * Finds the six views of DrawerDialog under a root view and stores them in its fields. unbind
 * clears them and can run only once. No click handlers are attached here, because DrawerDialog
 * sets its own in initUI.
 */
package com.elbevik.baoji.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class DrawerDialog_ViewBinding implements Unbinder {
    private DrawerDialog target;

    public DrawerDialog_ViewBinding(DrawerDialog target) {
        // The root is the window's decor view, so the dialog's content view must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    public DrawerDialog_ViewBinding(DrawerDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of another class. The iv_main
        // view must be a RoundedImageView.
        target.mImgMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'mImgMain'", RoundedImageView.class);
        target.mImgCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'mImgCancel'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPrice'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);
        target.mBtnLink = Utils.findRequiredViewAsType(source, R.id.btn_link, "field 'mBtnLink'", TextView.class);
    }

    @Override
    public void unbind() {
        DrawerDialog target = this.target;
        // Rejects a second call, and drops the reference to the dialog before nulling its fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgMain = null;
        target.mImgCancel = null;
        target.mName = null;
        target.mPrice = null;
        target.mContent = null;
        target.mBtnLink = null;
    }
}
