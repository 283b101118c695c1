/*
 * Lets the user edit their nickname, prefilled from the nickName argument. Confirm sends the
 * trimmed text in a PUT to the customer record for the stored uid. When the reply's isSuccess is
 * true, the name is saved to shared preferences, returned as a RESULT_OK bundle through
 * setFramgentResult, and the fragment pops itself. A null reply, a false flag and unreadable JSON
 * all end in the same failure toast.
 */
package com.calviren.elbevik.frament.userInfo;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.calviren.elbevik.R;
import com.calviren.elbevik.frament.BaseFragment;
import com.calviren.elbevik.util.HttpUtil;
import com.calviren.elbevik.util.Logger;
import com.calviren.elbevik.util.SharedPreferencesMgr;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class CorrectNickNameFragment extends BaseFragment{
	private ImageView iv_back;
	private Button btn_confirm;
	private EditText et_nickname;
	private String nickName;
	private static final String TAG = "CorrectNickNameFragment";
	private HttpUtil httpUtil = new HttpUtil();

	/**
	 * 创建FRAMENT的实例
	 */
	public static CorrectNickNameFragment newInstance(String nickName) {
		CorrectNickNameFragment fragment = new CorrectNickNameFragment();
		Bundle args = new Bundle();
		args.putString("nickName", nickName);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_correct_nick_name, container, false);
		if (getArguments() != null) {
			nickName = getArguments().getString("nickName");
		}
		
		initView(view);

		return view;
	}

	private void initView(View view) {
		iv_back = (ImageView) view.findViewById(R.id.iv_back);
		btn_confirm = (Button) view.findViewById(R.id.btn_confirm);
		et_nickname = (EditText) view.findViewById(R.id.et_nickname);
		et_nickname.setText(nickName);
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pop();
			}
		});
		
		btn_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This checks the trimmed length, so whitespace-only input is rejected
				// before anything is sent.
				if(et_nickname.getText().toString().trim().length()==0){
					Toast.makeText(getActivity(), "昵称不能为空", Toast.LENGTH_LONG).show();
					return;
				}
				RequestParams params = new RequestParams();
				params.put("nickName", et_nickname.getText().toString().trim());
				params.setUseJsonStreamer(true);
				// A missing uid yields the path customers/empty.
				httpUtil.PUT("customers/" + SharedPreferencesMgr.getString("uid", "empty"), params, getActivity(), new HttpUtil.CallBack() {
					@Override
					public void onRequestComplete(Object result) {
						Logger.i(TAG, String.valueOf(result));
						if(result != null){
							JSONObject jo = (JSONObject) result;
							try {
								// getBoolean throws if isSuccess is absent or not boolean-like,
								// which lands in the catch below.
								if(jo.getBoolean("isSuccess")){
									Bundle bundle = new Bundle();
									bundle.putString("nickName", et_nickname.getText().toString());
									SharedPreferencesMgr.setString("nickName",et_nickname.getText().toString());
									// setFramgentResult runs before pop, so the new name is handed
									// back on the way out.
									setFramgentResult(Activity.RESULT_OK, bundle);
									pop();
								}else{
									Toast.makeText(getActivity(), "修改失败,请稍后再试", Toast.LENGTH_LONG).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
								Toast.makeText(getActivity(), "修改失败,请稍后再试", Toast.LENGTH_LONG).show();
							}
						}else{
							Toast.makeText(getActivity(), "修改失败,请稍后再试", Toast.LENGTH_LONG).show();
						}
					}
				});
			}
		});
	}
}
