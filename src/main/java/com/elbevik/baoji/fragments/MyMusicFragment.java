/*
 * Shows one of the signed-in user's favourite lists in a vertical XRecyclerView. Types 0 and 1
 * load favourite music from the customer web service, and any other type loads hifi album orders.
 * onCreateView reads the type and the selection-mode flag from the arguments, builds the listData
 * list and the adapter over it, and calls loadData. Pull-to-refresh clears the list and calls
 * loadData again. Both requests refill listData in place and notify the adapter, so the list
 * object must stay the one the adapter was built with. A row tap either hands the picked item back
 * to the host activity or opens a player or album screen.
 */
package com.elbevik.baoji.fragments;

import android.app.Activity;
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
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.HifiAlbumDetailActivity;
import com.elbevik.baoji.activity.PlayMusicActivity;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.StringHelper;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.FavoriteMusicInfo;
import com.elbevik.webapi.model.base.ResponoseListBase;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class MyMusicFragment extends BaseFragment {

    /**
     * Set in onCreateView before the first loadData call, which depends on it being non-null.
     */
    private ICustomer mCustomerService;

    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;

    /**
     * List type read from the arguments. It picks the web request in loadData and, through the
     * adapter, the row layout and the tap target.
     */
    private int mType;
    private MyMusicListAdapter mAdapter;
    /**
     * Single list instance shared by reference with the adapter. loadData and the refresh listener
     * only clear and refill it and never replace it, so adapter notifications keep matching its
     * contents.
     */
    private ArrayList<FavoriteMusicInfo> listData;
    /**
     * When true, a row tap returns the chosen item to the host activity as its result and finishes
     * that activity instead of opening another screen.
     */
    private boolean isSetActivityResult;

    /**
     * @param type              MUSIC_MP3_TYPE = 0; MUSIC_HIFI_TYPE = 1;ALBUM_TYPE = 2;
     */
    public static MyMusicFragment newInstance(int type, boolean isSetActivityResult) {
        // Packs the type and flag into the arguments bundle so they are restored with the
        // fragment; onCreateView reads back the same keys.
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putBoolean("isSetActivityResult",isSetActivityResult);
        MyMusicFragment fragment = new MyMusicFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_music;
    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
        Bundle args = getArguments();
        // Without arguments the type falls back to 0, the MP3 list per the factory's doc, and the
        // selection flag keeps its default of false.
        if (args != null) {
            mType = args.getInt("type");
            isSetActivityResult = args.getBoolean("isSetActivityResult", false);
        } else {
            mType = 0;
        }

        mCustomerService = WebapiProvider.getService(ICustomer.class);

        listData = new ArrayList<>();
        mAdapter = new MyMusicListAdapter(listData, mType);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(linearLayoutManager);
        // loadData has no paging, so only pull-to-refresh is used and onLoadMore is left empty.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clearing and notifying before the request empties the screen at once, instead of
                // leaving stale rows until the response arrives.
                listData.clear();
                mAdapter.notifyDataSetChanged();
                loadData();

            }

            @Override
            public void onLoadMore() {
                //do nothing
            }
        });

        // Initial load. The adapter and layout manager are attached before this call because the
        // request callbacks notify the adapter and end the refresh.
        loadData();


    }

    /*
     加载数据
      */
    private void loadData() {

        // Types 0 and 1 are both favourite-music queries that differ only in the type string sent;
        // for example, mType 1 sends "1". Every other type asks for hifi album orders instead.
        if (mType == 0 || mType == 1) {
            Observable<ResponoseListBase<FavoriteMusicInfo>> observable =
                    mCustomerService.getFavoriteMusic(SessionManager.getInstance().getUserId(),
                            SessionManager.getInstance().getSessionId(),
                            String.valueOf(mType) );

            // The list is cleared before subscribing so that a reload replaces the earlier results
            // rather than appending to them.
            listData.clear();

            ObservableExtension.create(observable).subscribe(new ApiObserver<ResponoseListBase<FavoriteMusicInfo>>() {
                @Override
                protected void accept(ResponoseListBase<FavoriteMusicInfo> base) {
                    // refreshComplete is called on both success and error so the pull-to-refresh
                    // spinner stops either way.
                    mRecyclerView.refreshComplete();
                    // Rows are appended in server order, and the adapter is notified once after
                    // the loop rather than once per item.
                    for (FavoriteMusicInfo favoriteMusicInfo : base.getData()) {
                        listData.add(favoriteMusicInfo);
                    }
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                protected void onError(String message) {
                    mRecyclerView.refreshComplete();
                }
            });

        } else {
            Observable<List<FavoriteMusicInfo>> observable =
                    mCustomerService.getHifiAlbumOrders(SessionManager.getInstance().getUserId(),
                            SessionManager.getInstance().getSessionId());

             listData.clear();
             ObservableExtension.create(observable).subscribe(new ApiObserver<List<FavoriteMusicInfo>>() {
            @Override
            protected void accept(List<FavoriteMusicInfo> articles) {
                // Same handling as the favourite-music branch, except that the response is a bare
                // list rather than a wrapper read through getData.
                mRecyclerView.refreshComplete();
                for (FavoriteMusicInfo favoriteMusicInfo : articles) {
                    listData.add(favoriteMusicInfo);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onError(String message) {
                mRecyclerView.refreshComplete();
            }
        });
        }
    }

    /**
     * Adapter over the fragment's listData. The type is fixed at construction, so every row uses
     * the same layout and the same click behaviour.
     */
    private class MyMusicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<FavoriteMusicInfo> datas = null;
        private final int mMusicType;

        public MyMusicListAdapter(ArrayList<FavoriteMusicInfo> data, int type) {
            datas = data;
            mMusicType = type;
        }

        /**
         * Returns the list type for every position, so all rows share one view type and one pool
         * of recycled holders.
         */
        @Override
        public int getItemViewType(int position) {
            return mMusicType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // Only type 0 uses the song row; types 1 and 2 share the favourite-album row.
            // onBindViewHolder casts to the matching holder using the same test.
            if (mMusicType == 0) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_music, parent, false);

                return new SongViewHolder(view);

            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_favorite_album, parent, false);

                return new AlbumViewHolder(view);
            }

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            if (mMusicType == 0) {
                onBindSongHolder((SongViewHolder) holder, position);
            } else {
                onBindAlbumHolder((AlbumViewHolder) holder, position);
            }

            final FavoriteMusicInfo item = datas.get(position);
            // The listener is reattached on each bind so that a recycled row acts on the item now
            // at its position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection mode takes priority over navigation. The item's name, image,
                    // artist and id, plus the list type, go back to the caller with RESULT_OK, and
                    // the hosting activity is closed.
                    if(isSetActivityResult){
                        Intent intent = new Intent();
                        intent.putExtra("KEY_HIFI_MUSIC_NAME",item.getName());
                        intent.putExtra("KEY_HIFI_MUSIC_IMAGE",item.getImage_url());
                        intent.putExtra("KEY_HIFI_MUSIC_AVATAR",item.getArtist());
                        intent.putExtra("KEY_HIFI_MUSIC_ID",item.getMusic_id());
                        intent.putExtra("KEY_HIFI_MUSIC_TYPE",mType);
                        getActivity().setResult(Activity.RESULT_OK,intent);
                        getActivity().finish();
                        return;
                    }
                    // For songs the whole list is passed to the player as JSON together with the
                    // tapped index, so playback starts at that row; for example, tapping the third
                    // row sends play_index 2.
                    if (mType == 0) {
                        if (null != datas && datas.size() > 0) {
                            Gson json = new Gson();
                            String dataJson = json.toJson(datas);
                            Intent intent = new Intent();
                            intent.putExtra("music_list", dataJson);
                            intent.putExtra("play_index", position);
                            AppRouteHelper.routeTo(getContext(), PlayMusicActivity.class, intent);
                        }
                    } else {
                        // Other types open the album detail screen by the item's music id, with
                        // music_type always set to album.
                        Intent intent = new Intent();
                        intent.putExtra("music_id", item.getMusic_id());
                        intent.putExtra("music_type", "album");
                        AppRouteHelper.routeTo(getContext(), HifiAlbumDetailActivity.class, intent);
                    }
                }
            });

        }

        private void onBindSongHolder(SongViewHolder holder, int position) {
            FavoriteMusicInfo musicInfo = datas.get(position);

            // The title goes through StringHelper.subString with 32 before display. The other
            // views are null-checked because the song layout may not contain them.
            holder.mTitle.setText(StringHelper.subString(musicInfo.getName(), 32));
            if (null != holder.mArtists) {
                holder.mArtists.setText(musicInfo.getArtist());
            }

            if (null != holder.mBit) {
                // Any value other than 1 is shown as 16bit.
                holder.mBit.setText(musicInfo.getIs24bit() == 1 ? "24bit" : "16bit");
            }

            if (null != holder.mNumber) {
                // Numbering is 1-based, so position 0 shows "1".
                holder.mNumber.setText(String.valueOf(position + 1));
            }

        }

        private void onBindAlbumHolder(AlbumViewHolder holder, int position) {

            FavoriteMusicInfo musicInfo = datas.get(position);

            holder.mTitleView.setText(musicInfo.getName());
            holder.mSubTitleView.setText(musicInfo.getArtist());

            // Loading the cover image into the rounded view is delegated to ImageViewHelper.
            ImageViewHelper.display(holder.mAlbumView, musicInfo.getImage_url());

        }

        /**
         * The payload variant only defers to the base class, which calls the two-argument
         * onBindViewHolder, so partial updates get a full rebind.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            super.onBindViewHolder(holder, position, payloads);
        }


        @Override
        public int getItemCount() {
            // Reads the shared list directly, so the adapter must be notified after every change
            // to listData.
            return datas.size();
        }

        /**
         * Caches the song row's views once per holder so binding avoids repeated findViewById
         * lookups.
         */
        public class SongViewHolder extends RecyclerView.ViewHolder {

            public TextView mNumber;
            public TextView mTitle;
            public TextView mBit;
            public TextView mArtists;
            public View mPlayingView;

            public SongViewHolder(View view) {
                super(view);
                mNumber = (TextView) view.findViewById(R.id.tv_number);
                mTitle = (TextView) view.findViewById(R.id.tv_title);
                mBit = (TextView) view.findViewById(R.id.tv_bit);
                mArtists = (TextView) view.findViewById(R.id.tv_artists);
                mPlayingView = view.findViewById(R.id.img_playing);
            }

        }

        /**
         * Holder for the album row, used for every type other than 0.
         */
        public class AlbumViewHolder extends RecyclerView.ViewHolder {

            RoundedImageView mAlbumView;
            TextView mTitleView;
            TextView mSubTitleView;

            public AlbumViewHolder(View view) {
                super(view);
                mAlbumView = (RoundedImageView) view.findViewById(R.id.img_album);
                mTitleView = (TextView) view.findViewById(R.id.tv_title);
                mSubTitleView = (TextView) view.findViewById(R.id.tv_subtitle);

            }

        }
    }


}
