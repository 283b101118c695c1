/*
 * Phone-number and password login screen, pushed from CodeFragment, with links to registration and
 * password reset. Back pops this fragment. The register and forgot links push RegFragment or
 * ResetPwdFragment through start. Login POSTs the trimmed mobile and pwd as JSON to
 * customers/login/mobile. A reply with uid stores uid, sessionId, nickName and the typed mobile in
 * SharedPreferencesMgr, then finishes the host activity.
 */
package com.calviren.elbevik.frament.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calviren.elbevik.R;
import com.calviren.elbevik.frament.BaseFragment;
import com.calviren.elbevik.util.HttpUtil;
import com.calviren.elbevik.util.Logger;
import com.calviren.elbevik.util.SharedPreferencesMgr;
import com.loopj.android.http.RequestParams;
import com.wangjie.shadowviewhelper.ShadowProperty;
import com.wangjie.shadowviewhelper.ShadowViewHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneLoginFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "PhoneLoginFragment";

    /**
     * One instance per fragment, used only by the login button.
     */
    HttpUtil httpUtil = new HttpUtil();

    private RelativeLayout iv_back;
    private TextView tv_reg;
    private EditText et_phone;
    private EditText et_password;
    private Button btn_login;
    private TextView tv_forget;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phone_login, container, false);

        initView(view);

        return view;
    }

    private void initView(View view) {

        // Applies the same faint shadow (black at alpha 0x11, radius 6) separately to each input
        // field.
        ShadowViewHelper.bindShadowHelper(new ShadowProperty().setShadowColor(0x11000000).setShadowRadius(6), view.findViewById(R.id.et_phone));
        ShadowViewHelper.bindShadowHelper(new ShadowProperty().setShadowColor(0x11000000).setShadowRadius(6), view.findViewById(R.id.et_password));

        iv_back = (RelativeLayout) view.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        tv_reg = (TextView) view.findViewById(R.id.tv_reg);
        tv_reg.setOnClickListener(this);

        et_phone = (EditText) view.findViewById(R.id.et_phone);
        et_password = (EditText) view.findViewById(R.id.et_password);


        btn_login = (Button) view.findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);

        tv_forget = (TextView) view.findViewById(R.id.tv_forget);
        tv_forget.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // Declared for the whole switch, but only the tv_reg case assigns it.
        RegFragment fragment;
        switch (v.getId()) {
            case R.id.iv_back:
                // Returns to the previous fragment on the stack, normally the social-login screen.
                pop();
                break;
            case R.id.tv_reg:
                fragment = new RegFragment();

                start(fragment);
                break;
            case R.id.tv_forget:

                ResetPwdFragment resetPwdFragment = new ResetPwdFragment();

                start(resetPwdFragment);
                break;
            case R.id.btn_login:

                RequestParams requestParams = new RequestParams();

                // Both values are trimmed before sending, so leading or trailing spaces typed into
                // the password are dropped.
                requestParams.put("mobile", et_phone.getText().toString().trim());
                requestParams.put("pwd", et_password.getText().toString().trim());
                requestParams.setUseJsonStreamer(true);

                // Unlike the social-login calls, this overload takes an extra message string, here
                // reading "wrong account or password".
                httpUtil.POST("customers/login/mobile",
                        requestParams,
                        getActivity(),
                        null,
                        "账号或密码错误",
                        new HttpUtil.CallBack() {
                            @Override
                            public void onRequestComplete(Object result) {
                                Logger.i(TAG, result.toString());

                                String im = null;

                                // A reply without uid makes getString throw, leaving im null and
                                // showing the failure toast.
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
                                        // Phone login also stores the mobile, which the social
                                        // logins do not. The value is read from the field again
                                        // when the reply arrives, not when the request was sent.
                                        SharedPreferencesMgr.setString("mobile", et_phone.getText().toString().trim());
                                        // Finishes the host activity, closing the login flow this
                                        // fragment was pushed into.
                                        getActivity().finish();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }

                            }
                        });

                break;
        }

    }

}
