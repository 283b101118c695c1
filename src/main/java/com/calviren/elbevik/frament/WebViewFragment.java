/*
 * Tab that shows one web page. newInstance stores a path, and onCreateView loads it with
 * JavaScript on and links kept inside the WebView.
 */
package com.calviren.elbevik.frament;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calviren.elbevik.R;
import com.calviren.elbevik.util.AppConstant;

/**
 * 网页标签页：加载 AppConstant.WEBVIEW_URL 下的页面（如 MyGrade.html?earphoneId=...）
 */
public class WebViewFragment extends BaseFragment {

    private static final String ARG_PATH = "path";

    private WebView wb_web;

    public static WebViewFragment newInstance(String path) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PATH, path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_old_web_view, container, false);
        wb_web = (WebView) view.findViewById(R.id.wb_web);
        wb_web.getSettings().setJavaScriptEnabled(true);
        wb_web.setWebViewClient(new WebViewClient());
        // Without arguments the path is empty, so WEBVIEW_URL itself is loaded.
        String path = getArguments() == null ? "" : getArguments().getString(ARG_PATH, "");
        // Paths starting with "http" are used as full URLs; others are appended to WEBVIEW_URL.
        // For example, "MyGrade.html?earphoneId=5" loads WEBVIEW_URL followed by that text.
        wb_web.loadUrl(path.startsWith("http") ? path : AppConstant.WEBVIEW_URL + path);
        return view;
    }

    /**
     * Returns null before the view exists. Otherwise it returns the address currently shown, which
     * can differ from the original path after navigation.
     */
    public String getUrl() {
        return wb_web == null ? null : wb_web.getUrl();
    }
}
