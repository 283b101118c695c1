/*
 * Lists second-hand earphones fetched from getUrl under the title from getTitle, and subclasses
 * change only those two hooks. Each reply replaces both the raw JSONArray and the text rows. Both
 * are built in the same order, so a row's position also indexes its JSON object when a tap opens
 * SecondHandDetailActivity.
 */
package com.calviren.elbevik.frament.secondHand;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calviren.elbevik.R;
import com.calviren.elbevik.SecondHandDetailActivity;
import com.calviren.elbevik.frament.BaseFragment;
import com.calviren.elbevik.util.HttpUtil;
import com.calviren.elbevik.util.Util;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 二手市场：在售的二手耳机，点一项看详情
 */
public class FindSecondHandFragment extends BaseFragment {

    private RelativeLayout rl_back;
    private TextView tv_title;
    private ListView lv_list;
    /**
     * Holds the last reply; it starts empty and is replaced only by a JSON array reply.
     */
    private JSONArray array = new JSONArray();
    private ArrayAdapter<String> adapter;
    HttpUtil httpUtil = new HttpUtil();

    /**
     * Hook overridden by WorthBuyFragment to reuse this screen under another title and endpoint.
     */
    protected String getTitle() {
        return "二手市场";
    }

    protected String getUrl() {
        return "secondhandearphones";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_second_hand_list, container, false);
        rl_back = (RelativeLayout) view.findViewById(R.id.rl_back);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        lv_list = (ListView) view.findViewById(R.id.lv_list);
        tv_title.setText(getTitle());
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        lv_list.setAdapter(adapter);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back pops this fragment off the fragment stack.
                pop();
            }
        });
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent();
                i.setClass(getActivity(), SecondHandDetailActivity.class);
                // The item's uid field is sent as the extra named id; optString yields "" if the
                // field is missing.
                i.putExtra("id", array.optJSONObject(position).optString("uid"));
                startActivity(i);
            }
        });
        getData();
        return view;
    }

    private void getData() {
        httpUtil.GET(getUrl(), null, getActivity(), new HttpUtil.CallBack() {
            @Override
            public void onRequestComplete(Object result) {
                // A non-array reply leaves both the array and the rows as they were.
                if (!(result instanceof JSONArray)) {
                    return;
                }
                array = (JSONArray) result;
                // Clearing first keeps each row aligned with its array position for the click
                // handler.
                adapter.clear();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    // Row text is the name, two spaces, ¥ and the current price. For name "A" and
                    // price "300" it reads "A  ¥300". A JSON null in either field shows as empty
                    // text through reMoveNull.
                    adapter.add(Util.reMoveNull(item.optString("name")) + "  ¥" + Util.reMoveNull(item.optString("currentPrice")));
                }
            }
        });
    }
}
