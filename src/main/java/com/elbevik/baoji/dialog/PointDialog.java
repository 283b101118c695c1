/*
 * Wraps an AlertDialog built from dialog_point that shows a message and a single confirm button.
 * The button and the backdrop view are filled with the session's theme colour. The Context is held
 * only weakly, so if it has been collected the dialog is not built, and show tries to build it
 * again. Confirm passes the dialog to OnClickSureListener and then always dismisses it.
 */
package com.elbevik.baoji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import android.support.v7.app.AlertDialog;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.helper.WindowHelper;

import java.lang.ref.WeakReference;

public class PointDialog {

    /**
     * Held weakly, so this wrapper does not keep the context alive, and createDialog leaves dialog
     * null once the context is gone.
     */
    private final WeakReference<Context> weak;
    private AlertDialog dialog;
    private String content, btnText;
    private OnClickSureListener listener;

    public void setOnClickSureListener(OnClickSureListener listener) {
        this.listener = listener;
    }

    public interface OnClickSureListener {
        void success(Dialog dialog);
    }

    public PointDialog(Context context, String content, String btnText) {
        weak = new WeakReference<>(context);
        this.content = content;
        this.btnText = btnText;
        createDialog();
    }

    public void show() {
        // Rebuilds the dialog when the constructor found no context.
        if (this.dialog == null) {
            createDialog();
        }
        dialog.show();
    }

    private void createDialog() {
        Context context = weak.get();
        if (context == null) {
            return;
        }
        initView(context);
    }

    private void initView(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.customDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_point, null, false);
        builder.setView(view);
        dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.fadeAnimation);
        }

        View bgView = view.findViewById(R.id.view_bg);
        TextView confirmBtn = (TextView) view.findViewById(R.id.btn_confirm);
        TextView contentText = (TextView) view.findViewById(R.id.tv_content);
        contentText.setText(this.content);
        confirmBtn.setText(this.btnText);

        // The button's background in the layout must be a GradientDrawable, or this cast throws.
        GradientDrawable drawable = (GradientDrawable) confirmBtn.getBackground();
        // A corner radius of 18 is scaled by screen density, so at density 3 it becomes 54 pixels.
        drawable.setCornerRadius(18 * WindowHelper.getWinDensity(context)); // 圆角
        drawable.setColor(SessionManager.getInstance().getThemeColor());
        confirmBtn.setBackground(drawable);

        // A fresh drawable with a 30-unit radius is used for the backdrop view instead of reusing
        // one from the layout.
        GradientDrawable dr = new GradientDrawable();
        dr.setCornerRadius(30 * WindowHelper.getWinDensity(context)); // 圆角
        dr.setColor(SessionManager.getInstance().getThemeColor());
        bgView.setBackground(dr);

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener gets the dialog before it is dismissed, and the dismiss below
                    // runs whether or not a listener is set.
                    listener.success(dialog);
                }
                dialog.dismiss();
            }
        });
    }
}
