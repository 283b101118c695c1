/*
 * Displays one web article: the title extra goes into the header, and the url extra is loaded in a
 * WebView with JavaScript on.
 */
package com.calviren.elbevik;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 网页文章：打开传入的地址（"url"），标题为传入的 "title"
 */
public class WebArticleActivity extends BaseActivity {

    private RelativeLayout rl_back;
    private TextView tv_title;
    private WebView wb_web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_article);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        wb_web = (WebView) findViewById(R.id.wb_web);
        tv_title.setText(getIntent().getStringExtra("title"));
        wb_web.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps clicked links inside this WebView instead of handing them to
        // an external browser.
        wb_web.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // With no url extra nothing is loaded, and the page stays blank under the title.
        if (url != null) {
            wb_web.loadUrl(url);
        }
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
