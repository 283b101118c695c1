/*
 * Lists the current user's submitted feedback and opens SendFeedBackFragment for a new entry. The
 * list is loaded when the view is created. It is loaded again whenever the send screen returns
 * RESULT_OK under REQ_SEND, so a new submission appears without leaving the page. Each load
 * fetches by the user id kept in SharedPreferencesMgr.
 */
package com.calviren.elbevik.frament.feedback;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.calviren.elbevik.R;
import com.calviren.elbevik.adapter.FeedBackAdater;
import com.calviren.elbevik.frament.BaseFragment;
import com.calviren.elbevik.util.HttpUtil;
import com.calviren.elbevik.util.SharedPreferencesMgr;

import org.json.JSONArray;

/**
 * 我的反馈：提交过的反馈列表；“我要反馈”打开 SendFeedBackFragment，提交成功后刷新
 */
public class FeedBackListFragment extends BaseFragment {

    /**
     * Request code shared by startForResult and onFragmentResult; both must use the same value for
     * the reload to happen.
     */
    private static final int REQ_SEND = 1;

    private RelativeLayout rl_back;
    private ListView lv_feedback;
    private Button btn_send;
    private FeedBackAdater adater;
    HttpUtil httpUtil = new HttpUtil();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed_back_list, container, false);
        rl_back = (RelativeLayout) view.findViewById(R.id.rl_back);
        lv_feedback = (ListView) view.findViewById(R.id.lv_feedback);
        btn_send = (Button) view.findViewById(R.id.btn_send);
        // Placeholder adapter so the list is attached before the first reply; getData replaces it.
        adater = new FeedBackAdater(getActivity(), new JSONArray());
        lv_feedback.setAdapter(adater);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole host activity rather than popping this fragment.
                getActivity().finish();
            }
        });
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startForResult(new SendFeedBackFragment(), REQ_SEND);
            }
        });
        getData();
        return view;
    }

    private void getData() {
        // With no stored uid the path becomes feedbacks/getByUserId/empty.
        httpUtil.GET("feedbacks/getByUserId/" + SharedPreferencesMgr.getString("uid", "empty"), null, getActivity(), new HttpUtil.CallBack() {
            @Override
            public void onRequestComplete(Object result) {
                if (result instanceof JSONArray) {
                    // Each array reply builds a new adapter over it and reattaches it, which
                    // replaces the previous rows entirely.
                    adater = new FeedBackAdater(getActivity(), (JSONArray) result);
                    lv_feedback.setAdapter(adater);
                }
            }
        });
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // A cancelled send, or any other request code, leaves the list untouched.
        if (requestCode == REQ_SEND && resultCode == Activity.RESULT_OK) {
            getData();
        }
    }
}
