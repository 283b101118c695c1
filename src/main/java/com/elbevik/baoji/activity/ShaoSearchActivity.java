/*
 * Runs the post search screen: TabShaoFragment fills layout_main, and keywords are passed on to it
 * through doSearchByKeyword. Typing restarts a 1200 ms timer, so a search runs only once input
 * pauses. Clearing the text resets the fragment at once. Past keywords come from SessionManager
 * and appear as tags, and tapping a tag searches for it. New keywords go to the front of the
 * history, which this screen caps at 10.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.baoji.fragments.TabShaoFragment;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class ShaoSearchActivity extends BaseMediaActivity {
    private static final String TAG = ShaoSearchActivity.class.getSimpleName();

    @BindView(R.id.ed_search)
    REditText edSearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.ly_history)
    LinearLayout lyHistory;
    @BindView(R.id.tag_flowlayout)
    TagFlowLayout mFlowLayout;
    /**
     * On recreation the existing fragment is found by its container id instead of being added a
     * second time.
     */
    private TabShaoFragment tabShaoFragment;
    /**
     * The tag adapter wraps this list, so changing it and calling notifyDataChanged updates the
     * tags.
     */
    private List<String> keywordList;
    @BindView(R.id.tv_clear)
    TextView tvClear;

    /**
     * Created during construction, so it posts to the looper of the thread that builds the
     * activity.
     */
    private Handler handler = new Handler();
    private Runnable delayRun = new Runnable() {// 输入停止后延迟执行搜索
        @Override
        public void run() {
            doSearch();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shao_search);
        // Must run before initTags, which hands keywordList to the adapter.
        initKeyWordView();
        initTags();
        if (savedInstanceState == null) {
            tabShaoFragment = TabShaoFragment.newInstance(SessionManager.getInstance().getUserId(), 0);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.layout_main, tabShaoFragment, "");
            transaction.commit();
        } else {
            tabShaoFragment = (TabShaoFragment) getSupportFragmentManager().findFragmentById(R.id.layout_main);
        }
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // Each edit cancels the pending search, so only the last edit fires. Typing "a"
                // then "b" quickly runs one search for "ab", 1200 ms after "b".
                if (delayRun != null) {
                    handler.removeCallbacks(delayRun);
                }
                if (!keyword.isEmpty()) {
                    ivClear.setVisibility(View.VISIBLE);
                    handler.postDelayed(delayRun, 1200);
                } else {
                    ivClear.setVisibility(View.GONE);
                    // Empty text resets the fragment right away, with a null keyword and no delay.
                    tabShaoFragment.doSearchByKeyword(null);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes the pending search so doSearch cannot run after the screen is destroyed.
        handler.removeCallbacks(delayRun);
        super.onDestroy();
    }

    private void initTags() {
        mFlowLayout.setAdapter(new TagAdapter<String>(keywordList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                RTextView tv = (RTextView) LayoutInflater.from(getContext()).inflate(R.layout.item_tv,
                        mFlowLayout, false);
                tv.setText(o);
                return tv;
            }
        });
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                edSearch.setText(keywordList.get(position));
                doSearch();
                return true;
            }
        });
    }

    private void initKeyWordView() {
        keywordList = SessionManager.getInstance().getShaoKeyWord();
    }

    @OnClick({R.id.btn_nav_back, R.id.iv_history, R.id.tv_clear, R.id.iv_clear, R.id.iv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_nav_back:
                finish();
                break;
            case R.id.iv_clear:
                edSearch.setText("");
                break;
            case R.id.iv_history:
                if (lyHistory.getVisibility() == View.VISIBLE) {
                    lyHistory.setVisibility(View.GONE);
                } else {
                    lyHistory.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_search:
                doSearch();
                break;
            case R.id.tv_clear:
                // Clears the stored history and the local list, then refreshes the tags.
                SessionManager.getInstance().clearShaoKeyWords();
                keywordList.clear();
                mFlowLayout.getAdapter().notifyDataChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Blank or whitespace-only input is refused with a toast. An untrimmed keyword not already in
     * the list, by exact match, is stored and put first. If that makes 11 entries, the entry at
     * index 10 is dropped. The fragment then searches for the keyword.
     */
    private void doSearch() {
        String keyword = edSearch.getText().toString();
        if (keyword.trim().isEmpty()) {
            Toast.makeText(this.getContext(), "搜索内容不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if (!keywordList.contains(keyword)) {
            SessionManager.getInstance().addShaoKeyWord(keyword);
            keywordList.add(0, keyword);
            int tagSize = keywordList.size();
            if (keywordList.size() > 10) {
                keywordList.remove(tagSize - 1);
            }
            mFlowLayout.getAdapter().notifyDataChanged();
        }
        tabShaoFragment.doSearchByKeyword(keyword);
    }
}
