/*
 * Lets the user pick a theme from a searchable, paged list and returns the chosen item to the
 * caller. Typing in the search field, pull-to-refresh and the initial autoRefresh all go through
 * refresh. refresh empties the list, resets paging and bumps requestGeneration, then loadData
 * requests the next page of 10; load-more calls loadData directly. The response handlers compare
 * the generation and page index they captured with the current ones and drop stale results.
 * Tapping an item sets RESULT_OK with that item and finishes.
 */
package com.elbevik.baoji.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.adapter.ShaoThemeListAdapter;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.ThemeInfo;
import com.ruffian.library.widget.REditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ShaoThemeActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.ed_theme)
    REditText edTheme;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;

    @BindView(R.id.tv_back)
    TextView tvBack;

    private IGlobalInfo mGlobalInfo;


    private ShaoThemeListAdapter mAdapter;

    /**
     * The same instance is given to the adapter, and every change to it below is followed by
     * notifyDataSetChanged.
     */
    private List<ThemeInfo.ThemeItem> listData;
    /**
     * Zero-based index of the next page to request. It advances only after a non-null page
     * arrives, and refresh puts it back to 0.
     */
    private int currentPageIndex;
    /**
     * Stays null until the search field is first edited, so the first request sends a null key;
     * after that it holds the trimmed text, which may be empty.
     */
    private String search_key;
    /**
     * Increases on every refresh so responses to requests made before it can be told apart.
     */
    private int requestGeneration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shao_theme);

        // 所有的资料集合需要的东西都准备好。
        listData = new ArrayList<ThemeInfo.ThemeItem>();
        mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);

        // 初始化所需要的组件。
        {
            mAdapter = new ShaoThemeListAdapter(listData, getContext());

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(mAdapter);

            mAdapter.setOnItemClickListener(new ShaoThemeListAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    ThemeInfo.ThemeItem themeItem = listData.get(position);
                    Intent i = new Intent();
                    Bundle b = new Bundle();
                    // The item goes back as a Serializable extra under the key themeItem, together
                    // with RESULT_OK.
                    b.putSerializable("themeItem", themeItem);
                    i.putExtras(b);
                    setResult(RESULT_OK, i);
                    finish();
                }

                @Override
                public void onIconCLick(int position, String url) {

                }
            });

            smartRefreshLayout.setEnableAutoLoadMore(true);
            smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                    loadData();
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                    refresh();
                }
            });

            edTheme.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit restarts the list from page 0 with the new key, including the
                    // clear done by the cancel icon. The cancel icon shows only while the trimmed
                    // text is non-empty, so whitespace alone counts as empty.
                    search_key=s.toString().trim();
                    if(search_key.isEmpty()){
                        ivCancel.setVisibility(View.GONE);
                    }else{
                        ivCancel.setVisibility(View.VISIBLE);
                    }
                    refresh();
                }
            });

            // autoRefresh plays the refresh animation and calls onRefresh, and that is what loads
            // the first page.
            smartRefreshLayout.autoRefresh();
        }
    }

    /**
     * Clears the list and notifies the adapter before the request, so old rows are not shown.
     * resetNoMoreData turns load-more back on after an earlier short page had turned it off.
     */
    private void refresh() {
        listData.clear();
        currentPageIndex = 0;
        requestGeneration++;
        mAdapter.notifyDataSetChanged();
        smartRefreshLayout.resetNoMoreData();
        loadData();
    }


    private void loadData() {
        // The generation and page are captured now and checked in the callbacks. For example,
        // typing a then ab starts generations 1 and 2; if the reply for generation 1 arrives last,
        // it is ignored rather than appended to the results for ab.
        final int generation = requestGeneration;
        final int pageIndex = currentPageIndex;
        ObservableExtension.create(mGlobalInfo.getShaoThemeList(search_key, null, 1, null, null, currentPageIndex, 10))
                .subscribe(new ApiObserver<ThemeInfo>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    protected void onError(String errorMessage) {
                        // A stale error is ignored so that it cannot end a refresh or load that
                        // belongs to a newer request.
                        if (generation != requestGeneration || pageIndex != currentPageIndex) {
                            return;
                        }
                        // Both finish calls are made because this callback does not know whether a
                        // refresh or a load-more started the request.
                        smartRefreshLayout.finishRefresh(false);
                        smartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    protected void accept(ThemeInfo data) {
                        if (generation != requestGeneration || pageIndex != currentPageIndex) {
                            return;
                        }
                        List<ThemeInfo.ThemeItem> calendarListBeanList = data.getItemList();
                        // A null item list ends paging without touching the list, the page index
                        // or the empty-list background.
                        if (calendarListBeanList == null) {
                            smartRefreshLayout.finishRefreshWithNoMoreData();
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            return;
                        }
                        listData.addAll(calendarListBeanList);
                        currentPageIndex++;
                        // The empty background appears only while the accumulated list is still
                        // empty, for example when page 0 returned zero items.
                        if (listData.size() > 0) {
                            mRecyclerView.setBackground(null);
                        } else {
                            mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
                        }
                        mAdapter.notifyDataSetChanged();

                        // A page shorter than 10 is treated as the last one. If page 0 returns 10
                        // items, paging stays open and the next load-more asks for page 1; if it
                        // returns 4, no more data is marked. A final page of exactly 10 therefore
                        // leads to one more request.
                        if (calendarListBeanList.size() < 10) {
                            smartRefreshLayout.finishRefreshWithNoMoreData();
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    // 返回结果并通知调用方刷新
    private void finishAndRefresh() {
        // Reuses the Intent that started this activity, so its original extras go back along with
        // isRefresh.
        Intent i = getIntent();

        Bundle b = new Bundle();
        b.putBoolean("isRefresh", true);
        i.putExtras(b);

        setResult(RESULT_OK, i);
        finish();
    }

    @OnClick({R.id.iv_cancel, R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                // Clearing the text fires the watcher, which hides the cancel icon and reloads the
                // list with an empty key.
                edTheme.setText("");
                break;
            case R.id.tv_back:
                // Finishes without setting a result, so the caller gets RESULT_CANCELED.
                finish();
                break;
        }
    }
}
