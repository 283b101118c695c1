/*
 * Shows one good's detail screen. onCreate reads the "good_id" extra, sets up the button and the
 * WebView, then loadData fetches the detail through INodeApi. A successful response is stored in
 * goodsInfoItem, and renderView fills the text and image views, sets the heart icon and loads an
 * H5 page for the good into the WebView. Taps on fy_link go to statsClick, which sends a like only
 * when a user is logged in, the detail has loaded and hasAgree is still false. hasAgree is shared
 * state: renderView sets it from the server's list and a successful like sets it to true.
 */
package com.elbevik.baoji.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.dialog.LinkDialog;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.ShareHelper;
import com.elbevik.baoji.helper.WindowHelper;
import com.elbevik.baoji.model.MobShareInfo;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.model.ShaoGoodDetailInfo;
import com.elbevik.webapi.model.base.NodeResponseBase;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

import java.util.List;

public class ShaoGoodDetailActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_main)
    ImageView ivMain;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.tv_click)
    TextView tvClick;
    @BindView(R.id.web_content)
    WebView webView;
    @BindView(R.id.iv_love)
    ImageView ivLove;
    @BindView(R.id.btn_main)
    TextView btnMain;

    /**
     * Set in onCreate before loadData runs, so both loadData and statsClick can use it.
     */
    private INodeApi mNodeApi;
    WebSettings mWebSettings;

    /**
     * Comes from the launching Intent. If it is null or empty, loadData returns early and the
     * views keep their layout defaults.
     */
    private String good_id;
    /**
     * Stays null until a response with isOk() arrives. statsClick and initLinkDialog check for
     * null before using it.
     */
    private ShaoGoodDetailInfo.GoodsInfoItem goodsInfoItem;
    private String h5_url;
    /**
     * Marks that the current user has already liked this good. renderView sets it only when
     * user_click is non-null, and it is also set after a like succeeds.
     */
    private boolean hasAgree;

    private LinkDialog mLinkDialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shaogood_detail);
        mNodeApi = NodeapiProvider.getService(INodeApi.class);
        good_id = getIntent().getStringExtra("good_id");
        // initView and initWebView run before loadData, so the WebView is configured before
        // renderView calls loadUrl.
        initView();
        initWebView();
        loadData();
    }

    private void initView(){
        // The cast needs btn_main's background to be a shape drawable; any other drawable type
        // throws ClassCastException here.
        GradientDrawable myGrad = ((GradientDrawable)btnMain.getBackground());
        float px = WindowHelper.getWinDensity(getContext()) * 35;
        // The eight values are x/y radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners. Only the top corners are rounded, for example 3.0 density × 35 =
        // 105 px.
        myGrad.setCornerRadii(new float[]{px, px, px, px, 0, 0, 0, 0});
        myGrad.setColor(SessionManager.getInstance().getThemeColor());
        btnMain.setBackground(myGrad);
    }

    private void initWebView() {
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setAlpha(1);
        mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);// 设置显示缩放按钮
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setLoadsImagesAutomatically(true);// 支持自动加载图片
        // 使用该方法，自动播放加载的音视频
        mWebSettings.setMediaPlaybackRequiresUserGesture(false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Any URL containing "jd.com" anywhere, including in its query, goes to routeToJD.
                // Returning true stops the WebView from loading it; other URLs take the default
                // handling.
                if (url.contains("jd.com")) {
                    AppRouteHelper.routeToJD(getContext(), url);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(webView, url);
                }
            }
        });
    }

    private void renderView() {
        tvTitle.setText(goodsInfoItem.getTitle());
        tvContent.setText(goodsInfoItem.getContent());
        // The counts are joined with the suffixes "播放" (plays) and "点赞" (likes).
        tvRead.setText(goodsInfoItem.getRead_count() + "播放");
        tvClick.setText(goodsInfoItem.getClick_count()+"点赞");
        List<String> user_click = goodsInfoItem.getUser_click();
        // If the server sends no user_click list, the heart keeps its layout image and hasAgree
        // keeps its current value.
        if (user_click != null) {
            // Matches the session user id against the ids of users who have already liked this
            // good.
            hasAgree = user_click.contains(SessionManager.getInstance().getUserId());
            if (hasAgree) {
                ivLove.setImageResource(R.drawable.ico_love_red);
            } else {
                ivLove.setImageResource(R.drawable.ico_love_white);
            }
        }
        ImageViewHelper.display(ivMain, goodsInfoItem.getImg_url());
        // Selecting the title lets a marquee ellipsize scroll, if the layout sets one.
        tvTitle.setSelected(true);
        // Built from the good_id in the response rather than the Intent extra. shareArticle later
        // appends to it.
        h5_url = "https://h5.example/h5/good.html?good_id=" + goodsInfoItem.getGood_id();
        webView.loadUrl(h5_url);
    }


    private void loadData(){
        if (TextUtils.isEmpty(good_id)) {
            return;
        }
        // With no session user id, the request sends "1" as the user. "and" is the same platform
        // argument that clickStats also sends.
        String user_id = SessionManager.getInstance().getUserId()==null?"1":SessionManager.getInstance().getUserId();
        ObservableExtension.create(mNodeApi.getGoodDetail(good_id, user_id, "and")).subscribe(new ApiObserver<ShaoGoodDetailInfo>() {
            @Override
            protected void onError(String msg) {
                AppDialogHelper.failed(getContext(), msg);
            }

            @Override
            protected void accept(ShaoGoodDetailInfo advResCallData) {
                // A response that is not ok is dropped silently: nothing renders and no dialog
                // shows.
                if (advResCallData.isOk()) {
                    goodsInfoItem = advResCallData.getData();
                    renderView();
                }
            }
        });
    }

    @OnClick({R.id.btn_nav_back, R.id.fy_link})
    public void onClick(View view){
        int id = view.getId();
        switch (id){
            case R.id.btn_nav_back:
                finish();
                break;
            // The fy_link area records a like through statsClick rather than opening the link
            // dialog.
            case R.id.fy_link:
               statsClick();
                break;
        }
    }

    /**
     * Builds the dialog once, and only after the detail has loaded. Picking an item first runs
     * statsClick, then routes by the item's type string. Types not listed do nothing, and "APP"
     * and "H5" both open the web route.
     */
    private void initLinkDialog() {
        if (mLinkDialog == null && goodsInfoItem != null) {
            mLinkDialog = new LinkDialog(getContext(),goodsInfoItem.getLinks());
            mLinkDialog.setBtnClickListener(new LinkDialog.BtnClickListener() {
                @Override
                public void onItemClick(ShaoGoodDetailInfo.LinkItem item, int index) {
                    statsClick();
                    switch (item.getType()) {
                        case "JD":
                            AppRouteHelper.routeToJD(getContext(), item.getUrl());
                            break;
                        case "TM":
                            AppRouteHelper.routeToTM(ShaoGoodDetailActivity.this, item.getUrl());
                            break;
                        case "TB":
                            AppRouteHelper.routeToTB(ShaoGoodDetailActivity.this, item.getUrl());
                            break;
                        case "MP":
                            ShareHelper.goOpenMiniProgress(getContext(), item.getType_id(), item.getUrl(), AppConstant.MiNI_PROGRAM_TYPE);
                            break;
                        case "APP":
                            AppRouteHelper.routeToWeb(getContext(),item.getUrl(),"");
                            break;
                        case "H5":
                            AppRouteHelper.routeToWeb(getContext(),item.getUrl(),"");
                            break;
                    }
                }
            });
        }
    }

    /**
     * The guards run in order: not logged in opens LoginActivity, no detail yet shows a loading
     * notice, and an existing like shows a no-repeat notice. Only when all three pass does it call
     * clickStats.
     */
    private void statsClick(){
        if (SessionManager.getInstance().getUser() == null) {
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }
        if (goodsInfoItem == null) {
            AppDialogHelper.failed(getContext(), "数据正在加载，稍后再点赞");
            return;
        }
        if(hasAgree){
            AppDialogHelper.failed(getContext(), "已经点赞，不支持重复点赞哦～");
            return;
        }
        ObservableExtension.create(mNodeApi.clickStats(goodsInfoItem.getGood_id(), SessionManager.getInstance().getUserId(), "and")).subscribe(new ApiObserver<NodeResponseBase>() {
            @Override
            protected void onError(String msg) {
                AppDialogHelper.failed(getContext(), msg);
            }

            @Override
            protected void accept(NodeResponseBase base) {
                // A response that is not ok shows a retry message and leaves hasAgree false, so
                // the user can tap again.
                if (!base.isOk()) {
                    AppDialogHelper.failed(getContext(), "点赞失败，请稍后再试");
                    return;
                }
                ivLove.setImageResource(R.drawable.ico_love_red);
                hasAgree = true;
                AppDialogHelper.success(getContext(), "谢谢你給我的爱～");
            }
        });
    }
    /**
     * Appends "&share_type=and" to h5_url, which already carries a query string. It reads
     * goodsInfoItem and the session user's nickname, so both must already be present.
     */
    private void shareArticle(){
        String link_url = h5_url +"&share_type=and";
        String img_dir = goodsInfoItem.getImg_url();
        MobShareInfo shareInfo = new MobShareInfo();
        shareInfo.setType(4);
        String title = SessionManager.getInstance().getUser().getNick_name()+"给你推荐:"+goodsInfoItem.getTitle();
        String content = goodsInfoItem.getContent();
        shareInfo.setTitle(title);
        shareInfo.setText(content);
        shareInfo.setWebtitle(title);
        shareInfo.setTitle_url(link_url);
        shareInfo.setUrl(link_url);
        shareInfo.setImage_dir(img_dir);
        shareInfo.setComment(content);
        shareInfo.setSite_url(link_url);
        ShareHelper.showSharePopUp(getContext(),webView,shareInfo);
    }

    /**
     * Shows the dialog only when it has been built and is not already showing.
     */
    private void shouldShowDialog(){
        if (mLinkDialog != null ) {
            if( !mLinkDialog.isShowing()){
                mLinkDialog.show();
            }
        }
    }
    /**
     * Opens the clicked rich-text URL in the app's web route, then returns false.
     */
    private OnUrlClickListener onURLClickListener = new OnUrlClickListener() {
        @Override
        public boolean urlClicked(String s) {
            AppRouteHelper.routeToWeb(getContext(), s, "");
            return false;
        }
    };
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    /**
     * Slides the new screen up from the bottom while this one stays still. Activity's one-argument
     * startActivity forwards to this form, so the transition applies to both.
     */
    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        super.startActivity(intent, options);
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_stay);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_stay);
    }

    /**
     * Reverses the entry transition: this screen slides out downward.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_stay, R.anim.slide_out_bottom);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the binding having already cleared webView. destroy releases the
        // page the WebView loaded.
        if (webView != null) {
            webView.destroy();
        }
    }
}
