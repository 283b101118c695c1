/*
 * Shows a paged vertical list of music items for one customer and information type, with
 * pull-to-refresh and load-more. onCreateView reads the arguments, builds the adapter around the
 * shared listData and starts the first load. Refresh and load-more both go through loadData, which
 * requests page currentPageIndex of ten items and appends the result. Tapping a row opens
 * HifiAlbumDetailActivity for that item. Everything is set up only when arguments were supplied.
 */
package com.elbevik.baoji.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.activity.HifiAlbumDetailActivity;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.MusicInformation;
import com.cpoopc.scrollablelayoutlib.ScrollableHelper;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class TestDiscFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer {
    /**
     * Same list object the adapter reads, so appending here and then notifying is enough to show
     * new rows.
     */
    private List<MusicInformation.MusicInfoItem> listData;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_insong_tab;
    }

    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;

    private InsongTabAdapter mAdapter;
    private IGlobalInfo mGlobalInfo;

    private String mInformation_type;
    private String customer_id;
    private String session_id;
    /**
     * Zero-based page number of the next request; it advances only after a page with a non-null
     * item list arrives.
     */
    private int currentPageIndex = 0;
    private ICustomer mCustomer;

    @Override
    protected void onCreateView(View parent) {
        super.onCreateView(parent);
        // Without arguments nothing is built, no listener is set and no request is made.
        if (getArguments() != null) {
            mInformation_type = getArguments().getString("information_type");
            customer_id = getArguments().getString("customer_id");
            session_id = getArguments().getString("session_id");
            mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);
            mCustomer = WebapiProvider.getService(ICustomer.class);

            listData = new ArrayList<>();
            mAdapter = new InsongTabAdapter(listData);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setFootViewText("正在努力加载...", "数据加载完毕");
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    // Resets paging and empties the list before reloading, so the refreshed result
                    // replaces old rows instead of being added to them; setNoMore(false)
                    // re-enables load-more after an earlier last page.
                    currentPageIndex = 0;
                    listData.clear();
                    mRecyclerView.setNoMore(false);
                    mAdapter.notifyDataSetChanged();
                    loadData();
                }

                @Override
                public void onLoadMore() {
                    loadData();
                }
            });
            this.loadData();
        }
    }

    /**
     * Only customer_id and information_type are put in the arguments; session_id is still read
     * from them in onCreateView and stays null for fragments built here.
     */
    public static TestDiscFragment newInstance(String customerId, String informationType) {
        TestDiscFragment fragment = new TestDiscFragment();
        Bundle args = new Bundle();
        args.putString("customer_id", customerId);
        args.putString("information_type", informationType);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    private void loadData() {
        // Page size; it is both the request limit and the threshold for deciding that the last
        // page was reached.
        int MaxCount = 10;
        Observable<MusicInformation> observable = mGlobalInfo.getMusicInfomationList(customer_id, session_id, null, null, MaxCount, currentPageIndex, 0, mInformation_type);
        ObservableExtension.create(observable).subscribe(new ApiObserver<MusicInformation>() {
            @Override
            protected void onError(String message) {
                // Both completion calls run on error and on success, so whichever gesture started
                // the load stops its indicator.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
            }

            @Override
            protected void accept(MusicInformation musicInformation) {
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                List<MusicInformation.MusicInfoItem> listItems = musicInformation.getItemList();
                // A null item list ends here without advancing the page, so the next load-more
                // asks for the same page again.
                if (listItems == null) {
                    return;
                }
                currentPageIndex++;
                listData.addAll(listItems);
                mAdapter.notifyDataSetChanged();
                // A short page marks the end: with 25 items, pages 0 and 1 return 10 each and page
                // 2 returns 5, which switches load-more off.
                if (listItems.size() < MaxCount) {
                    mRecyclerView.setNoMore(true);
                }
            }
        });
    }

    private class InsongTabAdapter extends RecyclerView.Adapter<InsongTabAdapter.ViewHolder> {

        /**
         * The constructor replaces this initial list with the fragment's listData; setDatas swaps
         * it again, after which changes to listData no longer reach the adapter.
         */
        public List<MusicInformation.MusicInfoItem> datas = new ArrayList<>();

        public InsongTabAdapter(List<MusicInformation.MusicInfoItem> data) {
            datas = data;
        }

        public void setDatas(List<MusicInformation.MusicInfoItem> datas) {
            this.datas = datas;
        }

        @Override
        public InsongTabAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_favorite_album, parent, false);
            return new InsongTabAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(InsongTabAdapter.ViewHolder holder, int position) {
            final MusicInformation.MusicInfoItem item = datas.get(position);
            holder.mTitle.setText(item.getTitle());
            holder.mSubTitle.setText(item.getMusic_artist_name());
            ImageViewHelper.display(holder.mImage, item.getMusic_image_url());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("music_id", item.getMusic_id());
                    // Only music_type 1 adds the "album" marker; other types send only music_id.
                    if (item.getMusic_type() == 1)
                        intent.putExtra("music_type", "album");
                    AppRouteHelper.routeTo(getContext(), HifiAlbumDetailActivity.class, intent);

                }
            });
        }

        @Override
        public void onBindViewHolder(InsongTabAdapter.ViewHolder holder, int position, List<Object> payloads) {
            // The base adapter forwards this to the two-argument onBindViewHolder, so payloads are
            // ignored and rows are fully rebound.
            super.onBindViewHolder(holder, position, payloads);
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView mTitle;
            public TextView mSubTitle;
            public RoundedImageView mImage;

            /**
             * Looks up the three row views once per holder, so each bind only sets their content.
             */
            public ViewHolder(View view) {
                super(view);
                mTitle = view.findViewById(R.id.tv_title);
                mSubTitle = view.findViewById(R.id.tv_subtitle);
                mImage = view.findViewById(R.id.img_album);
            }
        }
    }

    /**
     * Hands the recycler view to ScrollableHelper as the scrolling child of this container.
     */
    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }
}
