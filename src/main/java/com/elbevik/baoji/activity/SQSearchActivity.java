/*
 * Search screen for questions that shows past keywords as tappable chips above a
 * TabQuestionFragment that displays the results. Keywords come from SessionManager; doSearch
 * records a new keyword there, rebuilds the chip view, and hands the text to the fragment. Tapping
 * a chip fills the search box and runs the same search, and clearing the history empties
 * SessionManager's list before rebuilding the view.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.fragments.TabQuestionFragment;
import com.cy.cyflowlayoutlibrary.FlowLayout;
import com.cy.cyflowlayoutlibrary.FlowLayoutAdapter;
import com.ruffian.library.widget.REditText;

import java.util.List;

///问题搜索页面
public class SQSearchActivity extends BaseActivity {

    @BindView(R.id.ly_history)
    LinearLayout lyHistory;
    @BindView(R.id.ed_search)
    REditText edSearch;
    @BindView(R.id.fl_search)
    FlowLayout flSearch;
    private static final String TAG = "SQSearchActivity";
    private TabQuestionFragment tabQuestionFragment;
    private FlowLayoutAdapter<String> flowLayoutAdapter;
    private List<String> keywordList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sq_search);

        initKeyWordView();

        // After recreation the fragment manager has already restored the fragment into
        // layout_main, so it is looked up and reused instead of adding a second copy.
        if (savedInstanceState != null) {
            tabQuestionFragment = (TabQuestionFragment) getSupportFragmentManager().findFragmentById(R.id.layout_main);
        }
        if (tabQuestionFragment == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            tabQuestionFragment = TabQuestionFragment.newInstance(0, 1);
            transaction.add(R.id.layout_main, tabQuestionFragment, "");
            transaction.commit();
        }
    }

    private void initKeyWordView() {
        // The history is read fresh on every call, and the history section is hidden when the list
        // is empty.
        keywordList = SessionManager.getInstance().getSQKeyWord();
        if (keywordList.size() > 0) {
            lyHistory.setVisibility(View.VISIBLE);
        } else {
            lyHistory.setVisibility(View.GONE);
        }
        // A new adapter is built on each call so the chips reflect the list just read.
        flowLayoutAdapter = new FlowLayoutAdapter<String>(keywordList) {
            @Override
            public int getItemLayoutID(int position, String data) {
                return R.layout.item_tv;
            }

            @Override
            public void bindDataToView(ViewHolder holder, int position, String data) {
                holder.setText(R.id.tv, data);
            }

            @Override
            public void onItemClick(int position, String data) {
                edSearch.setText(data);
                // Puts the cursor after the chip text before searching, as if the user had typed
                // it.
                edSearch.setSelection(data.length());
                doSearch();
            }
        };
        flSearch.setAdapter(flowLayoutAdapter);
    }

    /**
     * The match is exact and case-sensitive, so "Java" and "java" are stored as separate entries.
     */
    private boolean containWord(String word) {
        for (String s : keywordList) {
            if (s.equals(word)) {
                return true;
            }
        }
        return false;
    }

    @OnClick({R.id.btn_nav_back, R.id.iv_search, R.id.tv_clear})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_nav_back) {
            finish();
        } else if (id == R.id.iv_search) {
            doSearch();
        } else if (id == R.id.tv_clear) {
            SessionManager.getInstance().clearSQKeyWords();
            initKeyWordView();
        }
    }

    private void doSearch() {
        String keyword = edSearch.getText().toString();
        // Whitespace-only input is rejected, but other text is stored and searched as typed, with
        // its spaces kept.
        if (keyword.trim().isEmpty()) {
            Toast.makeText(getContext(), "搜索内容不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if (!containWord(keyword)) {
            SessionManager.getInstance().addSQKeyWord(keyword);
            initKeyWordView();
        }
        // Relies on tabQuestionFragment being set, which onCreate ensures by reusing or adding it.
        tabQuestionFragment.doSearchByKeyword(keyword);
    }
}
