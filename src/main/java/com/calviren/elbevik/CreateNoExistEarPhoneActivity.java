/*
 * Lets the user add an earphone model that is missing from the brand list. The brand and model
 * typed in are checked, then posted as a new model. The reply's uid and imageUrl are handed to
 * CreateEarphoneActivity in create mode. This screen then closes, so going back from the next page
 * skips it.
 */
package com.calviren.elbevik;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.calviren.elbevik.util.HttpUtil;
import com.calviren.elbevik.util.SharedPreferencesMgr;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 品牌库里没有的耳机：填写品牌和型号，建好型号后到 CreateEarphoneActivity 添加为我的耳机
 */
public class CreateNoExistEarPhoneActivity extends BaseActivity {

    private RelativeLayout rl_back;
    private EditText et_brand;
    private EditText et_model;
    private Button btn_create;
    HttpUtil httpUtil = new HttpUtil();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_no_exist_ear_phone);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        et_brand = (EditText) findViewById(R.id.et_brand);
        et_model = (EditText) findViewById(R.id.et_model);
        btn_create = (Button) findViewById(R.id.btn_create);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                create();
            }
        });
    }

    /**
     * Both fields are trimmed first, so input of only spaces counts as empty and stops at the
     * toast before any request is sent.
     */
    private void create() {
        final String brand = et_brand.getText().toString().trim();
        final String model = et_model.getText().toString().trim();
        if (brand.length() == 0 || model.length() == 0) {
            Toast.makeText(this, "请填写品牌和型号", Toast.LENGTH_SHORT).show();
            return;
        }
        // The body is sent as JSON via setUseJsonStreamer, carrying brandName, name and the stored
        // user id under userId.
        RequestParams params = new RequestParams();
        params.put("brandName", brand);
        params.put("name", model);
        params.put("userId", SharedPreferencesMgr.getString("uid", "empty"));
        params.setUseJsonStreamer(true);
        httpUtil.POST("earphonemodels", params, this, null, new HttpUtil.CallBack() {
            @Override
            public void onRequestComplete(Object result) {
                // The reply is cast straight to JSONObject. If it has no uid, the JSONException is
                // only printed and the next screen still opens, without a uid extra.
                JSONObject jsonObject = (JSONObject) result;
                Intent i = new Intent();
                i.setClass(CreateNoExistEarPhoneActivity.this, CreateEarphoneActivity.class);
                try {
                    i.putExtra("uid", jsonObject.getString("uid"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The title is rebuilt from the local input rather than read from the reply, e.g.
                // brand "X" and model "100" give "X 100".
                i.putExtra("title", brand + " " + model);
                // The optString fallback means the literal text "null" is passed on when the reply
                // has no imageUrl.
                i.putExtra("imageUrl", jsonObject.optString("imageUrl", "null"));
                i.putExtra("type", CreateEarphoneActivity.TYPE_CREATE);
                startActivity(i);
                finish();
            }
        });
    }
}
