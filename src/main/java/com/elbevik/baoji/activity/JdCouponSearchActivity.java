/*
 * Searches coupons by keyword while keeping a history of up to ten recent keywords shown as tags.
 * Typing in the search box is debounced through a main-thread Handler: each change cancels the
 * pending delayRun and, for non-empty text, schedules it again 1200 ms later, so doSearch runs
 * once input pauses. doSearch records a new keyword in both SessionManager and the in-memory
 * keywordList that backs the tag adapter, then hands the keyword to the TabJdCouponFragment in
 * layout_main. Clearing the box sends a null keyword to that fragment instead.
 */
package com.elbevik.baoji.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.baoji.fragments.TabJdCouponFragment;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class JdCouponSearchActivity extends BaseMediaActivity {

    private static final String TAG = "ShaoSearchActivity";
    @BindView(R.id.ed_search)
    REditText edSearch;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.tag_flowlayout)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.ly_history)
    LinearLayout lyHistory;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    /**
     * Created on the thread that builds the activity, so delayRun runs on the UI thread and may
     * touch views.
     */
    private Handler mHandler = new Handler();
    private Runnable delayRun = new Runnable() {

        @Override
        public void run() {
            Log.d(TAG, "run: 输入完成");
            doSearch();
        }
    };

    /**
     * This is the same list object the tag adapter holds; every change to it has to be followed by
     * notifyDataChanged for the tags to update.
     */
    private List<String> keywordList;
    private TabJdCouponFragment tabJdCouponFrament;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shao_search);
        initView();
        // Must come before initTags, because the adapter is constructed with whatever keywordList
        // holds at that moment.
        initKeyWordView();
        initTags();
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the restored fragment is reused, so the container never holds two.
        tabJdCouponFrament = (TabJdCouponFragment) fm.findFragmentById(R.id.layout_main);
        if (tabJdCouponFrament == null) {
            tabJdCouponFrament = TabJdCouponFragment.newInstance(0, 0);
            FragmentTransaction ft = fm.beginTransaction();
            String tag = "";
            ft.add(R.id.layout_main, tabJdCouponFrament, tag);
            ft.commit();
        }

        edSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing a at 0 ms and b at 500 ms cancels the first scheduled run at 500
                // ms, so one search for ab runs at about 1700 ms.
                String value = s.toString();
                if (delayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    mHandler.removeCallbacks(delayRun);
                }
                if (!value.isEmpty()) {
                    ivClear.setVisibility(View.VISIBLE);
                    //延迟1200ms，如果不再输入字符，则执行该线程的run方法
                    mHandler.postDelayed(delayRun, 1200);
                } else {
                    // Emptying the box bypasses the delay and resets the fragment's results at
                    // once.
                    ivClear.setVisibility(View.GONE);
                    tabJdCouponFrament.doSearchByKeyword(null);
                }
                if (!value.isEmpty()) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                    tabJdCouponFrament.doSearchByKeyword(null);
                }
            }
        });
    }

    private void initView() {
        tvClear.setTextColor(SessionManager.getInstance().getThemeColor());
    }

    private void initTags() {
        mFlowLayout.setAdapter(new TagAdapter<String>(keywordList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                RTextView tv = (RTextView) LayoutInflater.from(getContext()).inflate(R.layout.item_tv,
                        mFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        });
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Setting the text fires the watcher, so a tag tap searches after the same 1200 ms
                // pause rather than immediately.
                edSearch.setText(keywordList.get(position));
                return true;
            }
        });
    }

    private void initKeyWordView() {
        keywordList = SessionManager.getInstance().getShaoKeyWord();
    }

    @OnClick({R.id.btn_nav_back, R.id.iv_search, R.id.tv_clear, R.id.iv_clear, R.id.iv_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_nav_back:
                finish();
                break;
            case R.id.iv_search:
                doSearch();
                break;
            // Emptying the box goes through the watcher too, which resets the fragment's results;
            // the history panel is reopened and the keyboard shown for new input.
            case R.id.iv_clear:
                lyHistory.setVisibility(View.VISIBLE);
                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(edSearch, 0);
                }
                edSearch.setText("");
                break;
            case R.id.iv_history:
                if (lyHistory.getVisibility() == View.VISIBLE) {
                    lyHistory.setVisibility(View.GONE);
                } else {
                    lyHistory.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_clear:
                // Clears the saved keywords and the shown list together, so the two stay in step.
                SessionManager.getInstance().clearShaoKeyWords();
                keywordList.clear();
                mFlowLayout.getAdapter().notifyDataChanged();
                break;
        }

    }

    private void doSearch() {
        String keyword = edSearch.getText().toString();
        // Whitespace-only input is refused, but an accepted keyword is stored and sent untrimmed.
        if (keyword.trim().isEmpty()) {
            Toast.makeText(getContext(), "搜索内容不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        // A keyword already in the history is neither added again nor moved to the front.
        if (!keywordList.contains(keyword)) {
            SessionManager.getInstance().addShaoKeyWord(keyword);
            keywordList.add(0, keyword);
            int count = keywordList.size();
            // New entries go to index 0, so the oldest sits last: with ten entries, adding an
            // eleventh removes the one at index 10.
            if (keywordList.size() > 10) {
                keywordList.remove(count - 1);
            }
            mFlowLayout.getAdapter().notifyDataChanged();
        }
        lyHistory.setVisibility(View.GONE);
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(edSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        tabJdCouponFrament.doSearchByKeyword(keyword);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending delayed search so it cannot run after the activity is gone.
        mHandler.removeCallbacks(delayRun);
        super.onDestroy();
    }
}
