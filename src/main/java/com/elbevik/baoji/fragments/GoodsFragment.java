/*
 * Shows a paged list of goods fetched from INodeApi, with refresh and load-more gestures handled
 * by a SmartRefreshLayout around an XRecyclerView. onCreateView builds the adapter over the shared
 * listData list, arranges the header by fragment_type and requests the first page. Each successful
 * reply appends to listData and advances currentPageIndex. refresh and doSearchByKeyword clear the
 * list and restart at page 0, and they bump searchGeneration so that success replies to older
 * requests are dropped. Tapping a row opens a detail screen, or, for a VIP item when the session
 * is not VIP, a dialog that leads to the VIP center.
 */
package com.elbevik.baoji.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.ShaoGoodDetailActivity;
import com.elbevik.baoji.activity.VipCenterActivity;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.dialog.BaojiComfirmDialog;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.StringHelper;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.model.ShaoGoodsInfo;
import com.elbevik.webapi.model.ShaoGoodsInfo.GoodsInfoItem;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class GoodsFragment extends BaseFragment {
    /**
     * Zero-based index of the next page to request; it rises only after a non-empty reply is
     * appended, and refresh resets it to 0.
     */
    private int currentPageIndex = 0;
    /**
     * Bumped by each refresh; loadData captures it so that a success reply arriving after a later
     * refresh is ignored rather than appended to the new list.
     */
    private int searchGeneration = 0;
    private INodeApi mNodeApi;
    /**
     * Shared by reference with mAdapter, which reads this same list, so changes made here appear
     * once notifyDataSetChanged is called.
     */
    private List<ShaoGoodsInfo.GoodsInfoItem> listData;
    private GoodsListAdapter mAdapter;
    private final String TAG = GoodsFragment.class.getSimpleName();

    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;


    @BindView(R.id.ly_main)
    LinearLayout mLyMain;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.banner_container)
    FrameLayout mBannerContainer;
    /**
     * Layout mode read from the arguments that newInstance sets: 1 moves mLyMain into the list as
     * a header, 2 hides it, and other values leave it in place.
     */
    private int fragment_type = 1;
    /**
     * Search text passed to every goods request; null until doSearchByKeyword is called.
     */
    private String keywords;

    @Override
    protected void onCreateView(View fragmentRootView) {
        super.onCreateView(fragmentRootView);
        mNodeApi = NodeapiProvider.getService(INodeApi.class);

        listData = new ArrayList<>();
        mAdapter = new GoodsListAdapter(listData);
        // Setup and the first load run only when arguments exist, and newInstance always supplies
        // them.
        Bundle bundle = getArguments();
        if (bundle != null) {
            fragment_type = bundle.getInt("fragment_type");

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            // The XRecyclerView's own pull and load-more handling is switched off because the
            // surrounding SmartRefreshLayout drives both gestures.
            mRecyclerView.setPullRefreshEnabled(false);
            mRecyclerView.setLoadingMoreEnabled(false);

            if (fragment_type == 1) {
                // The view is detached from its current parent first, because adding a view that
                // still has a parent throws IllegalStateException.
                ViewGroup viewGroup = (ViewGroup) mLyMain.getParent();
                viewGroup.removeView(mLyMain);
                // As a header, mLyMain scrolls with the list items instead of staying fixed above
                // them.
                mRecyclerView.addHeaderView(mLyMain);
                loadSlogan();
            }
            if (fragment_type == 2)
                mLyMain.setVisibility(View.GONE);

                mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(mAdapter);



            smartRefreshLayout.setEnableLoadMore(true);
            // Load-more fetches the page at currentPageIndex, while refresh clears the list and
            // starts again from page 0.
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



            // The first request uses page 0, and keywords stays null unless doSearchByKeyword ran
            // earlier.
            loadData();

        }


    }

    /**
     * Fills the header title with the string StringHelper gives for today.
     */
    private void loadSlogan(){
        tvTitle.setText(StringHelper.getTodayString());
    }

    /**
     * Replaces the search text and restarts the list from page 0 with it. onCreateView must have
     * run first, because refresh uses listData, mAdapter and smartRefreshLayout.
     */
    public void doSearchByKeyword(String keywords){
        this.keywords=keywords;
        refresh();
    }

    /**
     * Order matters: the generation is bumped before the list is cleared so that pending success
     * replies are discarded, the adapter learns of the empty list before new data arrives, and
     * resetNoMoreData re-enables load-more after an earlier short page turned it off.
     */
    private void refresh() {
        searchGeneration++;
        listData.clear();
        currentPageIndex = 0;
        mAdapter.notifyDataSetChanged();
        smartRefreshLayout.resetNoMoreData();
        loadData();
    }

    /**
     * Stores the layout mode in the arguments under the key that onCreateView reads back.
     */
    public static GoodsFragment newInstance(int fragment_type) {
        GoodsFragment goodsFragment = new GoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fragment_type", fragment_type);
        goodsFragment.setArguments(bundle);
        return goodsFragment;
    }


    /**
     * Requests the page at currentPageIndex and appends it on success. Example: after two pages of
     * 10, currentPageIndex is 2, so the next call asks for page 2; a reply of 4 items makes the
     * list 24 long, sets the index to 3 and marks that there is no more data.
     */
    private void loadData() {
        // Captured now so that accept can tell whether a refresh happened while this request was
        // pending.
        final int generation = searchGeneration;
        ObservableExtension.create(mNodeApi.getGoodList(
                1,
                "and",
                "sleep",
                keywords,
                10,
                currentPageIndex
        )).subscribe(new ApiObserver<ShaoGoodsInfo>() {
            @Override
            protected void onError(String msg) {
                // An error ends both refresh and load-more as failed and leaves the list and the
                // page index untouched, so the next load-more asks for the same page again.
                AppDialogHelper.failed(getContext(), msg);
                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadMore(false);

            }


            @Override
            protected void accept(ShaoGoodsInfo shaoGoodsInfo) {
                // A reply for a list that refresh has since cleared is dropped, so it cannot be
                // appended under the wrong page.
                if (generation != searchGeneration) return;
                smartRefreshLayout.finishRefresh();
                List<ShaoGoodsInfo.GoodsInfoItem> items = shaoGoodsInfo.getItemList();
                // An empty or missing page ends paging. The failure dialog appears only when
                // nothing has been loaded at all, for example a search with no matches.
                if (items == null || items.size() == 0) {
                    smartRefreshLayout.finishRefreshWithNoMoreData();
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    if (listData.size() == 0)
                        AppDialogHelper.failed(getContext(), "数据为空");
                    return;
                }
                // The index advances only for a non-empty page, so an empty reply leaves it where
                // it was.
                currentPageIndex++;
                listData.addAll(items);
                mAdapter.notifyDataSetChanged();

                // A page with fewer than 10 items is taken as the last one. A full page of 10
                // keeps load-more enabled, even if the following page turns out to be empty.
                if (items.size() < 10) {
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
    protected int getLayoutId() {
        // Layout resource this fragment hands to its base class.
        return R.layout.fragment_goodstuff;
    }

    /**
     * Binds each GoodsInfoItem in datas to a listitem_goods row and routes taps on its card.
     */
    private class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.ViewHolder> {
        /**
         * Refers to the fragment's listData object itself, so the fragment's appends and clears
         * show up here.
         */
        public List<GoodsInfoItem> datas = null;

        public GoodsListAdapter(List<GoodsInfoItem> datas) {
            this.datas = datas;

        }

        public void setDatas(List<GoodsInfoItem> datas) {
            this.datas = datas;
        }

        @Override
        public GoodsListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_goods, parent, false);
            return new GoodsListAdapter.ViewHolder(view);
        }


        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            final GoodsInfoItem item = datas.get(position);
            holder.mName.setText(item.getTitle());
            holder.mContent.setText(item.getContent());
            holder.mCount.setText(item.getRead_count());
            holder.mDuration.setText(item.getDuration());
            // The VIP badge and the duration chip are set both ways on every bind, because a
            // recycled holder keeps the visibility it had for its previous item.
            holder.imgVip.setVisibility(item.isIs_vip() ? View.VISIBLE : View.GONE);
            holder.mDuration.setVisibility(TextUtils.isEmpty(item.getDuration()) ? View.GONE : View.VISIBLE);
            ImageViewHelper.display(holder.mGoodImage, item.getImg_url());
            // A new listener on each bind captures this row's item, so a recycled holder opens the
            // item it currently shows.
            holder.mCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only VIP items are gated, and only when SessionManager reports that the user
                    // is not VIP; every other tap opens the detail screen directly.
                    if (item.isIs_vip() && !SessionManager.getInstance().getIsVip()) {
                        BaojiComfirmDialog dialog=new BaojiComfirmDialog(getContext(),"尚未成为VIP","开通VIP，相关服务才能正常使用","查看VIP特权","");
                        dialog.setOnClickSureListener(new BaojiComfirmDialog.OnClickSureListener() {
                            @Override
                            public void success(Dialog dialog) {
                                // Confirming the dialog opens the VIP center, and cancelling does
                                // nothing.
                                AppRouteHelper.routeTo(getContext(),VipCenterActivity.class);
                            }

                            @Override
                            public void cancel(Dialog dialog) {

                            }
                        });
                        dialog.show();

                    } else {
                        Intent intent = new Intent();
                        // The detail screen receives the item's id under the key good_id.
                        intent.putExtra("good_id",item.getGood_id());
                        AppRouteHelper.routeTo(getContext(), ShaoGoodDetailActivity.class,intent);
                    }

                }
            });

        }


        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            // The default implementation ignores payloads and calls the two-argument bind, so a
            // partial update rebinds the whole row.
            super.onBindViewHolder(holder, position, payloads);
        }

        @Override
        public int getItemCount() {
            // Reads the live size of the shared list.
            return datas.size();
        }

        /**
         * RecyclerView的ViewHolder
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView mName, mContent, mCount;
            public RTextView mDuration;
            public RLinearLayout mCardView;
            public ImageView imgVip;
            public RoundedImageView mGoodImage;


            public LinearLayout mLyMain;


            public ViewHolder(View itemView) {
                // Looks up each row view once, so onBindViewHolder does not search the row on
                // every bind.
                super(itemView);
                mName = (TextView) itemView.findViewById(R.id.tv_name);
                mContent = (TextView) itemView.findViewById(R.id.tv_content);
                mCount = (TextView) itemView.findViewById(R.id.tv_count);
                mDuration = (RTextView) itemView.findViewById(R.id.tv_duration);
                imgVip = (ImageView) itemView.findViewById(R.id.iv_vip);
                mGoodImage = (RoundedImageView) itemView.findViewById(R.id.img_goods);
                mCardView = (RLinearLayout) itemView.findViewById(R.id.card_view);

                mLyMain = (LinearLayout) itemView.findViewById(R.id.ly_main);


            }
        }
    }
}
