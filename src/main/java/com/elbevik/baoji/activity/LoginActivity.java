/*
 * Runs the main login screen. On create it fetches a title and slogan from the node API. If
 * privacy has not yet been accepted it shows a privacy dialog; otherwise it fills a 3D tag cloud
 * with entries read from a bundled JSON asset. The WeChat button starts a ShareSDK authorization
 * and sends the returned user data to the account login endpoint. A successful login stores the
 * user in SessionManager, sets a push alias, loads the profile, posts a sticky LoginEvent and
 * closes the screen. The "other" link opens LoginOtherActivity and registers a receiver, so this
 * screen also closes when that one broadcasts GO_BACK_AND_BACK.
 */
package com.elbevik.baoji.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConfigSettings;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.adapter.DarenBallListAdapter;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.dialog.ElbevikLoadingDialog;
import com.elbevik.baoji.dialog.PrivacyDialog;
import com.elbevik.baoji.event.LoginEvent;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.webapi.IAccount;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.ComInfoBase;
import com.elbevik.webapi.model.DarenInfo;
import com.elbevik.webapi.model.base.UserInfoBase;
import com.elbevik.webapi.model.base.UserProfile;
import com.google.gson.Gson;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.moxun.tagcloudlib.view.TagCloudView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {

    static final String TAG = "LoginActivity";
    @BindView(R.id.tag_cloud_3d)
    TagCloudView tagCloud3d;
    /**
     * Created together with listData in initBallView. The adapter wraps that same list instance,
     * so addAll followed by notifyDataSetChanged in loadData is what makes entries appear in the
     * cloud.
     */
    private DarenBallListAdapter mAdapter;
    private List<DarenInfo.DarenItem> listData;
    /**
     * Shown when the third-party flow starts and hidden again in the error, cancel and
     * login-result callbacks.
     */
    private ElbevikLoadingDialog mLoadingDialog;
    private ICustomer mCustomerService;
    private INodeApi mNodeApi;
    /**
     * Set only while the privacy choice is pending. It is cleared in the MobSDK success callback
     * and dismissed in onDestroy if still set.
     */
    private PrivacyDialog mPrivacyDialog;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_slogan)
    TextView mSlogan;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mLoadingDialog = new ElbevikLoadingDialog(getContext());
        // mNodeApi must be assigned here, before loadLoginInfo uses it on the next line.
        mNodeApi = NodeapiProvider.getService(INodeApi.class);
        loadLoginInfo();
        shouldShowPrivacyDialog();

    }

    /**
     * The order matters: initBallView creates listData and mAdapter, and loadData then fills them.
     * Calling loadData first would hit a null listData.
     */
    private void loadBallData() {
        initBallView();
        loadData();
    }

    /**
     * Requests the login-screen text asynchronously and, on success, sets the title from the
     * item's title and the slogan from its content. Errors are ignored, so the views keep whatever
     * text the layout gives them.
     */
    private void loadLoginInfo() {
        ObservableExtension.create(mNodeApi.getLoginInfo())
                .subscribe(new ApiObserver<ComInfoBase>() {
                    @Override
                    protected void accept(ComInfoBase item) {
                        ComInfoBase.InfoItem info = item.getData();
                        mTitle.setText(info.getTitle());
                        mSlogan.setText(info.getContent());
                    }

                    @Override
                    protected void onError(String errorMessage) {

                    }
                });
    }

    /**
     * Reads the whole asset line by line and joins the lines without separators, which leaves the
     * JSON valid because line breaks there are only whitespace. Gson then parses it into
     * DarenInfo, and its list is appended to the shared listData. An IOException is only printed,
     * and the cloud stays empty.
     */
    private void loadData()  {
        try {
            InputStreamReader inputReader = new InputStreamReader(getAssets().open("daren.json"), "UTF-8");
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            StringBuilder builder = new StringBuilder();
            while ((line = bufReader.readLine()) != null) {
                builder.append(line);
            }
            inputReader.close();
            bufReader.close();
            Gson gson = new Gson();
            DarenInfo info = gson.fromJson(builder.toString(), DarenInfo.class);
            listData.addAll(info.getListData());
            mAdapter.notifyDataSetChanged();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Always starts from a fresh list and adapter. Tapping a tag opens UserEarphoneActivity with
     * that entry's uid and nickname as extras.
     */
    private void initBallView() {
        listData = new ArrayList<>();

        mAdapter = new DarenBallListAdapter(listData, getContext());
        mAdapter.setOnItemClickListener(new DarenBallListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(DarenInfo.DarenItem daren, int position) {
                Intent intent = new Intent();
                intent.putExtra("uid", daren.getUid());
                intent.putExtra("nickname", daren.getNickname());
                AppRouteHelper.routeTo(getContext(), UserEarphoneActivity.class, intent);
            }
        });

        tagCloud3d.setAdapter(mAdapter);
    }


    /**
     * One handler for the three bound views, dispatched on the view id.
     */
    @OnClick({R.id.ly_wechat, R.id.btn_nav_back, R.id.tv_other})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_nav_back:
                finish();
                break;
            case R.id.ly_wechat:
                Platform plat = ShareSDK.getPlatform(Wechat.NAME);
                thirdpartLogin(plat, Wechat.NAME);
                break;

            case R.id.tv_other:
                onClickChangeType();
                break;
        }
    }

    /**
     * The receiver lets LoginOtherActivity close this screen too: after a login that is not a
     * first login, it sends GO_BACK_AND_BACK before finishing itself.
     */
    public void onClickChangeType() {
        startActivity(new Intent(this, LoginOtherActivity.class));
        IntentFilter filter = new IntentFilter();
        filter.addAction("GO_BACK_AND_BACK");
        registerReceiver(new MyReceiver(), filter);
    }

    /**
     * Shows the loading dialog and calls removeAccount(true) to drop any stored authorization on
     * the platform. It then calls SSOSetting(false), installs the result listener, and finally
     * calls showUser(null) to start authorization. The outcome arrives only through the listener
     * callbacks.
     */
    private void thirdpartLogin(Platform platform, String platName) {
        mLoadingDialog.show();
        platform.removeAccount(true);
        platform.SSOSetting(false);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // If hiding the dialog or showing the failure dialog throws, the failure message
                // is posted again through a main-looper Handler so that it runs on the UI thread.
                try{
                    mLoadingDialog.hide();
                    AppDialogHelper.failed(getContext(), "第三方登录失败");
                }catch (Exception e){
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            AppDialogHelper.failed(getContext(), "第三方登录失败");
                        }
                    });
                }

            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                String nickname = platform.getDb().getUserName();
                String headImg = platform.getDb().getUserIcon();
                // Only the id field that matches platName is filled, and the rest stay null. For
                // example, with Wechat.NAME, qqid and weibo are null, wechat gets the user id, and
                // wechat_unionid gets the stored "unionid" value. Phone and password are passed as
                // null.
                String qqid   = platName.equals(QQ.NAME) ? platform.getDb().getUserId() : null;
                String wechat = platName.equals(Wechat.NAME) ? platform.getDb().getUserId() : null;
                String wechat_unionid = platName.equals(Wechat.NAME) ? platform.getDb().get("unionid") : null;
                String weibo  = platName.equals(SinaWeibo.NAME) ? platform.getDb().getUserId() : null;
                IAccount service = WebapiProvider.getService(IAccount.class);
                ObservableExtension.create(service.login(null, null, qqid, wechat, wechat_unionid, weibo, nickname, headImg))
                        .subscribe(new ApiObserver<UserInfoBase>() {
                            @Override
                            protected void accept(UserInfoBase userInfo) {
                                mLoadingDialog.hide();
                                updateOnline(userInfo);
                            }

                            @Override
                            protected void onError(String errorMessage) {
                                mLoadingDialog.hide();
                                AppDialogHelper.failed(getContext(), errorMessage);
                            }
                        });
            }

            @Override
            public void onCancel(Platform platform, int i) {
                mLoadingDialog.hide();
                AppDialogHelper.failed(getContext(), "取消第三方登录");
            }
        });


        platform.showUser(null);
    }


    /**
     * Delegates straight to onFinishing.
     */
    private void updateOnline(UserInfoBase userInfo) {
        onFinishing(userInfo);
    }

    /**
     * Saves the user in the session first, so the read-back below can build the push alias. It
     * then fetches the profile with the customer id and session id. Only a successful profile
     * response marks the login complete and closes the screen.
     */
    private void onFinishing(final UserInfoBase userInfo) {
        SessionManager.getInstance().setUser(userInfo);
        try {
            UserInfoBase user = SessionManager.getInstance().getUser();
            if (user != null) {
                // The alias is "shao_" plus the customer id, so customer id 42 gives "shao_42".
                // The activity's hashCode is passed as the sequence number. Any exception here is
                // swallowed so that the login still continues.
                JPushInterface.setAlias(LoginActivity.this, hashCode(), "shao_" + user.getCustomer_id());
            }
        } catch (Exception e) {
        }
        mCustomerService = WebapiProvider.getService(ICustomer.class);
        ObservableExtension.create(mCustomerService.profile(userInfo.getCustomer_id(), userInfo.getSession_id()))
                .subscribe(new ApiObserver<UserProfile>() {
                    @Override
                    protected void accept(UserProfile profile) {
                        AppConfigSettings.getInstance().setUserProfile(profile);
                        LoginEvent.setIsLogined(true);
                        // VIP only when remaining days are positive: 0 gives false and 3 gives
                        // true.
                        SessionManager.getInstance().setIsVip(profile.getVipRemaindays() > 0);
                        // Posted sticky, so subscribers that register after this screen closes
                        // still receive it.
                        EventBus.getDefault().postSticky(new LoginEvent());
                        LoginActivity.this.finish();
                    }
                });
    }

    /**
     * Reads the stored flag. When it is false, the privacy dialog's two buttons submit the grant
     * result; when it is true, the tag cloud loads at once.
     */
    private void shouldShowPrivacyDialog() {
        boolean privacy = SessionManager.getInstance().getReadPrivacy();
        if (!privacy) {
            getSupportFragmentManager();
            mPrivacyDialog = new PrivacyDialog(getContext(),"https://privacy.example/h5/ins/privacy?detail=0");
            mPrivacyDialog.setOnClickListener(new PrivacyDialog.OnClickListener() {

                @Override
                public void success(Dialog dialog) {
                    submitPrivacyGrantResult(true);
                }

                @Override
                public void cancel(Dialog dialog) {
                    submitPrivacyGrantResult(false);
                }
            });
            mPrivacyDialog.show();
        } else {
            loadBallData();
        }
    }

    /**
     * Reports the choice to MobSDK. Only on success is the flag saved and the dialog reference
     * cleared; after that, a refusal finishes the activity and a grant loads the cloud. On failure
     * nothing happens, and the stored flag is left unchanged.
     */
    private void submitPrivacyGrantResult(final boolean granted) {
        MobSDK.submitPolicyGrantResult(granted, new OperationCallback<Void>() {
            public void onComplete(Void data) {
                // 隐私协议勾选状态提交成功
                SessionManager.getInstance().setReadPrivacy(granted);
                mPrivacyDialog = null;
                if (!granted) {
                    finish();
                }else {
                    loadBallData();
                }
            }

            public void onFailure(Throwable t) {
            }
        });
    }


    /**
     * Dismisses a privacy dialog that is still pending before the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if(null != mPrivacyDialog) {
            mPrivacyDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Unregisters itself on the first GO_BACK_AND_BACK broadcast and then finishes the login
     * screen.
     */
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            unregisterReceiver(this);
            finish();
        }
    }
}
