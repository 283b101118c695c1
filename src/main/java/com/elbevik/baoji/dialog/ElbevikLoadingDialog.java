/*
 * A loading indicator held in an AlertDialog that is built from a weakly held context. The dialog
 * is built in the constructor, and show builds it again only if it is missing. hide dismisses the
 * dialog only when it exists and is showing, so calling hide twice or before show does nothing.
 */
package com.elbevik.baoji.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import android.support.v7.app.AlertDialog;

import com.calviren.elbevik.R;

import java.lang.ref.WeakReference;

public class ElbevikLoadingDialog {
    private final WeakReference<Context> weak;
    private AlertDialog dialog = null;
    public ElbevikLoadingDialog(Context context){
        this.weak = new WeakReference<>(context);
        createDialog();
    }
    public void show(){
        if(null == dialog){
            createDialog();
        }

        dialog.show();
    }
    public void hide() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }
    private void createDialog() {
        Context context = weak.get();
        if (null == context) return;

        initView(context);
    }
    private void initView(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.customDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading,null,false);
        builder.setView(view);
        dialog = builder.create();
        // Taps outside the dialog do not close it. The builder's default cancelable setting is
        // left as it is, so the back key can still close the dialog.
        dialog.setCanceledOnTouchOutside(false);
    }
}
