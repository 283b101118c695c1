/*
 * Registration screen: the user requests an SMS code for a phone number, then submits the phone,
 * password, code and an optional invite code. getCode GETs customers/{phone}/getSmsCode. On reply
 * it toasts and starts a 60-second MyCount on the UI thread, which shows the remaining seconds on
 * btn_getCode. reg POSTs the JSON body to customers, passes the SMS code in a separate map
 * argument, and only logs the reply. Back cancels any running timer before popping.
 */
package com.calviren.elbevik.frament.login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.calviren.elbevik.R;
import com.calviren.elbevik.frament.BaseFragment;
import com.calviren.elbevik.util.HttpUtil;
import com.calviren.elbevik.util.Logger;
import com.loopj.android.http.RequestParams;
import com.wangjie.shadowviewhelper.ShadowProperty;
import com.wangjie.shadowviewhelper.ShadowViewHelper;

import java.util.HashMap;
import java.util.Map;

public class RegFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "RegFragment";

    HttpUtil httpUtil = new HttpUtil();

    private RelativeLayout rl_back;
    private EditText et_phone;
    private EditText et_password;
    private EditText et_phone_code;
    private Button btn_getCode;
    private EditText et_code;
    private Button btn_reg;
    private ImageView iv_request;
    /**
     * Holds the running countdown so a new code request or a back press can cancel it. It is null
     * until the first SMS request succeeds.
     */
    private MyCount myCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reg, container, false);

        initView(view);

        return view;
    }

    private void initView(View view) {

        ShadowViewHelper.bindShadowHelper(new ShadowProperty().setShadowColor(0x11000000).setShadowRadius(6), view.findViewById(R.id.et_phone));
        ShadowViewHelper.bindShadowHelper(new ShadowProperty().setShadowColor(0x11000000).setShadowRadius(6), view.findViewById(R.id.et_password));
        ShadowViewHelper.bindShadowHelper(new ShadowProperty().setShadowColor(0x11000000).setShadowRadius(6), view.findViewById(R.id.et_phone_code));
        // ll_edit is the invite-code container, and it gets the same shadow as the three input
        // fields.
        ShadowViewHelper.bindShadowHelper(new ShadowProperty().setShadowColor(0x11000000).setShadowRadius(6), view.findViewById(R.id.ll_edit));

        rl_back = (RelativeLayout) view.findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);

        et_phone = (EditText) view.findViewById(R.id.et_phone);
        et_password = (EditText) view.findViewById(R.id.et_password);
        et_phone_code = (EditText) view.findViewById(R.id.et_phone_code);
        btn_getCode = (Button) view.findViewById(R.id.btn_getCode);
        et_code = (EditText) view.findViewById(R.id.et_code);
        btn_reg = (Button) view.findViewById(R.id.btn_reg);
        iv_request = (ImageView) view.findViewById(R.id.iv_request);
        iv_request.setOnClickListener(this);
        btn_getCode.setOnClickListener(this);
        btn_reg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rl_back:
                // Stops the timer first so no tick or finish callback keeps updating the button
                // after the fragment is popped.
                if (myCount != null)
                    myCount.cancel();
                pop();
                break;
            case R.id.btn_getCode:
                getCode();
                break;
            case R.id.btn_reg:
                reg();
                break;
            case R.id.iv_request:
                // Shows the same invite-code explanation dialog as CodeFragment.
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
        }
    }

    private void reg() {

        RequestParams requestParams = new RequestParams();
        requestParams.put("mobile", et_phone.getText().toString().trim());
        requestParams.put("pwd", et_password.getText().toString().trim());
        // The text is trimmed before the length test, so a whitespace-only invite code is left out
        // of the request.
        if (et_code.getText().toString().trim().length() != 0) {
            requestParams.put("inviteNo", et_code.getText().toString().trim());
        }
        requestParams.setUseJsonStreamer(true);

        // The SMS code travels in the map passed as HttpUtil's fourth argument rather than in the
        // JSON body.
        Map<String, String> map = new HashMap<>();
        map.put("code", et_phone_code.getText().toString().trim());

        // The reply is only logged; this method neither navigates nor reports success to the user.
        httpUtil.POST("customers", requestParams, getActivity(), map, new HttpUtil.CallBack() {
            @Override
            public void onRequestComplete(Object result) {
                Logger.i(TAG, result.toString());
            }
        });


    }

    private void getCode() {


        // The trimmed phone number is placed directly into the URL path; for example, 12345 yields
        // customers/12345/getSmsCode.
        httpUtil.GET("customers/" + et_phone.getText().toString().trim() + "/getSmsCode",
                null,
                getActivity(),
                new HttpUtil.CallBack() {
                    @Override
                    public void onRequestComplete(Object result) {
                        Logger.i(TAG, result.toString());
                        // Stops here if the fragment was detached before the reply arrived,
                        // because both the toast and runOnUiThread need the activity.
                        if (getActivity() == null)
                            return;
                        Toast.makeText(getActivity(), "短信已发送,请注意查收", Toast.LENGTH_LONG).show();


                        // Creates the timer on the UI thread, because a CountDownTimer delivers
                        // its callbacks on the thread it was created on, and the callbacks change
                        // the button.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Cancels any earlier timer so two countdowns never write to the
                                // button at the same time.
                                if (myCount != null)
                                    myCount.cancel();
                                // Runs for 60000 ms with a tick every 1000 ms, giving about sixty
                                // updates.
                                myCount = new MyCount(60000, 1000);
                                myCount.start();

                            }
                        });

                    }
                });

    }

    // Counts down on the SMS code button and keeps it disabled until done
    class MyCount extends CountDownTimer {
        /**
         * Passes the total duration and the tick interval straight to CountDownTimer.
         */
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the original label and makes the button clickable again, so another code
            // can be requested.
            btn_getCode.setText("获取验证码");
            btn_getCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the remaining time, so 59500 ms left displays as 59 and
            // the first tick, at about 60000 ms, shows 60.
            btn_getCode.setText(String.valueOf(millisUntilFinished / 1000));
            btn_getCode.setClickable(false);
        }
    }
}
