/*
 * Shows a pull-to-refresh, paged list of comments for either a forum item or a story, and offers
 * reply, share and reward actions on a tapped comment. One of the newInstance overloads sets type
 * and sourceType as arguments, and onCreateView reads them and builds the views. The lazy first
 * load, each refresh and each load-more go through getData, which picks the story or forum
 * request. Both requests share the page counter, the isEnd flag and commentJsonArray; the adapter
 * renders that array and the item click reads it by position.
 */
package com.calviren.elbevik.frament.comment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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
import com.calviren.elbevik.R;
import com.calviren.elbevik.adapter.CommentAdater;
import com.calviren.elbevik.frament.BaseLazyMainFragment;
import com.calviren.elbevik.util.Dialog;
import com.calviren.elbevik.util.HttpUtil;
import com.calviren.elbevik.util.Logger;
import com.calviren.elbevik.util.ShareUtil;
import com.calviren.elbevik.util.SharedPreferencesMgr;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageFragment extends BaseLazyMainFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private static final String TAG = "MessageFragment";
    /**
     * TYPE_FORUM and TYPE_REPLY share "0", and TYPE_STORY and TYPE_COMMENT share "1", so comparing
     * type against TYPE_FORUM or TYPE_STORY gives the same result as comparing it against the
     * reply or comment names.
     */
    public static final String TYPE_FORUM = "0";
    public static final String TYPE_STORY = "1";
    public static final String TYPE_COMMENT = "1";
    public static final String TYPE_REPLY = "0";

    /**
     * Selects the listing to request: "1" sends the server type "mine" and "0" sends type "tome";
     * any other value leaves the query map empty.
     */
    private String type;
    /**
     * Set only when sourceType is "0"; storyId, storyTitle and storylink are set only when it is
     * "1".
     */
    private String forumId;
    private String storyId;
    private String title;
    private String  storyTitle;
    private String storylink;
    private String sourceType;
    private ListView lv_list;
    private BGARefreshLayout mRefreshLayout;
    private TextView tv_reward;
    /**
     * Rows currently shown: replaced on refresh, appended to on load-more, and indexed by list
     * position when a row is tapped.
     */
    private JSONArray commentJsonArray;
    private CommentAdater commentAdater;
    /**
     * Zero-based page sent with each request; reset to 0 on refresh and raised by one before each
     * load-more.
     */
    private int page = 0;
    /**
     * True once a response held 20 or fewer items; while true, load-more is refused.
     */
    private boolean isEnd = false;

    /**
     * Builds a new fragment whose arguments hold only type, sourceType and id; the instance it is
     * called on is left unchanged.
     */
    public MessageFragment newInstance(String type,String sourceType,String id) {
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("id", id);
        args.putString("sourceType",sourceType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Like the three-argument form, but also stores title, which onCreateView reads only when
     * sourceType is "0" and which the forum share text uses.
     */
    public MessageFragment newInstance(String type,String sourceType,String id,String title) {
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("id", id);
        args.putString("title",title);
        args.putString("sourceType",sourceType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Story variant: storyTitle and storylink are read only when sourceType is "1" and supply the
     * story share title and link.
     */
    public MessageFragment newInstance(String type,String sourceType,String id,String storyTitle,String storylink) {
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("id", id);
        args.putString("storyTitle",storyTitle);
        args.putString("storylink",storylink);
        args.putString("sourceType",sourceType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_message, container, false);
        // sourceType has to be present, because equals is called on it here and again in initView;
        // it decides whether the id goes to forumId or storyId.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            sourceType = getArguments().getString("sourceType");
            if (sourceType.equals(TYPE_FORUM)) {
                forumId = getArguments().getString("id");
                title = getArguments().getString("title");
            } else if (sourceType.equals(TYPE_STORY)) {
                storyId = getArguments().getString("id");
                storyTitle = getArguments().getString("storyTitle");
                storylink = getArguments().getString("storylink");
            }
        }
        // Kept in fields because the popup's click listeners use them after this method returns.
        shareUtil = new ShareUtil(getActivity());
        dialog = new Dialog(getActivity());
        initView(mView);
        return mView;
    }

    private void initView(View v){
        mRefreshLayout = (BGARefreshLayout) v.findViewById(R.id.rl_modulename_refresh);
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), true));
        lv_list = (ListView) v.findViewById(R.id.lv_list);
        // The adapter mode string depends on the source, and the adapter starts with no rows
        // (null) until the first response arrives.
        if (sourceType.equals(TYPE_FORUM)){
            commentAdater = new CommentAdater(getActivity(),null,"4");
        } else if (sourceType.equals(TYPE_STORY)) {
            commentAdater = new CommentAdater(getActivity(),null,"2");
        }
        lv_list.setAdapter(commentAdater);
        //列表点击事件
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the tapped row straight from commentJsonArray, so that array must stay in
                // step with what the adapter shows; the response callbacks update both together.
                try {
                    showPopupWindow(commentJsonArray.getJSONObject(position));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Called through the lazy base fragment; starts the first load as a refresh, with page still
     * at 0.
     */
    @Override
    protected void initLazyView(@Nullable Bundle savedInstanceState) {
        getData(true);
    }

    /**
     * Routes by sourceType and passes isRefresh through so the response callback knows whether to
     * replace the rows or append to them.
     */
    private void getData(final boolean isRefresh) {
        switch (sourceType){
            case TYPE_FORUM:
                forumMsg(isRefresh);
                break;
            case TYPE_STORY:
                storyMsg(isRefresh);
                break;
        }
    }

    /**
     * The query holds type, storyid and page.
     */
    private void storyMsg(final boolean isRefresh){
        Map<String,String> map = new HashMap<String,String>();
        if(type.equals(TYPE_STORY)){
            map.put("type","mine");
            map.put("storyid",storyId);
            map.put("page",String.valueOf(page));
        } else if (type.equals(TYPE_REPLY)) {
            map.put("type","tome");
            map.put("storyid",storyId);
            map.put("page",String.valueOf(page));
        }
        // The path carries the uid from shared preferences, or "empty" when none is stored, and
        // the callback casts the response body to a JSONArray.
        httpUtil.GET("customers/" + SharedPreferencesMgr.getString("uid", "empty") + "/getMyStoryCriticisms", null, getActivity(), map, new HttpUtil.CallBack() {
            @Override
            public void onRequestComplete(Object o) {
                Logger.i(TAG,o.toString());
                JSONArray tempArray = (JSONArray)o;
                // More than 20 items counts as a full page. For example, 21 items leave isEnd
                // false so another load-more can run, while 20 or fewer set it true and stop
                // paging.
                if (tempArray.length() > 20){
                    isEnd = false;
                } else {
                    isEnd = true;
                }
                // A refresh swaps in the new array and ends the pull-down indicator. A load-more
                // copies each object onto the existing array and ends the footer indicator; any
                // item that is not a JSON object is logged and skipped.
                if (isRefresh){
                    commentJsonArray = tempArray;
                    commentAdater.refresh(commentJsonArray);
                    mRefreshLayout.endRefreshing();
                } else {
                    for (int i = 0; i < tempArray.length(); i++) {
                        try {
                            commentJsonArray.put(tempArray.getJSONObject(i));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    commentAdater.refresh(commentJsonArray);
                    mRefreshLayout.endLoadingMore();
                }
            }
        });
    }

    /**
     * Same flow as storyMsg, with forumid in place of storyid and a different endpoint, and with
     * the same paging and isEnd rules.
     */
    private void forumMsg(final boolean isRefresh){
        Map<String,String> map = new HashMap<String,String>();
        if(type.equals(TYPE_STORY)){
            map.put("type","mine");
            map.put("forumid",forumId);
            map.put("page",String.valueOf(page));
        } else if (type.equals(TYPE_REPLY)) {
            map.put("type","tome");
            map.put("forumid",forumId);
            map.put("page",String.valueOf(page));
        }
        httpUtil.GET("customers/" + SharedPreferencesMgr.getString("uid", "empty") + "/getMyEarphonesCriticisms", null, getActivity(), map, new HttpUtil.CallBack() {
            @Override
            public void onRequestComplete(Object o) {
                Logger.i(TAG,o.toString());
                JSONArray tempArray = (JSONArray)o;
                if (tempArray.length() > 20){
                    isEnd = false;
                } else {
                    isEnd = true;
                }
                if (isRefresh){
                    commentJsonArray = tempArray;
                    commentAdater.refresh(commentJsonArray);
                    mRefreshLayout.endRefreshing();
                } else {
                    for (int i = 0; i < tempArray.length(); i++) {
                        try {
                            commentJsonArray.put(tempArray.getJSONObject(i));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    commentAdater.refresh(commentJsonArray);
                    mRefreshLayout.endLoadingMore();
                }
            }
        });
    }

    /**
     * Builds a bottom sheet for one comment, reading uid, userNickName, userImageUrl, curMsg and
     * userId from it; the reply, reward and cancel actions and the share action all close it.
     */
    private void showPopupWindow(final JSONObject jsonObject) {
        //设置contentView
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_window_comment, null);
        // The final true makes the popup focusable, so it takes input focus while shown.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.white));
        LinearLayout ll_reply = (LinearLayout) contentView.findViewById(R.id.ll_reply);
        LinearLayout ll_share = (LinearLayout) contentView.findViewById(R.id.ll_share);
        LinearLayout ll_reward = (LinearLayout) contentView.findViewById(R.id.ll_reward);
        ImageView iv_cancel = (ImageView) contentView.findViewById(R.id.iv_cancel);

        ll_reply.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CommentActivity.class);
                // With type "0", CommentActivity gets code 0 for a story source or 1 for a forum
                // source, and with type "1" it gets 4 or 5. For example, type "1" with sourceType
                // "1" sends 4. Any other type adds no "type" extra.
                switch (type) {
                    case TYPE_FORUM:
                        if (sourceType.equals(TYPE_STORY)) {
                            intent.putExtra("type", 0);
                        } else if (sourceType.equals(TYPE_FORUM)) {
                            intent.putExtra("type", 1);
                        }
                        break;
                    case TYPE_STORY:
                        if (sourceType.equals(TYPE_STORY)) {
                            intent.putExtra("type", 4);
                        } else if (sourceType.equals(TYPE_FORUM)) {
                            intent.putExtra("type", 5);
                        }
                        break;
                }
                // The comment's own "uid" is sent as criticismId. If a key is missing, getString
                // throws, the extras after it are skipped, and the activity still opens.
                try {
                    intent.putExtra("criticismId", jsonObject.getString("uid"));
                    intent.putExtra("author", jsonObject.getString("userNickName"));
                    intent.putExtra("imageUrl", jsonObject.getString("userImageUrl"));
                    intent.putExtra("msg", jsonObject.getString("curMsg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The popup is dismissed first, and then the activity is started through the host
                // activity.
                popupWindow.dismiss();
                getActivity().startActivity(intent);
            }
        });

        ll_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                UMImage image = new UMImage(getActivity(), bitmap);
                try {
                    // Forum shares use title and a fixed app download page as the link, while
                    // story shares use storyTitle and the story's own link; both send the comment
                    // text as the body.
                    if (sourceType.equals(TYPE_FORUM)){
                        shareUtil.share("关于" + title + "耳机，" + jsonObject.getString("userNickName") + "说："
                                , jsonObject.getString("curMsg"), "http://a.app.qq.com/o/simple.jsp?pkgname=com.calviren.elbevik");
                    } else if (sourceType.equals(TYPE_STORY)){
                        shareUtil.share("[一首歌一个故事]" + storyTitle
                                , jsonObject.getString("curMsg"), storylink);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        ll_reward.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Passes the comment author's nickname, avatar URL and userId to the reward
                    // dialog; the popup still closes if a key is missing.
                    dialog.reward(jsonObject.getString("userNickName"),jsonObject.getString("userImageUrl"),jsonObject.getString("userId"));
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
        //设置显示的位置
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    //刷新列表
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Resets paging before the reload so that the first page is fetched and load-more is
        // allowed again.
        page = 0;
        isEnd = false;
        getData(true);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false tells the refresh layout there is nothing more to load. Otherwise page
        // is raised before the request so it asks for the next page, for example going from 0 to
        // 1.
        if (!isEnd){
            page++;
            getData(false);
            return true;
        }
        return false;
    }

    /**
     * dialog and shareUtil are created in onCreateView, and httpUtil is created along with the
     * fragment.
     */
    Dialog dialog;
    ShareUtil shareUtil;
    HttpUtil httpUtil = new HttpUtil();

    /**
     * Handles only message code 3, writing the bundle's "reward" string into tv_reward; other
     * codes are ignored.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            switch (msg.what){
                case 3:
                    android.os.Bundle b =msg.getData();
                    tv_reward.setText(b.getString("reward"));
                    break;
            }
        }
    };
}
