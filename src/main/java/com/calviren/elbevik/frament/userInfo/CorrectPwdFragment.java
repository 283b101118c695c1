/*
 * Resets the password for the mobile number held in shared preferences. Tapping tv_code requests
 * an SMS code for that number; once the server replies, tv_code is locked behind a 60-second
 * countdown. Confirm then PUTs the new password and typed code as JSON to the resetPassword
 * endpoint and pops on reply. Back cancels any running countdown before leaving.
 */
package com.calviren.elbevik.frament.userInfo;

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
import com.calviren.elbevik.util.SharedPreferencesMgr;
import com.loopj.android.http.RequestParams;

public class CorrectPwdFragment extends BaseFragment{
	private ImageView iv_back;
	private TextView tv_mobile;
	private TextView tv_code;
	private EditText et_code;
	private EditText et_new_pwd;
	private Button btn_confirm;
	/**
	 * Current countdown; null until the first code reply, and replaced on each later reply.
	 */
	private MyCountDownTimer mc;
	private HttpUtil httpUtil = new HttpUtil();
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_correct_pwd, container, false);
		
		initView(view);

		return view;
	}

	private void initView(View view) {
		iv_back = (ImageView) view.findViewById(R.id.iv_back);
		tv_mobile = (TextView) view.findViewById(R.id.tv_mobile);
		et_code = (EditText) view.findViewById(R.id.et_code);
		tv_code = (TextView) view.findViewById(R.id.tv_code);
		et_new_pwd = (EditText) view.findViewById(R.id.et_new_pwd);
		btn_confirm = (Button) view.findViewById(R.id.btn_confirm);
		// Shows the literal empty when no mobile is stored; the same fallback goes into both
		// request paths.
		tv_mobile.setText(SharedPreferencesMgr.getString("mobile", "empty"));
		
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mc != null){
					mc.cancel();
				}
				pop();
			}
		});
		
		tv_code.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				httpUtil.GET("customers/" + SharedPreferencesMgr.getString("mobile", "empty") + "/getSmsCode", null, getActivity(), new HttpUtil.CallBack() {
					@Override
					public void onRequestComplete(Object result) {
						// Clickability is dropped when the reply arrives, not on tap, so taps made
						// before then each send a request.
						tv_code.setClickable(false);
						// Cancelling first keeps an older timer from writing into tv_code
						// alongside the new one.
						if(mc != null){
							mc.cancel();
						}
	                    mc = new MyCountDownTimer(60000,1000);
	                    mc.start();
					}
				});
			}
		});
		
		btn_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RequestParams params = new RequestParams();
				params.put("pwd", et_new_pwd.getText().toString().trim());
				params.put("code", et_code.getText().toString().trim());
				params.setUseJsonStreamer(true);
				httpUtil.PUT("customers/" + SharedPreferencesMgr.getString("mobile", "empty") + "/resetPassword", params, getActivity(), new HttpUtil.CallBack() {
					@Override
					public void onRequestComplete(Object result) {
						// Every reply leads here to the toast and pop; the callback does not read
						// result.
						Toast.makeText(getActivity(), "修改成功", Toast.LENGTH_LONG).show();
						pop();
					}
				});
			}
		});
	}
	class MyCountDownTimer extends CountDownTimer{

		public MyCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			tv_code.setText("获取验证码");
	        tv_code.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Shows whole seconds left; for example, 42300 ms gives 42. onTick leaves clickability
			// alone, so tv_code stays locked until onFinish restores it.
			tv_code.setText(String.valueOf(millisUntilFinished/1000));
		}

	}
}
