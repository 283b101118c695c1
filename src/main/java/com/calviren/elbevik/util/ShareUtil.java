/*
 * Opens a share panel for six social targets, with the app's launcher icon as thumbnail, and
 * reacts to how the share ends. On success it logs an analytics event for the platform's group,
 * then posts an award request and shows a toast with the score the server returns. Errors and
 * cancels show short toasts that name the platform. The context given to the constructor is used
 * for resources, toasts, analytics and the request, and must be an Activity, because share casts
 * it.
 */
package com.calviren.elbevik.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.calviren.elbevik.R;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareUtil {
    HttpUtil httpUtil = new HttpUtil();

    private Context mContext;

    public ShareUtil(Context context) {
        this.mContext = context;
    }

    public void share(String title,String text,String url) {
        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
        UMImage thumb =new UMImage(mContext, bmp);

        // The cast throws ClassCastException if the context passed to the constructor is not an
        // Activity.
        new ShareAction((Activity) mContext)
                .setDisplayList(
                        SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                .withTitle(title)
                .withText(text)
                .setCallback(umShareListener)
                .withMedia(thumb)
                .withTargetUrl(url)
                .open();
    }

    /**
     * Callback object shared by every share call from this instance; it reads mContext and
     * httpUtil when a share finishes.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Groups platforms into three event names: the three WeChat targets count as one
            // event, QQ and Qzone as another, and Sina as a third.
            switch (platform){
                case WEIXIN:
                    MobclickAgent.onEvent(mContext,"wechatShare");
                    break;
                case WEIXIN_CIRCLE:
                    MobclickAgent.onEvent(mContext,"wechatShare");
                    break;
                case WEIXIN_FAVORITE:
                    MobclickAgent.onEvent(mContext,"wechatShare");
                    break;
                case QQ:
                    MobclickAgent.onEvent(mContext,"qqShare");
                    break;
                case QZONE:
                    MobclickAgent.onEvent(mContext,"qqShare");
                    break;
                case SINA:
                    MobclickAgent.onEvent(mContext,"weiboShare");
                    break;
                default:
                    break;
            }
            // The award request follows every successful share, whichever platform was used, and
            // its parameters are sent as a JSON body.
            RequestParams params=new RequestParams();
            params.put("giftType","AWARD_SHARE");
            params.setUseJsonStreamer(true);

            // The path embeds the stored uid, for example uid 42 gives mygifts/42/getAward, and
            // falls back to the literal empty when no uid is stored.
            httpUtil.POST("mygifts/"+ SharedPreferencesMgr.getString("uid","empty")+"/getAward", params, mContext, null, new HttpUtil.CallBack() {
                @Override
                public void onRequestComplete(Object result) {
                    // The cast assumes the request callback delivers a JSONObject.
                    JSONObject res= (JSONObject) result;
                    // Plain success text, kept as the message if the response has no score field.
                    String string="分享成功";
                    try {
                        string="分享成功，获取"+res.getString("score")+"个积分";
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(mContext,string,Toast.LENGTH_LONG).show();
                }
            });
        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mContext,platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mContext,platform + " 分享取消了",Toast.LENGTH_SHORT).show();
        }

    };
}
