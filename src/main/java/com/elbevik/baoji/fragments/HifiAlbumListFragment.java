/*
 * Shows a paged list of albums from IHifiMusic.getAlbumList and loads further pages when
 * XRecyclerView reports load-more. The caller sets item_id and album_search_type through the
 * setters before the view is created, because onCreateView sends the first request right away.
 * Each success reply appends its albums to listData, which the adapter shares, and advances
 * currentPageIndex; an empty page switches load-more off. Tapping a row opens the album detail
 * screen with that album's id.
 */
package com.elbevik.baoji.fragments;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.HifiAlbumDetailActivity;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.webapi.IHifiMusic;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.HifiMusicAlbumListInfo;
import com.elbevik.webapi.model.HifiMusicAlbumListInfo.HifiMusicAlbumListItemInfo;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**专辑*/
public class HifiAlbumListFragment extends BaseFragment {
    private IHifiMusic hifiMusicService;
    private String item_id;
    private HifiAlbumListAdapter mAdapter;
    /**
     * Zero-based page to request next; it rises only after a non-empty page has been appended.
     */
    private int currentPageIndex = 0;
    private ArrayList<HifiMusicAlbumListItemInfo> listData;
    /**
     * Search type sent with every request; it stays 0 unless setAlbum_search_type is called.
     */
    private int album_search_type;


    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;

    /**
     * Page size sent with each request.
     */
    private final int mListPageSize = 10;


    @Override
    public void onCreateView(View fragmentRootView) {
        super.onCreateView(fragmentRootView);
        hifiMusicService = WebapiProvider.getService(IHifiMusic.class);

        listData = new ArrayList<HifiMusicAlbumListItemInfo>();
        mAdapter = new HifiAlbumListFragment.HifiAlbumListAdapter(listData);


        //设置布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        // Only load-more is used here; pull-to-refresh is off, so the empty onRefresh below has
        // nothing to do.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {


            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });
        // The first page uses item_id and album_search_type as they are at this moment, so setters
        // called later only affect later pages.
        loadData();

    }


    /**
     * Must be called before onCreateView, since the first request is sent there.
     */
    public void setItemId(String item_id) {
        this.item_id=item_id;
    }


    /**
     * 专辑列表搜索类型
     */
    public void setAlbum_search_type(int album_search_type) {
        this.album_search_type=album_search_type;
    }

    /**
     * Requests page currentPageIndex with mListPageSize albums. Example: after pages 0 and 1
     * return 10 albums each, the list holds 20 and the index is 2, so the next load-more asks for
     * page 2; an empty reply there ends paging.
     */
    private void loadData() {
        // Falls back to the literal guest when the session has no key; the getter is called once
        // for the check and once more for the value.
        String hifi_music_api_key =
                SessionManager.getInstance().getHifi_music_api_key()!=null
                        ?SessionManager.getInstance().getHifi_music_api_key():"guest";

        ObservableExtension.create(hifiMusicService.getAlbumList(item_id,hifi_music_api_key,album_search_type,currentPageIndex, mListPageSize)).subscribe(new ApiObserver<HifiMusicAlbumListInfo>() {
            // An error only stops the footer. The list and the page index stay unchanged.
            @Override
            protected void onError(String msg) {
                mRecyclerView.loadMoreComplete();
            }

            @Override
            protected void accept(HifiMusicAlbumListInfo hifiMusicAlbumListInfo) {
                // The load-more footer is closed first so that every success path, including the
                // early returns, ends the loading state.
                mRecyclerView.loadMoreComplete();
                if (hifiMusicAlbumListInfo==null)
                    return;
                // An empty album list means the end: setNoMore stops further load-more calls, and
                // the index stays unchanged.
                if (hifiMusicAlbumListInfo.getAlbum().size() == 0) {
                    mRecyclerView.setNoMore(true);
                    return;
                }
                for (HifiMusicAlbumListItemInfo item : hifiMusicAlbumListInfo.getAlbum()) {
                    listData.add(item);
                }

                // Advanced after appending, so the next call asks for the following page.
                currentPageIndex++;
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hifi_album_list;
    }



    /**
     * Binds each album to a listitem_favorite_album row and opens its detail screen on tap.
     */
    private class HifiAlbumListAdapter extends RecyclerView.Adapter<HifiAlbumListAdapter.ViewHolder> {


        /**
         * The same list object as the fragment's listData.
         */
        public ArrayList<HifiMusicAlbumListItemInfo> datas = null;
        private String mCurrentMediaId;

        public HifiAlbumListAdapter(ArrayList<HifiMusicAlbumListItemInfo> datas) {
            this.datas = datas;
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_favorite_album, parent, false);
            return new ViewHolder(view);
        }




        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final HifiMusicAlbumListItemInfo item = datas.get(position);
            holder.mTitle.setText(item.getName());
            holder.mSubTitle.setText(item.getArtist());
            ImageViewHelper.display(holder.mAlburmImage, item.getImageUrl());
            // A fresh listener on each bind captures the row's current item, so recycled rows open
            // the right album.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent=new Intent();
                    // The detail screen gets the album id under music_id and the fixed value album
                    // under music_type.
                    intent.putExtra("music_id",item.getId());
                    intent.putExtra("music_type","album");
                    AppRouteHelper.routeTo(getContext(), HifiAlbumDetailActivity.class,intent);
                }
            });
        }


        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            // The default implementation ignores payloads and falls back to the two-argument bind.
            super.onBindViewHolder(holder, position, payloads);
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        /**
         * RecyclerView的ViewHolder
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            public RoundedImageView mAlburmImage;
            public TextView mTitle;
            public TextView mSubTitle;


            public ViewHolder(View itemView) {
                super(itemView);
                mTitle = (TextView) itemView.findViewById(R.id.tv_title);
                mSubTitle = (TextView) itemView.findViewById(R.id.tv_subtitle);
                mAlburmImage = (RoundedImageView) itemView.findViewById(R.id.img_album);


            }
        }
    }
}
