/*
 * Shows the membership web page for the stored user id, with JavaScript on and navigation kept
 * inside the WebView. Leaving by the back key or the back bar first asks the server for the
 * customer record. The screen finishes with RESULT_OK only when isVip equals 1; otherwise it
 * reports RESULT_CANCELED.
 */
package com.calviren.elbevik;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.calviren.elbevik.util.AppConstant;
import com.calviren.elbevik.util.HttpUtil;
import com.calviren.elbevik.util.SharedPreferencesMgr;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开通会员的网页；返回时向后台查询是否已是会员，是则返回 RESULT_OK
 */
public class VipWebViewActivity extends BaseActivity {

    private RelativeLayout rl_back;
    private WebView wb_web;
    HttpUtil httpUtil = new HttpUtil();
    /**
     * True once a membership check has been sent; a second back press then closes without waiting
     * for the reply.
     */
    private boolean checking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_web_view);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        wb_web = (WebView) findViewById(R.id.wb_web);
        wb_web.getSettings().setJavaScriptEnabled(true);
        wb_web.setWebViewClient(new WebViewClient());
        wb_web.loadUrl(AppConstant.WEBVIEW_URL + "vip.html?userId=" + SharedPreferencesMgr.getString("uid", "empty"));
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // 第二次返回（查询未回来时）直接关闭，结果为 RESULT_CANCELED
        if (checking) {
            super.onBackPressed();
            return;
        }
        checking = true;
        // Set up front so that closing before the reply arrives still reports RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        httpUtil.GET("customers/" + SharedPreferencesMgr.getString("uid", "empty"), null, this, new HttpUtil.CallBack() {
            @Override
            public void onRequestComplete(Object result) {
                try {
                    // A missing or non-integer isVip throws and counts as not a member, as does
                    // any value other than 1.
                    setResult(((JSONObject) result).getInt("isVip") == 1 ? RESULT_OK : RESULT_CANCELED);
                } catch (JSONException e) {
                    setResult(RESULT_CANCELED);
                }
                finish();
            }
        });
    }
}
