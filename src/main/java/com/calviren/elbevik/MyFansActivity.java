/*
 * Shows either the user's followers or the users they follow, chosen by the "type" extra ("0" or
 * "1"), in a list with pull-to-refresh. getData sends a GET to a customer path built from the
 * stored "uid". When it completes, the callback keeps the JSONArray it gets back in fansJsonArray,
 * refreshes the adapter, and posts message 0 so the handler stops the refresh spinner. Tapping a
 * row opens OtherUserInfoActivity with that row's "uid".
 */
package com.calviren.elbevik;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calviren.elbevik.adapter.FansAdater;
import com.calviren.elbevik.util.HttpUtil;
import com.calviren.elbevik.util.Logger;
import com.calviren.elbevik.util.SharedPreferencesMgr;

import org.json.JSONArray;
import org.json.JSONException;

public class MyFansActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    /**
     * tag
     */
    private static final String TAG = "MyFansActivity";

    /**
     * Values of the "type" extra; any other value leaves the title unset and sends no request.
     */
    public static final String TYPE_FANS = "0";
    public static final String TYPE_FOCUS = "1";
    /**
     * 标题
     */
    private TextView tv_title;
    /**
     * 后退按钮
     */
    private RelativeLayout rl_back;
    /**
     * list view
     */
    private ListView lv_fans;
    /**
     * 下拉刷新
     */
    private SwipeRefreshLayout sw_refresh;
    /**
     * 适配器
     */
    private FansAdater fansAdater;
    /**
     * json array
     */
    private JSONArray fansJsonArray;
    /**
     * http util
     */
    HttpUtil httpUtil = new HttpUtil();

    /**
     * 请求类型
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fans);
        // Read before initView, because both the title and the request depend on it.
        type = getIntent().getStringExtra("type");
        initView();
    }

    /**
     * 初始化布局
     */
    private void initView(){
        tv_title = (TextView)findViewById(R.id.tv_title);
        if (type.equals(TYPE_FANS)){
            tv_title.setText("我的粉丝");
        }else if (type.equals(TYPE_FOCUS)){
            tv_title.setText("关注用户");
        }
        /**
         * 后退按钮
         */
        rl_back = (RelativeLayout)findViewById(R.id.rl_back);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sw_refresh = (SwipeRefreshLayout) findViewById(R.id.sw_refresh);
        sw_refresh.setSize(SwipeRefreshLayout.LARGE);
        sw_refresh.setProgressViewEndTarget(true, 100);
        // The spinner offset is converted from 24 dp to pixels for the current screen density.
        sw_refresh.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        sw_refresh.setOnRefreshListener(this);
        lv_fans = (ListView)findViewById(R.id.lv_fans);
        // The adapter starts with no data, and getData fills it.
        fansAdater = new FansAdater(this,null);
        lv_fans.setAdapter(fansAdater);
        lv_fans.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(MyFansActivity.this,OtherUserInfoActivity.class);
                try {
                    // The row position indexes fansJsonArray, the same array given to the adapter;
                    // if "uid" cannot be read, the intent goes out without it.
                    intent.putExtra("uid",fansJsonArray.getJSONObject(position).getString("uid"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startActivity(intent);
            }
        });
        // The first load runs on creation; later loads come from pull-to-refresh.
        getData();
    }

    private void getData(){
        if (type.equals(TYPE_FANS)){
            // If no uid is stored, the word "empty" goes into the request path.
            httpUtil.GET("customers/" + SharedPreferencesMgr.getString("uid", "empty") + "/getCustomersFocusedMe",
                    null, this, null, new HttpUtil.CallBack() {
                        @Override
                        public void onRequestComplete(Object result) {
                            Logger.i(TAG,result.toString());
                            // The result is cast to JSONArray, so the endpoint must return an
                            // array.
                            fansJsonArray = (JSONArray)result;
                            fansAdater.refresh(fansJsonArray);
                            mHandler.sendEmptyMessage(0);
                        }
                    });
        }else if (type.equals(TYPE_FOCUS)){
            httpUtil.GET("customers/" + SharedPreferencesMgr.getString("uid", "empty") + "/getMyFocusedCustomers",
                    null, this, null, new HttpUtil.CallBack() {
                        @Override
                        public void onRequestComplete(Object result) {
                            Logger.i(TAG,result.toString());
                            fansJsonArray = (JSONArray)result;
                            fansAdater.refresh(fansJsonArray);
                            mHandler.sendEmptyMessage(0);
                        }
                    });
        }
    }

    /**
     * Created with the activity on the main thread, so setRefreshing runs there whichever thread
     * posts message 0.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    sw_refresh.setRefreshing(false);
                    break;
            }
        }
    };

    @Override
    public void onRefresh() {
        // Reruns the same request for the current type; the handler clears the spinner when the
        // result arrives.
        getData();
    }
}
