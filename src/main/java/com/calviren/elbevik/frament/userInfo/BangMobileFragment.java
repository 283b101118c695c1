/*
 * Binds a third-party login account to a mobile number and password. The account JSON arrives as a
 * string argument, is parsed in onCreateView, and is read again when the bind button is pressed.
 * Pressing the code button asks the server to text a code to the typed number. When the server
 * replies, a 60-second countdown starts on that button. The bind request then sends the typed code
 * in a header. The countdown is cancelled on back and in onDestroyView.
 */
package com.calviren.elbevik.frament.userInfo;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

import org.json.JSONException;
import org.json.JSONObject;

public class BangMobileFragment extends BaseFragment implements View.OnClickListener{
	private Button btn_getCode;
	private Button btn_reg;
	private RelativeLayout rl_back;
	/**
	 * Countdown started by a code reply; null until the first reply, and replaced on each later
	 * reply.
	 */
	private MyCount myCount;
	private EditText et_phone;
	private EditText et_password;
	private EditText et_phone_code;
	/**
	 * Parsed account data from the content argument; stays null if there were no arguments or
	 * parsing failed.
	 */
	private JSONObject jsonObject;
	private static final String TAG = "BangMobileFragment";
	HttpUtil httpUtil = new HttpUtil();
	
	/**
	 * 创建FRAMENT的实例
	 */
	public BangMobileFragment newInstance(JSONObject jsonObject) {
		BangMobileFragment fragment = new BangMobileFragment();
		Bundle args = new Bundle();
		// String.valueOf turns a null object into the text null, which new JSONObject then fails
		// to parse, so jsonObject stays null in onCreateView.
		args.putString("content", String.valueOf(jsonObject));
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_bang_mobile, container, false);
		if (getArguments() != null) {
			try {
				jsonObject = new JSONObject(getArguments().getString("content"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		initView(view);

		return view;
	}

	@Override
	public void onDestroyView() {
		// Stops the timer so its ticks no longer write to the button of a destroyed view.
		if(myCount!=null){
			myCount.cancel();
		}
		super.onDestroyView();
	}

	private void initView(View view) {
		ShadowViewHelper.bindShadowHelper(new ShadowProperty()
		.setShadowColor(Color.argb(0x11, 0x00, 0x00, 0x00))
		.setShadowRadius(6),
		view.findViewById(R.id.et_phone));
		
		ShadowViewHelper.bindShadowHelper(new ShadowProperty()
		.setShadowColor(Color.argb(0x11, 0x00, 0x00, 0x00))
		.setShadowRadius(6),
		view.findViewById(R.id.et_password));
		
		ShadowViewHelper.bindShadowHelper(new ShadowProperty()
		.setShadowColor(Color.argb(0x11, 0x00, 0x00, 0x00))
		.setShadowRadius(6),
		view.findViewById(R.id.et_phone_code));
		
		rl_back = (RelativeLayout) view.findViewById(R.id.rl_back);
		rl_back.setOnClickListener(this);
		
		et_phone = (EditText) view.findViewById(R.id.et_phone);
		et_password = (EditText) view.findViewById(R.id.et_password);
		et_phone_code = (EditText) view.findViewById(R.id.et_phone_code);
		btn_getCode = (Button) view.findViewById(R.id.btn_getCode);
		btn_reg = (Button) view.findViewById(R.id.btn_reg);
		btn_getCode.setOnClickListener(this);
		btn_reg.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.rl_back:
			if(myCount!=null){
				myCount.cancel();
			}
			pop();
			break;
		case R.id.btn_getCode:
			getCode();
			break;
		case R.id.btn_reg:
			bang();
			break;
		}
	}

	private void bang() {
		String sourceId = null;
		String sourceType = null;
		try {
			// The first id whose value is not the text null wins, checked in the order wechat, qq,
			// weibo. A JSON null reads back as that text. If none qualifies, or a key is missing
			// and getString throws, sourceId and sourceType stay null and the request is still
			// sent.
			if(!jsonObject.getString("wechatOpenId").equals("null")){
				sourceId = jsonObject.getString("wechatOpenId");
				sourceType = "wechat";
			}else if(!jsonObject.getString("qqOpenId").equals("null")){
				sourceId = jsonObject.getString("qqOpenId");
				sourceType = "qq";
			}else if(!jsonObject.getString("weiboOpenId").equals("null")){
				sourceId = jsonObject.getString("weiboOpenId");
				sourceType = "weibo";
			}
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("sourceId", sourceId);
		params.put("sourceType", sourceType);
		params.put("targetId", et_phone.getText().toString().trim());
		params.put("targetType", "mobile");
		params.put("password", et_password.getText().toString().trim());
		// Sends the parameters as a JSON body rather than as form fields.
		params.setUseJsonStreamer(true);
		
		Map<String, String> headers = new HashMap<String, String>();
		// The SMS code travels in a request header, apart from the body.
		headers.put("code", et_phone_code.getText().toString().trim());
		httpUtil.POST("customers/bindAccount",
				params, getActivity(), headers,
				new HttpUtil.CallBack() {
			@Override
			public void onRequestComplete(Object result) {
				Logger.i(TAG, result.toString());
				// The reply can land after the fragment has left its activity, so nothing is shown
				// in that case.
				if (getActivity() == null) {
					return;
				}
				Toast.makeText(getActivity(),
						"绑定成功", Toast.LENGTH_LONG).show();
				getActivity().finish();
			}});
	}

	private void getCode() {
		// The trimmed phone number becomes part of the path; for example, 123 gives
		// customers/123/getSmsCode.
		httpUtil.GET("customers/" + et_phone.getText().toString().trim()
				+ "/getSmsCode", null, getActivity(),
				new HttpUtil.CallBack() {
					@Override
					public void onRequestComplete(Object result) {
						Logger.i(TAG, result.toString());
						if (getActivity() == null) {
							return;
						}
						Toast.makeText(getActivity(),
								"短信已发送,请注意查收", Toast.LENGTH_LONG).show();
						// The timer is created on the UI thread so its ticks run there too, where
						// the button can be changed. Any older countdown is cancelled first so two
						// timers never write to the button text at once.
						getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if(myCount!=null){
									myCount.cancel();
								}
								myCount = new MyCount(60000, 1000);
								myCount.start();
							}
						});
					}
				});
	}

	class MyCount extends CountDownTimer {

		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			btn_getCode.setText("获取验证码");
			btn_getCode.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Shows whole seconds left, rounding down: 59500 ms remaining shows 59. Each tick
			// keeps the button unclickable until onFinish restores its label and clickability.
			btn_getCode.setText(String.valueOf(millisUntilFinished / 1000));
			btn_getCode.setClickable(false);
		}
	}
}
