package com.calviren.elbevik;

import android.support.v4.app.Fragment;
import android.widget.LinearLayout;

import java.util.concurrent.atomic.AtomicReference;

import wendu.webviewjavascriptbridge.WVJBWebView;

/**
 * Plays the web page's part of the JS bridge of a WebViewFragment.
 */
public final class Bridge {
    private final WVJBWebView web;

    public Bridge(Fragment webViewFragment) {
        LinearLayout content = webViewFragment.getView().findViewById(com.calviren.elbevik.R.id.content);
        web = (WVJBWebView) content.getChildAt(0);
    }

    /** Calls a native handler as the page does; returns what the handler answered, or null. */
    public String call(String handler, String json) {
        AtomicReference<String> answer = new AtomicReference<>();
        if (!web.callFromPage(handler, json, data -> answer.set(String.valueOf(data)))) {
            throw new AssertionError("no handler " + handler);
        }
        Ui.idle();
        return answer.get();
    }

    /** What the app last sent to the page's handler of that name. */
    public String lastToPage(String handler) {
        return web.lastPageCall(handler);
    }
}
