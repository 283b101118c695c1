/*
 * Shares content to third-party platforms through ShareSDK's OnekeyShare, fills the share fields
 * from a MobShareInfo, and reports the outcome to a WebViewFragment held in a static field.
 * showSharePopUp shows a SharePopView, and the platform the user picks is passed to
 * ShareToThirdPart. addPoint calls the customer web API for the logged-in user and toasts the
 * server's message. goOpenMiniProgress asks the WeChat client, through the WeChat open SDK, to
 * open a mini program page.
 */
package com.elbevik.baoji.helper;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.fragments.WebViewFragment;
import com.elbevik.baoji.model.MobShareInfo;
import com.elbevik.baoji.widget.SharePopView;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.addPointResponse;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

public final class ShareHelper {
    private static final String TAG = "ShareHelper";
    public ShareHelper() {

    }
    /**
     * Receives share results in the callbacks; it is shared by every share call, so only the
     * fragment last passed to setmWebViewFragment is told, and while it is null results are
     * dropped.
     */
    private static WebViewFragment mWebViewFragment;
    public static void setmWebViewFragment(WebViewFragment webView){
        mWebViewFragment=webView;
    }

    /**
     * shareInfo is captured for the listener and used once the user picks a platform; cancelling
     * does nothing.
     */
    public static void showSharePopUp(Context context, View rootView, final MobShareInfo shareInfo){
        SharePopView shareView = new SharePopView(context,rootView);
        shareView.setOnClickShareListener(new SharePopView.OnClickShareListener() {
            @Override
            public void onShare(Context context, AppConstant.ShareType type) {
                ShareToThirdPart(context,shareInfo,type);

            }
            @Override
            public void onCancel() {
            }
        });
        shareView.show();
    }
    //分享到第三方平台
    public static void ShareToThirdPart(final Context context, final MobShareInfo shareInfo, AppConstant.ShareType type){
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        // The platform is chosen by the enum's toString, which has to match a ShareSDK platform
        // name.
        oks.setPlatform(type.toString());
        // Runs before the share goes out and copies every field of shareInfo into the platform's
        // parameters.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                Log.i(TAG, "platform.getName():--------------------:" + platform.getName());
                paramsToShare.setTitle(shareInfo.getTitle());
                paramsToShare.setTitleUrl(shareInfo.getTitle_url());
                paramsToShare.setText(shareInfo.getText());
                paramsToShare.setImageUrl(shareInfo.getImage_dir());
                paramsToShare.setUrl(shareInfo.getUrl());
                paramsToShare.setComment(shareInfo.getComment());
                paramsToShare.setSite(shareInfo.getWebtitle());
                paramsToShare.setSiteUrl(shareInfo.getSite_url());
                // A type of 2 shares an image; any other value shares a web page link.
                if (shareInfo.getType() == 2 ){
                    paramsToShare.setShareType(Platform.SHARE_IMAGE);
                }else{
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }
                platform.share(paramsToShare);
            }
        });
        // Reports "1" to the fragment on success and "0" on both error and cancel.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
                //分享成功回调
                if (mWebViewFragment!=null){
                    mWebViewFragment.updateShareResult("1");
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                //失败回调
                if (mWebViewFragment!=null){
                    mWebViewFragment.updateShareResult("0");
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                if (mWebViewFragment!=null){
                    mWebViewFragment.updateShareResult("0");
                }
            }
        });
        oks.show(context);
    }

    public void doShare(){

    }
    /**
     * Returns without a call when no user is logged in; otherwise posts one point for the current
     * user and session. An error toasts its text, and a reply toasts its message only when isOk is
     * true.
     */
    public static void addPoint(final Context context){
        ICustomer api = WebapiProvider.getService(ICustomer.class);
        if (SessionManager.getInstance().getUser()==null){
            return;
        }
        ObservableExtension.create(api.addPoint(SessionManager.getInstance().getUserId(),
                SessionManager.getInstance().getSessionId(),1))
                .subscribe(new ApiObserver<addPointResponse>() {
                    @Override
                    protected void onError(String e) {
                        Toast.makeText(context, e,
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void accept(addPointResponse user) {
                        if (user.isOk()) {
                            Toast.makeText(context, user.getMessage(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    //小程序打开
    public static void goOpenMiniProgress(Context context,String appId,String path,Number programType){

        Log.i("ShareHelper"," in shareHelper appId:" + appId);
        Log.i("ShareHelper"," in shareHelper path:" + path);
        Log.i("ShareHelper"," in shareHelper programType :" + programType);
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = appId; // 小程序原始ID
        req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        // Hands the request to the WeChat client, which opens the given page of the mini program.
        api.sendReq(req);
    }
}
