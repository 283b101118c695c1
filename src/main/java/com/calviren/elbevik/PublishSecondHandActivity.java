/*
 * Form for posting a second-hand earphone listing, or for editing an existing one when isCorrect
 * is true. In edit mode the listing named by the uid extra is loaded first to prefill the fields.
 * Publishing sends the same field set as JSON: a PUT to that listing when editing, or a POST under
 * the current user's id when new. Either way one callback toasts success, returns RESULT_OK and
 * closes.
 */
package com.calviren.elbevik;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.calviren.elbevik.util.HttpUtil;
import com.calviren.elbevik.util.SharedPreferencesMgr;
import com.calviren.elbevik.util.Util;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布二手耳机；传入 "isCorrect" 为 true 时修改 "uid" 这条二手信息
 */
public class PublishSecondHandActivity extends BaseActivity {

    private RelativeLayout rl_back;
    private EditText et_name;
    private EditText et_current_price;
    private EditText et_original_price;
    private EditText et_contact;
    private EditText et_detail;
    private CheckBox cb_allow_cut;
    private CheckBox cb_sold;
    private Button btn_publish;

    /**
     * Id of the listing being edited, read from the Intent and used only in edit mode.
     */
    private String uid;
    private boolean isCorrect;
    HttpUtil httpUtil = new HttpUtil();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_second_hand);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        et_name = (EditText) findViewById(R.id.et_name);
        et_current_price = (EditText) findViewById(R.id.et_current_price);
        et_original_price = (EditText) findViewById(R.id.et_original_price);
        et_contact = (EditText) findViewById(R.id.et_contact);
        et_detail = (EditText) findViewById(R.id.et_detail);
        cb_allow_cut = (CheckBox) findViewById(R.id.cb_allow_cut);
        cb_sold = (CheckBox) findViewById(R.id.cb_sold);
        btn_publish = (Button) findViewById(R.id.btn_publish);

        uid = getIntent().getStringExtra("uid");
        isCorrect = getIntent().getBooleanExtra("isCorrect", false);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
        // A new listing starts blank; only edit mode fetches the existing data.
        if (isCorrect) {
            getData();
        }
    }

    private void getData() {
        httpUtil.GET("secondhandearphones/" + uid, null, this, new HttpUtil.CallBack() {
            @Override
            public void onRequestComplete(Object result) {
                // Each text value passes through Util.reMoveNull before it is shown.
                JSONObject jsonObject = (JSONObject) result;
                et_name.setText(Util.reMoveNull(jsonObject.optString("name")));
                et_current_price.setText(Util.reMoveNull(jsonObject.optString("currentPrice")));
                et_original_price.setText(Util.reMoveNull(jsonObject.optString("originalPrice")));
                et_contact.setText(Util.reMoveNull(jsonObject.optString("contactInfo")));
                et_detail.setText(Util.reMoveNull(jsonObject.optString("detail_description")));
                // Both flags are stored as the strings "1" and "0". Anything other than "1",
                // including a missing key, leaves the box unchecked.
                cb_allow_cut.setChecked("1".equals(jsonObject.optString("allowCut")));
                cb_sold.setChecked("1".equals(jsonObject.optString("saleState")));
            }
        });
    }

    private void publish() {
        String name = et_name.getText().toString().trim();
        String price = et_current_price.getText().toString().trim();
        // Only name and current price are required. Original price, contact and detail may be sent
        // as empty strings.
        if (name.length() == 0 || price.length() == 0) {
            Toast.makeText(this, "请填写耳机名称和售价", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("name", name);
        params.put("currentPrice", price);
        params.put("originalPrice", et_original_price.getText().toString().trim());
        params.put("contactInfo", et_contact.getText().toString().trim());
        params.put("detail_description", et_detail.getText().toString().trim());
        // Checkbox states are written back as "1" or "0", the same form getData reads, so loading
        // and then saving keeps them.
        params.put("allowCut", cb_allow_cut.isChecked() ? "1" : "0");
        params.put("saleState", cb_sold.isChecked() ? "1" : "0");
        params.setUseJsonStreamer(true);
        // One callback serves both create and edit, so the caller sees the same result in either
        // mode.
        HttpUtil.CallBack done = new HttpUtil.CallBack() {
            @Override
            public void onRequestComplete(Object result) {
                Toast.makeText(PublishSecondHandActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
            }
        };
        if (isCorrect) {
            httpUtil.PUT("secondhandearphones/" + uid, params, this, done);
        } else {
            // The new listing is tied to the logged-in user through the stored uid in the path.
            httpUtil.POST("secondhandearphones/creatByUserId/" + SharedPreferencesMgr.getString("uid", "empty"), params, this, null, done);
        }
    }
}
