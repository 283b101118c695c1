/*
 * Shows a page in a WebView inside a dialog with Cancel and Confirm buttons, and tells an optional
 * listener which button was tapped before the dialog closes. The constructor builds the dialog
 * right away through createDialog and initView. show builds it again only if that first build
 * found the weakly held context already gone. Every link tapped in the page goes through
 * shouldOverride, which decides whether to send it elsewhere in the app or let the WebView follow
 * it.
 */
package com.elbevik.baoji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import android.support.v7.app.AlertDialog;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ShareHelper;

import java.lang.ref.WeakReference;

public class PrivacyDialog {

    private AlertDialog dialog;
    private String web_url;
    /**
     * Held weakly so this object does not keep an Activity alive; once the reference is cleared,
     * createDialog builds nothing and dialog stays null.
     */
    private final WeakReference<Context> weak;

    private OnClickListener listener;

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public PrivacyDialog(Context context, String url) {
        weak = new WeakReference<>(context);
        web_url = url;

        createDialog();
    }

    public void show() {
        if (dialog == null) {
            createDialog();
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog == null) {
            return;
        }
        dialog.dismiss();
    }

    private void createDialog() {
        final Context context = weak.get();
        if (context == null) {
            return;
        }
        initView(context);
    }

    private boolean shouldOverride(Context context, String base, String url) {
        if (base == null) {
            return false;
        }
        if (base.contains("youzan.com")) {
            if (!url.contains("homepage?alias=wd74JhOfcs")) {
                ShareHelper.goOpenMiniProgress(context, "YOUR_MINI_PROGRAM_ID", "pages/home/dashboard/index", AppConstant.MiNI_PROGRAM_TYPE);
                return true;
            }
        }
        if (base.contains("appsite.example")) {
            if (!url.equals(base)) {
                AppRouteHelper.routeToWeb(context, url, "");
                return true;
            }
        }
        if (! (url.startsWith("http:") || url.startsWith("https:"))) {
            return true;
        }
        return false;
    }

    private void initView(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.customDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_privacy, null, false);
        builder.setView(view);
        dialog = builder.create();
        // Taps outside the dialog no longer close it, so closing comes from the buttons or the
        // back key, which this call leaves enabled.
        dialog.setCanceledOnTouchOutside(false);

        TextView cancel = view.findViewById(R.id.tv_cancel);
        TextView confirm = view.findViewById(R.id.tv_confirm);
        WebView webView = view.findViewById(R.id.web_content);

        WebSettings set = webView.getSettings();
        // JavaScript, DOM storage and wide viewport with overview mode let the page run its
        // scripts and scale to fit the dialog width.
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


        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // Both overloads delegate to shouldOverride, so newer request-based callbacks and
            // older string-based ones route links the same way; web_url is read at tap time.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                return shouldOverride(context, web_url, url);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return shouldOverride(context, web_url, url);
            }
        });

        webView.loadUrl(web_url);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener runs before dismiss, so it sees the dialog still showing; the
                    // dialog closes whether or not a listener is set.
                    listener.cancel(dialog);
                }
                dialog.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.success(dialog);
                }
                dialog.dismiss();
            }
        });
    }

    public interface OnClickListener {
        void cancel(Dialog dialog);

        void success(Dialog dialog);
    }
}
