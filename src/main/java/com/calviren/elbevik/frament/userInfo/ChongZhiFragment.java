/*
 * Recharge screen where each of three amount tiles opens a bottom popup to pay the chosen tier
 * through Alipay or WeChat Pay. The tier travels as a type code string, and both payment paths
 * store it under payType in shared preferences. Alipay hands the type to PayDemoActivity. WeChat
 * first asks the server for a unified order with the type in headers, then turns the reply into a
 * PayReq. That request is sent through the IWXAPI created in onCreateView.
 */
package com.calviren.elbevik.frament.userInfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.pay.demo.PayDemoActivity;
import com.calviren.elbevik.R;
import com.calviren.elbevik.application.BaseApplication;
import com.calviren.elbevik.frament.BaseFragment;
import com.calviren.elbevik.util.HttpUtil;
import com.calviren.elbevik.util.Logger;
import com.calviren.elbevik.util.SharedPreferencesMgr;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChongZhiFragment extends BaseFragment implements View.OnClickListener {
	private RelativeLayout rl_back;
	private TextView tv_1000;
	private TextView tv_3000;
	private TextView tv_10000;

	private static final String TAG = "ChongZhiFragment";
	private IWXAPI api;
	public static final int REQ_CHONGZHI = 0;
	private BaseApplication myApp;
	HttpUtil httpUtil = new HttpUtil();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_chong_zhi, container,
				false);
		// Created once per view and reused by the popup's WeChat handler.
		api = WXAPIFactory.createWXAPI(getActivity(),
				"YOUR_WECHAT_APP_ID", false);
		initView(view);
		return view;
	}

	private void initView(View view) {
		rl_back = (RelativeLayout) view.findViewById(R.id.rl_back);
		rl_back.setOnClickListener(this);

		tv_1000 = (TextView) view.findViewById(R.id.tv_1000);
		tv_3000 = (TextView) view.findViewById(R.id.tv_3000);
		tv_10000 = (TextView) view.findViewById(R.id.tv_10000);

		tv_1000.setOnClickListener(this);
		tv_3000.setOnClickListener(this);
		tv_10000.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			pop();
			break;
		case R.id.tv_1000:
			// Tiles map to type codes: tv_1000 sends 2, tv_3000 sends 3 and tv_10000 sends 4. The
			// code, not the label, is what reaches the payment flows.
			chongZhi("2");
			break;
		case R.id.tv_3000:
			chongZhi("3");
			break;
		case R.id.tv_10000:
			chongZhi("4");
			break;
		}
	}

	private void chongZhi(final String type) {
		// 友盟点击事件
		MobclickAgent.onEvent(getActivity(), "rechargeBtnClick");

		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.pop_window_pay, null);
		// The popup spans the screen width, takes its content's height and is focusable, so it
		// receives key and touch input while shown.
		final PopupWindow popupWindow = new PopupWindow(view,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		// Gives the popup a white background behind its content.
		popupWindow
				.setBackgroundDrawable(getResources().getDrawable(R.color.white));

		LinearLayout ll_alipay = (LinearLayout) view
				.findViewById(R.id.ll_alipay);
		final LinearLayout ll_wechat = (LinearLayout) view
				.findViewById(R.id.ll_wechat);
		final RelativeLayout ll_cancel = (RelativeLayout) view
				.findViewById(R.id.rl_cancel);

		ll_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				popupWindow.dismiss();
			}
		});
		// 支付宝
		ll_alipay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 友盟点击事件
				MobclickAgent.onEvent(getActivity(), "aliPayClick");
				Intent it = new Intent();
				it.setClass(getActivity(), PayDemoActivity.class);
				it.putExtra("type", type);
				// Stores the tier before starting the activity, so payType is already set when the
				// payment screen runs.
				SharedPreferencesMgr.setString("payType", type);
				startActivity(it);
				popupWindow.dismiss();
			}
		});

		// 微信
		ll_wechat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 友盟点击事件
				MobclickAgent.onEvent(getActivity(), "wechatPayClick");
				// Registers the app id with the WeChat client before the order request is made.
				api.registerApp("YOUR_WECHAT_APP_ID");
				// The row stays disabled until the server replies, so repeated taps cannot start a
				// second order in the meantime.
				ll_wechat.setEnabled(false);
				Map<String, String> headersMap = new HashMap<String, String>();
				headersMap.put("os", "android");
				headersMap.put("provider", "wechat");
				headersMap.put("type", type);
				// The path uses the stored uid, falling back to the literal empty when none is
				// stored. Tier, os and provider go in headers, and the body is null.
				httpUtil.POST("pay/"
						+ SharedPreferencesMgr.getString("uid", "empty")
						+ "/unifiedOrder", null, getActivity(), headersMap,
						new HttpUtil.CallBack() {

							@Override
							public void onRequestComplete(Object result) {
								Logger.i(TAG, result.toString());
								popupWindow.dismiss();
								// The row is re-enabled only here, after the reply, and this path
								// stores payType only once an order reply has arrived.
								ll_wechat.setEnabled(true);

								SharedPreferencesMgr
										.setString("payType", type);

								// Server fields map one to one onto PayReq. If one is missing, the
								// request is not sent and the user is told the payment failed.
								JSONObject jObject = (JSONObject) result;
								PayReq req = new PayReq();
								try {
									req.appId = jObject.getString("appid");
									req.partnerId = jObject
											.getString("partnerid");
									req.prepayId = jObject.getString("prepayid");
									req.nonceStr = jObject.getString("noncestr");
									req.timeStamp = jObject
											.getString("timestamp");
									req.packageValue = jObject
											.getString("package");
									req.sign = jObject.getString("sign");
									req.extData = "app data"; // optional
								} catch (JSONException e) {
									e.printStackTrace();
									Toast.makeText(ll_wechat.getContext(),
											"支付失败", Toast.LENGTH_SHORT).show();
									return;
								}
								// Reached only when all seven fields were read; sendReq hands the
								// request to the WeChat client.
								api.sendReq(req);
							}
						});
			}
		});
		// Anchored to the activity's decor view and pinned to the bottom with no offset.
		popupWindow.showAtLocation(getActivity().getWindow().getDecorView(),
				Gravity.BOTTOM, 0, 0);

	}
}
