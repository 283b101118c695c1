/*
 * A confirm dialog with a title, content, a confirm button and an optional cancel button, which
 * tells a listener which button was pressed. Although the class extends BaseAppDialog, the window
 * the user sees is the inner AlertDialog that createDialog builds from the weakly held context.
 * show builds that AlertDialog again if it was not created at construction time. The button
 * backgrounds are drawn in code from the session's theme colors. The click handlers read the
 * listener field at click time, so a listener set after construction is still called.
 */
package com.elbevik.baoji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v7.app.AlertDialog;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseAppDialog;
import com.elbevik.baoji.helper.WindowHelper;

import java.lang.ref.WeakReference;

public class BaojiComfirmDialog extends BaseAppDialog {

    /**
     * When the context has already been collected, createDialog returns without building the inner
     * AlertDialog.
     */
    private final WeakReference<Context> weak;
    private OnClickSureListener listener;
    private AlertDialog dialog = null;
    private String title,content,confirmText,cancelText;

    public interface OnClickSureListener{
        void cancel(Dialog dialog);
        void success(Dialog dialog);
    }
    public void setOnClickSureListener(OnClickSureListener listener){
        this.listener = listener;
    }
    public BaojiComfirmDialog(Context context,String title, String content, String confirmText,String cancelText){
        super(context);
        this.weak = new WeakReference<>(context);

        this.title = title;
        this.content = content;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        createDialog();
    }
    /**
     * This constructor leaves cancelText null, so initView hides the cancel button and only the
     * confirm button shows.
     */
    public BaojiComfirmDialog(Context context, String title, String content,String btnTxt){
        super(context);
        this.weak = new WeakReference<>(context);

        this.title = title;
        this.content = content;
        this.confirmText = btnTxt;
        createDialog();
    }

    @Override
    public void show(){
        // The inner dialog is null only when the context was gone during construction.
        if(null == dialog){
            createDialog();
        }
        dialog.show();
    }
    private void createDialog() {
        Context context = weak.get();
        if (null == context) return;

        initView(context);
    }
    private void initView(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.customDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_baoji,null,false);
        builder.setView(view);
        dialog = builder.create();
        Window dialogWindow = dialog.getWindow();
        if (null != dialogWindow) {
            dialogWindow.setWindowAnimations(R.style.fadeAnimation);
        }
        TextView tvSure = view.findViewById(R.id.tvDialogSure);
        TextView tvCancel = view.findViewById(R.id.tvDialogCancel);
        TextView tvTitle = view.findViewById(R.id.tvDialogTitle);
        TextView tvContent = view.findViewById(R.id.tvDialogContent);
        ImageView imgCancel = view.findViewById(R.id.img_cancel);

        tvTitle.setText(title);
        tvContent.setText(content);
        tvSure.setText(confirmText);

        GradientDrawable gdDefaultSure = new GradientDrawable();
        // The confirm background is a two-stop gradient from the theme bar color to the theme
        // color, using GradientDrawable's default top-to-bottom orientation.
        int[] colors = {SessionManager.getInstance().getThemeBarColor(), SessionManager.getInstance().getThemeColor()};
        gdDefaultSure.setColors(colors);
        // The radius is 17 multiplied by the value from WindowHelper.getWinDensity. With a value
        // of 3.0, for example, the corners are 51 px.
        gdDefaultSure.setCornerRadius(WindowHelper.getWinDensity(getContext()) * 17);
        tvSure.setBackground(gdDefaultSure);

        GradientDrawable gdDefaultCancel = new GradientDrawable();
        gdDefaultCancel.setColor(Color.WHITE);
        gdDefaultCancel.setCornerRadius(WindowHelper.getWinDensity(getContext()) * 17);
        // The stroke width is 1 raw pixel and is not scaled by density, unlike the corner radius.
        gdDefaultCancel.setStroke(1,SessionManager.getInstance().getThemeColor());
        tvCancel.setBackground(gdDefaultCancel);

        // A null or empty cancelText hides the cancel button entirely, leaving the confirm button
        // as the only choice.
        if(cancelText == null || cancelText.equals("")){
            tvCancel.setVisibility(View.GONE);
        }else{
            tvCancel.setText(cancelText);
            tvCancel.setVisibility(View.VISIBLE);
        }

        // The close icon dismisses the dialog without calling the listener, so neither cancel nor
        // success fires.
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener receives the inner AlertDialog, not this object, and it runs
                    // before the dialog is dismissed.
                    listener.cancel(dialog);
                }
                dialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.success(dialog);
                }
                dialog.dismiss();
            }
        });
    }
}
