/*
 * Login screen offering third-party sign-in through UMShareAPI with an optional invite code, plus
 * a button that pushes PhoneLoginFragment. A platform icon click starts doOauthVerify with
 * umAuthListener. On success that listener requests the profile with getPlatformInfo, which
 * umInfoListener receives and routes by platform to qqLogin, sinaLogin or wechatLogin. Each of
 * those maps the profile keys into a JSON-streamed RequestParams, adds the trimmed invite code
 * when the box is not empty, and POSTs to its own customers/login endpoint. A reply carrying uid
 * stores uid, sessionId and nickName through SharedPreferencesMgr and finishes the host activity.
 */
package com.calviren.elbevik.frament.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.calviren.elbevik.R;
import com.calviren.elbevik.frament.BaseFragment;
import com.calviren.elbevik.util.HttpUtil;
import com.calviren.elbevik.util.Logger;
import com.calviren.elbevik.util.SharedPreferencesMgr;
import com.loopj.android.http.RequestParams;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wangjie.shadowviewhelper.ShadowProperty;
import com.wangjie.shadowviewhelper.ShadowViewHelper;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CodeFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "CodeFragment";

    /**
     * Shared by the three login methods; each POST supplies its own callback, so requests from
     * different platforms do not share response state.
     */
    HttpUtil httpUtil = new HttpUtil();

    private Button btn_earPhone_login;
    private EditText et_code;
    private ImageView iv_wechat;
    private ImageView iv_qq;
    private ImageView iv_request;
    private ImageView iv_sina;

    /**
     * Assigned in onCreateView from the host activity; onClick, both listeners and
     * onActivityResult dereference it, so they depend on the view having been created first.
     */
    private UMShareAPI mShareAPI = null;
    /**
     * Records the platform of the last icon click. The listener callbacks declare their own
     * platform parameter, which shadows this field, so the routing in umInfoListener goes by the
     * SDK-supplied value.
     */
    SHARE_MEDIA platform = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_code, container, false);
        mShareAPI = UMShareAPI.get(getActivity());

        initView(view);
        return view;
    }

    private void initView(View view) {

        // Adds a faint shadow behind the invite-code container: the colour is black at alpha 0x11,
        // with a radius of 6.
        ShadowViewHelper.bindShadowHelper(new ShadowProperty().setShadowColor(0x11000000).setShadowRadius(6), view.findViewById(R.id.ll_edit));

        et_code = (EditText) view.findViewById(R.id.et_code);

        btn_earPhone_login = (Button) view.findViewById(R.id.btn_earPhone_login);
        btn_earPhone_login.setOnClickListener(this);

        iv_request = (ImageView) view.findViewById(R.id.iv_request);
        iv_wechat = (ImageView) view.findViewById(R.id.iv_wechat);
        iv_qq = (ImageView) view.findViewById(R.id.iv_qq);
        iv_sina = (ImageView) view.findViewById(R.id.iv_sina);
        iv_wechat.setOnClickListener(this);
        iv_sina.setOnClickListener(this);
        iv_qq.setOnClickListener(this);
        iv_request.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Shows a dialog explaining the invite code and that login works without one; its
            // single positive button only dismisses it.
            case R.id.iv_request:
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("邀请码是什么？");
                builder.setMessage("邀请码是邀请朋友的标识，当你的朋友用你的邀请注册时，你们都将获得积分。积分可以用来抽奖，哦，对了，没有邀请码也可以直接登录的");
                builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                builder.create().show();


                break;
            case R.id.iv_wechat:
                // Each platform case stores the choice and starts authorization. The outcome
                // arrives later through umAuthListener, not as a return value.
                platform = SHARE_MEDIA.WEIXIN;
                mShareAPI.doOauthVerify(getActivity(), platform, umAuthListener);
                break;
            case R.id.iv_sina:
                platform = SHARE_MEDIA.SINA;
                mShareAPI.doOauthVerify(getActivity(), platform, umAuthListener);
                break;
            case R.id.iv_qq:
                platform = SHARE_MEDIA.QQ;
                mShareAPI.doOauthVerify(getActivity(), platform, umAuthListener);
                break;
            case R.id.btn_earPhone_login:
                // Pushes phone login onto the fragment stack through BaseFragment.start; the
                // invite code typed on this screen is not handed to it.
                PhoneLoginFragment fragment = new PhoneLoginFragment();
                start(fragment);
                break;
        }
    }

    /**
     * First stage of social login. On success it ignores the auth data map and only asks for the
     * user's profile, which is delivered to umInfoListener.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            mShareAPI.getPlatformInfo(getActivity(), platform, umInfoListener);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Failure and cancellation only show a toast, and the user can tap the icon again to
            // retry.
            Toast.makeText(getActivity(), "Authorize fail", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getActivity(), "Authorize cancel", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Second stage: receives the profile map and dispatches on the platform argument. Any
     * SHARE_MEDIA value other than the three cases falls through the switch, and nothing is sent.
     */
    private UMAuthListener umInfoListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Logs the whole profile map before dispatching.
            Logger.i(TAG, "user info:" + data.toString());
            switch (platform) {
                case WEIXIN:
                    wechatLogin(data);
                    break;
                case SINA:
                    sinaLogin(data);
                    break;
                case QQ:
                    qqLogin(data);
                    break;
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getActivity(), "Authorize fail", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getActivity(), "Authorize cancel", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * The QQ profile keys map directly into the request: openid becomes openId, screen_name
     * becomes userNickName, and profile_image_url becomes imageUrl_L.
     */
    private void qqLogin(Map<String, String> data) {

        RequestParams requestParams = new RequestParams();

        requestParams.put("openId", data.get("openid"));
        // When the box is empty, inviteNo is left out entirely, so the server receives no key
        // rather than an empty value.
        if (!et_code.getText().toString().equals(""))
            requestParams.put("inviteNo", et_code.getText().toString().trim());
        requestParams.put("userNickName", data.get("screen_name"));
        requestParams.put("imageUrl_L", data.get("profile_image_url"));
        // Sends the parameters as a JSON body instead of form fields. All three social logins and
        // the phone login do this.
        requestParams.setUseJsonStreamer(true);

        // The null fourth argument fills the slot where RegFragment passes a map holding the SMS
        // code; no such map is sent here.
        httpUtil.POST("customers/login/qq",
                requestParams,
                getActivity(),
                null,
                new HttpUtil.CallBack() {
                    @Override
                    public void onRequestComplete(Object result) {
                        Logger.i(TAG, result.toString());

                        String im = null;

                        // The result is cast to JSONObject. If uid is missing, getString throws,
                        // im stays null, and the failure toast is shown instead of saving
                        // anything.
                        JSONObject jsonObject = (JSONObject) result;

                        try {
                            im = jsonObject.getString("uid");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (im == null) {
                            Toast.makeText(getActivity(), "登录失败", Toast.LENGTH_LONG).show();
                        } else {
                            try {
                                // Initializes the preference store before writing. uid, sessionId
                                // and nickName are the same three keys every social path writes.
                                SharedPreferencesMgr.init(getActivity());
                                SharedPreferencesMgr.setString("uid", jsonObject.get("uid").toString());
                                SharedPreferencesMgr.setString("sessionId", jsonObject.get("sessionId").toString());
                                SharedPreferencesMgr.setString("nickName", jsonObject.get("nickName").toString());
                                // Finishing the activity closes the whole login flow, not just
                                // this fragment.
                                getActivity().finish();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                    }
                });
    }

    /**
     * The Sina profile arrives as a JSON string under the result key. id, name and
     * profile_image_url are parsed out of it into openId, userNickName and imageUrl_L.
     */
    private void sinaLogin(Map<String, String> data) {

        RequestParams requestParams = new RequestParams();
        try {
            JSONObject jsonObject = new JSONObject(data.get("result"));
            requestParams.put("openId", jsonObject.getString("id"));
        if (!et_code.getText().toString().equals(""))
            requestParams.put("inviteNo", et_code.getText().toString().trim());
            requestParams.put("userNickName", jsonObject.getString("name"));
            requestParams.put("imageUrl_L", jsonObject.getString("profile_image_url"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestParams.setUseJsonStreamer(true);

        // Posts to the weibo endpoint and handles the reply exactly as qqLogin does.
        httpUtil.POST("customers/login/weibo",
                requestParams,
                getActivity(),
                null,
                new HttpUtil.CallBack() {
                    @Override
                    public void onRequestComplete(Object result) {
                        Logger.i(TAG, result.toString());

                        String im = null;

                        JSONObject jsonObject = (JSONObject) result;

                        try {
                            im = jsonObject.getString("uid");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (im == null) {
                            Toast.makeText(getActivity(), "登录失败", Toast.LENGTH_LONG).show();
                        } else {
                            try {
                                SharedPreferencesMgr.init(getActivity());
                                SharedPreferencesMgr.setString("uid", jsonObject.get("uid").toString());
                                SharedPreferencesMgr.setString("sessionId", jsonObject.get("sessionId").toString());
                                SharedPreferencesMgr.setString("nickName", jsonObject.get("nickName").toString());
                                getActivity().finish();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                    }
                });
    }

    /**
     * WeChat sends unionid, not openid, as openId, with nickname and headimgurl supplying the name
     * and the avatar.
     */
    private void wechatLogin(Map<String, String> map) {

        RequestParams requestParams = new RequestParams();

        requestParams.put("openId", map.get("unionid"));
        if (!et_code.getText().toString().equals(""))
            requestParams.put("inviteNo", et_code.getText().toString().trim());
        requestParams.put("userNickName", map.get("nickname"));
        requestParams.put("imageUrl_L", map.get("headimgurl"));
        requestParams.setUseJsonStreamer(true);
        // Logs the assembled parameters before sending, which shows which profile values were
        // present.
        Logger.i(TAG, requestParams.toString());

        // Posts to the wechat endpoint; the reply handling matches the other two platforms.
        httpUtil.POST("customers/login/wechat",
                requestParams,
                getActivity(),
                null,
                new HttpUtil.CallBack() {
                    @Override
                    public void onRequestComplete(Object result) {
                        Logger.i(TAG, result.toString());

                        String im = null;

                        JSONObject jsonObject = (JSONObject) result;

                        try {
                            im = jsonObject.getString("uid");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        if (im == null) {
                            Toast.makeText(getActivity(), "登录失败", Toast.LENGTH_LONG).show();
                        } else {
                            try {
                                SharedPreferencesMgr.init(getActivity());
                                SharedPreferencesMgr.setString("uid", jsonObject.get("uid").toString());
                                SharedPreferencesMgr.setString("sessionId", jsonObject.get("sessionId").toString());
                                SharedPreferencesMgr.setString("nickName", jsonObject.get("nickName").toString());
                                getActivity().finish();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                    }
                });
    }

    /**
     * Forwards activity results to UMShareAPI, through which the SDK receives the outcome of the
     * platform's authorization screen and calls the listeners above.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }
}
