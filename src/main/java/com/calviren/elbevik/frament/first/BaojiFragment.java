/*
 * Shows a banner carousel and a pull-to-refresh list of the user's earphones, both fetched from
 * the server. The list request runs from init, from every onStart and from each pull. Its callback
 * stores the array, posts a Handler message that swaps between the empty view and the list,
 * refreshes the adapter and stops the refresh spinner. Tapping an item stores its uid as "playId"
 * and opens MusicPlayerActivity. If MusicService is running, "isPlay" is 1 and the tapped uid
 * differs from "playId", a dialog asks first. Confirming saves the old item's "totalDuration" to
 * the server and stops the service before switching.
 */
package com.calviren.elbevik.frament.first;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.calviren.elbevik.ForumDetailActivity;
import com.calviren.elbevik.MusicPlayerActivity;
import com.calviren.elbevik.MusicService;
import com.calviren.elbevik.R;
import com.calviren.elbevik.adapter.EarPhoneAdater;
import com.calviren.elbevik.frament.BaseFragment;
import com.calviren.elbevik.util.HttpUtil;
import com.calviren.elbevik.util.Logger;
import com.calviren.elbevik.util.SharedPreferencesMgr;
import com.calviren.elbevik.util.Util;
import com.calviren.elbevik.view.BannerImg;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class BaojiFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate{
    private static final String TAG = "BaojiFragment";
    /**
     * Last non-null list response; item clicks index it by position, and the adapter is refreshed
     * with this same array.
     */
    private JSONArray earPhoneArray;
    private RelativeLayout rl_create;
    private ListView lv_erji;
    private EarPhoneAdater earPhoneAdater;
    private LinearLayout ll_nothing;
    private BannerImg bannerImg;
    private BGARefreshLayout mRefreshLayout;
    /**
     * Shared by the banner request, the list requests and the switch-dialog PUT.
     */
    private HttpUtil httpUtil = new HttpUtil();

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static BaojiFragment newInstance() {
        BaojiFragment fragment = new BaojiFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_baoji, container, false);

        init(view);
        return  view;
    }
    private void init(View view){
        rl_create = (RelativeLayout) view.findViewById(R.id.rl_create);

        mRefreshLayout = (BGARefreshLayout)view.findViewById(R.id.rl_modulename_refresh);

        // Routes pull gestures to onBGARefreshLayoutBeginRefreshing and load-more gestures to
        // onBGARefreshLayoutBeginLoadingMore.
        mRefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        bannerImg = (BannerImg)view.findViewById(R.id.banner);
        WindowManager windowManager = getActivity().getWindowManager();
        final DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        ll_nothing = (LinearLayout) view.findViewById(R.id.ll_nothing);
        lv_erji = (ListView) view.findViewById(R.id.lv_erji);
        rl_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到发表文章的activity
                Intent i = new Intent();
                i.setClass(getActivity(), ForumDetailActivity.class);
                // Starts ForumDetailActivity with the extra "action" set to "0".
                i.putExtra("action","0");
                getActivity().startActivity(i);
            }
        });
        // The adapter starts with no data; getData fills it through refresh.
        earPhoneAdater = new EarPhoneAdater(this,getActivity(),null,getActivity().getWindow().getDecorView(),"0");
        lv_erji.setAdapter(earPhoneAdater);
        lv_erji.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                try {
                    Intent intent = new Intent();
                    // First branch runs when the tapped uid equals the stored "playId" or the
                    // service is not running. For example, with "playId" "A", tapping "A" opens
                    // the player directly. Tapping "B" while the service runs and "isPlay" is 1
                    // shows the dialog. Any other "isPlay" value, such as the default -1, takes
                    // the last branch.
                    if (SharedPreferencesMgr.getString("playId","empty").equals(earPhoneArray.getJSONObject(position).getString("uid"))||!Util.isServiceWork(getActivity(),"com.calviren.elbevik.MusicService")){

                        SharedPreferencesMgr.setString("playId",earPhoneArray.getJSONObject(position).getString("uid"));
                        intent.setClass(getActivity(),MusicPlayerActivity.class);
                        getActivity().startActivity(intent);
                    }else if (SharedPreferencesMgr.getInt("isPlay",-1)==1){
                        AlertDialog.Builder builderPlan = new AlertDialog.Builder(getActivity());
                        builderPlan.setTitle("确定煲机？");
                        builderPlan.setMessage("如果有其它耳机在煲，将会暂停，切换成所选耳机");
                        builderPlan.setPositiveButton("确定切换", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Marks playback as stopped in preferences before the service is
                                // stopped below.
                                SharedPreferencesMgr.setInt("isPlay",0);
                                // Opens the preferences file named after the old "playId". This
                                // must happen before "playId" is overwritten, or the new item's
                                // data would be sent. A missing duration is sent as -1.
                                SharedPreferences mPlanSP = getActivity().getSharedPreferences(SharedPreferencesMgr.getString("playId","empty"), getActivity().MODE_PRIVATE);
                                //将之前在煲的耳机更新数据到服务器
                                RequestParams requestParams = new RequestParams();
                                requestParams.put("totalDuration",mPlanSP.getInt("totalDuration",-1));
                                requestParams.setUseJsonStreamer(true);
                                // The PUT targets the old item; its callback only logs, and the
                                // code goes on without waiting for it.
                                httpUtil.PUT("myearphones/"+SharedPreferencesMgr.getString("playId","empty"),requestParams, getActivity(), new HttpUtil.CallBack() {
                                    @Override
                                    public void onRequestComplete(Object result) {
                                        Logger.i(TAG,result.toString());
                                    }
                                });
                                Intent sevice = new Intent();
                                sevice.setClass(getActivity(), MusicService.class);
                                getActivity().stopService(sevice);
                                Intent i = new Intent();

                                try {
                                    // Only now is "playId" switched to the tapped item, after the
                                    // old id was used for the file name and the URL.
                                    SharedPreferencesMgr.setString("playId",earPhoneArray.getJSONObject(position).getString("uid"));

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                i.setClass(getActivity(),MusicPlayerActivity.class);
                                getActivity().startActivity(i);
                                dialog.cancel();
                            }
                        });
                        builderPlan.setNegativeButton("不了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });

                        builderPlan.create().show();
                    }else{
                        Intent i = new Intent();
                        try {
                            SharedPreferencesMgr.setString("playId",earPhoneArray.getJSONObject(position).getString("uid"));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        i.setClass(getActivity(),MusicPlayerActivity.class);
                        // Only this branch passes "isInitPlayer" true to the player.
                        i.putExtra("isInitPlayer",true);
                        getActivity().startActivity(i);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }//跳转进行煲机
            }
        });
        getPreData();
        getData();
    }
    /**
     * Message 0 shows the empty placeholder and hides the list; message 1 does the reverse. Other
     * values are ignored.
     */
    Handler  handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    ll_nothing.setVisibility(View.VISIBLE);
                    lv_erji.setVisibility(View.GONE);
                    break;
                case 1:
                    ll_nothing.setVisibility(View.GONE);
                    lv_erji.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };
    private void getPreData() {

        // The banner list is fetched only from init, not on onStart or pull-to-refresh.
        httpUtil.GET("baojigbacategorys/1/gbaList",null,getActivity(),new HttpUtil.CallBack() {
            @Override
            public void onRequestComplete(Object result) {
                Logger.i(TAG,result.toString());
                // The result is cast straight to JSONArray and passed on to build the banner.
                JSONArray array = (JSONArray)result;
                //设置轮播图
                setBannerImg(array);
            }
        });
    }

    private void getData() {
        //从服务器获取我的耳机列表

        String uid =  SharedPreferencesMgr.getString("uid","empty");
        // "empty" is the default returned when no uid is stored. In that case no request is made
        // and the spinner is simply stopped.
        if (!uid.equals("empty")){
            httpUtil.GET("customers/"+uid+"/getMyEarphones",null, getActivity(), new HttpUtil.CallBack() {
                @Override
                public void onRequestComplete(Object result) {
                    // A null result keeps the previous array. For example, 3 items loaded earlier
                    // stay on screen and the list stays visible.
                    if (result!=null){
                        Logger.i(TAG,result.toString());
                        earPhoneArray = (JSONArray)result;
                    }
                    // A null or zero-length array posts 0, showing the placeholder; otherwise it
                    // posts 1.
                    if (earPhoneArray!=null&&earPhoneArray.length()!=0) {
                        handler.sendEmptyMessage(1);
                    }else {
                        handler.sendEmptyMessage(0);
                    }
                    earPhoneAdater.refresh(earPhoneArray);
                    // Ends the pull-to-refresh animation whether the refresh came from a pull,
                    // onStart or init.
                    mRefreshLayout.endRefreshing();
                }
            });
        }else {
            mRefreshLayout.endRefreshing();
        }



    }

    private void setBannerImg(JSONArray array) {

        WindowManager windowManager = getActivity().getWindowManager();
        final DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        //拿到数据之后，设置banner
        List<String> imageuris = new ArrayList<>();
        List<String> listId = new ArrayList<>();
        List<String> listTitle = new ArrayList<>();

        // Builds three parallel lists by index: image URL, title, and "linkUrl", which is passed
        // as the id list.
        for (int i = 0;i<array.length();i++){

            try {
                imageuris.add(array.getJSONObject(i).getString("imageUrl"));
                listTitle.add(array.getJSONObject(i).getString("title"));
                listId.add(array.getJSONObject(i).getString("linkUrl"));
            } catch (JSONException e) {
                // An entry that throws is logged and the loop moves on to the next entry.
                e.printStackTrace();
            }

        }
        // The screen width in pixels is handed to the banner alongside the three lists.
        bannerImg.setImageUris(imageuris,listId,listTitle,outMetrics.widthPixels);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads the list on each start. On first display, init and onStart each call getData, so
        // two list requests are sent.
        initFragment();
    }

    public void initFragment(){
        getData();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-to-refresh reloads the list; the spinner stops in getData's callback or in its
        // no-uid branch.
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout there is nothing more to load, so no load-more state
        // starts.
        return false;
    }
}
