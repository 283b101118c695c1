/*
 * Shows the music entries of one zone as a four-column grid and starts playback from a tapped
 * entry. newInstance stores zone_id in the fragment arguments. onCreateView reads it, sets up the
 * grid and loads the zone once; without arguments it builds no adapter and loads nothing. A tap
 * sends every entry as a JSON array, plus the tapped index, to PlayMusicActivity. refreshUI
 * compares the media controller's current media id with each entry and marks the match with its
 * circle image.
 */
package com.elbevik.baoji.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.activity.PlayMusicActivity;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.FavoriteMusicInfo;
import com.elbevik.webapi.model.ZoneDetailInfo;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ZoneTabFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;

    @BindView(R.id.ly_main)
    LinearLayout lyMain;

    private ZoneListAdapter mAdapter;
    private List<ZoneDetailInfo.DetailItem> listData;

    private IGlobalInfo mGlobalInfo;

    private int zone_id;

    /**
     * Index of the entry that matches the playing media, or -1 for none. onBindViewHolder shows
     * the circle image only on that row.
     */
    private int currentPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods;
    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
        this.mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);
        listData = new ArrayList<>();

        // Without arguments mAdapter stays null, which is why refreshUI checks it before
        // notifying.
        if(getArguments() != null) {
            this.zone_id = getArguments().getInt("zone_id");

            mAdapter = new ZoneListAdapter(listData);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(gridLayoutManager);

            mRecyclerView.setAdapter(mAdapter);

            // Pull-to-refresh is off and the list is marked as having no more data, since loadData
            // fetches the whole zone in a single request.
            mRecyclerView.setPullRefreshEnabled(false);
            mRecyclerView.setNoMore(true);

            loadData();
        }
    }

    private class ZoneListAdapter extends RecyclerView.Adapter<ZoneListAdapter.ViewHolder> {

        public List<ZoneDetailInfo.DetailItem> datas = new ArrayList<>();

        public ZoneListAdapter(List<ZoneDetailInfo.DetailItem> dataList) {
            this.datas = dataList;
        }

        public void setDatas(List<ZoneDetailInfo.DetailItem> datas) {
            this.datas = datas;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_zone, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            super.onBindViewHolder(holder, position, payloads);
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        /**
         * A tap plays the zone's entries from this one on.
         */
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            ZoneDetailInfo.DetailItem item = datas.get(position);
            holder.mName.setText(item.getMusic_name());
            ImageViewHelper.display(holder.mImage, item.getImage_url());
            holder.mImageCircle.setVisibility(position == currentPosition ? View.VISIBLE : View.INVISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the play list from every entry in adapter order, copying the id, name
                    // and image url, so play_index is the tapped position within that list. For
                    // example, tapping the third cell sends index 2 along with the full list.
                    FavoriteMusicInfo[] songList = new FavoriteMusicInfo[datas.size()];
                    for (int i = 0; i < songList.length; i++) {
                        songList[i] = new FavoriteMusicInfo();
                        songList[i].setMusic_id(datas.get(i).getMusic_id());
                        songList[i].setName(datas.get(i).getMusic_name());
                        songList[i].setImage_url(datas.get(i).getImage_url());
                    }
                    Intent intent = new Intent();
                    intent.putExtra("music_list", getSongListJsonString(songList));
                    intent.putExtra("play_index", position);
                    AppRouteHelper.routeTo(getContext(), PlayMusicActivity.class, intent);
                }
            });
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView mName;
            public ImageView mImage;
            public ImageView mImageCircle;
            public ViewHolder(View itemView) {
                super(itemView);
                mName = itemView.findViewById(R.id.tv_name);
                mImage = itemView.findViewById(R.id.img_main);
                mImageCircle = itemView.findViewById(R.id.img_circle);
            }
        }
    }

    public static ZoneTabFragment newInstance(int zone_id) {
        ZoneTabFragment fragment = new ZoneTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("zone_id", zone_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Appends the zone's entries and notifies the adapter. A null or empty list leaves the grid
     * unchanged, and a failed request changes nothing.
     */
    private void loadData() {
        ObservableExtension.create(mGlobalInfo.getMusicZoneDetail(zone_id))
                .subscribe(new ApiObserver<ZoneDetailInfo>() {
            @Override
            protected void onError(String errorMessage) {
            }

            @Override
            protected void accept(ZoneDetailInfo zoneDetailInfo) {
                if(zoneDetailInfo.getItemList() ==null ||
                        zoneDetailInfo.getItemList().size() == 0){
                    return;
                }
                listData.addAll(zoneDetailInfo.getItemList());
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Gson writes the array as a JSON array string, which is passed as the music_list intent
     * extra.
     */
    private String getSongListJsonString(FavoriteMusicInfo[] songList) {
        Gson gson = new Gson();
        return gson.toJson(songList);
    }

    /**
     * Scans every entry without stopping early, so if the same music id appears twice the last
     * match is marked. With no match currentPosition stays -1 and no circle shows. The null checks
     * allow calls before onCreateView has run.
     */
    public void refreshUI() {
        currentPosition = -1;
        if (listData != null) {
            for (int i = 0; i < listData.size(); i++) {
                if (getMediaId().equals(listData.get(i).getMusic_id())) {
                    currentPosition = i;
                }
            }
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The id of the song the media service plays, "" when none.
     */
    private String getMediaId() {
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(getActivity());
        if (controller == null || controller.getMetadata() == null) {
            return "";
        }
        // String.valueOf turns a missing media id into the text "null" rather than a null
        // reference, so refreshUI can call equals on the result.
        return String.valueOf(controller.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID));
    }
}
