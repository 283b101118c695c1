/*
 * Shows the comment list for one forum, story or tucao item, chosen by the "type" argument, with
 * pull-to-refresh and paged load-more. onCreateView reads the arguments, initView wires the views
 * and picks the adapter mode, and getData fetches a page whose JSON reply dealWithData merges into
 * commentJsonArray before refreshing the adapter. A full refresh resets page to 0 and rebuilds the
 * list with two header rows, while load-more raises page and appends only the latest comments.
 * isEnd, set from the reply size, decides whether more pages are asked for. Tapping a non-header
 * row opens a bottom popup to reply, share or reward, and a result coming back reloads the list.
 */
package com.calviren.elbevik.frament.comment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.calviren.elbevik.CommentActivity;
import com.calviren.elbevik.ForumMsgActivity;
import com.calviren.elbevik.R;
import com.calviren.elbevik.adapter.CommentAdater;
import com.calviren.elbevik.frament.BaseFragment;
import com.calviren.elbevik.util.Dialog;
import com.calviren.elbevik.util.HttpUtil;
import com.calviren.elbevik.util.Logger;
import com.calviren.elbevik.util.ShareUtil;
import com.calviren.elbevik.util.SharedPreferencesMgr;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the comment button and page link, and as the delegate the
 * refresh layout calls for refresh and load-more.
 */
public class CommentFragment extends BaseFragment implements View.OnClickListener,BGARefreshLayout.BGARefreshLayoutDelegate{
    private static final String TAG = "CommentFragment";

    private BGARefreshLayout mRefreshLayout;
    private LinearLayout ll_nothing;
    private ListView lv_list;
    private ImageView iv_btn_comment;
    private TextView tv_bottom_title;
    private TextView tv_page;

    /**
     * List index of the first header row; rows at this index and at secondSection are labels, not
     * comments, so taps on them are ignored.
     */
    private int firstSection = 0;
    /**
     * Index of the second header row, set on each refresh to one plus the number of amazing
     * comments; with 3 of those it is 4.
     */
    private int secondSection;

    Dialog dialog;
    ShareUtil shareUtil;

    private String forumId;
    private String tucaoId;
    private String storyId;
    private String storyTitle;
    private String storyLink;
    private String msgId;
    private String type;
    private String title;

    private HttpUtil httpUtil = new HttpUtil();

    /**
     * Zero-based page number sent as the "page" query value; reset to 0 on every full refresh and
     * raised before each load-more.
     */
    private int page=0;
    /**
     * True once a reply held other than 20 latest comments, which makes load-more decline further
     * requests.
     */
    private boolean isEnd=false;

    /**
     * Rows for the adapter: comment objects plus two header objects whose only key is "userId"
     * holding a label, so an index here equals a list position.
     */
    private JSONArray commentJsonArray=new JSONArray();
    private CommentAdater commentAdater;

    /**
     * Values of the "type" argument; they choose which id field, endpoint, adapter mode and
     * CommentActivity mode are used.
     */
    public static final String TYPE_FORUM="0";
    public static final String TYPE_STORY="1";
    public static final String TYPE_MSG="2";
    public static final String TYPE_TUCAO="3";
    /**
     * Request code used for every launch of CommentActivity from this fragment.
     */
    public static final int REQ_COMMENT=0;

