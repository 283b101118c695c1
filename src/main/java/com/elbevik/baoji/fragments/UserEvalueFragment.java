/*
 * Shows a paged list of earphone reviews whose source depends on fragment_type, inside a
 * SmartRefreshLayout. onCreateView builds the adapter and listeners and calls autoRefresh, which
 * leads to refresh. loadFragmentData then picks the request for the type and stores it in
 * observable, and loadData subscribes to it and appends the results. Editing a row opens
 * EvaluatePublishActivity for a result, and a result asking for refresh reloads the list. Brand
 * reviews stay empty until loadBrandEvalList supplies a brand id.
 */
package com.elbevik.baoji.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.EvaluateDetailActivity;
import com.elbevik.baoji.activity.EvaluatePublishActivity;
import com.elbevik.baoji.adapter.EvalueListAdapter;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.webapi.IEarphone;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.EvalueInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class UserEvalueFragment extends BaseFragment {


    private List<EvalueInfo.EvalueItem> listData;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private EvalueListAdapter mAdapter;

    private int fragment_type;// 1耳机点评，2我的点评，3品牌点评
    private String brand_id;


    private IEarphone mEarphoneService;
    private int currentPageIndex = 0;
    /**
     * Request prepared by loadFragmentData and consumed by loadData; each case assigns it right
     * before calling loadData, so loadData always subscribes to the request for the current page.
     */
    private Observable<EvalueInfo> observable;
    private int currentPosition;
   @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_evalute_user;
    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
        mEarphoneService = WebapiProvider.getService(IEarphone.class);
        // newInstance() without a type supplies no arguments, so none of this setup runs for such
        // a fragment.
        if (getArguments() != null) {
            fragment_type = getArguments().getInt("fragment_type");
            listData = new ArrayList<>();
            mAdapter = new EvalueListAdapter(listData, fragment_type,getContext());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManager);
            smartRefreshLayout.setEnableLoadMore(true);
            smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    loadFragmentData();
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    refresh();
                }
            });
            mAdapter.setOnItemClickListener(new EvalueListAdapter.ItemClickListener() {
                @Override
                public void onItemClick(EvalueInfo.EvalueItem evalueItem, int position) {
                    Intent intent = new Intent();
                    intent.putExtra("model_id", evalueItem.getModel_id());
                    AppRouteHelper.routeTo(getContext(), EvaluateDetailActivity.class, intent);

                }

                @Override
                public void onIconCLick(EvalueInfo.EvalueItem evalueItem, int position, AppConstant.CellActionType cellActionType) {
                    switch (cellActionType){
                        case ACTION_EDIT:
                            currentPosition = position;
                            Intent intent = new Intent(getContext(), EvaluatePublishActivity.class);
                            intent.putExtra("model_id", evalueItem.getModel_id());
                            intent.putExtra("image_url", evalueItem.getImage_url());
                            intent.putExtra("name", evalueItem.getName());
                            intent.putExtra("is_recommend", evalueItem.getIs_recommend());
                            // type 2 and the serialized item go to the publisher; request code 2
                            // is the one onActivityResult checks.
                            intent.putExtra("type", 2);
                            Bundle mBundle =new Bundle();
                            mBundle.putSerializable("evalItem",evalueItem);
                            intent.putExtras(mBundle);
                            startActivityForResult(intent, 2);
                            break;
                    }
                }
            });
            mRecyclerView.setAdapter(mAdapter);
            // autoRefresh fires the onRefresh listener, so the first page goes through refresh and
            // loadFragmentData just like a manual pull.
            smartRefreshLayout.autoRefresh();
        }
    }

    /**
     * Stores the brand and reloads from page 0; for type 3 this is what lets loadFragmentData
     * issue a request.
     */
    public void loadBrandEvalList(String brandId){
        brand_id =brandId;
        refresh();
    }
    private void loadFragmentData() {

        switch (fragment_type) {
            case 1:// 耳机点评
                observable = mEarphoneService.getEarphoneEavalList(SessionManager.getInstance().getUserId(), null, null, null, null, null, currentPageIndex, 10);
                loadData();
                break;
            case 2:// 我的点评
                observable = mEarphoneService.getMyEvalList(SessionManager.getInstance().getUserId(),  currentPageIndex, 10);
                loadData();
                break;

            case 3: // 品牌点评
                // Without a brand id, type 3 makes no request and returns.
                if(brand_id==null)
                    return;
                observable = mEarphoneService.getEarphoneEavalList(SessionManager.getInstance().getUserId(),brand_id, null, null, null, null, currentPageIndex, 10);
                loadData();
                break;
            default:
                // Unknown types load nothing.
                break;

        }
    }
    private void refresh() {
        // Clearing and notifying before the request empties the view at once; resetNoMoreData lets
        // load-more work again after an earlier last page.
        listData.clear();
        currentPageIndex = 0;
        mAdapter.notifyDataSetChanged();
        smartRefreshLayout.resetNoMoreData();
        // 调用开始刷新的数据加载
        loadFragmentData();
    }
    public static UserEvalueFragment newInstance(int type) {
        UserEvalueFragment fragment = new UserEvalueFragment();
        Bundle args = new Bundle();
        args.putInt("fragment_type", type);
        fragment.setArguments(args);
        return fragment;
    }
    public static UserEvalueFragment newInstance() {
        return new UserEvalueFragment();
    }


    private void loadData() {
        ObservableExtension.create(observable).subscribe(new ApiObserver<EvalueInfo>() {
            @Override
            protected void onError(String message) {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                // Both indicators end as failed and the page counter stays, so the next load-more
                // repeats the same page.
                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadMore(false);
            }

            @Override
            protected void accept(EvalueInfo evalue) {
                // A null item list finishes both indicators as having no more data and leaves the
                // page counter and background unchanged.
                List<EvalueInfo.EvalueItem> list = evalue.getItemList();
                if (list == null) {
                    smartRefreshLayout.finishRefreshWithNoMoreData();
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                currentPageIndex++;
                listData.addAll(list);
                // Checked after appending: the empty-list image shows only when no rows have been
                // loaded in total.
                if (listData.size() > 0) {
                    mRecyclerView.setBackground(null);
                } else {
                    mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
                }
                mAdapter.notifyDataSetChanged();
                // Ten matches the page size passed in every request from loadFragmentData: with 14
                // reviews, page 0 returns 10 and page 1 returns 4, which ends paging.
                if (list.size() < 10) {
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 2 from the edit flow, with RESULT_OK and an isRefresh extra set to
        // true, reloads the list; anything else is ignored.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                if(data !=null &&data.getBooleanExtra("isRefresh",false)){
                    refresh();
                }
            }

        }
    }
}
