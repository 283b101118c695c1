/*
 * Shows another customer's question items in a three-column grid that pages ten items at a time
 * and starts with an automatic refresh. Tapping an item opens HifiRadioActivity for its question
 * id. The add icon opens MusicShareActivity for a result and sends the user to login first when no
 * one is signed in. The avatar icon opens that item's creator profile. A result carrying isRefresh
 * reloads the grid from page 0.
 */
package com.elbevik.baoji.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.HifiRadioActivity;
import com.elbevik.baoji.activity.LoginActivity;
import com.elbevik.baoji.activity.MusicShareActivity;
import com.elbevik.baoji.activity.ProfileActivity;
import com.elbevik.baoji.adapter.MusicMenuGridListAdapter;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.webapi.IHifiMusic;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.QuestionInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class UserMusicMenuFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private MusicMenuGridListAdapter mAdapter;

    private IHifiMusic mHifiMusic;

    /**
     * The adapter is built over this same list, so appends and clears here change the grid
     * directly.
     */
    private List<QuestionInfo.QuestionItem> listData;

    /**
     * Next page to request; it rises by one after each successful response and refresh sets it
     * back to 0.
     */
    private int currentPageIndex = 0;
    private String other_customer_id;


    private final String TAG = "MusicFindFragment";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_music_user;
    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
        // All setup, including the list and adapter, happens only when arguments exist.
        if (getArguments() != null) {
            listData = new ArrayList<>();
            other_customer_id = getArguments().getString("other_customer_id");
            mHifiMusic = WebapiProvider.getService(IHifiMusic.class);
            mAdapter = new MusicMenuGridListAdapter(listData, getContext());

            GridLayoutManager manager = new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false);

            mRecyclerView.setLayoutManager(manager);

            mRecyclerView.setAdapter(mAdapter);

            smartRefreshLayout.setEnableLoadMore(true);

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
                    // The row is read from listData by adapter position, so the list and the
                    // adapter must stay in step.
                    QuestionInfo.QuestionItem item = listData.get(position);
                    Intent intent = new Intent(getContext(), HifiRadioActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("music_question_id", item.getId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                @Override
                public void onIconClick(int position, AppConstant.CellActionType type) {
                    QuestionInfo.QuestionItem item = listData.get(position);
                    switch (type) {
                        case ACTION_ADD:
                            // With no signed-in user, the login screen opens and the share screen
                            // is skipped.
                            if (SessionManager.getInstance().getUser() == null) {
                                AppRouteHelper.routeTo(getContext(), LoginActivity.class);
                                return;
                            }
                            Intent intent = new Intent(getContext(), MusicShareActivity.class);
                            intent.putExtra("type", 2);
                            intent.putExtra("music_question_id",item.getId());
                            intent.putExtra("hint","写几点推荐的理由给他");
                            intent.putExtra("question",item.getUser_nick_name() + ":" + item.getQuestion());
                            // Request code 2 is matched in onActivityResult, which reloads the
                            // list when the result carries isRefresh.
                            startActivityForResult(intent, 2);
                            break;
                        case ACTION_AVATAR:
                            Intent intent2 = new Intent(getContext(), ProfileActivity.class);
                            intent2.putExtra("other_customer_id", String.valueOf(item.getCreate_user_id()));
                            // tab_index 1 is passed so the profile can open on a particular tab.
                            intent2.putExtra("tab_index", 1);
                            AppRouteHelper.routeTo(getContext(), ProfileActivity.class, intent2);
                            break;
                    }
                }
            });

            // Triggers onRefresh, which calls refresh, so the first page loads through the same
            // path as a pull-to-refresh.
            smartRefreshLayout.autoRefresh();
        }

    }


    /**
     * Clears the list and re-enables load-more before requesting page 0, so results never mix with
     * an older list.
     */
    private void refresh() {
        currentPageIndex = 0;
        listData.clear();
        mAdapter.notifyDataSetChanged();
        smartRefreshLayout.resetNoMoreData();
        loadData();
    }

    private void loadData() {
        ObservableExtension.create(mHifiMusic.getMyQuestionList(other_customer_id, null, 0, currentPageIndex, 10)).subscribe(new ApiObserver<QuestionInfo>() {
            @Override
            protected void onError(String s) {
                // Passing false ends the spinners in a failed state; the page index stays
                // unchanged so the same page is requested again.
                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadMore(false);
            }

            @Override
            protected void accept(QuestionInfo info) {
                List<QuestionInfo.QuestionItem> itemList = info.getItemList();
                // A null list ends paging with no more data.
                if (itemList == null) {
                    smartRefreshLayout.finishRefreshWithNoMoreData();
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                // The page is appended and the index advanced even when it is short.
                listData.addAll(itemList);
                currentPageIndex++;
                mAdapter.notifyDataSetChanged();


                // A page shorter than ten items is taken as the last: with 7 items on page 0, they
                // are appended, the index becomes 1 and load-more is turned off.
                if (itemList.size() < 10) {
                    smartRefreshLayout.finishRefreshWithNoMoreData();
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public static UserMusicMenuFragment newInstance(String customer_id) {
        UserMusicMenuFragment fragment = new UserMusicMenuFragment();
        Bundle bundle = new Bundle();
        bundle.putString("other_customer_id", customer_id);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Either request code 2 or 3 with RESULT_OK and isRefresh true reloads from page 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getBooleanExtra("isRefresh", false)) {
                refresh();
            }
        }
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getBooleanExtra("isRefresh", false)) {
                refresh();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
