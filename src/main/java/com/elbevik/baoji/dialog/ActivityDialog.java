/*
 * Shows a themed dialog whose only content is an image loaded from a URL. Tapping the image passes
 * the dialog to an optional listener and then dismisses it. The context is held weakly, and the
 * dialog is built in the constructor only while that context is still reachable.
 */
package com.elbevik.baoji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.helper.ImageViewHelper;

import java.lang.ref.WeakReference;

public class ActivityDialog {

    private AlertDialog dialog;

    /**
     * Held weakly so this holder does not keep the context alive; createDialog returns without
     * building anything once the reference has been cleared.
     */
    private final WeakReference<Context> weak;
    private String image_url;


    private OnClickSureListener listener;

    public void setOnClickSureListener(OnClickSureListener listener) {
        this.listener = listener;
    }

    public ActivityDialog(Context context, String image_url) {
        this.weak = new WeakReference<Context>(context);
        this.image_url=image_url;
        createDialog();
    }

    public void show() {
        // The constructor has already built the dialog unless the context was gone at that time;
        // only then does this try the build again.
        if (this.dialog == null) createDialog();
        this.dialog.show();
    }

    private void createDialog() {
        Context context = weak.get();
        if (context == null) return;
        initView(context);
    }

    private void initView(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.customDialog);
        View customView = LayoutInflater.from(context).inflate(R.layout.dialog_activity, null, false);
        builder.setView(customView);
        this.dialog = builder.create();

        ImageView img_main=(ImageView)customView.findViewById(R.id.img_main);

        ImageViewHelper.display(img_main,image_url);

        // The listener runs before dismiss, so it receives the dialog while the dialog is still
        // showing.
        img_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null!=listener){
                    listener.success(dialog);
                }
                dialog.dismiss();
            }
        });

    }

    /**
     * Callback for a tap on the dialog image; the Dialog passed in is the one about to be
     * dismissed.
     */
    public interface OnClickSureListener {
        void success(Dialog dailog);
    }
}
