/*
 * Confirmation prompt that builds and shows a separate AlertDialog instead of using this dialog's
 * own window. The constructors store the texts and build the AlertDialog through createDialog and
 * initView, and show displays it. The sure and cancel buttons call the optional
 * OnClickSureListener with that AlertDialog before dismissing it. The context is held weakly, so
 * building is skipped once the context has been collected.
 */
package com.elbevik.baoji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import android.support.v7.app.AlertDialog;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseAppDialog;

import java.lang.ref.WeakReference;

public class ComfirmDialog extends BaseAppDialog {

    /**
     * The dialog that is actually shown. It stays null if the context was gone when building was
     * attempted.
     */
    private AlertDialog dialog;

    private String title;

    private String content;

    private String rightText;

    private String leftText;

    /**
     * A weak reference, so this object does not keep its context alive. It is read each time
     * building is attempted.
     */
    private final WeakReference<Context> weak;

    public interface OnClickSureListener {
        void success(Dialog dialog);

        void cancel(Dialog dialog);
    }

    private OnClickSureListener listener;

    public ComfirmDialog(Context context, String title, String content,
                         String rightText, String leftText) {
        super(context);
        weak = new WeakReference<>(context);
        this.title = title;
        this.content = content;
        this.rightText = rightText;
        this.leftText = leftText;
        createDialog();
    }

    /**
     * Three-text form. leftText stays null, so the cancel button is hidden.
     */
    public ComfirmDialog(Context context, String title, String content, String rightText) {
        super(context);
        weak = new WeakReference<>(context);
        this.title = title;
        this.content = content;
        this.rightText = rightText;
        createDialog();
    }

    @Override
    public void show() {
        // Builds on demand when the constructor could not, because the context was already gone.
        if (null == dialog) {
            createDialog();
        }
        dialog.show();
    }

    private void createDialog() {
        Context context = weak.get();
        if (null == context) return;
        initView(context);
    }

    /**
     * Takes effect only once the AlertDialog exists. initView sets the default to false.
     */
    public void setCanTouchOutside(boolean isTouch) {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(isTouch);
        }
    }

    private void initView(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.customDialog);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null, false);
        builder.setView(view);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        if (window != null) {
            //  设置动画
            window.setWindowAnimations(R.style.fadeAnimation);
        }

        TextView tvDialogSure = view.findViewById(R.id.tvDialogSure);
        TextView tvDialogCancel = view.findViewById(R.id.tvDialogCancel);
        TextView tvDialogTitle = view.findViewById(R.id.tvDialogTitle);
        TextView tvDialogContent = view.findViewById(R.id.tvDialogContent);

        tvDialogTitle.setText(title);
        tvDialogContent.setText(content);
        tvDialogSure.setText(rightText);
        // A null or empty left text hides the cancel button, leaving only the confirm button.
        if (leftText == null || leftText.equals("")) {
            tvDialogCancel.setVisibility(View.GONE);
        } else {
            tvDialogCancel.setText(leftText);
        }

        //取消
        tvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so it may be set after construction. It
                // receives the AlertDialog before that dialog is dismissed.
                if (listener != null) {
                    listener.cancel(dialog);
                }
                dialog.dismiss();
            }
        });
        //确定
        tvDialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.success(dialog);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Optional. With no listener, both buttons only dismiss.
     */
    public void setOnClickSureListener(OnClickSureListener listener) {
        this.listener = listener;
    }
}
