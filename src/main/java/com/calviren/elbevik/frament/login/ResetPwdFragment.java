/*
 * Runs a password reset confirmed by an SMS code. Tapping the code label checks that the trimmed
 * mobile has 11 characters and sends a GET asking for a code. When that request completes, the
 * label is disabled and a 60-second countdown shows the remaining seconds. The confirm button PUTs
 * the new password and code to the reset path for the number stored by the last code request.
 * `mobile` and the timer `mc` are shared between the listeners.
 */
package com.calviren.elbevik.frament.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calviren.elbevik.R;
import com.calviren.elbevik.frament.BaseFragment;
import com.calviren.elbevik.util.HttpUtil;
import com.loopj.android.http.RequestParams;

public class ResetPwdFragment extends BaseFragment {
    private ImageView iv_back;
    private EditText et_mobile;
    private EditText et_code;
    private TextView tv_code;

    private EditText et_new_pwd;
    private Button btn_confirm;
    /**
     * Holds the only live countdown; it is cancelled before being replaced or when the user
     * leaves, so one timer at a time writes to `tv_code`.
     */
    private MyCountDownTimer mc;
    private HttpUtil httpUtil=new HttpUtil();

    /**
     * Assigned only in the code-request handler; the confirm handler builds its URL from this
     * value instead of re-reading `et_mobile`.
     */
    String mobile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reset_pwd,container,false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        iv_back= (ImageView) view.findViewById(R.id.iv_back);
        et_mobile= (EditText) view.findViewById(R.id.et_mobile);
        et_code= (EditText) view.findViewById(R.id.et_code);
        tv_code= (TextView) view.findViewById(R.id.tv_code);
        et_new_pwd= (EditText) view.findViewById(R.id.et_new_pwd);
        btn_confirm= (Button) view.findViewById(R.id.btn_confirm);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stops the countdown so it doesn't keep ticking and writing to `tv_code` after
                // the fragment is popped.
                if(mc!=null){
                    mc.cancel();
                }
                pop();

            }
        });

        tv_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobile=et_mobile.getText().toString().trim();
                // Only the length is tested, so any 11-character trimmed string passes.
                if(mobile.length()==11){
                    httpUtil.GET("customers/"+mobile+"/getSmsCode", null, getActivity(), new HttpUtil.CallBack() {
                        @Override
                        public void onRequestComplete(Object result) {
                            // Disabling happens inside the callback, so it takes effect only once
                            // HttpUtil reports completion.
                            tv_code.setClickable(false);
                            if(mc!=null){
                                mc.cancel();
                            }
                            // 60000 ms total with 1000 ms steps gives about one tick per second
                            // for a minute before `onFinish` restores the label.
                            mc=new MyCountDownTimer(60000,1000);
                            mc.start();
                        }
                    });
                }else

                {
                    Toast.makeText(getActivity(), "请输入正确手机号", Toast.LENGTH_LONG).show();
                }
            }
        });

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestParams requestParams=new RequestParams();
                //mobile，pwd，code
                requestParams.put("pwd", et_new_pwd.getText().toString().trim());
                requestParams.put("code",et_code.getText().toString().trim());
                // Makes loopj send the parameters as a JSON body instead of form fields.
                requestParams.setUseJsonStreamer(true);
                httpUtil.PUT("customers/"+mobile+"/resetPassword", requestParams, getActivity(), new HttpUtil.CallBack() {
                    @Override
                    public void onRequestComplete(Object result) {
                        Toast.makeText(getActivity(), "修改成功", Toast.LENGTH_LONG).show();
                        pop();
                    }
                });

            }
        });
    }

    /**
     * Inner class so the callbacks can reach the fragment's `tv_code`.
     */
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the prompt and re-enables the label so a new code can be requested.
            tv_code.setText("获取验证码");
            tv_code.setClickable(true);
        }

        @Override
        public void onTick(long l) {
            // Integer division truncates: 59400 ms left displays "59".
            tv_code.setText(String.valueOf(l / 1000));
        }
    }

}
