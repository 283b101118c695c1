/*
 * Links AddEarphoneDialog's annotated fields to views in its window and sends clicks on the ensure
 * button to onEnsureViewClick. The constructor looks up each id under the source view and fails if
 * a view is missing or has the wrong type. It keeps the button so that unbind can remove its click
 * listener later. unbind clears the fields and the listener only once, and a second call throws.
 */
package com.elbevik.baoji.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.elbevik.baoji.widget.ElbevikThemeButton;
import com.makeramen.roundedimageview.RoundedImageView;

public class AddEarphoneDialog_ViewBinding implements Unbinder {
    private AddEarphoneDialog target;

    private View btnEnsureView;

    public AddEarphoneDialog_ViewBinding(AddEarphoneDialog target) {
        // Uses the dialog window's decor view as the lookup root, so the dialog's content must
        // already be set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public AddEarphoneDialog_ViewBinding(final AddEarphoneDialog target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
        target.mCoverView = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'mCoverView'", RoundedImageView.class);
        target.mMessageView = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mMessageView'", TextView.class);
        target.mNameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameView'", EditText.class);

        // One lookup serves both the btnEnsure field and the click handler. The debouncing
        // listener ignores a second click that arrives before the first has been handled.
        View view = Utils.findRequiredView(source, R.id.btn_ensure, "field 'btnEnsure' and method 'onEnsureViewClick'");
        target.btnEnsure = Utils.castView(view, R.id.btn_ensure, "field 'btnEnsure'", ElbevikThemeButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEnsureViewClick();
            }
        });
        btnEnsureView = view;
    }

    @Override
    public void unbind() {
        AddEarphoneDialog target = this.target;
        // A null target means unbind has already run, so a repeated call fails instead of clearing
        // the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mCoverView = null;
        target.mMessageView = null;
        target.mNameView = null;
        target.btnEnsure = null;

        btnEnsureView.setOnClickListener(null);
        btnEnsureView = null;
    }
}
