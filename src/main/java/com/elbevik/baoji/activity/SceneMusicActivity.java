/*
 * Shows a paged three-column grid of music question items for one scene passed in the intent.
 * onCreate sets the title, creates the list and the web service, then initRecyclerView wires the
 * grid, the refresh and load-more callbacks and the item clicks before triggering a first refresh.
 * refresh resets paging and calls loadData, which requests a page of 12 items and appends it; the
 * two share listData, currentPageIndex and the refresh layout state. The add button opens the
 * publish screen, or the login screen when no user is signed in. A returned result carrying
 * isRefresh reloads the list from the first page.
 */
package com.elbevik.baoji.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.adapter.MusicMenuGridListAdapter;
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.webapi.IHifiMusic;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.QuestionInfo;
import com.elbevik.webapi.model.SceneInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SceneMusicActivity extends BaseMediaActivity {
    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private IHifiMusic mHifiMusic;
    private MusicMenuGridListAdapter mAdapter;

    /**
     * Zero-based index of the next page to request; it advances only after a successful, non-null
     * response.
     */
    private int currentPageIndex = 0;
    /**
     * The adapter reads this same list, so every change here is followed by notifyDataSetChanged.
     */
    private List<QuestionInfo.QuestionItem> listData;


    private final String TAG = "MusicMenuFragment";
    private SceneInfo.SceneItem sceneItem;

    private int is_ranklist = 0;//是否是排行榜
    private int is_collect = 0;//是否是收藏
    private int menuType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_music);
        initUiByIntent();
        listData = new ArrayList<>();
        mHifiMusic = WebapiProvider.getService(IHifiMusic.class);
        initRecyclerView();

    }

    private void initUiByIntent() {
        // Null when the extra is missing; then the title keeps its layout text and loadData never
        // sends a request.
        sceneItem = (SceneInfo.SceneItem) getIntent().getSerializableExtra("sceneItem");
        if (sceneItem != null) {
            tvTitle.setText(sceneItem.getTitle());
        }
    }

    private void initRecyclerView() {
        mAdapter = new MusicMenuGridListAdapter(listData, getContext());
        // Three columns, scrolling vertically, not reversed.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),3, RecyclerView.VERTICAL,false);
        mRecyclerView.setLayoutManager(layoutManager);
        smartRefreshLayout.setEnableLoadMore(true);
        mRecyclerView.setAdapter(mAdapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        mAdapter.setOnItemClickListener(new MusicMenuGridListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens HifiRadioActivity for the tapped item, identified by its id under the key
                // music_question_id.
                QuestionInfo.QuestionItem item = listData.get(position);
                Intent intent = new Intent(getContext(), HifiRadioActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putInt("music_question_id", item.getId());
                intent.putExtras(mBundle);
                startActivity(intent);
            }

            @Override
            public void onIconClick(int position, AppConstant.CellActionType actionType) {
                QuestionInfo.QuestionItem item = listData.get(position);
                switch (actionType) {
                    // Tapping an item's avatar opens its creator's profile on the second tab, with
                    // the user id passed as a string.
                    case ACTION_AVATAR:
                        Intent intent = new Intent(getContext(), ProfileActivity.class);
                        intent.putExtra("other_customer_id", String.valueOf(item.getCreate_user_id()));
                        intent.putExtra("tab_index", 1);
                        AppRouteHelper.routeTo(getContext(), ProfileActivity.class, intent);
                        break;
                }
            }
        });
        // Shows the refresh header and fires onRefresh, which is what loads the first page when
        // the screen opens.
        smartRefreshLayout.autoRefresh();
    }


    private void refresh() {
        // Order matters: clearing and notifying before loading keeps new rows from being appended
        // to stale ones, and resetNoMoreData re-enables load-more after an earlier last page.
        currentPageIndex = 0;
        listData.clear();
        mAdapter.notifyDataSetChanged();
        smartRefreshLayout.resetNoMoreData();
        loadData();
    }

    private void loadData() {
        // Without a scene there is no scene id to query by.
        if (sceneItem == null) {
            return;
        }

        // Sends the current user id, the ranklist flag (0 here), the scene id as a string, the
        // page index and a page size of 12; the remaining arguments are passed as null.
        ObservableExtension.create(mHifiMusic.getQuestionList(SessionManager.getInstance().getUserId(), null, is_ranklist, null, String.valueOf(sceneItem.getId()), currentPageIndex, 12)).subscribe(new ApiObserver<QuestionInfo>() {
            @Override
            protected void onError(String msg) {
                //隐藏底部刷新view
                smartRefreshLayout.finishLoadMore(false);
                //隐藏头部刷新view
                smartRefreshLayout.finishRefresh(false);
                // On failure the page index is unchanged, so the next refresh or load-more retries
                // the same page.
                AppDialogHelper.failed(getContext(), msg);
            }

            @Override
            protected void accept(QuestionInfo response) {
                List<QuestionInfo.QuestionItem> list = response.getItemList();
                //返回null没有底部低了
                if (list == null) {
                    //隐藏底部刷新view
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    //隐藏头部刷新view
                    smartRefreshLayout.finishRefreshWithNoMoreData();
                    return;
                }
                listData.addAll(list);
                //页数++
                currentPageIndex++;
                //列表是否为空,为空时显示背景
                if (listData.size() > 0) {
                    mRecyclerView.setBackground(null);
                } else
                    mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
                mAdapter.notifyDataSetChanged();
                // A short page marks the end. With 12 items load-more stays enabled; with 7 or 0
                // it is disabled until the next refresh calls resetNoMoreData.
                if (list.size() < 12) {
                    //隐藏头部刷新view
                    smartRefreshLayout.finishRefreshWithNoMoreData();
                    //隐藏底部刷新view
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    //隐藏头部刷新view
                    smartRefreshLayout.finishRefresh();
                    //隐藏底部刷新view
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @OnClick({R.id.btn_nav_back, R.id.tv_add})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_nav_back) {
            finish();
        } else if (id == R.id.tv_add) {
            onAddClick();
        }
    }

    private void onAddClick() {
        // With no signed-in user, publishing is redirected to the login screen.
        if (SessionManager.getInstance().getUser() == null) {
            // 未登录
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Forwards the current scene under the same key this activity reads it from.
        bundle.putSerializable("sceneItem", sceneItem);
        intent.putExtras(bundle);
        AppRouteHelper.routeTo(getContext(), MusicPublishActivity.class, intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 3 and 2 are handled the same way. Only RESULT_OK with isRefresh true
        // reloads from page 0; a missing intent or a false flag leaves the list as it is.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            if (data == null)
                return;
            boolean isRefresh = data.getBooleanExtra("isRefresh", false);
            if (isRefresh) {
                refresh();
            }
        }
        if (requestCode == 2 && resultCode == RESULT_OK) {
            if (data == null)
                return;
            boolean isRefresh = data.getBooleanExtra("isRefresh", false);
            if (isRefresh) {
                refresh();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
