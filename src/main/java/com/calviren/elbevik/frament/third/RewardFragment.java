/*
 * Shows the current user's awards page in a WebView and lets them share a link to it. initView
 * wires the back and share buttons, creates the ShareUtil, installs a WebViewClient and calls
 * loadUrl with the awards URL for the stored "uid". loadUrl opens a progress dialog held in a
 * field, and the client's onPageFinished dismisses it.
 */
package com.calviren.elbevik.frament.third;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.calviren.elbevik.R;
import com.calviren.elbevik.frament.BaseFragment;
import com.calviren.elbevik.util.ShareUtil;
import com.calviren.elbevik.util.SharedPreferencesMgr;

public class RewardFragment extends BaseFragment {
    private ImageView iv_back, iv_share;
    private WebView webView;

    /**
     * Shared between loadUrl, which assigns it, and onPageFinished, which dismisses it.
     */
    private ProgressDialog dialog = null;
    ShareUtil shareUtil;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_reward, container, false);
        initView(v);

        return v;
    }

    private void initView(View v) {
        webView = v.findViewById(R.id.webView);
        iv_back = v.findViewById(R.id.iv_back);
        iv_share = v.findViewById(R.id.iv_share);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        // Built inside initView before the share button can be tapped, since that button's handler
        // reads this field.
        shareUtil = new ShareUtil(getActivity());

        if (webView != null) {

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    dialog.dismiss();
                }
            });
            // A missing uid makes the query carry the literal text "empty".
            loadUrl("http://app-host.example:3000/MyAward.html?userId="
                    + SharedPreferencesMgr.getString("uid", "empty"));

        }

        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares exactly the awards URL the WebView loaded, with a fixed title and
                // description and no extra parameters.
                shareUtil.share("我在宝耳中抽中了这些奖品，你呢？",
                        "宝耳,煲出最好的耳机!最多发烧友选择的耳机APP！更有论坛、评分大数据,让你找到适合自己的耳机!",
                        "http://app-host.example:3000/MyAward.html?userId="
                                + SharedPreferencesMgr.getString("uid", "empty"));
            }
        });

    }
    public void loadUrl(String url) {
        if (webView != null) {
            //设置和js交互
            webView.getSettings().setJavaScriptEnabled(true);
            // Unlike the invite page, this follows the normal HTTP cache rules, so an expired
            // cached copy is fetched again.
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);// 缓存模式
            webView.getSettings().setAppCacheEnabled(true); //是否缓存
            webView.loadUrl(url);

            // The modal dialog stays up until the WebViewClient's onPageFinished dismisses it.
            dialog = ProgressDialog.show(getActivity(), null,"页面加载中，请稍后..");
        }
    }
}
