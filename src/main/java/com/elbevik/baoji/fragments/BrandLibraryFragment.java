/*
 * Shows a paged list of brands in a four-column grid and opens a brand's home screen when one is
 * tapped. loadData fetches the page at currentPageIndex from the node API and appends it to
 * listData. After a page with items, the index moves on by one. Pull-to-refresh goes through
 * refresh, which resets the index and list before loading again. Load-more calls loadData
 * directly, so both gestures share the same page counter and list.
 */
package com.elbevik.baoji.fragments;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.activity.BrandHomeActivity;
import com.elbevik.baoji.adapter.BrandListAdapter;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.model.ShaoBrandInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class BrandLibraryFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private BrandListAdapter mAdapter;
    /**
     * Backing list handed to the adapter; after initRecyclerView it is only changed in place by
     * clear and addAll, never reassigned.
     */
    private List<ShaoBrandInfo.BrandItem> listData;
    private INodeApi mNodeApi;

    /**
     * Zero-based page sent with each request; refresh sets it back to 0, and loadData advances it
     * only after a non-empty page has been appended.
     */
    private int currentPageIndex;

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
        // The service must exist before loadData runs below, because loadData calls it straight
        // away.
        mNodeApi= NodeapiProvider.getService(INodeApi.class);
        initRecyclerView();
        loadData();
    }

    private void initRecyclerView() {
        listData=new ArrayList<>();
        mAdapter=new BrandListAdapter(listData,getContext());
        GridLayoutManager manager=new GridLayoutManager(getContext(),4);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new BrandListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ShaoBrandInfo.BrandItem item,int position) {
                Intent intent=new Intent();
                // The tapped item's brand id travels to BrandHomeActivity as the "brand_id" extra.
                intent.putExtra("brand_id",item.getBrand_id());
                AppRouteHelper.routeTo(getContext(), BrandHomeActivity.class,intent);
            }
        });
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

    }

    private void refresh(){
        // The page index and list are reset, and the adapter is notified, before the request, so
        // the first page of the new load lands in an empty grid.
        currentPageIndex=0;
        listData.clear();
        // Clears any earlier no-more-data state so load-more works again after a full reload.
        smartRefreshLayout.setNoMoreData(false);
        mAdapter.notifyDataSetChanged();
        loadData();
    }

    private void loadData() {
        // Asks for page currentPageIndex with a page size of 50.
        ObservableExtension.create(mNodeApi.getBrandList(currentPageIndex,50))
                .subscribe(new ApiObserver<ShaoBrandInfo>() {
                    @Override
                    protected void onError(String message) {
                        AppDialogHelper.failed(getContext(),message);
                        smartRefreshLayout.finishRefresh(false);
                        smartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    protected void accept(ShaoBrandInfo info) {
                        List<ShaoBrandInfo.BrandItem> itemList=info.getItemList();
                        smartRefreshLayout.finishRefresh(true);
                        // A null or empty page closes both refresh and load-more in the
                        // no-more-data state and leaves the page index unchanged.
                        if(itemList == null || 0 == itemList.size())
                        {
                            smartRefreshLayout.finishRefreshWithNoMoreData();
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            return;

                        }
                        listData.addAll(itemList);
                        mAdapter.notifyDataSetChanged();
                        // Example: after page 0 returns 50 items, the index becomes 1 and the next
                        // load-more asks for page 1.
                        currentPageIndex++;

                        // Fewer than 10 items counts as the last page: 7 items stops further
                        // loading, while 50 leaves load-more enabled.
                        if (itemList.size() < 10){
                            smartRefreshLayout.finishRefreshWithNoMoreData();
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        else {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brand_library;
    }

    public static BrandLibraryFragment newInstance(){
        return new BrandLibraryFragment();
    }
}
