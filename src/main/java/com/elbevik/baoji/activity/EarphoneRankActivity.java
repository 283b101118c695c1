/*
 * Shows one ranking list chosen by the "rank_type" intent extra. The first three entries fill a
 * fixed header block and the rest go into a scrolling list. onCreate reads the extras and builds
 * the list, and the pull-to-refresh layout's autoRefresh starts the first fetch through refresh
 * and loadData. Tapping a top entry or a list row calls goShaoThemeActivity, which asks for themes
 * linked to that entry and opens the first one. The three top items and listData are shared by the
 * response handler, the click handler and the adapter.
 */
package com.elbevik.baoji.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.adapter.RankListAdapter;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.RankInfo;
import com.elbevik.webapi.model.ThemeInfo;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class EarphoneRankActivity extends BaseActivity {
    private static final String TAG = "EarphoneRankActivity";
    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_main_2)
    RoundedImageView ivMain2;

    @BindView(R.id.tv_name_2)
    TextView tvName2;

    @BindView(R.id.tv_score_2)
    TextView tvScore2;


    @BindView(R.id.iv_main_1)
    RoundedImageView ivMain1;

    @BindView(R.id.tv_name_1)
    TextView tvName1;

    @BindView(R.id.tv_score_1)
    TextView tvScore1;


    @BindView(R.id.iv_main_3)
    RoundedImageView ivMain3;

    @BindView(R.id.tv_name_3)
    TextView tvName3;

    @BindView(R.id.tv_score_3)
    TextView tvScore3;

    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    @BindView(R.id.ly_main)
    LinearLayout mLyMain;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;


    /**
     * Backing list handed to the adapter. Entries after the third of the latest response are
     * appended here, and only refresh clears it.
     */
    private List<RankInfo.RankItem> listData;
    private RankListAdapter mAdapter;
    private IGlobalInfo mGlobalInfo;

    /**
     * Read once in onCreate and 0 when the extra is absent. It is sent with every rank request,
     * and goShaoThemeActivity uses it to pick the relation type.
     */
    private int rank_type;

    /**
     * These stay null until a response with at least three items arrives, so onClick ignores taps
     * on the header block before that.
     */
    private RankInfo.RankItem top1Item;
    private RankInfo.RankItem top2Item;
    private RankInfo.RankItem top3Item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earphone_rank);
        mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);
        rank_type = getIntent().getIntExtra("rank_type", 0);
        renderTitle();
        listData = new ArrayList<>();
        // Must run after listData is created, because the adapter is built around that same list
        // object.
        initRecycleView();
    }

    private void renderTitle() {
        tvTitle.setText(getIntent().getStringExtra("title"));
    }

    /**
     * Only called once all three top items are set. Each slot gets an image, a name and a score,
     * with the score shown as its decimal string.
     */
    private void renderTop3UI() {
        ImageViewHelper.display(ivMain1, top1Item.getImage_url());
        tvName1.setText(top1Item.getName());
        tvScore1.setText(String.valueOf(top1Item.getRank_score()));

        ImageViewHelper.display(ivMain2, top2Item.getImage_url());
        tvName2.setText(top2Item.getName());
        tvScore2.setText(String.valueOf(top2Item.getRank_score()));

        ImageViewHelper.display(ivMain3, top3Item.getImage_url());
        tvName3.setText(top3Item.getName());
        tvScore3.setText(String.valueOf(top3Item.getRank_score()));
    }

    /**
     * Clearing and notifying first stops the adapter from showing rows that the reload would
     * append a second time, since loadData only adds to listData.
     */
    private void refresh() {
        listData.clear();
        mAdapter.notifyDataSetChanged();
        loadData();
    }

    private void loadData() {
        Log.d(TAG, "loadData: rank_type " + rank_type);
        // onError only stops the spinner and logs, so the previous contents stay on screen.
        ObservableExtension.create(mGlobalInfo.getRankList(rank_type))
                .subscribe(new ApiObserver<RankInfo>() {
                    @Override
                    protected void onError(String message) {
                        smartRefreshLayout.finishRefresh();
                        Log.e(TAG, "onError: " + message);
                    }

                    @Override
                    protected void accept(RankInfo result) {
                        Log.d(TAG, "accept: ");
                        // mRecyclerView is null after onDestroy, so a late response is dropped.
                        if (mRecyclerView == null)
                            return;
                        // The spinner is stopped before the result checks, so it also stops when
                        // isOk() is false or the list is short.
                        smartRefreshLayout.finishRefresh();
                        if (result.isOk()) {
                            List<RankInfo.RankItem> itemList = result.getItemList();

                            // A null list ends the refresh in the no-more-data state and leaves
                            // the screen unchanged.
                            if (itemList == null) {
                                smartRefreshLayout.finishRefreshWithNoMoreData();
                                return;
                            }
                            // With fewer than three items nothing is rendered: the header keeps
                            // its old contents and listData stays empty, as refresh left it.
                            // Example: 10 items put items 0 to 2 in the header and the other 7 in
                            // the list.
                            if (itemList.size() >= 3) {
                                top1Item = itemList.get(0);
                                top2Item = itemList.get(1);
                                top3Item = itemList.get(2);

                                // Removing from the response's own list means the addAll below
                                // takes only the remaining entries.
                                itemList.remove(top1Item);
                                itemList.remove(top2Item);
                                itemList.remove(top3Item);
                                renderTop3UI();

                                listData.addAll(itemList);
                                // When exactly three items arrive, the list is empty and gets the
                                // empty-list background instead.
                                if (listData.size() > 0) {
                                    mRecyclerView.setBackground(null);
                                } else {
                                    mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
                                }

                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    private void initRecycleView() {
        // 数据
        mAdapter = new RankListAdapter(listData, getContext());
        // 点击事件
        mAdapter.setOnItemClickListener(new RankListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The reported position is used directly as an index into listData.
                RankInfo.RankItem item = listData.get(position);
                goShaoThemeActivity(item.getId());
            }

            @Override
            public void onIconCLick(int position, AppConstant.CellActionType actionType) {

            }
        });
        // 设置管理器
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);

        ((ViewGroup) mLyMain.getParent()).removeView(mLyMain);
        mRecyclerView.addHeaderView(mLyMain);

        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        // XRecyclerView's own pull and load-more are turned off because SmartRefreshLayout handles
        // the pull gesture, and every load goes through its listener.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        // This fires the refresh listener, which makes the first request. No other call loads data
        // when the screen starts.
        smartRefreshLayout.autoRefresh();

    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The null check in the response handler depends on this reset, so a request that finishes
        // after the screen is gone touches no views.
        if (mRecyclerView != null) {
            mRecyclerView.destroy();
            mRecyclerView = null;
        }

        super.onDestroy();
    }

    /**
     * ly_main_1 to ly_main_3 have no fields here; they are the tap targets around the three top
     * entries.
     */
    @OnClick({R.id.btn_nav_back, R.id.ly_main_1, R.id.ly_main_2, R.id.ly_main_3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_nav_back:
                finish();
                break;
            case R.id.ly_main_1:
                if (top1Item == null)
                    return;
                goShaoThemeActivity(top1Item.getId());
                break;
            case R.id.ly_main_2:
                if (top2Item == null)
                    return;
                goShaoThemeActivity(top2Item.getId());
                break;
            case R.id.ly_main_3:
                if (top3Item == null)
                    return;
                goShaoThemeActivity(top3Item.getId());
                break;
        }
    }

    /**
     * Example: rank_type 4 sends relation type 3, and every other rank type sends 1. The request
     * passes null for the first three arguments, then the relation type and id, then 0 and 10.
     */
    private void goShaoThemeActivity(int relation_id) {
        int relation_type = rank_type == 4 ? 3 : 1;
        ObservableExtension.create(mGlobalInfo.getShaoThemeList(null, null, null, relation_type, relation_id, 0, 10))
                .subscribe(new ApiObserver<ThemeInfo>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    protected void onError(String message) {
                        AppDialogHelper.failed(getContext(), message);
                    }

                    @Override
                    protected void accept(ThemeInfo result) {
                        List<ThemeInfo.ThemeItem> itemList = result.getItemList();
                        // A missing or empty theme list leaves the user on this screen with no
                        // message.
                        if (itemList == null || itemList.size() == 0)
                            return;
                        ThemeInfo.ThemeItem themeItem = itemList.get(0);
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // The target screen receives the first theme item along with the same
                        // relation type and id used in the request.
                        bundle.putSerializable("themeItem", themeItem);
                        bundle.putInt("relation_type", relation_type);
                        bundle.putInt("relation_id", relation_id);
                        intent.putExtras(bundle);
                        AppRouteHelper.routeTo(getContext(), ShaoThemeArticleActivity.class, intent);
                    }
                });
    }
}
