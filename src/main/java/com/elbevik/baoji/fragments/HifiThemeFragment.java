/*
 * Shows a vertically scrolling list of music packages fetched page by page from the web API, where
 * each row shows a name, a track count and a cover image, and tapping a row opens a detail screen.
 * onCreateView gets the service, creates the shared list and the adapter, wires the recycler's
 * load-more callback to loadData, and then requests the first page. loadData appends each
 * non-empty page to the same list the adapter reads, advances currentPageIndex and refreshes the
 * adapter, while an empty page marks the list as finished. The adapter keeps a reference to that
 * list, so loadData's appends show up after notifyDataSetChanged.
 */
package com.elbevik.baoji.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.activity.HifiAlbumDetailActivity;
import com.elbevik.baoji.activity.HifiAlbumListActivity;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.webapi.IHifiMusic;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.HifiPackageInfo;
import com.elbevik.webapi.model.HifiPackageInfo.HifiPackageItem;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class HifiThemeFragment extends BaseFragment {

    public static final String TAG = "HifiThemeFragment";


    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;


    private HifiThemeListAdatper mAdapter;
    /**
     * Shared by reference with mAdapter; loadData only appends to it, so rows already on screen
     * keep their positions.
     */
    private List<HifiPackageItem> listData;

    private IHifiMusic hifiMusicService;

    /**
     * Zero-based page number sent with the next request. It advances only after a non-empty page
     * is appended, so a failed, null or empty response leaves the same page to be requested again.
     */
    private int currentPageIndex = 0;


    public HifiThemeFragment() {
    }

    public static HifiThemeFragment newInstance() {
        return new HifiThemeFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hifi_theme;
    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);

        Log.i(TAG,"onCreateView: ");

        // Must be set before the first loadData call below, which dereferences it.
        hifiMusicService = WebapiProvider.getService(IHifiMusic.class);

        listData = new ArrayList<>();
        // The adapter receives listData itself, so appends made in loadData reach it without
        // another setter call.
        mAdapter = new HifiThemeListAdatper(listData);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Load-more requests whatever page currentPageIndex points to; the index is
                // advanced only in the success callback.
                loadData();
            }
        });

        // Starts the first request with currentPageIndex still 0.
        loadData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Log.i(TAG,"onActivityCreated: bbb");

    }

    private void loadData() {

        Log.i(TAG,"loadData aaa: " + this.currentPageIndex);
        ObservableExtension.create(hifiMusicService.getPackages(this.currentPageIndex)).subscribe(new ApiObserver<HifiPackageInfo>() {
            @Override
            protected void onError(String message) {
                Log.i(TAG,"onError: message" + message);
                // The recycler's loading state is cleared on failure too, so a later scroll can
                // trigger another load-more.
                mRecyclerView.loadMoreComplete();
            }

            @Override
            protected void accept(HifiPackageInfo value) {

                // Cleared before the data is inspected, so every success path, including the early
                // returns below, ends the loading state.
                mRecyclerView.loadMoreComplete();

                List<HifiPackageItem> data = value.getPacks();

                // A null pack list returns without setNoMore, so load-more stays enabled and
                // retries the same page.
                if(data == null)
                    return;
                Log.i(TAG,"accept:1 data.length:" + data.size());

                // An empty page is treated as the end: setNoMore stops further load-more calls,
                // and the index is not advanced.
                if(data.size() == 0) {
                    mRecyclerView.setNoMore(true);
                    return;
                }

                Log.i(TAG,"accept: data.length:" + data.size());
                listData.addAll(data);
                Log.i(TAG,"accept: list.length:" + listData.size());

                // Example: page 0 brings 20 items, so listData holds 20 and the index becomes 1,
                // and the next load-more requests page 1.
                currentPageIndex++;

                mAdapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * Binds each HifiPackageItem in datas to a listitem_hifitheme row and opens the detail screen
     * on a tap.
     */
    private class HifiThemeListAdatper extends RecyclerView.Adapter<HifiThemeListAdatper.ViewHolder> {

        public List<HifiPackageItem> datas = new ArrayList<HifiPackageItem>();
        private String mCurrentMediaId;

        /**
         * Replaces the list this adapter reads; after that, appends made by loadData to listData
         * no longer reach this adapter unless the same list is passed.
         */
        public void setDatas(List<HifiPackageItem> datas) {
            this.datas = datas;
        }

        public HifiThemeListAdatper(List<HifiPackageItem> datas) {
            this.datas = datas;
        }

        @Override
        public HifiThemeListAdatper.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_hifitheme, parent, false);
            return new ViewHolder(view);
        }

        /**
         * The payload variant only calls super, which in RecyclerView.Adapter forwards to the
         * two-argument onBindViewHolder below, so partial updates rebind the whole row.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            super.onBindViewHolder(holder, position, payloads);

        }

        @Override
        public void onBindViewHolder(HifiThemeListAdatper.ViewHolder holder, int position) {

            // Positions index datas directly; getItemCount returns datas.size(), which keeps
            // position in range.
            final HifiPackageItem item = datas.get(position);
            holder.mTitle.setText(item.getName());
            // The count label wraps the track total, for example a total of 12 gives "共12首".
            holder.mCount.setText("共" + item.getTrackstotal() + "首");
            ImageViewHelper.display(holder.mAlburmImage, item.getBigimg(), 6);

            // Set again on every bind because holders are recycled; the captured final item ties
            // the click to the row now shown.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id and the type "package" are put on an Intent, which is passed to
                    // AppRouteHelper.routeTo together with the HifiAlbumDetailActivity class.
                    Intent i = new Intent(getContext(), HifiAlbumListActivity.class);
                    i.putExtra("music_id", item.getId());
                    i.putExtra("music_type", "package");
                    AppRouteHelper.routeTo(getContext(), HifiAlbumDetailActivity.class, i);
                }
            });
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }


        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView mTitle;
            public TextView mCount;
            public RoundedImageView mAlburmImage;

            /**
             * The three child views are looked up once per holder and reused on every later bind.
             */
            public ViewHolder(View view) {
                super(view);
                mTitle = view.findViewById(R.id.tv_title);
                mCount = view.findViewById(R.id.tv_count);
                mAlburmImage = view.findViewById(R.id.img_album);

            }
        }
    }
}
