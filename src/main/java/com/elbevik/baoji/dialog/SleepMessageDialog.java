/*
 * Shows a dialog with a title and an image loaded from a URL; tapping the card tells an optional
 * listener and then closes the dialog. The constructor builds the view at once through
 * createDialog and initView. show builds it again only when the weakly held context had already
 * been collected at construction.
 */
package com.elbevik.baoji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.widget.ElbevikThemeButton;
import com.makeramen.roundedimageview.RoundedImageView;

import java.lang.ref.WeakReference;

public class SleepMessageDialog {

    private AlertDialog dialog;
    private String title;
    private String img_url;
    /**
     * Weak so the dialog object does not hold the Activity; a cleared reference leaves dialog null
     * after createDialog.
     */
    private final WeakReference<Context> weak;

    private OnClickSureListener listener;

    public void setOnClickSureListener(OnClickSureListener listener) {
        this.listener = listener;
    }

    public SleepMessageDialog(Context context, String title, String img_url) {
        weak = new WeakReference<>(context);
        this.title = title;
        this.img_url = img_url;

        createDialog();
    }

    public void show() {
        if (dialog == null) {
            createDialog();
        }
        dialog.show();
    }

    private void createDialog() {
        final Context context = weak.get();
        if (context == null) {
            return;
        }
        initView(context);
    }

    private void initView(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.customDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_activity, null, false);
        builder.setView(view);
        dialog = builder.create();

        TextView name = view.findViewById(R.id.tv_name);
        RoundedImageView img_good = view.findViewById(R.id.img_goods);
        ElbevikThemeButton ok = view.findViewById(R.id.btn_main);
        CardView card = view.findViewById(R.id.card_view);

        name.setText(title);
        // Image loading is handed to ImageViewHelper with the stored URL.
        ImageViewHelper.display(img_good, img_url);
        // The whole card is the confirm target; the listener runs before dismiss, and the dialog
        // closes even without a listener.
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.success(dialog);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * The single callback receives the dialog that was tapped.
     */
    public interface OnClickSureListener {
        void success(Dialog dialog);
    }
}
