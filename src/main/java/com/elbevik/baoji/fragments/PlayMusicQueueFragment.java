/*
 * Shows the media service's current play queue as a numbered list and marks the song now playing.
 * onCreateView builds the adapter and list. onStart refreshes them from MediaService.getQueue and
 * the activity's media controller. setCurrentMediaId lets the host move the playing marker without
 * reloading. Tapping the root layout asks the hosting PlayMusicActivity to switch fragments.
 */
package com.elbevik.baoji.fragments;

import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.calviren.media.client.model.IMusicInfo;
import com.calviren.media.service.MediaService;
import com.elbevik.baoji.activity.PlayMusicActivity;
import com.elbevik.baoji.base.BaseFragment;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前播放列表
 */
public class PlayMusicQueueFragment extends BaseFragment {


    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    /**
     * Null until onCreateView runs; loadMusicQueueData uses this to skip loading before the list
     * exists.
     */
    private MusicQueueAdapter mAdapter = null;

    public static PlayMusicQueueFragment newInstance() {

        Bundle args = new Bundle();

        PlayMusicQueueFragment fragment = new PlayMusicQueueFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);

        mAdapter = new MusicQueueAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(OrientationHelper.VERTICAL);

        mRecyclerView.setLayoutManager(manager);
        // Pull-to-refresh and load-more are off because the whole queue is loaded in one call.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        getActivity();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloading on every start picks up queue changes made while the fragment was not visible.
        loadMusicQueueData();
    }

    /**
     * The songs handed to the media service, the one it plays marked. Before the view is created
     * there is nothing to show; onStart loads it then.
     */
    public void loadMusicQueueData(){
        if (mAdapter == null) {
            return;
        }
        // The queue is copied into a new list, so later changes to the service's queue show up
        // only on the next load.
        mAdapter.setData(new ArrayList<>(MediaService.getQueue()));
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(getActivity());
        // Without a controller or metadata, the previously set current ID stays in place.
        if (controller != null && controller.getMetadata() != null) {
            mAdapter.setCurrentMediaId(controller.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID));
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Expects onCreateView to have run already, since mAdapter is used without a null check; it
     * redraws all rows to move the marker.
     */
    public void setCurrentMediaId(String mediaId) {

        mAdapter.setCurrentMediaId(mediaId);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play_music_queue;
    }

    /**
     * The cast assumes the host activity is a PlayMusicActivity; any other host fails with a
     * ClassCastException.
     */
    @OnClick(R.id.fy_main)
    public void goAnotherFragment() {
        ((PlayMusicActivity) getActivity()).setCurrentFragment(0);
    }

    private class MusicQueueAdapter extends RecyclerView.Adapter<MusicQueueAdapter.ViewHolder> {

        private String mCurrentMediaId;
        /**
         * Null until setData is called; meanwhile getItemCount reports zero rows.
         */
        public List<IMusicInfo> datas = null;

        public MusicQueueAdapter() {
        }

        public void setData(List<IMusicInfo> datas) {
            this.datas = datas;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView mTitle;
            public TextView mBit;
            public TextView mArtists;
            public TextView mNumber;
            public View mPlayingView;
            /**
             * Position of the row last bound to this holder.
             */
            public int mPlayIndex;

            public ViewHolder(View view) {
                super(view);

                mNumber = (TextView) view.findViewById(R.id.tv_number);
                mTitle = (TextView) view.findViewById(R.id.tv_title);
                mBit = (TextView) view.findViewById(R.id.tv_bit);
                mArtists = (TextView) view.findViewById(R.id.tv_artists);
                mPlayingView = view.findViewById(R.id.img_playing);
            }
        }


        @Override
        public MusicQueueAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_music, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MusicQueueAdapter.ViewHolder holder, int position) {

            IMusicInfo info = datas.get(position);
            holder.mPlayIndex = position;
            holder.mTitle.setText(info.getTitle());
            holder.mArtists.setText(info.getArtist());
            holder.mBit.setText(info.getSourceType());
            // Rows are numbered from one, so position 0 shows as 1.
            holder.mNumber.setText(String.valueOf(position + 1));
            // equals returns false for a null argument, so while no current ID has been set every
            // marker is hidden.
            holder.mPlayingView.setVisibility(info.getMediaId().equals(mCurrentMediaId) ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            // Delegating to super ignores payloads and falls back to the full two-argument bind.
            super.onBindViewHolder(holder, position, payloads);
        }

        @Override
        public int getItemCount() {
            if (this.datas == null) {
                return 0;
            }
            return this.datas.size();
        }

        public void setCurrentMediaId(String mediaId) {
            this.mCurrentMediaId = mediaId;
        }
    }
}
