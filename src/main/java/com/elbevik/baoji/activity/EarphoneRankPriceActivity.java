/*
 * Shows six fixed price tiers and marks the tier that contains the current earphone with its rank.
 * onCreate fills the tiers synchronously, then fetches the earphone's evaluation. Its price picks
 * the tier index in getEvalPosition, and loadEarphoneRank then requests the rank and writes a text
 * line into that tier's row. Pull-to-refresh repeats the evaluation and rank requests but not the
 * tier list. Tapping a tier opens EarphoneRankActivity for that tier's rank type.
 */
package com.elbevik.baoji.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.adapter.RankPriceListAdapter;
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.model.RankPriceItem;
import com.elbevik.webapi.IEarphone;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.EvalBase;
import com.elbevik.webapi.model.EvalueDetailInfo;
import com.elbevik.webapi.model.EvalueInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class EarphoneRankPriceActivity extends BaseMediaActivity {
    private static final String TAG = "RankPriceActivity";
    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    private List<RankPriceItem> listData;
    private RankPriceListAdapter mAdapter;
    /**
     * Read from the intent, 0 when absent, and sent with both the evaluation request and the rank
     * request.
     */
    private int model_id;
    private IEarphone mEarphoneService;
    private IGlobalInfo mGlobalInfo;
    /**
     * Set by the evaluation response and read later by the rank response for the earphone name.
     */
    private EvalueInfo.EvalueItem evalueItem;
    /**
     * Index into listData of the tier that holds the earphone's price. It is 0 until the first
     * evaluation arrives.
     */
    private int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_price);
        mEarphoneService = WebapiProvider.getService(IEarphone.class);
        mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);
        model_id = getIntent().getIntExtra("model_id", 0);
        listData = new ArrayList<>();
        initRecyclerView();

        // loadData fills listData before any request is sent, and nothing clears it, so the rank
        // response always finds six rows to index.
        loadData();
        loadEarphoneData();
    }

    private void initRecyclerView() {
        // 数据
        mAdapter = new RankPriceListAdapter(listData, getContext());
        // 点击事件
        mAdapter.setOnItemClickListener(new RankPriceListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(RankPriceItem item, int position) {
                Intent intent = new Intent();
                // EarphoneRankActivity reads these two extras. The title is the row's content text
                // with a fixed suffix added.
                intent.putExtra("rank_type", item.getRank_type());
                intent.putExtra("title", item.getContent() + " 元耳机榜");
                AppRouteHelper.routeTo(getContext(), EarphoneRankActivity.class, intent);
            }
        });
        // 设置管理器
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);

        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Only the earphone data is reloaded. The six tier rows persist and just have
                // their rank text overwritten.
                loadEarphoneData();
            }
        });
    }

    private void loadEarphoneData() {
        ObservableExtension.create(mEarphoneService.getEarphoneEvaluation(SessionManager.getInstance().getUserId(), model_id))
                .subscribe(new ApiObserver<EvalueDetailInfo>() {
                    @Override
                    protected void onError(String message) {
                        smartRefreshLayout.finishRefresh(false);
                        AppDialogHelper.failed(getContext(), message);
                    }

                    @Override
                    protected void accept(EvalueDetailInfo result) {
                        // The rank request starts only after a successful evaluation, because it
                        // needs the price-derived tier and the earphone name from evalueItem.
                        if (result.isOk()) {
                            smartRefreshLayout.finishRefresh();
                            evalueItem = result.getDetailInfo();
                            getEvalPosition(evalueItem.getPrice());
                            loadEarphoneRank();
                        } else {
                            smartRefreshLayout.finishRefresh(false);
                        }
                    }
                });
    }

    private void getEvalPosition(int price) {
        Log.d(TAG, "getEvalPosition() called  price = [" + price + "]");
        // Upper bounds are inclusive, and any price at or below 499, including 0, falls into the
        // first tier. Example: a price of 1500 fails the 499 and 999 checks and passes 1999, so
        // mPosition is 2, the "1000-1999" row.
        if (price <= 499) {
            // 10 - 499
            mPosition = 0;
        } else if (price <= 999) {
            // 500 - 999
            mPosition = 1;
        } else if (price <= 1999) {
            //1000 - 1999
            mPosition = 2;
        } else if (price <= 4999) {
            // 2000 - 4999
            mPosition = 3;
        } else if (price <= 9999) {
            // 5000 - 9999
            mPosition = 4;
        } else {
            // 10000+
            mPosition = 5;
        }
    }

    private void loadEarphoneRank() {
        Log.d(TAG, "loadEarphoneRank() called" + model_id);
        ObservableExtension.create(mGlobalInfo.getEarhoneRankDetail(SessionManager.getInstance().getUserId(), 0, model_id))
                .subscribe(new ApiObserver<EvalBase>() {
                    @Override
                    protected void onError(String message) {
                        AppDialogHelper.failed(getContext(), message);
                    }

                    @Override
                    protected void accept(EvalBase result) {
                        Log.d(TAG, "accept() called with: result = [" + result + "]");
                        Log.d(TAG, "accept message: " + result.getMessage());
                        if (result.isOk()) {
                            // With no data the adapter is still notified, but no row text changes.
                            if (result.getData() == null) {
                                mAdapter.notifyDataSetChanged();
                                return;
                            }
                            EvalBase.rankItem item = result.getData();
                            Log.d(TAG, "accept: " + item);
                            // Writes a line combining the earphone name and its rank score into
                            // this tier row only; the other rows keep whatever text they had.
                            listData.get(mPosition).setRank_content("我的耳机" + evalueItem.getName() + " 排名 " + item.getRank_score());
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void loadData() {
        // Rows run from low to high so that each row's index matches the mPosition that
        // getEvalPosition gives for prices in its range. Each row carries a rank type from 10 to
        // 15, which is passed on when the row is tapped.
        listData.add(new RankPriceItem(10, "耳机价格段评分", "10-499"));
        listData.add(new RankPriceItem(11, "耳机价格段评分", "500-999"));
        listData.add(new RankPriceItem(12, "耳机价格段评分", "1000-1999"));
        listData.add(new RankPriceItem(13, "耳机价格段评分", "2000-4999"));
        listData.add(new RankPriceItem(14, "耳机价格段评分", "5000-9999"));
        listData.add(new RankPriceItem(15, "耳机价格段评分", "10000+"));

        mAdapter.notifyDataSetChanged();
    }


    /**
     * Only the back button is bound, and it closes the screen.
     */
    @OnClick({R.id.btn_nav_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_nav_back:
                finish();
                break;
        }
    }
}
