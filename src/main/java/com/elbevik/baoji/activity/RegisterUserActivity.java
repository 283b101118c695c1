/*
 * Handles three phone flows, chosen by the intent's "type" extra: 2 binds a phone to the logged-in
 * user, 1 resets a password, and any other value registers. A WebView shows an image captcha
 * fetched by phone number. It loads when the phone text reaches 11 characters, or at once when a
 * phone is passed in. Tapping send starts a 60-second countdown on the send view and requests an
 * SMS code. Submit runs the matching account call, and an ok reply sets RESULT_OK and finishes.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.TextViewHelper;
import com.elbevik.baoji.widget.ElbevikThemeButton;
import com.elbevik.webapi.IAccount;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.base.ResponseBase;
import com.elbevik.webapi.model.base.UserInfoBase;

import io.reactivex.functions.Action;

import java.util.Locale;

public class RegisterUserActivity extends BaseActivity {
    /**
     * The image captcha comes from the account API: its host is the webapi setting.
     */
    private static final String CAPTCHA_URL = System.getProperty("elbevik.webapi.url", "http://app-server.example/version2/")
            + "account/getcaptchaimage?mobile_no=";

    @BindView(R.id.tv_title)
    TextView mTitleView;
    @BindView(R.id.et_phone)
    EditText mPhoneView;
    @BindView(R.id.et_password)
    EditText mPasswordView;

    @BindView(R.id.tv_send_sms)
    TextView mSendSmsView;
    @BindView(R.id.et_sms_code)
    EditText mSmsCodeView;

    @BindView(R.id.btn_reg)
    ElbevikThemeButton mRegView;
    @BindView(R.id.webImageCode)
    WebView webImageCode;
    @BindView(R.id.etImageCode)
    EditText etImageCode;
    @BindView(R.id.tvNextImage)
    TextView tvNextImage;
    private TextWatcher mTextWatcher;
    /**
     * 2 = bind, 1 = reset password, anything else = register; it is 0 when the extra is absent.
     */
    private int mType;

    private IGlobalInfo mGlobalInfoService;
    private IAccount mAccountService;

    /**
     * Returns true when the intent carries a phone extra, and false when it does not.
     */
    private boolean isPhoneNull(){
        String phone = getIntent().getStringExtra("phone");
        if(phone == null){
            return false;
        }else
            return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_user);

        mType = getIntent().getIntExtra("type", 0);
        mGlobalInfoService = WebapiProvider.getService(IGlobalInfo.class);
        mAccountService = WebapiProvider.getService(IAccount.class);

        initView();

        if (mType == 2) {
            mTitleView.setText("绑定手机号码");
            mRegView.setText("确定绑定");
            mPhoneView.setEnabled(true);
            // The captcha type codes are 0 for bind, 1 for reset and 2 for register, the same
            // codes onSendSmsViewClick sends with the SMS request.
            verificationPhone(0);
        } else if (mType == 1) {
            mTitleView.setText("修改密码");
            mRegView.setText("确定修改");

            String phone = getIntent().getStringExtra("phone");

            // With a phone supplied, the phone field is filled and locked, the captcha loads at
            // once, and the method returns early. The form watcher is then never created, so the
            // submit button stays enabled whatever the fields hold.
            if (isPhoneNull()){
                mPhoneView.setText(phone);
                mPhoneView.setEnabled(false);
                mRegView.setEnabled(true);
                webImageCode.loadUrl(CAPTCHA_URL + phone
                + "&type=1");
                return;
            }else{
                mPhoneView.setEnabled(true);
                verificationPhone(1);
            }
        } else {
            mTitleView.setText("手机注册");
            mPhoneView.setEnabled(true);
            verificationPhone(2);
        }

        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables submit only when the phone has at least 11 characters, the password at
                // least 2 and the SMS code at least 4; an 11-digit phone, "ab" and "1234" enable
                // it.
                if (mPhoneView.getText().length() < 11
                        || mPasswordView.getText().length() <= 1
                        || mSmsCodeView.getText().length() < 4) {
                    mRegView.setEnabled(false);
                } else {
                    mRegView.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        TextViewHelper.registerFormListener(mTextWatcher, mPhoneView, mPasswordView, mSmsCodeView);
    }

    private void initView(){
        int color = SessionManager.getInstance().getThemeColor();
        tvNextImage.setTextColor(color);
    }

    @Override
    protected void onDestroy() {
        TextViewHelper.unregisterFormListener(mTextWatcher, mPhoneView, mPasswordView, mSmsCodeView);
        // Stops pending ticks so they do not update views after the screen is destroyed.
        sendSmsTimer.cancel();
        super.onDestroy();
    }

    private void onSmsCountDown(int second, String text) {
        mSendSmsView.setText(text);
    }

    public void onSmsCountDownFinish() {
        mSendSmsView.setEnabled(true);
        mSendSmsView.setText("获取验证码");
    }

    // 发送短信的计时器
    private CountDownTimer sendSmsTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, shown zero-padded: 45500 ms gives "45S" and 5000 ms gives "05S".
            int second = (int) (millisUntilFinished / 1000);
            String text = String.format(Locale.getDefault(), "%02dS", second);
            onSmsCountDown(second, text);
        }

        @Override
        public void onFinish() {
            // Re-enables the send view and restores its label once the 60 seconds run out.
            onSmsCountDownFinish();
        }
    };

    /**
     * Each call adds another listener. The captcha reloads whenever the text length becomes
     * exactly 11, so editing one digit of a full number fetches a fresh image for the new number.
     */
    private void verificationPhone(final int type){
        mPhoneView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length()==11){
                    webImageCode.loadUrl(CAPTCHA_URL
                            + mPhoneView.getText().toString() + "&type=" + type);
                }
            }

        });
    }

    @OnClick({R.id.tv_send_sms})
    public void onSendSmsViewClick() {
        // Disabled before the timer starts, so a second tap cannot restart the countdown during
        // the 60 seconds.
        mSendSmsView.setEnabled(false);
        sendSmsTimer.start();
        int type = 0;

        // Maps the screen type to the SMS type: reset 1, register 2, bind 0.
        if(mType ==1)
            type = 1;
        else if (mType ==0)
            type = 2;
        else
            type = 0;

        // Sends the phone and the typed image captcha text; the first two arguments are passed as
        // null.
        ObservableExtension.create(mGlobalInfoService.sendSms(null,
                null,
                type,
                mPhoneView.getText().toString(),
                etImageCode.getText().toString()))
                .subscribe(new ApiObserver<ResponseBase>() {
                    // A failed call stops the countdown and restores the send view at once, so the
                    // user can retry.
                    @Override
                    protected void onError(String message) {
                        AppDialogHelper.failed(getContext(), message);
                        sendSmsTimer.cancel();
                        mSendSmsView.setEnabled(true);
                        mSendSmsView.setText("获取验证码");
                    }

                    @Override
                    protected void accept(ResponseBase t) {
                        // A reply that arrives but is not ok shows the server message while the
                        // countdown keeps running.
                        if(t.isOk())
                            AppDialogHelper.success(getContext(), "短信发送成功，请注意查收");
                        else
                            AppDialogHelper.failed(getContext(), t.getMessage());
                    }
                });
    }

    @OnClick({R.id.btn_reg})
    public void onRegViewClick() {
        String phone = mPhoneView.getText().toString();
        String password = mPasswordView.getText().toString();
        String smsCode = mSmsCodeView.getText().toString();

        // Checked in order phone, password, code, and only the first empty field is reported.
        // These checks matter when the button is enabled without the form watcher.
        if (phone.isEmpty()) {
            AppDialogHelper.failed(getContext(), "手机不能为空");
            return;
        }
        if (password.isEmpty()) {
            AppDialogHelper.failed(getContext(), "密码不能为空");
            return;
        }
        if (smsCode.isEmpty()) {
            AppDialogHelper.failed(getContext(), "验证码不能为空");
            return;
        }

        // Disabled to block duplicate submissions; an error callback enables it again.
        mRegView.setEnabled(false);

        if ( mType==2){
            // The bind call uses the customer id and session id of the user stored in
            // SessionManager.
            UserInfoBase user = SessionManager.getInstance().getUser();
            ObservableExtension.create(
                    mAccountService.userbinding(user.getCustomer_id(), user.getSession_id(), phone, password, smsCode,null,null,null))
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                        }
                    })
                    .subscribe(new ApiObserver<ResponseBase>() {
                        @Override
                        protected void onError(String message) {
                            mRegView.setEnabled(true);
                            AppDialogHelper.failed(getContext(), message);
                        }

                        @Override
                        protected void accept(ResponseBase t) {
                            // The server message is shown even when the reply is not ok. In that
                            // case the button stays disabled here and in register, while reset
                            // enables it again first.
                            AppDialogHelper.success(getContext(), t.message);
                            if (t.isOk())
                                onRequestSuccess();
                        }

                    });
        } else if (mType == 1) {
            ObservableExtension.create(mAccountService.resetpassword(phone, password, smsCode))
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {

                        }
                    })
                    .subscribe(new ApiObserver<ResponseBase>() {
                        @Override
                        protected void onError(String message) {
                            mRegView.setEnabled(true);
                            AppDialogHelper.failed(getContext(), message);
                        }

                        @Override
                        protected void accept(ResponseBase t) {
                            mRegView.setEnabled(true);
                            AppDialogHelper.success(getContext(), t.message);
                            if (t.isOk())
                                onRequestSuccess();
                        }
                    });

        } else {
            ObservableExtension.create(mAccountService.register(phone, password, smsCode))
                    .subscribe(new ApiObserver<ResponseBase>() {
                        @Override
                        protected void onError(String message) {
                            mRegView.setEnabled(true);
                            AppDialogHelper.failed(getContext(), message);
                        }

                        @Override
                        protected void accept(ResponseBase t) {
                            AppDialogHelper.success(getContext(), t.message);
                            if (t.isOk())
                                onRequestSuccess();
                        }
                    });
        }
    }




    @OnClick({R.id.btn_nav_back})
    public void onBackSpaceClick() {
        sendSmsTimer.cancel();
        finish();
    }


    /**
     * Cancels the countdown and reports RESULT_OK to the caller before closing.
     */
    private void onRequestSuccess() {
        sendSmsTimer.cancel();
        setResult(RESULT_OK);
        finish();
    }

    public void onUserExist(){

    }

    @OnClick({R.id.tvNextImage})
    public void onClickNextImage() {

        // Requires exactly 11 characters. reload re-requests the last captcha URL the WebView
        // loaded; it does not rebuild the URL from the current text.
        if (mPhoneView.getText().toString().equals("")
                || mPhoneView.getText().toString().length() != 11) {
            AppDialogHelper.failed(getContext(), "请先输入正确的手机号");
        } else {
            webImageCode.reload();
        }

    }

}
