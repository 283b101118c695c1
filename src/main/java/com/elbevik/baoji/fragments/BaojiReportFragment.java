/*
 * Shows a web report for one earphone in a WebView; earphoneId must be set before the view is
 * created, because onCreateView reads it only once.
 */
package com.elbevik.baoji.fragments;

import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseFragment;

public class BaojiReportFragment extends BaseFragment {

    public int getEarphoneId() {
        return earphoneId;
    }

    public void setEarphoneId(int earphoneId) {
        this.earphoneId = earphoneId;
    }

    private int earphoneId;

    @BindView(R.id.web_baojireport)
    WebView viewPagerReport;


    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);

        // Only a positive id loads anything, so the default 0 leaves the page blank; id 7, for
        // example, loads "#/earphone?earphone_id=7".
        if (earphoneId > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("#/earphone?earphone_id=").append(earphoneId);
            viewPagerReport.loadUrl(stringBuilder.toString());
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_baoji_report;
    }
}
