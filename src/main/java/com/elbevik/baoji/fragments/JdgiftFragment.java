/*
 * Shows a web page inside a child WebViewFragment. onCreateView pads the main layout below the
 * status bar, adds the web fragment, and turns off both pull gestures of the refresh layout. The
 * page URL is a fixed address followed by the session's colour query and "&uid=" plus the user id.
 * initThemeUI rebuilds that URL and reloads it in the existing web fragment.
 */
package com.elbevik.baoji.fragments;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.ThemeBaseFragment;
import com.elbevik.baoji.helper.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JdgiftFragment extends ThemeBaseFragment {
    @BindView(R.id.layout_main)
    LinearLayout mLyMain;
    @BindView(R.id.layout_web)
    LinearLayout mLyWeb;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    private WebViewFragment webViewFragment;

    @Override
    protected void initThemeUI() {
        reloadUrl();
    }

    @Override
    protected void onCreateView(View rootView) {
        super.onCreateView(rootView);
        // Padding needs a context, so it is skipped while the fragment is not attached.
        if (getContext() != null)
            StatusBarUtil.setViewPaddingByStatusBar(mLyMain, getContext());
        loadH5();
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);
    }

    private void loadH5(){
        FragmentManager fragmentManager = getChildFragmentManager();
        // If the child manager already holds a fragment in layout_web, for example after the view
        // is recreated, that fragment is reused so a second page is not stacked in the same
        // container.
        webViewFragment = (WebViewFragment) fragmentManager.findFragmentById(R.id.layout_web);
        if (webViewFragment != null) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        webViewFragment = WebViewFragment.newInstance("https://www.shop-app.example/h5/jdgift"
                + SessionManager.getInstance().getColorQuery()
                + "&uid=" + SessionManager.getInstance().getUserId());
        transaction.add(R.id.layout_web, webViewFragment,"");
        transaction.commit();
    }

    private void reloadUrl(){
        // Before loadH5 has created or found the web fragment, a theme change reloads nothing.
        if (webViewFragment != null){
            String url = "https://www.shop-app.example/h5/jdgift" + SessionManager.getInstance().getColorQuery()
                    + "&uid=" + SessionManager.getInstance().getUserId();
            webViewFragment.loadUrl(url);
        }
    }


    public static JdgiftFragment newInstance() {
        return new JdgiftFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jd_gift;
    }
}
