/*
 * Shows the user's messages in a list. When an entry is tapped, it first sends a DELETE for that
 * message and opens the screen the message points to only after that request's callback runs. A
 * type argument ("0", "1" or "2") is read in onCreateView, and both the adapter and the click
 * handler use it. Data arrives from outside through refresh, which stores the JSONArray and gives
 * the same array to the adapter, so a list position indexes the same entry in both. Clicks
 * therefore depend on refresh having been called first.
 */
package com.calviren.elbevik.frament.MyMessage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calviren.elbevik.ForumMsgActivity;
import com.calviren.elbevik.OtherEarPhoneActivity;
import com.calviren.elbevik.R;
import com.calviren.elbevik.SongStoryCommentActivity;
import com.calviren.elbevik.adapter.MsgAdater;
import com.calviren.elbevik.frament.BaseFragment;
import com.calviren.elbevik.util.HttpUtil;
import com.calviren.elbevik.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;

public class MyMessageFragment extends BaseFragment {

    private static final String TAG = "MyMessageFragment";
    HttpUtil httpUtil = new HttpUtil();
    private MsgAdater msgAdater;
    private ListView lv_list;
    private String type;
    /**
     * These are the values of the type argument. The click handler switches on them to pick the
     * target activity; any other value deletes the message without opening anything.
     */
    public final static String TYPE_MSG = "0";
    public final static String TYPE_FORUM = "1";
    public final static String TYPE_STORY = "2";

    /**
     * Holds the last array given to refresh; click positions are looked up here, not in the
     * adapter.
     */
    private JSONArray jsonArray;

    /**
     * Puts str into the new fragment's arguments under "type" and returns that new fragment; the
     * instance this is called on is not changed.
     */
    public MyMessageFragment newInstance(String str){
        MyMessageFragment myMessageFragment = new MyMessageFragment();

        Bundle bundle = new Bundle();
        bundle.putString("type",str);
        myMessageFragment.setArguments(bundle);
        return myMessageFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_message2, container, false);
        if(getArguments() != null){
            type = getArguments().getString("type");
        }

        initView(view);
        return view;
    }

    private void initView(View view){
        lv_list = (ListView) view.findViewById(R.id.lv_list);
        // The adapter starts with no data; rows appear once refresh supplies an array.
        msgAdater = new MsgAdater(getActivity(),null,type);
        lv_list.setAdapter(msgAdater);
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                try {
                    // The clicked entry's uid forms the path mymsgs/<uid>. Navigation happens
                    // inside this request's callback, so nothing opens unless that callback runs.
                    httpUtil.DELETE("mymsgs/" + jsonArray.getJSONObject(position).getString("uid"), null, getActivity(), new HttpUtil.CallBack() {
                        @Override
                        public void onRequestComplete(Object result) {
                            Logger.i(TAG,result.toString());
                            Intent intent = new Intent();

                            // Chooses the target from the fragment's type, reading values from the
                            // entry's content object: "0" opens OtherEarPhoneActivity with
                            // earphoneId as uid, "1" opens ForumMsgActivity with forumId, and "2"
                            // opens SongStoryCommentActivity with storyId and linkUrl.
                            switch (type){
                                case TYPE_MSG:{
                                    intent.setClass(getActivity(), OtherEarPhoneActivity.class);
                                    // A missing key is printed and skipped, and the activity still
                                    // starts with the extras put before it; for example, a content
                                    // without userNickName still opens with uid and model set.
                                    try {
                                        intent.putExtra("uid",jsonArray.getJSONObject(position).getJSONObject("content").getString("earphoneId"));
                                        intent.putExtra("model","xxx");
                                        intent.putExtra("username",jsonArray.getJSONObject(position).getJSONObject("content").getString("userNickName"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    getActivity().startActivity(intent);
                                    break;
                                }
                                case TYPE_FORUM:{
                                    intent.setClass(getActivity(), ForumMsgActivity.class);
                                    try {
                                        intent.putExtra("forumId",jsonArray.getJSONObject(position).getJSONObject("content").getString("forumId"));
                                        intent.putExtra("title","xxx");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    getActivity().startActivity(intent);
                                    break;
                                }
                                case TYPE_STORY:{
                                    intent.setClass(getActivity(),SongStoryCommentActivity.class);
                                    try {
                                        intent.putExtra("storyId",jsonArray.getJSONObject(position).getJSONObject("content").getString("storyId"));
                                        intent.putExtra("title","一首歌一个故事");
                                        intent.putExtra("link",jsonArray.getJSONObject(position).getJSONObject("content").getString("linkUrl"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    getActivity().startActivity(intent);
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                    });
                } catch (JSONException e) {
                    // Reached when the clicked entry has no uid; then no request is sent and
                    // nothing opens.
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Keeps the array for click lookups and hands the same reference to the adapter, so positions
     * stay aligned.
     */
    public void refresh(JSONArray msgJsonArray){
        jsonArray = msgJsonArray;
        msgAdater.refresh(msgJsonArray);
    }


}
