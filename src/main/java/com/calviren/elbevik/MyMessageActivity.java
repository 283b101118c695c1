/*
 * Shows the user's messages across three tabs, one MyMessageFragment per tab, and lets the user
 * clear them. onCreate creates or recovers the three fragments, wires the tab labels, highlights
 * the first tab through the handler, and then fetches all messages once. The fetch callback sorts
 * the messages by msgType into one array per tab and pushes each array into its fragment. Tapping
 * a label sends that tab's index to the handler, which restyles the tab strip, and swaps the
 * visible fragment, while position tracks which one is shown. The read label deletes the messages
 * on the server and closes the screen.
 */
package com.calviren.elbevik;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calviren.elbevik.frament.MyMessage.MyMessageFragment;
import com.calviren.elbevik.util.HttpUtil;
import com.calviren.elbevik.util.Logger;
import com.calviren.elbevik.util.SharedPreferencesMgr;

import me.yokeyword.fragmentation.SupportFragment;

import org.json.JSONArray;
import org.json.JSONException;

public class MyMessageActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "MyMessageActivity";
    private ImageView iv_back;
    private ImageView iv_tab1;
    private ImageView iv_tab2;
    private ImageView iv_tab3;

    private TextView tv_msg;
    private TextView tv_forum;
    private TextView tv_story;
    /**
     * FIRST, SECOND and THIRD serve three roles: indices into mFragments, values of position, and
     * the Message.what codes the handler switches on.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;


    private TextView tv_read;
    /**
     * Index of the fragment currently shown; it starts at FIRST to match the root fragment that
     * loadMultipleRootFragment shows first.
     */
    private int position = 0;

    private SupportFragment[] mFragments = new SupportFragment[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        // A fresh start creates the three fragments with arguments "0", "1" and "2" and adds them
        // together with FIRST visible. After a restore the framework has already re-added them, so
        // they are looked up rather than added a second time.
        if (savedInstanceState == null) {
            mFragments[FIRST] = new MyMessageFragment().newInstance("0");
            mFragments[SECOND] = new MyMessageFragment().newInstance("1");
            mFragments[THIRD] = new MyMessageFragment().newInstance("2");
            loadMultipleRootFragment(R.id.fl_container, FIRST,
                    mFragments[FIRST],
                    mFragments[SECOND],
                    mFragments[THIRD]);
        } else {
            mFragments[FIRST] = findMessageFragment(FIRST);
            mFragments[SECOND] = findMessageFragment(SECOND);
            mFragments[THIRD] = findMessageFragment(THIRD);
        }

        initView();
        // Highlighting goes through the handler after initView because handleMessage reads the
        // views that initView assigns; the message is handled later on the main looper.
        handler.sendEmptyMessage(FIRST);

        getData();
    }

    /**
     * Returns the index-th MyMessageFragment in the fragment manager's list order. Because &&
     * short-circuits, n only advances on matching fragments: for index 1, the first match moves n
     * from 0 to 1 and is skipped, and the second match is returned. Returns null if fewer than
     * index+1 matches exist.
     */
    private SupportFragment findMessageFragment(int index) {
        int n = 0;
        for (Object f : getSupportFragmentManager().getFragments()) {
            if (f instanceof MyMessageFragment && n++ == index) {
                return (SupportFragment) f;
            }
        }
        return null;
    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_tab1 = (ImageView) findViewById(R.id.iv_tab1);
        iv_tab2 = (ImageView) findViewById(R.id.iv_tab2);
        iv_tab3 = (ImageView) findViewById(R.id.iv_tab3);
        tv_msg = (TextView) findViewById(R.id.tv_msg);
        tv_forum = (TextView) findViewById(R.id.tv_forum);
        tv_story = (TextView) findViewById(R.id.tv_story);
        tv_read = (TextView) findViewById(R.id.tv_read);

        iv_back.setOnClickListener(this);
        tv_msg.setOnClickListener(this);
        tv_forum.setOnClickListener(this);
        tv_story.setOnClickListener(this);
        tv_read.setOnClickListener(this);

    }

    HttpUtil httpUtil = new HttpUtil();

    private void getData() {
        // The customer id comes from preferences, and the literal "empty" goes into the path if
        // none is stored.
        String url ="customers/" + SharedPreferencesMgr.getString("uid", "empty") + "/getMyMsg";
        httpUtil.GET(url, null, this, null, new HttpUtil.CallBack() {
            @Override
            public void onRequestComplete(Object result) {
                Logger.i(TAG, result.toString());
                JSONArray temp = null;
                try {
                    // The callback result is cast straight to JSONArray, so the response is
                    // expected to be a top-level array.
                    temp = (JSONArray) result;
                    JSONArray temp_msg=new JSONArray();
                    JSONArray temp_forum=new JSONArray();
                    JSONArray temp_story=new JSONArray();

                    // Each entry goes to at most one tab: TUCAO_MSG goes to the first, FORUM_MSG
                    // to the second, STORY_MSG to the third, and other types are dropped. A
                    // missing msgType throws JSONException, which jumps to the catch and skips
                    // refreshing all three fragments.
                    for (int i = 0; i < temp.length(); i++) {

                        if (temp.getJSONObject(i).getString("msgType").equals("FORUM_MSG")) {
                            temp_forum.put(temp.getJSONObject(i));
                        } else if (temp.getJSONObject(i).getString("msgType").equals("STORY_MSG")) {
                            temp_story.put(temp.getJSONObject(i));
                        } else if (temp.getJSONObject(i).getString("msgType").equals("TUCAO_MSG")) {
                            temp_msg.put(temp.getJSONObject(i));
                        }
                    }
                    // These casts hold because onCreate fills mFragments only with
                    // MyMessageFragment instances.
                    MyMessageFragment fragment1 = (MyMessageFragment) mFragments[FIRST];
                    MyMessageFragment fragment2 = (MyMessageFragment) mFragments[SECOND];
                    MyMessageFragment fragment3 = (MyMessageFragment) mFragments[THIRD];
                    fragment1.refresh(temp_msg);
                    fragment2.refresh(temp_forum);
                    fragment3.refresh(temp_story);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_msg:
                // Tapping the current tab does nothing. Otherwise the new fragment is shown and
                // mFragments[position] is hidden before position changes, so this order is
                // required to hide the old fragment.
                if (position != FIRST) {
                    handler.sendEmptyMessage(FIRST);
                    showHideFragment(mFragments[FIRST], mFragments[position]);
                    position = FIRST;
                }

                break;
            case R.id.tv_forum:
                if (position != SECOND) {
                    handler.sendEmptyMessage(SECOND);
                    showHideFragment(mFragments[SECOND], mFragments[position]);
                    position = SECOND;
                }
                break;
            case R.id.tv_story:
                if (position != THIRD) {
                    handler.sendEmptyMessage(THIRD);
                    showHideFragment(mFragments[THIRD], mFragments[position]);
                    position = THIRD;
                }
                break;
            case R.id.tv_read:
                // The DELETE uses the same customer path as getData. finish runs only inside the
                // callback, so the screen closes after the request completes.
                String url ="customers/" + SharedPreferencesMgr.getString("uid", "empty") + "/deleteMyMsg";
                httpUtil.DELETE(url, null, this, new HttpUtil.CallBack() {
                    @Override
                    public void onRequestComplete(Object result) {
                        finish();
                    }
                });
                break;
        }
    }

    /**
     * Created by a field initializer on the main thread, so handleMessage runs on the UI thread.
     * msg.what picks the active tab: its indicator is shown, the others are made invisible, its
     * label takes attribute index 0 (txtColor3) and the others index 1 (txtColor1). The integer
     * arguments are used only when the theme lacks that attribute.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            TypedArray ta = obtainStyledAttributes(new int[]{R.attr.txtColor3, R.attr.txtColor1});
            switch (msg.what) {
                case FIRST:
                    iv_tab1.setVisibility(View.VISIBLE);
                    iv_tab2.setVisibility(View.INVISIBLE);
                    iv_tab3.setVisibility(View.INVISIBLE);
                    tv_msg.setTextColor(ta.getColor(0, 0x535353));
                    tv_forum.setTextColor(ta.getColor(1, 0xa0a0a0));
                    tv_story.setTextColor(ta.getColor(1, 0xa0a0a0));
                    break;
                case SECOND:
                    iv_tab1.setVisibility(View.INVISIBLE);
                    iv_tab2.setVisibility(View.VISIBLE);
                    iv_tab3.setVisibility(View.INVISIBLE);

                    tv_forum.setTextColor(ta.getColor(0, 0x535353));
                    tv_msg.setTextColor(ta.getColor(1, 0xa0a0a0));
                    tv_story.setTextColor(ta.getColor(1, 0xa0a0a0));
                    break;
                case THIRD:
                    iv_tab1.setVisibility(View.INVISIBLE);
                    iv_tab2.setVisibility(View.INVISIBLE);
                    iv_tab3.setVisibility(View.VISIBLE);

                    tv_story.setTextColor(ta.getColor(0, 0x535353));
                    tv_msg.setTextColor(ta.getColor(1, 0xa0a0a0));
                    tv_forum.setTextColor(ta.getColor(1, 0xa0a0a0));
                    break;
            }
            // Releases the TypedArray after all colours are read; it must not be used after this
            // call.
            ta.recycle();

        }
    };
}
