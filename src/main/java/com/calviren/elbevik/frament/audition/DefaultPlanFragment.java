/*
 * Shows the default burn-in plans as a list. The view is first built with an empty adapter, then a
 * single GET to the relative path defaultbaojiplans fills it. The fragment passes itself to
 * DefaultPlanAdater, so a tapped row can be handed back from inside the adapter.
 */
package com.calviren.elbevik.frament.audition;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calviren.elbevik.R;
import com.calviren.elbevik.adapter.DefaultPlanAdater;
import com.calviren.elbevik.frament.BaseFragment;
import com.calviren.elbevik.util.HttpUtil;

import org.json.JSONArray;

/**
 * 默认煲机计划列表（高级煲机）：点选一项由 DefaultPlanAdater 把它返回给播放页
 */
public class DefaultPlanFragment extends BaseFragment {

    private ListView lv_plan;
    private DefaultPlanAdater adater;
    HttpUtil httpUtil = new HttpUtil();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_default_plan, container, false);
        lv_plan = (ListView) view.findViewById(R.id.lv_plan);
        // The empty JSONArray lets the list attach at once and show nothing until the reply
        // arrives.
        adater = new DefaultPlanAdater(this, getActivity(), new JSONArray());
        lv_plan.setAdapter(adater);
        getData();
        return view;
    }

    private void getData() {
        httpUtil.GET("defaultbaojiplans", null, getActivity(), new HttpUtil.CallBack() {
            @Override
            public void onRequestComplete(Object result) {
                // Any reply that is not a JSON array is ignored, and the list keeps its current
                // rows.
                if (result instanceof JSONArray) {
                    adater.refresh((JSONArray) result);
                }
            }
        });
    }
}
