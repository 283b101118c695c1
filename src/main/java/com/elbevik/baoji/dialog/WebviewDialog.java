/*
 * Shows a titled dialog whose body is a WebView loading the given URL, with one confirm button
 * tinted in the session's theme color. Construction builds the dialog at once; show builds it
 * again only if the weak context was already gone then. Unlike PrivacyDialog, no WebViewClient is
 * installed here, so link taps are not routed by this class. Tapping confirm tells the optional
 * listener and then closes the dialog.
 */
package com.elbevik.baoji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import android.support.v7.app.AlertDialog;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;

import java.lang.ref.WeakReference;

public class WebviewDialog {

    private AlertDialog dialog;

    private String web_url;
    private String title;
    private String btnText;
    /**
     * Held weakly so the dialog object does not keep the Activity alive.
     */
    private final WeakReference<Context> weak;

    private OnClickListener listener;

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public WebviewDialog(Context context, String web_url, String title, String btnText) {
        weak = new WeakReference<>(context);
        this.web_url = web_url;
        this.title = title;
        this.btnText = btnText;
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

    private void initView(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.customDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_webview, null, false);
        builder.setView(view);
        dialog = builder.create();

        TextView confirm = view.findViewById(R.id.tv_confirm);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        WebView webView = view.findViewById(R.id.web_content);
        WebSettings set = webView.getSettings();
        // These settings let the page run scripts, use DOM storage and scale to the dialog width.
        set.setJavaScriptCanOpenWindowsAutomatically(true);
        set.setJavaScriptEnabled(true);
        set.setSupportZoom(true);
        set.setBuiltInZoomControls(true);
        set.setUseWideViewPort(true);
        set.setLoadWithOverviewMode(true);
        set.setAppCacheEnabled(true);
        set.setDomStorageEnabled(true);
        set.setLoadsImagesAutomatically(true);
        set.setMediaPlaybackRequiresUserGesture(false);
        webView.loadUrl(web_url);

        tvTitle.setText(title);

        confirm.setText(btnText);
        // The button's background must be a GradientDrawable shape, or this cast throws
        // ClassCastException; setColor replaces only its fill and keeps the shape.
        final GradientDrawable bg = (GradientDrawable) confirm.getBackground(); // 获取textView的背景
        // The theme color comes from the SessionManager singleton at build time, so later theme
        // changes do not reach an already-built dialog.
        bg.setColor(SessionManager.getInstance().getThemeColor());
        confirm.setBackground(bg); // 重新设置TextView的背景

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss; the dialog closes whether or not a listener is
                // set.
                if (listener != null) {
                    listener.success(dialog);
                }
                dialog.dismiss();
            }
        });
    }

    public interface OnClickListener {
        void success(Dialog dialog);
    }
}
