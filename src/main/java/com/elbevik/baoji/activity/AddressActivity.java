/*
 * Lists the signed-in user's saved addresses page by page and lets the user edit or delete a row.
 * When opened with a "from" extra of 17, a tapped row is returned to the caller as the result.
 * onCreate builds the adapter over listData, wires pull-to-refresh to refresh and load-more to
 * loadData, and requests the first page. listData, currentPageIndex and the refresh layout's
 * no-more-data state are shared by loadData, refresh and deleteAddress. refresh resets all three
 * before fetching page 0 again, and onRestart runs it so changes made in AddressDetailActivity
 * show up on return.
 */
package com.elbevik.baoji.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.adapter.AddressListAdapter;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.model.AddressBase;
import com.elbevik.webapi.model.AddressInfo;
import com.elbevik.webapi.model.base.NodeResponseBase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseActivity {

    private static String TAG = AddressActivity.class.getSimpleName();

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * The adapter is given this same list, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private List<AddressBase.AddressItem> listData;
    private AddressListAdapter mAdapter;
    private INodeApi mNodeApi;
    /**
     * Zero-based index of the next page to request; it starts at 0 and only a successful loadData
     * with a non-null item list advances it.
     */
    private int currentPageIndex;
    /**
     * Read once from the launching intent; when the extra is absent it is 0, and row taps then do
     * nothing.
     */
    private int from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);

        mNodeApi = NodeapiProvider.getService(INodeApi.class);
        listData = new ArrayList<>();
        from = getIntentFrom();
        mAdapter = new AddressListAdapter(listData, getContext());
        mAdapter.setItemClickListener(new AddressListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(AddressBase.AddressItem addressItem, int pos) {
                // opened for picking an address: hand the chosen one back
                if (from == 17) {
                    Intent intent = new Intent();
                    intent.putExtra("addressItem", addressItem);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onIconClick(AddressBase.AddressItem addressItem, int pos, AppConstant.CellActionType actionId) {
                if (actionId == AppConstant.CellActionType.ACTION_EDIT) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("addressItem", addressItem);
                    intent.putExtras(bundle);
                    // Passing the item puts AddressDetailActivity in update mode; onRestart
                    // reloads the list when the user comes back.
                    AppRouteHelper.routeTo(getContext(), AddressDetailActivity.class, intent);
                }

                if (actionId == AppConstant.CellActionType.ACTION_DELETE) {
                    deleteAddress(addressItem.getAddressId(), pos);
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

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

        mRecyclerView.setAdapter(mAdapter);

        loadData();
    }

    private int getIntentFrom() {
        return getIntent().getIntExtra("from", 0);
    }

    @Override
    protected void onRestart() {
        Log.d(TAG, "onRestart: ");
        super.onRestart();
        // Reload from page 0 whenever the activity returns to the front, for example after an add
        // or edit.
        refresh();
    }

    @OnClick(R.id.btn_main)
    public void onBtnMainClick() {
        AppRouteHelper.routeTo(getContext(), AddressDetailActivity.class);
    }

    @OnClick(R.id.btn_nav_back)
    public void onClickBack(View view) { finish(); }

    /**
     * On success the row at pos is dropped from the local list, and the list is then reloaded
     * from page 0 so later pages line up with the server rows.
     */
    private void deleteAddress(String addressId, int pos) {
        ObservableExtension.create(mNodeApi.removeAddress(addressId)).subscribe(new ApiObserver<NodeResponseBase>() {
            @Override
            protected void onError(String msg) {
                AppDialogHelper.failed(getContext(), msg);
            }

            @Override
            protected void accept(NodeResponseBase result) {
                AppDialogHelper.success(getContext(), result.getMsg());

                // The bounds check skips the removal when pos is past the end, which can happen if
                // a refresh cleared the list while the delete request was pending.
                if (pos < listData.size()) {
                    listData.remove(pos);
                }
                mAdapter.notifyDataSetChanged();
                refresh();
            }
        });
    }

    private void refresh() {
        Log.d(TAG, "refresh: ");
        // Clearing the list, zeroing the page index and resetting no-more-data together make the
        // next loadData start over as on first open. Without resetNoMoreData, load-more would stay
        // disabled after the last page had once been reached.
        listData.clear();
        currentPageIndex = 0;
        smartRefreshLayout.resetNoMoreData();
        mAdapter.notifyDataSetChanged();

        loadData();
    }

    private void loadData() {
        Log.d(TAG, "loadData: ");
        // Requests page currentPageIndex with a page size of 10; the short-page test below depends
        // on the same 10.
        ObservableExtension.create(mNodeApi.getAddressList(SessionManager.getInstance().getUserId(), currentPageIndex, 10)).subscribe(new ApiObserver<AddressInfo>() {
            @Override
            protected void onError(String msg) {
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();

                // Both are finished because one callback serves refresh and load-more; false marks
                // the attempt as failed.
                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadMore(false);
            }

            @Override
            protected void accept(AddressInfo addressInfo) {
                List<AddressBase.AddressItem> itemList = addressInfo.getItemList();
                // A null list ends paging without advancing the index or touching the list or
                // background.
                if (itemList == null) {
                    smartRefreshLayout.finishRefreshWithNoMoreData();
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }

                currentPageIndex++;

                listData.addAll(itemList);
                // The empty-list background shows only when the whole list, not just this page, is
                // empty.
                if (listData.size() > 0)
                    mRecyclerView.setBackground(null);
                else
                    mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);

                mAdapter.notifyDataSetChanged();

                // a short page means the last page was reached
                if (itemList.size() < 10) {
                    // With 23 addresses, pages 0 and 1 bring 10 each and page 2 brings 3, so
                    // load-more stops at 23 rows. With exactly 20, a third request that returns an
                    // empty list also counts as short.
                    smartRefreshLayout.finishRefreshWithNoMoreData();
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }
}
