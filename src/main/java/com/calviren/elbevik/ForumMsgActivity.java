/*
 * Shows two MessageFragment instances for one forum in a shared container. They differ only in
 * their first argument. tv_reply selects the first and tv_comment the second. position records
 * which one is on screen. A click posts a styling message to the handler, swaps visibility with
 * showHideFragment, and then updates position.
 */
package com.calviren.elbevik;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calviren.elbevik.frament.comment.MessageFragment;

import me.yokeyword.fragmentation.SupportFragment;

public class ForumMsgActivity extends BaseActivity implements View.OnClickListener{
    private ImageView iv_back,iv_tab1,iv_tab2;
    private TextView tv_reply,tv_comment;
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    /**
     * Starts at FIRST to match the index shown by loadMultipleRootFragment.
     */
    private int position = 0;
    private SupportFragment[] mFragments = new SupportFragment[2];
    private String forum_id;
    private String title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_msg);
        Intent intent = getIntent();
        forum_id = intent.getStringExtra("forumId");
        title = intent.getStringExtra("title");
        if (savedInstanceState == null) {
            // The two instances differ only in their first argument, "0" or "1". The forum id and
            // title are shared.
            mFragments[FIRST] = new MessageFragment().newInstance("0","0",forum_id,title);
            mFragments[SECOND] = new MessageFragment().newInstance("1","0",forum_id,title);
            loadMultipleRootFragment(R.id.fl_container, FIRST,
                    mFragments[FIRST],
                    mFragments[SECOND]);
        } else {
            // Takes the first two entries of the fragment manager's list by index, relying on the
            // order in which they were added.
            mFragments[FIRST] = (SupportFragment) getSupportFragmentManager().getFragments().get(FIRST);
            mFragments[SECOND] = (SupportFragment) getSupportFragmentManager().getFragments().get(SECOND);
        }
        // No styling message is sent here, so the indicators and label colors keep their layout
        // state until the first tab switch.
        initView();
    }

    private void initView(){
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_reply = (TextView) findViewById(R.id.tv_reply);
        tv_comment = (TextView) findViewById(R.id.tv_comment);
        iv_tab1 = (ImageView) findViewById(R.id.iv_tab1);
        iv_tab2 = (ImageView) findViewById(R.id.iv_tab2);
        tv_comment.setOnClickListener(this);
        tv_reply.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_comment:
                // With only two tabs, a single check is enough. When FIRST is on screen, this
                // shows SECOND, hides FIRST and sets position to SECOND; otherwise the click does
                // nothing.
                if(position == FIRST){
                    handler.sendEmptyMessage(SECOND);
                    showHideFragment(mFragments[SECOND],mFragments[FIRST]);
                    position = SECOND;
                }
                break;
            case R.id.tv_reply:
                if(position == SECOND){
                    handler.sendEmptyMessage(FIRST);
                    showHideFragment(mFragments[FIRST],mFragments[SECOND]);
                    position = FIRST;
                }
                break;
        }
    }

    /**
     * msg.what selects the tab. The chosen label gets txtColor3 (array index 0) and the other gets
     * txtColor1 (index 1). The hex values are used only when an attribute does not resolve.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            TypedArray a = obtainStyledAttributes(new int[]{R.attr.txtColor3, R.attr.txtColor1});
            switch (msg.what){
                case FIRST:
                    iv_tab1.setVisibility(View.VISIBLE);
                    iv_tab2.setVisibility(View.INVISIBLE);
                    tv_reply.setTextColor(a.getColor(0, 0x535353));
                    tv_comment.setTextColor(a.getColor(1, 0xa0a0a0));
                    break;
                case SECOND:
                    iv_tab1.setVisibility(View.INVISIBLE);
                    iv_tab2.setVisibility(View.VISIBLE);
                    tv_comment.setTextColor(a.getColor(0, 0x535353));
                    tv_reply.setTextColor(a.getColor(1, 0xa0a0a0));
                    break;
            }
            a.recycle();//注意回收
        }
    };
}
