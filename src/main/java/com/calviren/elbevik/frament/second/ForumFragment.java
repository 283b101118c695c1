/*
 * Builds a forum home screen from two server responses. `getData` sends two independent GETs: the
 * hot-forum response fills `forumarray` and a horizontal RecyclerView. The song-story response
 * takes the first entry, packs its fields into a Bundle and posts it to `handler`, which fills the
 * story card and sets its click target. `onClick` dispatches view clicks by id to a sign-in POST,
 * a detail activity or new second-hand fragments. Item clicks read uid and name from `forumarray`
 * by position, so they depend on the hot-forum response having arrived.
 */
package com.calviren.elbevik.frament.second;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calviren.elbevik.ForumActivity;
import com.calviren.elbevik.ForumDetailActivity;
import com.calviren.elbevik.R;
import com.calviren.elbevik.SongStoryActivity;
import com.calviren.elbevik.adapter.HotForumRecyclerAdater;
import com.calviren.elbevik.frament.BaseFragment;
import com.calviren.elbevik.frament.secondHand.FindSecondHandFragment;
import com.calviren.elbevik.frament.secondHand.WorthBuyFragment;
import com.calviren.elbevik.listener.AnimateFirstDisplayListener;
import com.calviren.elbevik.util.HttpUtil;
import com.calviren.elbevik.util.Logger;
import com.calviren.elbevik.util.MyItemClickListener;
import com.calviren.elbevik.util.SharedPreferencesMgr;
import com.calviren.elbevik.util.Util;
import com.calviren.elbevik.util.widget.ColorTextView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForumFragment extends BaseFragment implements View.OnClickListener ,MyItemClickListener{
    private static final String TAG = "ForumFragment";
    private RecyclerView rl_list;
    private LinearLayout ll_story;
    private ImageView iv_findSec;
    private ImageView iv_worth;
    /**
     * Recreated on every hot-forum response; the previous adapter is replaced, not updated.
     */
    private HotForumRecyclerAdater hotForumAdater;
    private LinearLayoutManager mLayoutManager;
    private ColorTextView tv_forumDetail;
    private LinearLayout ll_sign;
    private TextView tv_day;
    private TextView song_name;
    private TextView song_author;
    private DisplayImageOptions options;

    private TextView song_detail_name;
    private TextView song_detail_content;

    private ImageView song_img;
    //listener
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    /**
     * Last "content" array from the hot-forum request; it stays null until the first response and
     * is shared by the adapter and `onItemClick`.
     */
    JSONArray forumarray;
    HttpUtil httpUtil=new HttpUtil();
    private static final int UPDATE_STORY=0;
    
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, and
     * only `handleMessage` touches the story views.
     */
    Handler handler=new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_STORY:
                    // Final so the click listener below can capture it; each new message replaces
                    // the listener with one bound to that message's link, uid and title.
                    final Bundle bundle=msg.getData();
                    song_name.setText(Util.reMoveNull(bundle.getString("songname")));
                    // The prefix is joined before `Util.reMoveNull` runs, so that call gets the
                    // combined text; a null singer becomes the literal "null" after the prefix.
                    song_author.setText(Util.reMoveNull("歌手:"+bundle.getString("singer")));
                    song_detail_name.setText(Util.reMoveNull(bundle.getString("title")));
                    song_detail_content.setText(Util.reMoveNull(bundle.getString("content")));
                    // Uses `options` built in `init`, which runs before `getData`, so it is set
                    // before any message can arrive.
                    ImageLoader.getInstance().displayImage(bundle.getString("imageUrl"), song_img, options, animateFirstListener);

                    // Until the first story message is handled, `ll_story` has no listener and
                    // taps on it do nothing.
                    ll_story.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i=new Intent();
                            i.setClass(getActivity(), SongStoryActivity.class);
                            i.putExtra("path",bundle.getString("linkUrl"));
                            i.putExtra("uid",bundle.getString("uid"));
                            i.putExtra("title",bundle.getString("title"));
                            startActivity(i);
                        }
                    });


                    break;

                default:
                    break;
            }


        }
    };



    public ForumFragment() {
    }

    /**
     * Arguments are set but stay empty; nothing is read from them.
     */
    public static ForumFragment newInstance() {
        ForumFragment fragment = new ForumFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_forum,container,false);
        init(view);
        return view;
    }

    private void init(View view) {
        tv_forumDetail = (ColorTextView) view.findViewById(R.id.tv_forumDetail);
        rl_list= (RecyclerView) view.findViewById(R.id.rl_list);
        ll_story= (LinearLayout) view.findViewById(R.id.rl_story);
        iv_findSec= (ImageView) view.findViewById(R.id.iv_findSec);
        iv_worth= (ImageView) view.findViewById(R.id.iv_worth);
        ll_sign= (LinearLayout) view.findViewById(R.id.ll_sign);
        tv_day= (TextView) view.findViewById(R.id.tv_day);
        song_name= (TextView) view.findViewById(R.id.song_name);
        song_author= (TextView) view.findViewById(R.id.song_author);
        song_detail_name= (TextView) view.findViewById(R.id.song_detail_name);
        song_detail_content= (TextView) view.findViewById(R.id.song_detail_content);
        song_img= (ImageView) view.findViewById(R.id.song_img);
        ll_sign.setOnClickListener(this);
        tv_forumDetail.setOnClickListener(this);
        iv_findSec.setOnClickListener(this);
        iv_worth.setOnClickListener(this);




        Date date = new Date();
        // `Date.getDate` gives the day of the month, so on the 15th the label shows "15".
        tv_day.setText(String.valueOf(date.getDate()));
        mLayoutManager=new LinearLayoutManager(getActivity());
        // A horizontal list, so hot items scroll sideways.
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rl_list.setLayoutManager(mLayoutManager);
        // Tells RecyclerView that adapter content changes do not change its own size.
        rl_list.setHasFixedSize(true);

        // Placeholders cover loading, empty URI and failure; caching in memory and on disk avoids
        // refetching the same image.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_stub)
                .showImageForEmptyUri(R.drawable.ic_empty)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();

        // Called last so every view and `options` exist before a callback can use them.
        getData();
    }

    /**
     * The two requests are independent and may complete in either order; each callback touches
     * only its own part of the screen.
     */
    private void getData(){
        /**
         * 这里是获取热门文章的json
         */
        httpUtil.GET("globalinfoes/2", null, getActivity(), new HttpUtil.CallBack() {
            @Override
            public void onRequestComplete(Object result) {

                JSONObject jsonObject = (JSONObject) result;
                Logger.i("ForumFragmenthot_forum", jsonObject.toString());
                try {

                            // `getJSONArray` throws if "content" is missing; the catch then leaves
                            // the previous list and adapter in place.
                            forumarray = jsonObject.getJSONArray("content");
                            hotForumAdater=new HotForumRecyclerAdater(forumarray);
                            rl_list.setAdapter(hotForumAdater);
                            // The listener goes on the new adapter each time, since a fresh
                            // adapter is built per response.
                            hotForumAdater.setOnItemClickListener(ForumFragment.this);

                    } catch (JSONException e) {
                            e.printStackTrace();
                        }


            }
        });


        /**
         * 歌曲故事的json
         */
        httpUtil.GET("globalinfoes/3", null, getActivity(), new HttpUtil.CallBack() {
            @Override
            public void onRequestComplete(Object result) {
                JSONObject jsonObject = (JSONObject) result;
                Logger.i("ForumFragmentstory", jsonObject.toString());
                try {

                    // Only element 0 is used; an empty array makes `getJSONObject(0)` throw, and
                    // the card keeps its old content.
                    JSONObject storyobject=jsonObject.getJSONArray("content").getJSONObject(0);
                    Message msg=new Message();
                    msg.what=UPDATE_STORY;
                    Bundle bundle=new Bundle();
                    // `get` throws on a missing key, so one absent field stops the whole update
                    // and no message is sent.
                    bundle.putString("uid",storyobject.get("uid").toString());
                    bundle.putString("songname", storyobject.get("music").toString());
                    bundle.putString("content",storyobject.get("content").toString());
                    bundle.putString("title",storyobject.get("title").toString());
                    bundle.putString("singer", storyobject.get("singer").toString());
                    bundle.putString("linkUrl", storyobject.get("linkUrl").toString());
                    bundle.putString("imageUrl", storyobject.get("imageUrl").toString());
                    msg.setData(bundle);
                    // The view update is posted to `handler` instead of being done in the
                    // callback.
                    handler.sendMessage(msg);




                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_sign:
                RequestParams requestParams=new RequestParams();
                requestParams.put("giftType", "AWARD_SIGN");
                requestParams.setUseJsonStreamer(true);
                // Without a stored "uid" the default is used, giving the path
                // "mygifts/empty/getAward".
                httpUtil.POST("mygifts/" + SharedPreferencesMgr.getString("uid", "empty") + "/getAward", requestParams, getActivity(), null, new HttpUtil.CallBack() {
                    @Override
                    public void onRequestComplete(Object result) {
                        Logger.i("ForumFragment",
                                result.toString());
                        JSONObject jsonObject= (JSONObject) result;
                        try {
                            // A non-empty "ERROR" is shown as a toast; an empty "ERROR" string
                            // shows nothing at all.
                            if (!jsonObject.getString("ERROR").isEmpty()){
                                Toast.makeText(getActivity(), jsonObject.getString("ERROR"), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            // no "ERROR" field in the response means the sign-in succeeded
                            Toast.makeText(getActivity(),"签到成功",Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                        }
                    }
                });

                break;
            case R.id.tv_forumDetail:
                Intent i=new Intent();
                i.setClass(getActivity(), ForumDetailActivity.class);
                // Passes "1" under the key "action" to the detail screen.
                i.putExtra("action","1");
                getActivity().startActivity(i);
                break;
            case R.id.iv_findSec:
                FindSecondHandFragment findSecondHandFragment=new FindSecondHandFragment();
                // A new fragment instance is built on every tap.
                start(findSecondHandFragment);
                break;
            case R.id.iv_worth:
                WorthBuyFragment worthBuyFragment=new WorthBuyFragment();
                start(worthBuyFragment);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int postion) {
        Intent i=new Intent();
        i.setClass(getActivity(), ForumActivity.class);
        try {
            i.putExtra("forumId",forumarray.getJSONObject(postion).getString("uid"));
            i.putExtra("title",forumarray.getJSONObject(postion).getString("name"));
            startActivity(i);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Repeats both requests, which rebuilds the hot list adapter and re-posts the story card.
     */
    public void initFragment(){
        getData();

    }
 
	
}
