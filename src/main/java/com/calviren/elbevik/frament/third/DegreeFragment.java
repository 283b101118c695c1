/*
 * Shows the user's level, credit and upgrade progress from a single GET of customers/<uid>, issued
 * once when the view is created. The reply is read as one JSON object, and three of its fields
 * fill three text views. Back pops the fragment.
 */
package com.calviren.elbevik.frament.third;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calviren.elbevik.R;
import com.calviren.elbevik.frament.BaseFragment;
import com.calviren.elbevik.util.HttpUtil;
import com.calviren.elbevik.util.SharedPreferencesMgr;
import com.calviren.elbevik.util.Util;

import org.json.JSONObject;

/**
 * 我的等级：等级、积分和升级进度
 */
public class DegreeFragment extends BaseFragment {

    private RelativeLayout rl_back;
    private TextView tv_degree;
    private TextView tv_credit;
    private TextView tv_degree_progress;
    HttpUtil httpUtil = new HttpUtil();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_degree, container, false);
        rl_back = (RelativeLayout) view.findViewById(R.id.rl_back);
        tv_degree = (TextView) view.findViewById(R.id.tv_degree);
        tv_credit = (TextView) view.findViewById(R.id.tv_credit);
        tv_degree_progress = (TextView) view.findViewById(R.id.tv_degree_progress);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        // The uid comes from SharedPreferencesMgr; without one the path ends in empty.
        httpUtil.GET("customers/" + SharedPreferencesMgr.getString("uid", "empty"), null, getActivity(), new HttpUtil.CallBack() {
            @Override
            public void onRequestComplete(Object result) {
                JSONObject jsonObject = (JSONObject) result;
                // A missing degree gives null, so degreeDisplay shows LV0; a degree of "3" shows
                // LV3.
                tv_degree.setText(Util.degreeDisplay(jsonObject.optString("degree", null)));
                // A missing credit becomes "", which leaves only the unit 分贝.
                tv_credit.setText(jsonObject.optString("credit") + "分贝");
                // optInt yields 0 for a missing or non-numeric field, so the text ends in 0%; a
                // value of 45 ends in 45%.
                tv_degree_progress.setText("当前升级进度为：" + jsonObject.optInt("upLevelProgress") + "%");
            }
        });
        return view;
    }
}
