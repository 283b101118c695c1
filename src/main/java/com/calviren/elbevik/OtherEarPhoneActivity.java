/*
 * Shows one earphone in three tabs: a web page of its grades, its comment list, and a web page of
 * the current user's record for it. The intent extras uid, model and username supply the earphone
 * id, its name and the author used in share text. Tab labels switch the visible fragment and send
 * the tab index to the handler, which restyles the tabs and shows the share button only on the two
 * web tabs. Sharing builds text and a link for whichever web tab is visible, and onActivityResult
 * passes comment results on to the CommentFragment.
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

import com.calviren.elbevik.frament.WebViewFragment;
import com.calviren.elbevik.frament.comment.CommentFragment;
import com.calviren.elbevik.util.ShareUtil;
import com.calviren.elbevik.util.SharedPreferencesMgr;

import me.yokeyword.fragmentation.SupportFragment;

public class OtherEarPhoneActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView tv_pingfen;
    private TextView tv_comment;
    private TextView tv_record;
    private String earPhone_id;
    private String earPhone_name;

    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    private ImageView iv_tab1;
    private ImageView iv_tab2;
    private ImageView iv_tab3;
    private ImageView iv_share;
    ShareUtil shareUtil;
    private int position = 0;
    private String author;

    /**
     * Holds two WebViewFragment instances and one CommentFragment, each stored at its tab index.
     */
    private SupportFragment[] mFragments = new SupportFragment[3];
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_ear_phone);
        earPhone_id = getIntent().getStringExtra("uid");
        earPhone_name = getIntent().getStringExtra("model");
        author = getIntent().getStringExtra("username");
        shareUtil = new ShareUtil(this);
        if (savedInstanceState == null) {
            // The web pages use relative paths with the earphone id in the query; the record page
            // also carries the user's uid from preferences, or "empty" if none is stored.
            mFragments[FIRST] = WebViewFragment.newInstance("MyGrade.html?earphoneId=" + earPhone_id);
            mFragments[SECOND] = CommentFragment.newInstance(earPhone_id, "3", earPhone_name);
            mFragments[THIRD] = WebViewFragment.newInstance("MyRecord.html?userId=" + SharedPreferencesMgr.getString("uid", "empty") + "&earphoneId=" + earPhone_id);
            loadMultipleRootFragment(R.id.fl_container, FIRST,
                    mFragments[FIRST],
                    mFragments[SECOND],
                    mFragments[THIRD]);
        } else {
            // After a restore, the two WebViewFragments can only be told apart by their order in
            // the manager: the first match is the grade page and the second is the record page.
            // The comment fragment is found by its class.
            mFragments[FIRST] = findWebViewFragment(0);
            mFragments[SECOND] = findFragment(CommentFragment.class);
            mFragments[THIRD] = findWebViewFragment(1);
        }

        initView();
        handler.sendEmptyMessage(FIRST);
    }

    /**
     * Counts only WebViewFragment entries, in the manager's list order, and returns the index-th
     * one, or null if there are not enough matches.
     */
    private SupportFragment findWebViewFragment(int index) {
        int count = 0;
        for (Object f : getSupportFragmentManager().getFragments()) {
            if (f instanceof WebViewFragment && count++ == index) {
                return (SupportFragment) f;
            }
        }
        return null;
    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_pingfen = (TextView) findViewById(R.id.tv_pingfen);
        tv_comment = (TextView) findViewById(R.id.tv_comment);
        tv_record = (TextView) findViewById(R.id.tv_record);
        iv_tab1 = (ImageView) findViewById(R.id.iv_tab1);
        iv_tab2 = (ImageView) findViewById(R.id.iv_tab2);
        iv_tab3 = (ImageView) findViewById(R.id.iv_tab3);
        iv_share= (ImageView) findViewById(R.id.iv_share);
        // The FIRST message sent from onCreate hides iv_tab2 again once it is handled.
        iv_tab2.setVisibility(View.VISIBLE);

        iv_back.setOnClickListener(this);
        tv_pingfen.setOnClickListener(this);
        tv_comment.setOnClickListener(this);
        tv_record.setOnClickListener(this);
        iv_share.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_pingfen:
                if (position != FIRST) {
                    handler.sendEmptyMessage(FIRST);
                    showHideFragment(mFragments[FIRST], mFragments[position]);
                    position = FIRST;
                }
                break;
            case R.id.tv_comment:
                if (position != SECOND) {
                    handler.sendEmptyMessage(SECOND);
                    showHideFragment(mFragments[SECOND], mFragments[position]);
                    position = SECOND;
                }
                break;
            case R.id.tv_record:
                if (position != THIRD) {
                    handler.sendEmptyMessage(THIRD);
                    showHideFragment(mFragments[THIRD], mFragments[position]);
                    position = THIRD;
                }
                break;
            case R.id.iv_share:
                // Only the grade and record tabs share. Each link points at the same page that tab
                // shows, with the same query values; on the comment tab the share button is hidden
                // anyway.
                if (position == FIRST) {
                    shareUtil.share(author+"的耳机："+earPhone_name+",得分竟然是这样的......", "宝耳,煲出最好的耳机!最多发烧友选择的耳机APP！更有论坛、评分大数据,让你找到适合自己的耳机!", "http://app-server.example:3000/MyGrade.html?earphoneId=" + earPhone_id);

                }else if(position==THIRD) {
                    shareUtil.share(author+"的耳机："+earPhone_name+",煲机记录竟然是这样......", "宝耳,煲出最好的耳机!最多发烧友选择的耳机APP！更有论坛、评分大数据,让你找到适合自己的耳机!","http://app-server.example:3000/MyRecord.html?userId=" + SharedPreferencesMgr.getString("uid", "empty") + "&earphoneId=" + earPhone_id);
                }
                break;
        }
    }

    /**
     * Same tab restyling as the label clicks expect, plus the share button: VISIBLE on the two web
     * tabs and GONE on comments, which removes it from the layout.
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
                    tv_pingfen.setTextColor(ta.getColor(0, 0x535353));
                    tv_comment.setTextColor(ta.getColor(1, 0xa0a0a0));
                    tv_record.setTextColor(ta.getColor(1, 0xa0a0a0));
                    iv_share.setVisibility(View.VISIBLE);
                    break;
                case SECOND:
                    iv_tab1.setVisibility(View.INVISIBLE);
                    iv_tab2.setVisibility(View.VISIBLE);
                    iv_tab3.setVisibility(View.INVISIBLE);

                    tv_comment.setTextColor(ta.getColor(0, 0x535353));
                    tv_pingfen.setTextColor(ta.getColor(1, 0xa0a0a0));
                    tv_record.setTextColor(ta.getColor(1, 0xa0a0a0));
                    iv_share.setVisibility(View.GONE);
                    break;
                case THIRD:
                    iv_tab1.setVisibility(View.INVISIBLE);
                    iv_tab2.setVisibility(View.INVISIBLE);
                    iv_tab3.setVisibility(View.VISIBLE);

                    tv_record.setTextColor(ta.getColor(0, 0x535353));
                    tv_pingfen.setTextColor(ta.getColor(1, 0xa0a0a0));
                    tv_comment.setTextColor(ta.getColor(1, 0xa0a0a0));
                    iv_share.setVisibility(View.VISIBLE);
                    break;
            }
            ta.recycle();

        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK is forwarded to the comments fragment; other
        // results are ignored here.
        if (requestCode == CommentFragment.REQ_COMMENT && resultCode == RESULT_OK ) {
            // The activity receives the result first, so it calls the fragment's handler directly
            // through the instance findFragment locates by class.
            findFragment(CommentFragment.class).onActivityResult(requestCode, resultCode, data);
        }
    }
}
