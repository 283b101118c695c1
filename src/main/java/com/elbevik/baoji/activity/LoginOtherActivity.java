/*
 * Handles phone-and-password login as well as QQ and Weibo authorization. Both paths call
 * IAccount.login, and on success go through onFinishing. That method saves the user, sets a push
 * alias, loads the profile and posts a sticky LoginEvent. When is_first_login is 1 it then calls
 * the node API initUser, which may show a dialog leading to the coupon screen. Otherwise it
 * broadcasts GO_BACK_AND_BACK so that LoginActivity, which registered a receiver before opening
 * this screen, finishes too, and then this activity finishes.
 */
package com.elbevik.baoji.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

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
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.dialog.ElbevikAlertDialog;
import com.elbevik.baoji.event.LoginEvent;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.widget.ElbevikThemeButton;
import com.elbevik.webapi.IAccount;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.InitUserInfo;
import com.elbevik.webapi.model.base.UserInfoBase;
import com.elbevik.webapi.model.base.UserProfile;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class LoginOtherActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText txtMobile;
    @BindView(R.id.et_password)
    EditText txtPassword;
    @BindView(R.id.btn_login)
    ElbevikThemeButton btnLogin;
    private IAccount mIAccount;
    private ICustomer mCustomerService;
    /**
     * Assigned in onCreate and used only by initShaoUserInfo.
     */
    private INodeApi mNodeApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_other);
        mNodeApi = NodeapiProvider.getService(INodeApi.class);
    }

    /**
     * Disables the button so repeated taps cannot send extra requests, and re-enables it on both
     * success and error. The field text is sent as typed with no local check, so empty input
     * reaches the server, and the server's error message is shown.
     */
    @OnClick(R.id.btn_login)
    public void onLoginClick() {
        btnLogin.setEnabled(false);
        String phone = txtMobile.getText().toString();
        String pwd = txtPassword.getText().toString();
        mIAccount = WebapiProvider.getService(IAccount.class);
        ObservableExtension.create(mIAccount.login(phone, pwd, null, null, null, null, null, null))
                .subscribe(new ApiObserver<UserInfoBase>() {
                    @Override
                    protected void accept(UserInfoBase userInfo) {
                        btnLogin.setEnabled(true);
                        updateOnline(userInfo);
                    }

                    @Override
                    protected void onError(String errorMessage) {
                        btnLogin.setEnabled(true);
                        AppDialogHelper.failed(getContext(), errorMessage);
                    }
                });

    }

    /**
     * Reuses the registration screen with type 1 and starts it with request code 9.
     */
    @OnClick(R.id.tv_forget_pwd)
    public void onForgetPwdClick() {
        Intent intent = new Intent(getContext(), RegisterUserActivity.class);
        intent.putExtra("type", 1);
        startActivityForResult(intent, 9);
    }

    /**
     * Starts QQ authorization, which goes through the same flow as Weibo.
     */
    @OnClick(R.id.ly_qq)
    public void onViewClicked() {
        Platform plat = ShareSDK.getPlatform(QQ.NAME);
        thirdpartLogin(plat, QQ.NAME);
    }

    @OnClick(R.id.ly_weibo)
    public void onClickWeiBo() {
        Platform plat = ShareSDK.getPlatform(SinaWeibo.NAME);
        thirdpartLogin(plat, SinaWeibo.NAME);
    }

    @OnClick(R.id.btn_nav_back)
    public void goBack() {
        finish();
    }

    /**
     * Installs the result listener and calls showUser(null) to start authorization. It does not
     * remove a stored account or change SSO settings first, and it shows no loading dialog.
     */
    private void thirdpartLogin(Platform platform, String platName) {
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                AppDialogHelper.failed(getContext(), "第三方登录失败");
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                String nickname = platform.getDb().getUserName();
                String headImg = platform.getDb().getUserIcon();
                // Only the id matching platName is set. Because the only callers pass QQ.NAME or
                // SinaWeibo.NAME, both WeChat fields are always null here; for QQ, for example,
                // only qqid is filled.
                String qqid = platName.equals(QQ.NAME) ? platform.getDb().getUserId() : null;
                String wechat = platName.equals(Wechat.NAME) ? platform.getDb().getUserId() : null;
                String wechat_unionid = platName.equals(Wechat.NAME) ? platform.getDb().get("unionid") : null;
                String weibo = platName.equals(SinaWeibo.NAME) ? platform.getDb().getUserId() : null;
                IAccount service = WebapiProvider.getService(IAccount.class);
                ObservableExtension.create(service.login(null, null, qqid, wechat, wechat_unionid, weibo, nickname, headImg))
                        .subscribe(new ApiObserver<UserInfoBase>() {
                            @Override
                            protected void accept(UserInfoBase userInfo) {
                                btnLogin.setEnabled(true);
                                updateOnline(userInfo);
                            }

                            @Override
                            protected void onError(String errorMessage) {
                                AppDialogHelper.failed(getContext(), errorMessage);
                            }
                        });


            }

            @Override
            public void onCancel(Platform platform, int i) {
                AppDialogHelper.failed(getContext(), "取消第三方登录");
            }
        });


        platform.showUser(null);


    }

    /**
     * Stores the user before reading it back for the push alias, and swallows alias errors so the
     * profile request still runs. The alias follows the same "shao_" plus customer id pattern.
     */
    private void onFinishing(final UserInfoBase userInfo) {
        SessionManager.getInstance().setUser(userInfo);
        try {
            UserInfoBase user = SessionManager.getInstance().getUser();
            if (user != null) {
                JPushInterface.setAlias(LoginOtherActivity.this, hashCode(), "shao_" + user.getCustomer_id());
            }
        } catch (Exception e) {

        }
        mCustomerService = WebapiProvider.getService(ICustomer.class);
        ObservableExtension.create(mCustomerService.profile(userInfo.getCustomer_id(), userInfo.getSession_id()))
                .subscribe(new ApiObserver<UserProfile>() {
                    @Override
                    protected void accept(UserProfile userProfile) {
                        AppConfigSettings.getInstance().setUserProfile(userProfile);
                        SessionManager.getInstance().setIsVip(userProfile.getVipRemaindays() > 0);
                        LoginEvent.setIsLogined(true);
                        EventBus.getDefault().postSticky(new LoginEvent());
                        // A value of exactly 1 runs first-login setup, and this activity stays
                        // open until that finishes. Any other value, for example 0, closes both
                        // login screens.
                        if (userInfo.getIs_first_login() == 1) {
                            initShaoUserInfo(userInfo);
                        }else {
                            // LoginActivity's receiver picks up this action, unregisters itself
                            // and finishes, so the user returns past both screens.
                            Intent intent = new Intent("GO_BACK_AND_BACK");
                            sendBroadcast(intent);
                            LoginOtherActivity.this.finish();
                        }
                    }
                });
    }

    private void updateOnline(UserInfoBase userInfo) {
        onFinishing(userInfo);
    }

    /**
     * Calls initUser with the customer id. If is_show is true, it shows an alert with the
     * server-provided title, and confirming opens CouponActivity with isFromFirstLogin 1 and
     * tab_index 2, then dismisses the dialog and finishes. If is_show is false, it finishes
     * straight away.
     */
    private void initShaoUserInfo(UserInfoBase userInfo) {
        ObservableExtension.create(mNodeApi.initUser(userInfo.getCustomer_id()))
                .subscribe(new ApiObserver<InitUserInfo>() {
                    @Override
                    protected void accept(InitUserInfo info) {
                        if (info.getData().getIs_show()) {
                            ElbevikAlertDialog dialog = new ElbevikAlertDialog(getContext(), "感谢您的支持", info.getData().getTitle(), "前往查看");
                            dialog.setOnClickSureListener(new ElbevikAlertDialog.OnClickSureListener() {
                                @Override
                                public void success(Dialog dialog) {
                                    Intent intent = new Intent();
                                    intent.putExtra("isFromFirstLogin", 1);
                                    intent.putExtra("tab_index", 2);
                                    AppRouteHelper.routeTo(getContext(), CouponActivity.class, intent);
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                            dialog.show();
                            // Returning here skips the final finish, so the screen stays open
                            // behind the alert until the user confirms.
                            return;
                        } else {
                            finish();
                        }


                        finish();
                    }
                });
    }
}
