/*
 * Profile screen that shows nickname, mobile and credit from the info JSON passed in, with locally
 * stored nickname and mobile values taking precedence. It opens sub-page fragments for changing
 * the nickname or password, binding a phone and recharging. Each sub-page is added over
 * fl_container on the back stack, and every back stack change redraws the fields so saved edits
 * appear once the sub-page closes. Logging out clears stored preferences, logs out of JMessage and
 * returns RESULT_OK.
 */
package com.calviren.elbevik;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calviren.elbevik.frament.BaseFragment;
import com.calviren.elbevik.frament.userInfo.BangMobileFragment;
import com.calviren.elbevik.frament.userInfo.ChongZhiFragment;
import com.calviren.elbevik.frament.userInfo.CorrectNickNameFragment;
import com.calviren.elbevik.frament.userInfo.CorrectPwdFragment;
import com.calviren.elbevik.util.SharedPreferencesMgr;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.im.android.api.JMessageClient;

/**
 * 个人资料：昵称、手机、积分；修改昵称、修改密码、绑定手机、充值，退出登录。
 * 传入 "info" 为用户信息的 JSON；退出登录时返回 RESULT_OK
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rl_back;
    private TextView tv_nickname;
    private TextView tv_mobile;
    private TextView tv_credit;
    private TextView tv_correct_pwd;
    private TextView tv_chongzhi;
    private Button btn_logout;

    /**
     * Stays an empty object when the info extra is absent or fails to parse, so the opt lookups
     * below yield empty strings instead of throwing.
     */
    private JSONObject info = new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tv_nickname = (TextView) findViewById(R.id.tv_nickname);
        tv_mobile = (TextView) findViewById(R.id.tv_mobile);
        tv_credit = (TextView) findViewById(R.id.tv_credit);
        tv_correct_pwd = (TextView) findViewById(R.id.tv_correct_pwd);
        tv_chongzhi = (TextView) findViewById(R.id.tv_chongzhi);
        btn_logout = (Button) findViewById(R.id.btn_logout);
        String json = getIntent().getStringExtra("info");
        if (json != null) {
            try {
                info = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        rl_back.setOnClickListener(this);
        tv_nickname.setOnClickListener(this);
        tv_mobile.setOnClickListener(this);
        tv_correct_pwd.setOnClickListener(this);
        tv_chongzhi.setOnClickListener(this);
        btn_logout.setOnClickListener(this);
        // 子页面（修改昵称等）关闭后，按本地保存的新值刷新
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                showInfo();
            }
        });
        showInfo();
    }

    private void showInfo() {
        // The stored value wins over the passed-in JSON. That way a nickname changed in a sub-page
        // shows, even though info itself is never updated.
        tv_nickname.setText(SharedPreferencesMgr.getString("nickName", info.optString("nickName")));
        String mobile = SharedPreferencesMgr.getString("mobile", info.optString("mobile"));
        // An empty string and the literal text "null" both count as unbound; optString returns
        // "null" for a JSON null value.
        tv_mobile.setText(mobile.length() == 0 || "null".equals(mobile) ? "未绑定手机" : mobile);
        // Credit always comes from info, so sub-pages do not refresh it; a credit of 120, for
        // example, displays as "120分贝".
        tv_credit.setText(info.optString("credit") + "分贝");
    }

    private void open(BaseFragment fragment) {
        // Using add rather than replace keeps this screen beneath the sub-page. The back stack
        // entry makes the listener above fire when the sub-page is popped.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container, fragment)
                .addToBackStack(fragment.getClass().getName())
                .commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_nickname:
                open(CorrectNickNameFragment.newInstance(tv_nickname.getText().toString()));
                break;
            case R.id.tv_mobile:
                // Uses the same empty-or-"null" test as showInfo; tapping an already bound number
                // does nothing.
                String mobile = SharedPreferencesMgr.getString("mobile", info.optString("mobile"));
                if (mobile.length() == 0 || "null".equals(mobile)) {
                    open(new BangMobileFragment().newInstance(info));
                }
                break;
            case R.id.tv_correct_pwd:
                open(new CorrectPwdFragment());
                break;
            case R.id.tv_chongzhi:
                open(new ChongZhiFragment());
                break;
            case R.id.btn_logout:
                // Preferences are cleared first, so the stored uid, nickname and mobile are gone
                // before the caller reacts to RESULT_OK.
                SharedPreferencesMgr.clearAll();
                JMessageClient.logout();
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
