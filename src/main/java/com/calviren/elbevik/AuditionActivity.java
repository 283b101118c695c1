/*
 * Hosts two AuditionFragment instances in one container and switches between them from two text
 * tabs, with a back control that finishes the activity. The position field holds the index of the
 * visible fragment and indexes mFragments. The handler repaints the tab indicators and text
 * colours for whichever index it receives. Each switch queues that message and then swaps
 * fragments, so the indicators and the visible fragment stay paired.
 */
package com.calviren.elbevik;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calviren.elbevik.frament.audition.AuditionFragment;

import me.yokeyword.fragmentation.SupportFragment;

public class AuditionActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_yanzou, tv_rensheng;
    private RelativeLayout rl_back;
    private ImageView iv_tab1, iv_tab2;
    private static final String TAG = "AuditionActivity";
    private int position = 0;
    /**
     * The two slots are FIRST and SECOND; these constants are also the handler's message codes.
     */
    private SupportFragment[] mFragments = new SupportFragment[2];
    public static final int FIRST = 0;
    public static final int SECOND = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audition);
        // On first creation both fragments are built and attached at once. FIRST is shown, which
        // matches the initial position of 0.
        if (savedInstanceState == null) {
            mFragments[FIRST] = AuditionFragment.newInstance("2", "0");
            mFragments[SECOND] = AuditionFragment.newInstance("1", "0");
            loadMultipleRootFragment(R.id.fl_container, FIRST, mFragments[FIRST], mFragments[SECOND]);
        } else {
            // 这里库已经做了Fragment恢复,所有不需要额外的处理了, 不会出现重叠问题

            // 这里我们需要拿到mFragments的引用
            int i = FIRST;
            // The fragment manager's list is walked in its own order, and the first two
            // AuditionFragment instances fill the slots. The i <= SECOND check keeps the index
            // inside the two-element array.
            for (Object f : getSupportFragmentManager().getFragments()) {
                if (f instanceof AuditionFragment && i <= SECOND) {
                    mFragments[i++] = (AuditionFragment) f;
                }
            }
        }
        initView();
        // The message is queued on the main thread, so the tab colours are applied after onCreate
        // returns and after initView has bound the views the handler touches.
        handler.sendEmptyMessage(FIRST);
    }

    private void initView() {
        tv_yanzou = (TextView) findViewById(R.id.tv_yanzou);
        tv_rensheng = (TextView) findViewById(R.id.tv_rensheng);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        iv_tab1 = (ImageView) findViewById(R.id.iv_tab1);
        iv_tab2 = (ImageView) findViewById(R.id.iv_tab2);
        iv_tab1.setVisibility(View.VISIBLE);
        tv_rensheng.setOnClickListener(this);
        tv_yanzou.setOnClickListener(this);
        rl_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_yanzou:
                if (position != FIRST) {
                    handler.sendEmptyMessage(FIRST);
                    // mFragments[position] still names the fragment being left, which is why
                    // position changes only after showHideFragment has hidden it.
                    showHideFragment(mFragments[FIRST], mFragments[position]);
                    position = FIRST;
                }
                break;
            case R.id.tv_rensheng:
                if (position != SECOND) {
                    handler.sendEmptyMessage(SECOND);
                    showHideFragment(mFragments[SECOND], mFragments[position]);
                    position = SECOND;
                }
                break;
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The colours come from the current theme, which BaseActivity picks before the layout
            // is set. Index 0 is txtColor3 and index 1 is txtColor1, so the selected tab gets
            // txtColor3 and the other tab gets txtColor1.
            TypedArray t = obtainStyledAttributes(new int[] {R.attr.txtColor3, R.attr.txtColor1});
            switch (msg.what){
                case FIRST:
                    iv_tab1.setVisibility(View.VISIBLE);
                    iv_tab2.setVisibility(View.INVISIBLE);
                    tv_yanzou.setTextColor(t.getColor(FIRST, 0x535353));
                    tv_rensheng.setTextColor(t.getColor(SECOND, 0xa0a0a0));
                    break;
                case SECOND:
                    iv_tab1.setVisibility(View.INVISIBLE);
                    iv_tab2.setVisibility(View.VISIBLE);
                    tv_rensheng.setTextColor(t.getColor(FIRST, 0x535353));
                    tv_yanzou.setTextColor(t.getColor(SECOND, 0xa0a0a0));
                    break;
            }
            // A new TypedArray is obtained for every message, so each one is recycled before
            // returning.
            t.recycle();
        }
    };
}
