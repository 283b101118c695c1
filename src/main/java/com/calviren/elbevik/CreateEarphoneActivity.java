/*
 * Names an earphone model for the user, either creating a new earphone entry or renaming an
 * existing one, as chosen by the type extra. Confirm first rejects a blank nickname with a dialog.
 * A rename then goes straight to a PUT, while creation first fetches the customer record and
 * checks its isVip flag. A non-VIP customer sees a full-screen popup that opens the VIP page for a
 * result, and onActivityResult resumes creation when that page returns RESULT_OK. The new/old
 * choice is held in isNew and sent with the creation request, while the handler repaints the two
 * options.
 */
package com.calviren.elbevik;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.calviren.elbevik.util.HttpUtil;
import com.calviren.elbevik.util.Logger;
import com.calviren.elbevik.util.SharedPreferencesMgr;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wangjie.shadowviewhelper.ShadowProperty;
import com.wangjie.shadowviewhelper.ShadowViewHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateEarphoneActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the VIP page. It shares the value 0 with TYPE_CREATE, but only
     * onActivityResult compares against it.
     */
    public static final int REQ_CREATE = 0;
    public static final int TYPE_CREATE = 0;
    public static final int TYPE_CORRECT = 1;
    private static final String TAG = "CreateEarphoneActivity";
    private ImageView iv_back, iv_new, iv_old, iv_img;
    private TextView tv_new, tv_old, tv_model_name, tv_title;
    private LinearLayout ll_new, ll_old, ll_radio_contain;
    private Button btn_confirm;
    /**
     * 1 means new and 0 means old. It starts at 1, so creating without touching the options sends
     * isNew 1.
     */
    private int isNew = 1;
    private String model_name, model_id, model_nickName, model_image;
    private int type;
    private EditText et_name;
    private HttpUtil httpUtil = new HttpUtil();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_earphone);
        Intent intent = getIntent();
        model_name = intent.getStringExtra("title");
        // The uid extra is stored as model_id and ends both request paths; the user id instead
        // comes from preferences.
        model_id = intent.getStringExtra("uid");
        model_image = intent.getStringExtra("imageUrl");
        model_nickName = intent.getStringExtra("name");
        type = intent.getIntExtra("type", TYPE_CREATE);
        initView();
    }

    private void initView() {
        ShadowViewHelper.bindShadowHelper(
                new ShadowProperty().setShadowColor(0x77000000).setShadowRadius(3),
                findViewById(R.id.item_container));
        ShadowViewHelper.bindShadowHelper(
                new ShadowProperty().setShadowColor(0x77000000).setShadowRadius(3),
                findViewById(R.id.ll_create));
        tv_model_name = (TextView) findViewById(R.id.tv_model_name);
        iv_img = (ImageView) findViewById(R.id.iv_img);
        ImageLoader.getInstance().displayImage(model_image, iv_img);
        tv_model_name.setText(model_name);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        et_name = (EditText) findViewById(R.id.et_name);
        ll_new = (LinearLayout) findViewById(R.id.ll_new);
        ll_old = (LinearLayout) findViewById(R.id.ll_old);
        tv_new = (TextView) findViewById(R.id.tv_new);
        tv_old = (TextView) findViewById(R.id.tv_old);
        iv_new = (ImageView) findViewById(R.id.iv_new);
        iv_old = (ImageView) findViewById(R.id.iv_old);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        ll_radio_contain = (LinearLayout) findViewById(R.id.ll_radio_contain);
        tv_title = (TextView) findViewById(R.id.tv_title);

        iv_back.setOnClickListener(this);
        ll_new.setOnClickListener(this);
        ll_old.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        iv_new.setBackgroundResource(R.color.choice_btn);
        // Rename mode hides the new/old choice while keeping its space (INVISIBLE), prefills the
        // current nickname and puts the cursor at its end. That step needs the name extra to be
        // present.
        if (type == TYPE_CORRECT){
            ll_radio_contain.setVisibility(View.INVISIBLE);
            et_name.setText(model_nickName);
            et_name.setSelection(model_nickName.length());
            tv_title.setText("修改耳机昵称");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_new:
                changeNewOld(true);
                break;
            case R.id.ll_old:
                changeNewOld(false);
                break;
            case R.id.btn_confirm:
                // Whitespace-only input counts as empty because the text is trimmed first. The
                // dialog's only button just cancels it and leaves the input as it was.
                if (et_name.getText().toString().trim().length() == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CreateEarphoneActivity.this);
                    builder.setTitle("请先输入耳机昵称");
                    builder.setMessage("没想好？随便填，迟点还能修改");
                    builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.create().show();
                } else {
                    // A type other than these two constants does nothing here.
                    if (type == TYPE_CREATE){
                        checkIsVip();
                    }else if (type == TYPE_CORRECT){
                        correct();
                    }
                }
                break;

        }
    }

    /**
     * The request is asynchronous, so the return value is always null and carries no VIP status.
     * The outcome acts only through the callback, which either shows the popup or creates the
     * earphone. An isVip value other than 0 or 1 leads to neither.
     */
    private Boolean checkIsVip() {
        httpUtil.GET("customers/" + SharedPreferencesMgr.getString("uid", "empty"), null, CreateEarphoneActivity.this, new HttpUtil.CallBack() {
            @Override
            public void onRequestComplete(Object result) {
                Logger.i(TAG, result.toString());
                JSONObject jsonObject = (JSONObject) result;
                try {
                    if (jsonObject.getInt("isVip") == 0) {
                        View contentView = LayoutInflater.from(CreateEarphoneActivity.this).inflate(R.layout.pop_window_vip, null);
                        // The popup covers the whole window.
                        // Passing true makes it focusable.
                        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                        popupWindow.setTouchable(true);
                        // The interceptor returns false, so touches are not consumed here and go
                        // on to the popup's own handling.
                        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return false;
                            }
                        });
                        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.pop_window_bg));
                        Button btn_detail = (Button) contentView.findViewById(R.id.btn_detail);
                        btn_detail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setClass(CreateEarphoneActivity.this, VipWebViewActivity.class);
                                // The VIP page is started for a result so that onActivityResult
                                // can continue the creation. The popup is dismissed right after
                                // the page is started.
                                startActivityForResult(intent, REQ_CREATE);
                                popupWindow.dismiss();
                            }
                        });
                        //设置居中显示
                        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    } else if (jsonObject.getInt("isVip") == 1) {
                        createEarphone();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        return null;
    }

    private void correct(){
        // Renaming PUTs only the trimmed nickname, as a JSON body, to the earphone's own path. It
        // then shows a toast and finishes without setting a result.
        RequestParams params = new RequestParams();
        params.put("nickName", et_name.getText().toString().trim());
        params.setUseJsonStreamer(true);
        String url = "myearphones/" + model_id;
        httpUtil.PUT(url, params, CreateEarphoneActivity.this, new HttpUtil.CallBack() {
            @Override
            public void onRequestComplete(Object result) {
                Logger.i(TAG, ((JSONObject) result).toString());
                Toast.makeText(CreateEarphoneActivity.this,"修改成功",Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }

    private void createEarphone() {
        RequestParams params = new RequestParams();
        params.put("nickName", et_name.getText().toString().trim());
        // isNew is read at send time, so the server gets the last option chosen before confirming
        // or before the VIP page returns.
        params.put("isNew", isNew);
        params.setUseJsonStreamer(true);
        // For example, uid "u7" in preferences and model_id "42" give
        // myearphones/creatByUserId/u7/42. With no stored uid, the literal "empty" is used.
        String url = "myearphones/creatByUserId/" + SharedPreferencesMgr.getString("uid", "empty") + "/" + model_id;
        httpUtil.POST(url, params, CreateEarphoneActivity.this, null, new HttpUtil.CallBack() {
            @Override
            public void onRequestComplete(Object result) {
                Logger.i(TAG, ((JSONObject) result).toString());
                Toast.makeText(CreateEarphoneActivity.this, "耳机创建成功", Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 marks the new option as chosen and 1 the old one. The chosen indicator
            // turns deep_pink and the other turns white_trap, while both labels get the choice_btn
            // colour.
            switch (msg.what) {
                case 0:
                    tv_new.setTextColor(getResources().getColor(R.color.choice_btn));
                    iv_new.setBackgroundResource(R.color.deep_pink);
                    tv_old.setTextColor(getResources().getColor(R.color.choice_btn));
                    iv_old.setBackgroundResource(R.color.white_trap);
                    break;
                case 1:
                    tv_old.setTextColor(getResources().getColor(R.color.choice_btn));
                    iv_old.setBackgroundResource(R.color.deep_pink);
                    tv_new.setTextColor(getResources().getColor(R.color.choice_btn));
                    iv_new.setBackgroundResource(R.color.white_trap);
                    break;
            }
        }
    };

    private void changeNewOld(Boolean type) {
        if (type) {
            // isNew changes at once, while the colours change only when the queued message is
            // handled.
            handler.sendEmptyMessage(0);
            isNew = 1;
        } else {
            handler.sendEmptyMessage(1);
            isNew = 0;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Creation resumes only when the VIP page returns RESULT_OK; any other result leaves the
        // activity open with nothing created. The VIP status is not fetched again before
        // createEarphone runs.
        if (requestCode == REQ_CREATE && resultCode == RESULT_OK) {
            createEarphone();
        }
    }
}
