/*
 * A single-button notice dialog that shows a title and content in an AlertDialog and can notify a
 * listener when its button is pressed. Both constructors store the texts and build the dialog
 * right away from the weakly held context. show builds the dialog again only if it was not created
 * earlier. Unlike BaojiComfirmDialog, this is a plain class and does not extend BaseAppDialog.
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

import java.lang.ref.WeakReference;

public class ElbevikAlertDialog {

    private String title,content,btnText;
    private final WeakReference<Context> weak;
    private OnClickSureListener listener;
    private AlertDialog dialog = null;

    public interface OnClickSureListener{
        void success(Dialog dialog);
    }
    public void setOnClickSureListener(OnClickSureListener listener){
        this.listener = listener;
    }
    public ElbevikAlertDialog(Context context,String title, String content){
        this.weak = new WeakReference<>(context);
        this.title = title;
        this.content = content;
        // The three-argument constructor uses this fixed label for the button instead of taking
        // one from the caller.
        btnText = "我知道了";
        createDialog();
    }
    public ElbevikAlertDialog(Context context,String title, String content, String btnTxt){
        this.weak = new WeakReference<>(context);
        this.title = title;
        this.content = content;
        btnText = btnTxt;
        createDialog();
    }
    public void show(){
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
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert,null,false);
        builder.setView(view);
        dialog = builder.create();
        Window dialogWindow = dialog.getWindow();
        // The fade animation is applied only when the AlertDialog has a window. Otherwise the
        // dialog shows with the style's default transitions.
        if (null != dialogWindow) {
            dialogWindow.setWindowAnimations(R.style.fadeAnimation);
        }

        TextView tvSure = (TextView)view.findViewById(R.id.tvDialogGiftSure);
        TextView tvTitle = (TextView)view.findViewById(R.id.tvDialogGiftTitle);
        TextView tvContent = (TextView)view.findViewById(R.id.tvDialogGiftContent);

        tvTitle.setText(title);
        tvContent.setText(content);
        tvSure.setText(btnText);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the inner AlertDialog and runs before dismiss, so it can
                // still act on the open dialog.
                if (listener != null) {
                    listener.success(dialog);
                }
                dialog.dismiss();
            }
        });
    }
}
