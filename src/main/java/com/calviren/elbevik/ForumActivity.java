/*
 * Hosts three sibling fragments in one container for the forum given by the "forumId" extra: a
 * CommentFragment and two WebViewFragments. position holds the index of the fragment on screen. A
 * tab click first posts a styling message to the handler, then swaps visibility with
 * showHideFragment, and only then updates position. After recreation the fragments are looked up
 * in the fragment manager instead of being rebuilt, and position is read back from the saved
 * bundle. The header shows favorite on the first tab and share on the other two. Favorite sends a
 * PUT request and toasts the server's "MSG" field.
 */
package com.calviren.elbevik;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calviren.elbevik.frament.WebViewFragment;
import com.calviren.elbevik.frament.comment.CommentFragment;
import com.calviren.elbevik.util.HttpUtil;
import com.calviren.elbevik.util.Logger;
import com.calviren.elbevik.util.ShareUtil;
import com.calviren.elbevik.util.SharedPreferencesMgr;

import me.yokeyword.fragmentation.SupportFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class ForumActivity extends BaseActivity implements View.OnClickListener{
    private static final String TAG = "ForumActivity";

    private RelativeLayout rl_back;
    private TextView tv_tujian,tv_comment,tv_ceping;
    private ImageView iv_tab1,iv_tab2,iv_tab3,iv_favorite,iv_share;
    /**
     * These constants are both indexes into mFragments and the msg.what values the handler
     * switches on.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    /**
     * Starts at FIRST to match the index shown by loadMultipleRootFragment. It is saved in
     * onSaveInstanceState and restored in onCreate.
     */
    private int position = 0;
    private SupportFragment[] mFragments = new SupportFragment[3];
    /**
     * Holds the forum id from the "forumId" extra. The user id is read separately from preferences
     * under "uid".
     */
    private String uid;
    private String title;
    private HttpUtil httpUtil = new HttpUtil();
    private LinearLayout ll_publish_secondhand;

    ShareUtil shareUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum);
        Intent intent = getIntent();
        uid = intent.getStringExtra("forumId");
        title = intent.getStringExtra("title");
        shareUtil = new ShareUtil(ForumActivity.this);
        // On first creation, all three fragments are added to fl_container at once and only FIRST
        // is shown. Later tab changes just show and hide them.
        if (savedInstanceState == null) {
            mFragments[FIRST] = CommentFragment.newInstance(uid,"0",title);
            mFragments[SECOND] = WebViewFragment.newInstance("index.html?forumId=" + uid + "&userId=" + SharedPreferencesMgr.getString("uid","empty"));
            mFragments[THIRD] = WebViewFragment.newInstance("TestComment.html?forumId=" +uid);
            // The second argument is the index shown first; the others are added hidden.
            loadMultipleRootFragment(R.id.fl_container, FIRST,
                    mFragments[FIRST],
                    mFragments[SECOND],
                    mFragments[THIRD]);
        } else {
            // On recreation the fragment manager restores the fragments itself. Building new ones
            // here would add duplicates.
            mFragments[FIRST] = findFragment(CommentFragment.class);
            // The two web fragments share a class, so they are taken in the order they were added.
            int found = 0;
            // At most two web fragments are assigned. If fewer are found, the remaining slots stay
            // null.
            for (Object f : getSupportFragmentManager().getFragments()) {
                if (f instanceof WebViewFragment && found < 2) {
                    mFragments[found == 0 ? SECOND : THIRD] = (SupportFragment) f;
                    found++;
                }
            }
            // Defaults to FIRST when the bundle has no "position".
            position = savedInstanceState.getInt("position", 0);
        }

        // initView must run first, because the handler touches the views it looks up.
        initView();
        // Styles the tab matching the fragment now shown. The message is
        // handled after onCreate returns.
        handler.sendEmptyMessage(position);
        // The response is only logged; nothing on screen depends on it.
        getData();
    }

    private void getData(){
        httpUtil.GET("earphoneforums/getByModelId/" + uid, null, this, null, new HttpUtil.CallBack() {
            @Override
            public void onRequestComplete(Object result) {
                Logger.i(TAG, result.toString());

            }
        });
    }

    private void initView(){
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tv_tujian = (TextView) findViewById(R.id.tv_tujian);
        tv_comment = (TextView) findViewById(R.id.tv_comment);
        tv_ceping = (TextView) findViewById(R.id.tv_ceping);
        iv_tab1 = (ImageView) findViewById(R.id.iv_tab1);
        iv_tab2 = (ImageView) findViewById(R.id.iv_tab2);
        iv_tab3 = (ImageView) findViewById(R.id.iv_tab3);
        iv_favorite = (ImageView) findViewById(R.id.iv_favorite);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        // Every handler case sets all three indicators, so this is replaced once the message
        // posted in onCreate is handled.
        iv_tab2.setVisibility(View.VISIBLE);
        rl_back.setOnClickListener(this);
        tv_tujian.setOnClickListener(this);
        tv_comment.setOnClickListener(this);
        tv_ceping.setOnClickListener(this);
        iv_favorite.setOnClickListener(this);
        iv_share.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_share:
                share();
                break;
            case R.id.tv_comment:
                // The guard keeps the same fragment from being both shown and hidden. position is
                // updated after showHideFragment because mFragments[position] must still point to
                // the old fragment. For example, from position SECOND a click here shows
                // mFragments[0], hides mFragments[1], and sets position to 0.
                if(position != FIRST){
                    handler.sendEmptyMessage(FIRST);
                    showHideFragment(mFragments[FIRST],mFragments[position]);
                    position = FIRST;
                }
                break;
            // tv_tujian maps to SECOND and tv_ceping to THIRD; the label order differs from the
            // index order.
            case R.id.tv_tujian:
                if(position != SECOND){
                    handler.sendEmptyMessage(SECOND);
                    showHideFragment(mFragments[SECOND],mFragments[position]);
                    position = SECOND;
                }
                break;
            case R.id.tv_ceping:
                if(position != THIRD){
                    handler.sendEmptyMessage(THIRD);
                    showHideFragment(mFragments[THIRD],mFragments[position]);
                    position = THIRD;
                }
                break;
            case R.id.iv_favorite:
                favorite();
                break;
        }
    }


    /**
     * Acts only on the two web tabs, sharing an absolute link to the same page the matching
     * fragment loads. On FIRST it does nothing, and the handler hides the share button there
     * anyway.
     */
    private void share(){
        if(position == SECOND){
            shareUtil.share(title + "，这耳机，在大多数人眼中，得分竟...","宝耳,煲出最好的耳机!最多发烧友选择的耳机APP！更有论坛、评分大数据,让你找到适合自己的耳机!","http://app-server.example:3000/index.html?forumId=" + uid + "&userId=" + SharedPreferencesMgr.getString("uid","empty"));
        }else if(position == THIRD){
            shareUtil.share(title + "，这耳机，真实的用户评测是这样的...","宝耳,煲出最好的耳机!最多发烧友选择的耳机APP！更有论坛、评分大数据,让你找到适合自己的耳机!","http://app-server.example:3000/TestComment.html?forumId=" + uid);
        }

    }

    private void favorite(){
        // The path is customers/<user id>/focusForum/<forum id>. If the reply has no "MSG" key,
        // the JSONException is printed and no toast appears.
        httpUtil.PUT("customers/" + SharedPreferencesMgr.getString("uid","empty") + "/focusForum/" +uid,null, this, new HttpUtil.CallBack() {
            @Override
            public void onRequestComplete(Object result) {
                Logger.i(TAG, result.toString());
                JSONObject jsonObject = (JSONObject)result;
                try {
                    Toast.makeText(ForumActivity.this,jsonObject.getString("MSG"),Toast.LENGTH_LONG).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Besides the indicators and label colors, this toggles the header actions. Favorite is
     * visible only on FIRST and share only on SECOND and THIRD. GONE rather than INVISIBLE frees
     * their space.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            TypedArray a = obtainStyledAttributes(new int[]{R.attr.txtColor3, R.attr.txtColor1});
            switch (msg.what){
                case FIRST:
                    iv_tab1.setVisibility(View.VISIBLE);
                    iv_tab2.setVisibility(View.INVISIBLE);
                    iv_tab3.setVisibility(View.INVISIBLE);
                    tv_comment.setTextColor(a.getColor(0, 0x535353));
                    tv_tujian.setTextColor(a.getColor(1, 0xa0a0a0));
                    tv_ceping.setTextColor(a.getColor(1, 0xa0a0a0));
                    iv_favorite.setVisibility(View.VISIBLE);
                    iv_share.setVisibility(View.GONE);
                    break;
                case SECOND:
                    iv_tab1.setVisibility(View.INVISIBLE);
                    iv_tab2.setVisibility(View.VISIBLE);
                    iv_tab3.setVisibility(View.INVISIBLE);
                    tv_tujian.setTextColor(a.getColor(0, 0x535353));
                    tv_comment.setTextColor(a.getColor(1, 0xa0a0a0));
                    tv_ceping.setTextColor(a.getColor(1, 0xa0a0a0));
                    iv_favorite.setVisibility(View.GONE);
                    iv_share.setVisibility(View.VISIBLE);
                    break;
                case THIRD:
                    iv_tab1.setVisibility(View.INVISIBLE);
                    iv_tab2.setVisibility(View.INVISIBLE);
                    iv_tab3.setVisibility(View.VISIBLE);
                    tv_ceping.setTextColor(a.getColor(0, 0x535353));
                    tv_tujian.setTextColor(a.getColor(1, 0xa0a0a0));
                    tv_comment.setTextColor(a.getColor(1, 0xa0a0a0));
                    iv_favorite.setVisibility(View.GONE);
                    iv_share.setVisibility(View.VISIBLE);
                    break;
            }
            a.recycle();//注意回收
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate so the same tab is shown and styled after recreation.
        outState.putInt("position", position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only comment results that succeeded are forwarded, to the CommentFragment found by its
        // class. Anything else goes only to the superclass.
        if(requestCode == CommentFragment.REQ_COMMENT && resultCode == RESULT_OK){
            findFragment(CommentFragment.class).onActivityResult(requestCode,resultCode,data);
        }
    }
}
