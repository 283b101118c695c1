/*
 * Plays one video at a time in a vertical list. When scrolling stops, playVideo picks the first
 * fully visible row, or the last item once the list cannot scroll further down. It prepares a
 * single shared SimpleExoPlayer with that item's URL and moves the one PlayerView into that row's
 * media container, hiding the thumbnail. playPosition remembers the playing row so the same target
 * is not restarted; releasePlayer frees the player and clears that position.
 */
package com.elbevik.baoji.widget;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.elbevik.baoji.adapter.PlayerViewHolder;
import com.elbevik.webapi.model.VideoInfo;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表：播放第一个完整可见的视频（滑到列表底部时播放最后一个），滑动停下后换播新的那个
 */
public class ExoPlayerRecyclerView extends RecyclerView {

    private List<VideoInfo.VideoItem> mediaObjects = new ArrayList<>();
    private SimpleExoPlayer player;
    private PlayerView videoView;
    /**
     * -1 matches no real target, because targets are at least 0, so the first playVideo on a
     * non-empty list goes ahead.
     */
    private int playPosition = -1;

    public ExoPlayerRecyclerView(Context context) {
        super(context);
    }

    public ExoPlayerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor installs the scroll listener; a view built with the one-argument
        // constructor plays only when playVideo is called directly.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    // canScrollVertically(1) is false at the bottom, so the last item is chosen
                    // there even if it is not the first visible row.
                    playVideo(!recyclerView.canScrollVertically(1));
                }
            }
        });
    }

    public void setMediaObjects(List<VideoInfo.VideoItem> mediaObjects) {
        this.mediaObjects = mediaObjects;
    }

    public void playVideo(boolean isEndOfList) {
        if (mediaObjects.isEmpty() || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        int first = manager.findFirstCompletelyVisibleItemPosition();
        // When no row is fully visible, for example one row taller than the list, the partly
        // visible first row is used; if that is also NO_POSITION, Math.max below falls back to row
        // 0.
        if (first == NO_POSITION) {
            first = manager.findFirstVisibleItemPosition();
        }
        int target = isEndOfList ? mediaObjects.size() - 1 : Math.max(0, first);
        // The same-target check stops an idle scroll from re-preparing the video that is already
        // playing; the size check drops adapter positions beyond mediaObjects.
        if (target == playPosition || target >= mediaObjects.size()) {
            return;
        }
        playPosition = target;
        // The player and its PlayerView are created lazily and reused for every row, and they are
        // created again after releasePlayer.
        if (player == null) {
            player = ExoPlayerFactory.newSimpleInstance(getContext(), new DefaultTrackSelector(), new DefaultLoadControl());
            videoView = new PlayerView(getContext());
            videoView.setPlayer(player);
        }
        ExtractorMediaSource source = new ExtractorMediaSource.Factory(new DefaultDataSourceFactory(getContext(), "elbevik"))
                .createMediaSource(Uri.parse(mediaObjects.get(target).getVideo_url()));
        // Passing true for both resetPosition and resetState starts the new source from the
        // beginning and drops the previous one's state.
        player.prepare(source, true, true);
        player.setPlayWhenReady(true);
        View row = manager.findViewByPosition(target);
        // Rows must carry a PlayerViewHolder as their view tag; otherwise the player still starts
        // but the video view is not placed in the row.
        if (row != null && row.getTag() instanceof PlayerViewHolder) {
            PlayerViewHolder holder = (PlayerViewHolder) row.getTag();
            holder.thumbnail.setVisibility(GONE);
            // A view can have only one parent, so the PlayerView is detached from the previous row
            // before it is added here.
            if (videoView.getParent() != null) {
                ((ViewGroup) videoView.getParent()).removeView(videoView);
            }
            holder.mediaContainer.addView(videoView);
        }
    }

    public void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        // Resetting playPosition lets the next playVideo start again, even on the same row.
        playPosition = -1;
    }
}
