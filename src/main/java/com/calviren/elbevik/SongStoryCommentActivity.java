/*
 * Hosts three switchable tabs for one story: a comment list and two message fragments, all built
 * from the story id, title and link passed in the intent. The three fragments are loaded once into
 * one container. Clicks on the tab labels show the chosen fragment and hide the current one, while
 * a handler message restyles the labels and underline images. After recreation the fragment
 * references are recovered from the fragment manager instead of being rebuilt, and a result for
 * the comment fragment's request refreshes the comment list.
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

import com.calviren.elbevik.frament.comment.CommentFragment;
import com.calviren.elbevik.frament.comment.MessageFragment;

import me.yokeyword.fragmentation.SupportFragment;

public class SongStoryCommentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These tab indices are also indexes into mFragments and Handler message codes, so they must
     * stay 0, 1 and 2 and distinct.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;

    private String uid;
    private String title;
    private String link;

    /**
     * Index of the visible tab. It starts at FIRST to match the fragment loadMultipleRootFragment
     * shows and the FIRST message sent in onCreate.
     */
    private int position = 0;

    private ImageView iv_back;

    private TextView tv_allComment;
    private TextView tv_myComment;
    private TextView tv_feedback;

    private ImageView iv_tab1;
    private ImageView iv_tab2;
    private ImageView iv_tab3;

    private SupportFragment[] mFragments = new SupportFragment[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_story_comment);
        Intent intent = getIntent();
        uid = intent.getStringExtra("storyId");
        title = intent.getStringExtra("title");
        link = intent.getStringExtra("link");
        if (savedInstanceState == null) {
            // The two message fragments differ only in their first argument.
            mFragments[FIRST] = CommentFragment.newInstance(uid,"1","一首歌一个故事",title,link);
            mFragments[SECOND] = new MessageFragment().newInstance("1", "1", uid,title,link);
            mFragments[THIRD] = new MessageFragment().newInstance("0","1",uid,title,link);

            // FIRST selects the fragment shown at start; the other two are added hidden.
            loadMultipleRootFragment(R.id.fl_container, FIRST,
                    mFragments[FIRST],
                    mFragments[SECOND],
                    mFragments[THIRD]);
        } else {
            // 这里我们需要拿到mFragments的引用
            mFragments[FIRST] = findFragment(CommentFragment.class);
            // Fills SECOND and then THIRD with MessageFragments in the order the fragment manager
            // lists them; the bound check stops at THIRD if more are present.
            int next = SECOND;
            for (Object f : getSupportFragmentManager().getFragments()) {
                if (f instanceof MessageFragment && next <= THIRD) {
                    mFragments[next++] = (MessageFragment) f;
                }
            }
        }
        // Views must be bound before the FIRST message is handled, because the handler touches
        // them.
        initView();
        handler.sendEmptyMessage(FIRST);


    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_allComment = (TextView) findViewById(R.id.tv_allComment);
        tv_myComment = (TextView) findViewById(R.id.tv_myComment);
        tv_feedback = (TextView) findViewById(R.id.tv_feedback);

        iv_tab1 = (ImageView)findViewById(R.id.iv_tab1);
        iv_tab2 = (ImageView)findViewById(R.id.iv_tab2);
        iv_tab3 = (ImageView)findViewById(R.id.iv_tab3);

        // The FIRST message hides this again right afterwards.
        iv_tab2.setVisibility(View.VISIBLE);


        iv_back.setOnClickListener(this);
        tv_allComment.setOnClickListener(this);
        tv_myComment.setOnClickListener(this);
        tv_feedback.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_allComment:
                // Clicking the tab that is already visible does nothing. Otherwise the fragments
                // are swapped, and position is updated last because showHideFragment needs the old
                // position to know which fragment to hide.
                if(position != FIRST){
                    handler.sendEmptyMessage(FIRST);

                    showHideFragment(mFragments[FIRST], mFragments[position]);
                    position = FIRST;
                }
                break;
            case R.id.tv_myComment:
                if(position != SECOND){
                    handler.sendEmptyMessage(SECOND);
                    showHideFragment(mFragments[SECOND], mFragments[position]);
                    position = SECOND;
                }
                break;
            case R.id.tv_feedback:
                if(position != THIRD){
                    handler.sendEmptyMessage(THIRD);
                    showHideFragment(mFragments[THIRD], mFragments[position]);
                    position = THIRD;

                }
                break;
        }
    }

    /**
     * Restyles the tab bar for the tab in msg.what. The chosen tab's underline becomes visible and
     * its label gets the first attribute color; the other two labels get the second color and
     * their underlines are hidden.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Index 0 is txtColor3 and index 1 is txtColor1. The literal in each getColor call is
            // only the fallback used when the theme lacks the attribute, and the array is recycled
            // once the colors are read.
            TypedArray a = obtainStyledAttributes(new int[]{R.attr.txtColor3,R.attr.txtColor1});
            switch (msg.what){
                case FIRST:
                    iv_tab1.setVisibility(View.VISIBLE);
                    iv_tab2.setVisibility(View.INVISIBLE);
                    iv_tab3.setVisibility(View.INVISIBLE);
                    tv_allComment.setTextColor(a.getColor(0,0x535353));
                    tv_myComment.setTextColor(a.getColor(1,0xa0a0a0));
                    tv_feedback.setTextColor(a.getColor(1,0xa0a0a0));

                    break;
                case SECOND:
                    iv_tab1.setVisibility(View.INVISIBLE);
                    iv_tab2.setVisibility(View.VISIBLE);
                    iv_tab3.setVisibility(View.INVISIBLE);
                    tv_myComment.setTextColor(a.getColor(0,0x535353));
                    tv_allComment.setTextColor(a.getColor(1,0xa0a0a0));
                    tv_feedback.setTextColor(a.getColor(1,0xa0a0a0));

                    break;
                case THIRD:
                    iv_tab1.setVisibility(View.INVISIBLE);
                    iv_tab2.setVisibility(View.INVISIBLE);
                    iv_tab3.setVisibility(View.VISIBLE);
                    tv_feedback.setTextColor(a.getColor(0,0x535353));
                    tv_allComment.setTextColor(a.getColor(1,0xa0a0a0));
                    tv_myComment.setTextColor(a.getColor(1,0xa0a0a0));

            }
            a.recycle();
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cast assumes mFragments[FIRST] holds a CommentFragment, which both branches of
        // onCreate set.
        if(requestCode==CommentFragment.REQ_COMMENT&&resultCode==RESULT_OK){
            CommentFragment commentFragment = (CommentFragment)mFragments[FIRST];
            commentFragment.refresh();
        }
    }
}
