/*
 * Provides a keyword search screen for articles: the user types or taps a saved keyword, and the
 * search text is handed to an embedded BrandHomeFragment that shows the results. onCreate loads
 * the saved keyword list before building the tag adapter from it, then attaches the fragment,
 * reusing the one that already exists after a recreation. doSearch keeps the in-memory list and
 * the SessionManager store in step, newest first and capped at ten entries, and refreshes the tag
 * view. Clicks reach onClick through the generated view binding.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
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
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.fragments.BrandHomeFragment;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class ShaoArticleSearchActivity extends BaseActivity {

    private static final String TAG = ShaoArticleSearchActivity.class.getSimpleName();
    @BindView(R.id.ed_search)
    REditText edSearch;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.ly_history)
    LinearLayout lyHistory;
    @BindView(R.id.tag_flowlayout)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.iv_clear)
    ImageView ivClear;

    /**
     * Recent keywords, newest first; the tag adapter is built from this same list, so it is
     * changed in place and never reassigned after initKeyWordView.
     */
    private List<String> keywordList;
    private BrandHomeFragment brandHomeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_shao_search);
        // Must run before initTags, because the adapter is created from keywordList.
        initKeyWordView();
        initTags();
        // After a recreation the fragment manager has already restored the fragment, so it is
        // looked up instead of adding a second copy to layout_main.
        if (savedInstanceState != null) {
            brandHomeFragment = (BrandHomeFragment) getSupportFragmentManager().findFragmentById(R.id.layout_main);
        }
        if (brandHomeFragment == null) {
            brandHomeFragment = (BrandHomeFragment) BrandHomeFragment.newInstance(null, null, null, 4);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.layout_main, brandHomeFragment, "");
            fragmentTransaction.commit();
        }
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Shows the clear icon only while the box holds text, including text set by a tag
            // click or emptied by the clear icon.
            @Override
            public void afterTextChanged(Editable editable) {
                if (!editable.toString().isEmpty()) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initTags() {
        mFlowLayout.setAdapter(new TagAdapter<String>(keywordList) {

            @Override
            public View getView(FlowLayout parent, int position, String o) {
                RTextView tv = (RTextView) LayoutInflater.from(ShaoArticleSearchActivity.this.getContext()).inflate(R.layout.item_tv,
                        mFlowLayout, false);
                tv.setText(o);
                return tv;
            }

        });

        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Setting the text first lets doSearch read it from the edit box, and it also
                // shows the clear icon through the text watcher.
                edSearch.setText(keywordList.get(position));
                doSearch();
                // Returning true marks the click as handled.
                return true;
            }
        });


    }

    private void initKeyWordView() {
        keywordList = SessionManager.getInstance().getShaoKeyWord();
    }


    @OnClick({R.id.btn_nav_back, R.id.ib_search, R.id.iv_history, R.id.iv_clear, R.id.tv_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_nav_back:
                finish();
                break;
            case R.id.ib_search:
                doSearch();
                break;
            case R.id.iv_history:
                // Toggles the history panel each time the icon is pressed.
                if (lyHistory.getVisibility() == View.VISIBLE) {
                    lyHistory.setVisibility(View.GONE);
                } else {
                    lyHistory.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_clear:
                edSearch.setText("");
                break;
            case R.id.tv_clear:
                // Both the stored keywords and the in-memory list are emptied, then the adapter is
                // told to redraw the now empty tags.
                SessionManager.getInstance().clearShaoKeyWords();
                keywordList.clear();
                mFlowLayout.getAdapter().notifyDataChanged();
                break;
        }
    }

    private void doSearch() {
        final String keyword = edSearch.getText().toString();
        // Blank input (only spaces) is rejected with a toast, but a non-blank keyword is stored
        // and searched untrimmed.
        if (keyword.trim().isEmpty()) {
            Toast.makeText(getContext(), "搜索内容不能为空", Toast.LENGTH_LONG).show();
        } else {
            // Exact match check, so " a" and "a" count as different keywords; a repeated keyword
            // keeps its old position.
            if (!keywordList.contains(keyword)) {
                SessionManager.getInstance().addShaoKeyWord(keyword);
                keywordList.add(0, keyword);
                int index = keywordList.size();
                // Adding to the front can make the list one longer than the cap: with 10 entries a
                // new keyword gives 11, and index 10, the oldest, is removed to return to 10.
                if (keywordList.size() > 10) {
                    keywordList.remove(index - 1);
                }
                mFlowLayout.getAdapter().notifyDataChanged();
            }
            // The search runs even when the keyword was already in the history.
            brandHomeFragment.doSearchByKeyword(keyword);
        }
    }
}
