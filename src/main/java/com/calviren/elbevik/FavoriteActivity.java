/*
 * Shows the forums the current user follows as a plain list of names and opens ForumActivity for
 * the tapped one. The list is fetched again on every onResume, so changes made elsewhere appear on
 * return. The fetched JSONArray is kept so that a click position can be mapped back to that
 * forum's uid and name.
 */
package com.calviren.elbevik;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.calviren.elbevik.util.HttpUtil;
import com.calviren.elbevik.util.SharedPreferencesMgr;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * 我关注的耳机论坛：点一项进入该型号的论坛
 */
public class FavoriteActivity extends BaseActivity {

    private RelativeLayout rl_back;
    private ListView lv_forum;
    /**
     * Starts empty and is replaced by each fetched array. Adapter row i shows the name of entry i,
     * because both are filled in one pass.
     */
    private JSONArray array = new JSONArray();
    private ArrayAdapter<String> adapter;
    HttpUtil httpUtil = new HttpUtil();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        lv_forum = (ListView) findViewById(R.id.lv_forum);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        lv_forum.setAdapter(adapter);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lv_forum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent();
                i.setClass(FavoriteActivity.this, ForumActivity.class);
                // The click position indexes array directly. This relies on the adapter having
                // been filled from it in the same order.
                i.putExtra("forumId", array.optJSONObject(position).optString("uid"));
                i.putExtra("title", array.optJSONObject(position).optString("name"));
                startActivity(i);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        httpUtil.GET("customers/" + SharedPreferencesMgr.getString("uid", "empty") + "/getMyFocusedForums", null, this, new HttpUtil.CallBack() {
            @Override
            public void onRequestComplete(Object result) {
                // A reply that is not a JSONArray leaves both the old rows and array unchanged.
                if (!(result instanceof JSONArray)) {
                    return;
                }
                array = (JSONArray) result;
                // Clearing before refilling keeps repeated resumes from stacking duplicate rows.
                adapter.clear();
                for (int i = 0; i < array.length(); i++) {
                    adapter.add(array.optJSONObject(i).optString("name"));
                }
            }
        });
    }
}