    public CommentFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments for forum and tucao lists; story lists need the other overload so the share action
     * has a story title and link.
     */
    public static CommentFragment newInstance(String id, String type,String title) {
        CommentFragment fragment = new CommentFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("type", type);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Story overload: storyTitle and storyLink are read back only when type is TYPE_STORY.
     */
    public static CommentFragment newInstance(String id, String type,String title,String storyTitle,String storyLink) {
        CommentFragment fragment = new CommentFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("type", type);
        args.putString("title", title);
        args.putString("storyTitle", storyTitle);
        args.putString("storyLink", storyLink);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_comment, container, false);

        // type must be present, since initView and getData call methods on it; the id goes into a
        // different field per type and the other id fields stay null.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            if (type.equals(TYPE_FORUM)) {
                forumId = getArguments().getString("id");
            }
            else if (type.equals(TYPE_STORY)) {
                storyId = getArguments().getString("id");
                storyTitle=getArguments().getString("storyTitle");
                storyLink=getArguments().getString("storyLink");
            }
            else if (type.equals(TYPE_TUCAO)) {
                tucaoId=getArguments().getString("id");
            }
            title=getArguments().getString("title");
        }
        dialog=new Dialog(getActivity());

        // initView needs title and type from the arguments, and getData needs the id fields, so
        // both run only after the parsing above.
        initView(view);
        getData(true);

        return view;
    }

    private void initView(View view){
        mRefreshLayout=(BGARefreshLayout)view.findViewById(R.id.rl_modulename_refresh);
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(),true));

        ll_nothing=(LinearLayout)view.findViewById(R.id.ll_nothing);
        tv_bottom_title=(TextView)view.findViewById(R.id.tv_bottom_title);
        tv_bottom_title.setText(title);

        lv_list=(ListView)view.findViewById(R.id.lv_list);

        // The adapter mode differs from type: forum 0 maps to 0, story 1 to 2 and tucao 3 to 1. No
        // other type gets an adapter here.
        if(type.equals("0")){
            commentAdater=new CommentAdater(getActivity(),null,"0");
        }
        else if(type.equals("1")){
            commentAdater=new CommentAdater(getActivity(),null,"2");
        }
        else if(type.equals("3")){
            commentAdater=new CommentAdater(getActivity(),null,"1");
        }
        lv_list.setAdapter(commentAdater);

        iv_btn_comment=(ImageView)view.findViewById(R.id.iv_btn_comment);
        iv_btn_comment.setOnClickListener(this);

        tv_page=(TextView)view.findViewById(R.id.tv_page);
        tv_page.setOnClickListener(this);
        // The page link opens the forum message screen with forumId, so it stays visible only for
        // forum lists.
        if(type.equals("1")||type.equals("2")||type.equals("3")){
            tv_page.setVisibility(View.GONE);
        }

        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getJSONObject(position) reaches the tapped comment because list positions match
                // commentJsonArray indices, headers included.
                if(position!=firstSection&&position!=secondSection){
                    try {
                        showPopupWindow(commentJsonArray.getJSONObject(position));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        shareUtil=new ShareUtil(getActivity());
    }

    /**
     * Sends the current page to the endpoint chosen by type; each callback hands the reply to
     * dealWithData with the same isRefresh flag. TYPE_MSG and unknown types send no request.
     */
    private void getData(final boolean isRefresh){
        Map<String,String> map=new HashMap<>();
        map.put("page",String.valueOf(page));
        switch(type){
            case TYPE_FORUM:
                httpUtil.GET("earphoneforums/" + forumId + "/getCriticism", null, getActivity(), map, new HttpUtil.CallBack() {
                    @Override
                    public void onRequestComplete(Object result) {
                        // The callback casts the result to JSONObject, so the reply must be a JSON
                        // object holding both comment arrays.
                        JSONObject jsonObject = (JSONObject) result;
                        Logger.i(TAG, result.toString());
                        dealWithData(jsonObject, isRefresh);
                    }
                });
                break;
            case TYPE_STORY:
                httpUtil.GET("onesongonestorys/" + storyId + "/getCriticism", null, getActivity(), map, new HttpUtil.CallBack() {
                    @Override
                    public void onRequestComplete(Object result) {
                        JSONObject jsonObject = (JSONObject) result;
                        Logger.i(TAG, result.toString());
                        dealWithData(jsonObject, isRefresh);
                    }
                });
                break;
            case TYPE_TUCAO:
                // The tucao path embeds the user's uid from shared preferences, with "empty" used
                // when none is stored.
                httpUtil.GET("customers/" + SharedPreferencesMgr.getString("uid", "empty") + "/getMyEarphones/" + tucaoId + "/getMyTucao", null, getActivity(), map, new HttpUtil.CallBack() {
                    @Override
                    public void onRequestComplete(Object result) {
                        JSONObject jsonObject = (JSONObject) result;
                        Logger.i(TAG, result.toString());
                        dealWithData(jsonObject, isRefresh);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Switches between the empty view (what 0) and the list (what 1); only dealWithData sends
     * these messages.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                case 0:
                    ll_nothing.setVisibility(View.VISIBLE);
                    lv_list.setVisibility(View.GONE);
                    break;
                case 1:
                    lv_list.setVisibility(View.VISIBLE);
                    ll_nothing.setVisibility(View.GONE);
                    break;
            }
        }
    };

    private void dealWithData(JSONObject jsonObject,boolean isRefresh){
        try {
            JSONArray temp_last=jsonObject.getJSONArray("latestCriticisms");
            JSONArray temp_amaze=jsonObject.getJSONArray("amazingCriticisms");
            // The empty view shows only when both arrays are empty; one non-empty array is enough
            // to show the list.
            if(temp_last.length()==0&&temp_amaze.length()==0){
                mHandler.sendEmptyMessage(0);
            }
            else{
                mHandler.sendEmptyMessage(1);
            }
            // A page counts as full at exactly 20 latest comments: 20 keeps isEnd false so another
            // page may be asked for, while 13 or 0 sets it true. Amazing comments are not counted.
            if(temp_last.length()==20){
                isEnd=false;
            }
            else{
                isEnd=true;
            }

            // A refresh rebuilds the array as header, amazing comments, header, latest comments.
            // With 3 amazing and 5 latest, the headers sit at 0 and 4 and the array holds 10 rows.
            if(isRefresh){
                commentJsonArray=new JSONArray();
                commentJsonArray.put(new JSONObject().put("userId","精彩评论"));
                for(int i=0;i<temp_amaze.length();i++){
                    commentJsonArray.put(temp_amaze.getJSONObject(i));
                }
                secondSection=commentJsonArray.length();
                commentJsonArray.put(new JSONObject().put("userId","最新评论"));
                for(int i=0;i<temp_last.length();i++){
                    commentJsonArray.put(temp_last.getJSONObject(i));
                }
                commentAdater.refresh(commentJsonArray);
                mRefreshLayout.endRefreshing();
            }
            else{
                // Load-more appends only the latest comments after the existing rows; amazing
                // comments in later replies are skipped, so the header indices stay put.
                for(int i=0;i<temp_last.length();i++){
                    commentJsonArray.put(temp_last.getJSONObject(i));
                }
                commentAdater.refresh(commentJsonArray);
                mRefreshLayout.endLoadingMore();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a bottom popup for one comment row; each action reads fields from that row's JSON
     * object and dismisses the popup.
     */
    private void showPopupWindow(final JSONObject jsonObject) {
        View contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.pop_window_comment, null);
        // The final true makes the popup focusable so it takes key and touch input.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // Returning false leaves every touch to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.white));

        LinearLayout ll_reply=(LinearLayout)contentView.findViewById(R.id.ll_reply);
        LinearLayout ll_share=(LinearLayout)contentView.findViewById(R.id.ll_share);
        LinearLayout ll_reward=(LinearLayout)contentView.findViewById(R.id.ll_reward);
        ImageView iv_cancel=(ImageView)contentView.findViewById(R.id.iv_cancel);

        ll_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent();
                i.setClass(getActivity(),CommentActivity.class);
                // The comment's "uid" is sent as criticismId.
                switch (type){
                    case TYPE_FORUM:
                        i.putExtra("type",CommentActivity.Forum_reply);
                        break;
                    case TYPE_STORY:
                        i.putExtra("type",CommentActivity.Story_reply);
                        break;
                    case TYPE_TUCAO:
                        i.putExtra("type",CommentActivity.TUCAO_reply);
                        break;
                    default:
                        break;
                }
                // A missing key stops the remaining extras from being set, but the activity is
                // still started with whatever was already added.
                try {
                    i.putExtra("criticismId", jsonObject.getString("uid"));
                    i.putExtra("author", jsonObject.getString("userNickName"));
                    i.putExtra("imageUrl", jsonObject.getString("userImageUrl"));
                    i.putExtra("msg", jsonObject.getString("curMsg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                popupWindow.dismiss();
                getActivity().startActivityForResult(i,REQ_COMMENT);
            }
        });

        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Bitmap bitmap= BitmapFactory.decodeResource(getResources(),R.mipmap.ic_launcher);
                UMImage image=new UMImage(getActivity(),bitmap);
                try {
                    // Forum and tucao shares use the same headline built from title and the
                    // commenter's nickname plus a fixed app page link; story shares use the story
                    // title and the story's own link.
                    if(type.equals(TYPE_FORUM)) {
                        shareUtil.share("关于"+title+"耳机，"+jsonObject.getString("userNickName") + "说：",jsonObject.getString("curMsg"), "http://a.app.qq.com/o/simple.jsp?pkgname=com.calviren.elbevik");
                    }
                    else if(type.equals(TYPE_STORY)) {
                        shareUtil.share("[一首歌一个故事]" + storyTitle, jsonObject.getString("curMsg"), storyLink);
                    }
                    else if(type.equals(TYPE_TUCAO)){
                        shareUtil.share("关于"+title+"耳机，"+jsonObject.getString("userNickName") + "说：", jsonObject.getString("curMsg"), "http://a.app.qq.com/o/simple.jsp?pkgname=com.calviren.elbevik");
                    }
                }
                catch (JSONException e){
                    e.printStackTrace();
                }
            }
        });
        ll_reward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Passes the commenter's nickname, avatar URL and userId to the reward dialog;
                    // on a missing key no dialog opens, but the popup still closes.
                    dialog.reward(jsonObject.getString("userNickName"), jsonObject.getString("userImageUrl"), jsonObject.getString("userId"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                popupWindow.dismiss();
            }
        });
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Anchored to the activity's decor view at the bottom, spanning the full width set when
        // the popup was built.
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Handles the comment button and the page link; the comment button sends the id that matches
     * type under a type-specific key.
     */
    @Override
    public void onClick(View v) {
        Intent i=new Intent();
        switch (v.getId()){
            case R.id.iv_btn_comment:
                i.setClass(getActivity(),CommentActivity.class);
                switch (type){
                    case TYPE_FORUM:
                        // TYPE_MSG sets no type extra.
                        i.putExtra("type",CommentActivity.Forum_Comment);
                        i.putExtra("forumId",forumId);
                        break;
                    case TYPE_STORY:
                        i.putExtra("type",CommentActivity.Story_Comment);
                        i.putExtra("storyId",storyId);
                        break;
                    case TYPE_TUCAO:
                        i.putExtra("type",CommentActivity.TUCAO_Comment);
                        i.putExtra("tucaoId",tucaoId);
                        break;
                    default:
                        break;
                }
                // Started on the activity, so the result reaches the activity's onActivityResult.
                // This fragment sees it only if the activity passes it on.
                getActivity().startActivityForResult(i,REQ_COMMENT);
                break;
            // The page link passes forumId and title, both of which are only set for forum lists.
            case R.id.tv_page:
                i.setClass(getActivity(),ForumMsgActivity.class);
                i.putExtra("forumId",forumId);
                i.putExtra("title",title);
                getActivity().startActivity(i);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK first so a share started from the popup can finish,
        // then reloads from page 0 for every request and result code.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode,resultCode,data);
        page=0;
        isEnd=false;
        getData(true);
    }

    /**
     * Public hook for a host to reload from the first page, with the same reset as
     * pull-to-refresh.
     */
    public void refresh(){
        page=0;
        isEnd=false;
        getData(true);
    }

    //刷新监听
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout no load is running; when true, page is raised before
        // the request so the reply is the next page.
        boolean loading=!isEnd;
        if(loading) {
            page++;
            getData(false);
        }
        return loading;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-to-refresh resets paging so dealWithData rebuilds the whole list with both header
        // rows.
        page=0;
        isEnd=false;
        getData(true);
    }
}
