/*
 * Hosts a web page in a child WebViewFragment inside layout_web. The page URL is built from the
 * session's color query and user id. loadH5 adds the child fragment once. initThemeUI redraws the
 * themed button and reloads the same page with a freshly built URL, so later session values are
 * picked up. The header actions open an instruction page, show a share popup for a link without
 * the user id, or route to ShaoDrawerActivity.
 */
package com.elbevik.baoji.fragments;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.ShaoDrawerActivity;
import com.elbevik.baoji.base.ThemeBaseFragment;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ShareHelper;
import com.elbevik.baoji.helper.StatusBarUtil;
import com.elbevik.baoji.model.MobShareInfo;
import com.elbevik.baoji.widget.ElbevikThemeButton;

public class ChooseFragment extends ThemeBaseFragment {

    @BindView(R.id.layout_main)
    LinearLayout mLyMain;

    @BindView(R.id.layout_web)
    LinearLayout mLyWeb;

    @BindView(R.id.btn_good)
    ElbevikThemeButton mBtnGood;

    /**
     * Null until loadH5 assigns it, and reloadUrl does nothing while it is null.
     */
    private WebViewFragment webViewFragment;

    @Override
    protected void initThemeUI() {
        mBtnGood.reDrawTheme();

        reloadUrl();
    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);

        // getContext can be null when the fragment is not attached; in that case the status-bar
        // padding is skipped.
        if(getContext() != null){
            StatusBarUtil.setViewPaddingByStatusBar(mLyMain, getContext());
        }

        loadH5();
    }

    private void loadH5()
    {
        FragmentManager fm = getChildFragmentManager();
        // A child already in the container, such as one restored by the fragment manager, is
        // reused, so a second web fragment is not stacked into layout_web.
        webViewFragment = (WebViewFragment) fm.findFragmentById(R.id.layout_web);
        if (webViewFragment != null) return;
        FragmentTransaction fragmentTransaction = fm.beginTransaction();

        // Built the same way as the URL in reloadUrl; keep the two in step when changing
        // parameters.
        webViewFragment = WebViewFragment.newInstance("https://www.app-site.example/h5/choose" + SessionManager.getInstance().getColorQuery() + "&uid=" + SessionManager.getInstance().getUserId());
        fragmentTransaction.add(R.id.layout_web, webViewFragment, "");

        // commit is asynchronous, so the field is set at once but the child is attached later.
        fragmentTransaction.commit();
    }

    private void reloadUrl(){
        if(webViewFragment != null){
            String url = "https://www.app-site.example/h5/choose" + SessionManager.getInstance().getColorQuery() + "&uid=" + SessionManager.getInstance().getUserId();
            webViewFragment.loadUrl(url);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choose;
    }

    public static ChooseFragment newInstance(){
        return new ChooseFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.tv_instruction)
    public void onClickInstruction(){
        // The instruction page gets only the color query and no user id.
        String url = "https://www.app-site.example/h5/ins/choose" + SessionManager.getInstance().getColorQuery();
        AppRouteHelper.routeToWeb(getContext(), url, "选机使用说明");
    }

    @OnClick(R.id.layout_share)
    public void onClickShare(){
        // The shared link adds source=share and leaves out uid, so the user id is not put into the
        // link that is shared.
        String instructionUrl = "https://www.app-site.example/h5/choose" + SessionManager.getInstance().getColorQuery() + "&source=share";

        MobShareInfo mobShareInfo = new MobShareInfo();
        mobShareInfo.setType(4);
        mobShareInfo.setTitle("90%的人都不知道可以这样选一款自己想要的耳机");
        mobShareInfo.setText("真无线，蓝牙，价格，音质，哪个牌子更好？真的只能盲狙吗？进来告诉你");
        mobShareInfo.setWebtitle("90%的人都不知道可以这样选一款自己想要的耳机");
        mobShareInfo.setTitle_url(instructionUrl);
        mobShareInfo.setUrl(instructionUrl);
        mobShareInfo.setImage_dir("https://cdn.app-site.example/app/share/share_g.png");
        mobShareInfo.setComment("真无线，蓝牙，价格，音质，哪个牌子更好？真的只能盲狙吗？进来告诉你");
        mobShareInfo.setSite_url(instructionUrl);


        // The popup is anchored on the main layout.
        ShareHelper.showSharePopUp(getContext(), mLyMain, mobShareInfo);
    }


    @OnClick(R.id.btn_good)
    public void onClickBtn() {
        AppRouteHelper.routeTo(getContext(), ShaoDrawerActivity.class);
    }

}
