/*
 * Shows a feedback form whose back control closes the fragment with a cancelled result. Its
 * confirm button posts the trimmed text to the server under the stored user id. When the request
 * completes, the callback logs the response, sets an OK result, shows a toast and pops the
 * fragment.
 */
package com.calviren.elbevik.frament.feedback;

import android.app.Activity;
import android.os.Bundle;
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
import com.calviren.elbevik.util.SharedPreferencesMgr;
import com.loopj.android.http.RequestParams;

public class SendFeedBackFragment extends BaseFragment {

    private static final String TAG = "SendFeedBackFragment";
    private RelativeLayout rl_back;
    private Button btn_confirm;
    private EditText et_feedback;
    /**
     * One HttpUtil per fragment instance, reused by every confirm click.
     */
    HttpUtil httpUtil = new HttpUtil();

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {


        android.view.View view =
                inflater.inflate(
                        R.layout.fragment_send_feed_back, container, false);
        initView(view);
        return view;

    }

    private void initView(View view) {
        rl_back = (RelativeLayout)view.findViewById(R.id.rl_back);
        btn_confirm = (Button)view.findViewById(R.id.btn_confirm);
        et_feedback = (EditText)view.findViewById(R.id.et_feedback);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports RESULT_CANCELED with no data through the base class, then pops the
                // fragment.
                setFramgentResult(Activity.RESULT_CANCELED,null);
                pop();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交反馈信息到服务器
                RequestParams requestParams = new RequestParams();
                // The text is trimmed before sending, so a whitespace-only entry goes out as an
                // empty string.
                requestParams.put("curMsg",et_feedback.getText().toString().trim());
                // Asks RequestParams to stream the parameters as a JSON body instead of form
                // encoding.
                requestParams.setUseJsonStreamer(true);
                // The path ends with the stored "uid", or with the literal "empty" when none is
                // saved.
                httpUtil.POST("feedbacks/userCommitFeedback/"+SharedPreferencesMgr.getString("uid","empty"),requestParams,getActivity(),null,new HttpUtil.CallBack() {
                    @Override
                    public void onRequestComplete(Object result) {
                        // The OK result, toast and pop all happen only inside this completion
                        // callback.
                        Logger.i(TAG,result.toString());
                        setFramgentResult(Activity.RESULT_OK,null);
                        Toast.makeText(getActivity(),"反馈成功",Toast.LENGTH_LONG).show();
                        pop();
                    }
                });

            }
        });

    }
}
