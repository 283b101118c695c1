/*
 * Runs a keyword search for goods shown in a GoodsFragment inside layout_main. Typing is
 * debounced: each change cancels the pending delayRun and posts it again 1200 ms later. doSearch
 * passes the keyword to the fragment and records it in the history. History keywords come from
 * SessionManager into keywordList, which backs the tag layout. Tag taps, doSearch and the clear
 * button all change that list, and notifyDataChanged redraws the tags afterwards.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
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
import com.elbevik.baoji.fragments.GoodsFragment;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class ShaoGoodSearchActivity extends BaseActivity{

    private static final String TAG = "ShaoGoodsSearchActivity";

    @BindView(R.id.ed_search)
    REditText edSearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tag_flowlayout)
    TagFlowLayout mFlowLayout;

    @BindView(R.id.tv_clear)
    TextView tvClear;

    @BindView(R.id.ly_history)
    LinearLayout lyHistory;
    /**
     * The same list object backs the TagAdapter. It is changed in place and followed by
     * notifyDataChanged rather than replaced.
     */
    private List<String> keywordList;
    private Handler handler = new Handler();
    private GoodsFragment goodsFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shaogood_search);
        // Must run before initTags, which builds the adapter from keywordList.
        initKeyWordView();
        initTags();
        // On first creation the fragment is added. After recreation the fragment manager has
        // already restored it, so it is looked up instead, which avoids adding a second copy.
        if (savedInstanceState == null) {
            goodsFragment = GoodsFragment.newInstance(2);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.layout_main, goodsFragment, "");
            transaction.commit();
        } else {
            goodsFragment = (GoodsFragment) getSupportFragmentManager().findFragmentById(R.id.layout_main);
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
                // delayRun is a field set when the activity is built, so cancelling here means
                // only the last edit in a 1200 ms window searches. For example, "a" at 0 ms and
                // "ab" at 500 ms lead to one search for "ab" at 1700 ms.
                if(delayRun !=null){
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }
                if(!keyword.isEmpty()) {
                    ivClear.setVisibility(View.VISIBLE);
                    //延迟1200毫秒执行搜索线程。
                    handler.postDelayed(delayRun, 1200);
                }else{
                    // Empty text resets the fragment with a null keyword rather than calling
                    // doSearch, which would reject empty input with a toast.
                    ivClear.setVisibility(View.GONE);
                    goodsFragment.doSearchByKeyword(null);
                }
            }
        });
    }

    private void initTags() {

        mFlowLayout.setAdapter(new TagAdapter<String>(keywordList){
            @Override
            public View getView(FlowLayout parent, int position, String s){
                RTextView mTv = (RTextView) LayoutInflater.from(getContext()).inflate(R.layout.item_tv, mFlowLayout, false);
                mTv.setText(s);
                return mTv;
            }
        });
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Puts the tapped history keyword in the box, then searches it right away.
                edSearch.setText(keywordList.get(position));
                doSearch();
                return true;
            }
        });
    }

    private void initKeyWordView() {
        keywordList = SessionManager.getInstance().getShaoKeyWord();
    }
    @OnClick({R.id.btn_nav_back, R.id.iv_search, R.id.iv_clear, R.id.iv_history, R.id.tv_clear})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_nav_back:
                finish();
                break;
            case R.id.iv_search:
                doSearch();
                break;
            case R.id.iv_history:
                if(lyHistory.getVisibility() == View.VISIBLE) {
                    lyHistory.setVisibility(View.GONE);
                }else{
                    lyHistory.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_clear:
                edSearch.setText("");
                break;
            // Clears both the stored keywords and the in-memory list, then redraws the now-empty
            // tags.
            case R.id.tv_clear:
                SessionManager.getInstance().clearShaoKeyWords();
                keywordList.clear();
                mFlowLayout.getAdapter().notifyDataChanged();
                break;
        }
    }
    @Override
    protected void onDestroy() {
        // Cancels a pending search so doSearch cannot touch views or the fragment after
        // destruction.
        handler.removeCallbacks(delayRun);
        super.onDestroy();
    }

    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            //在运行的时候判断被编辑的文本不为空
            doSearch();
        }
    };

    private void doSearch(){
        String keyword = edSearch.getText().toString();
        // Whitespace-only input such as "  " passes the isEmpty check in afterTextChanged. It is
        // rejected here after the delay, with a toast.
        if(keyword.trim().isEmpty()){
            Toast.makeText(getContext(),"搜索内容不能为空",Toast.LENGTH_LONG).show();
            return;
        }
        // Duplicates are matched by exact string, and an existing keyword is not moved to the
        // front. A new one goes to index 0; with 10 already stored the size becomes 11 and index
        // 10, the oldest, is removed.
        if(!keywordList.contains(keyword)){
            SessionManager.getInstance().addShaoKeyWord(keyword);
            keywordList.add(0,keyword);
            int size = keywordList.size();
            if(keywordList.size()>10){
                keywordList.remove(size-1);
            }
            mFlowLayout.getAdapter().notifyDataChanged();
        }
        goodsFragment.doSearchByKeyword(keyword);
    }
}
