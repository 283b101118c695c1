/*
 * Wires three views under a root view to the rename, delete and close methods of
 * EarphoneEditDialog with debounced click handlers. Each view is kept so unbind can detach it, and
 * no view fields of the dialog are assigned.
 */
package com.elbevik.baoji.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class EarphoneEditDialog_ViewBinding implements Unbinder {
    private EarphoneEditDialog target;

    private View view2131297345;
    private View view2131297253;
    private View view2131296601;

    public EarphoneEditDialog_ViewBinding(EarphoneEditDialog target) {
        // The root is the dialog's decor view, so the layout must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public EarphoneEditDialog_ViewBinding(final EarphoneEditDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not present. The description names the method the
        // view is bound for.
        view = Utils.findRequiredView(source, R.id.tv_rename, "method 'onRenameViewClick'");
        view2131297345 = view;
        // Debouncing drops a second tap that arrives before the main thread re-enables clicks, so
        // one quick double tap cannot rename or delete twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRenameViewClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_del, "method 'onDelViewClick'");
        view2131297253 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDelViewClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_close, "method 'onCloseViewClick'");
        view2131296601 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseViewClick();
            }
        });
    }

    @Override
    public void unbind() {
        EarphoneEditDialog target = this.target;
        // Can run only once. The target reference is cleared before the listeners are removed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listeners releases the anonymous classes that capture the dialog.
        view2131297345.setOnClickListener(null);
        view2131297345 = null;
        view2131297253.setOnClickListener(null);
        view2131297253 = null;
        view2131296601.setOnClickListener(null);
        view2131296601 = null;
    }
}
