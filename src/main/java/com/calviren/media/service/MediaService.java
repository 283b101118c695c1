/*
 * Plays a static queue of IMusicInfo tracks with one MediaPlayer and exposes control through a
 * MediaSessionCompat whose token clients connect to. Session callbacks choose an index and call
 * play. play rebuilds the session queue and metadata, resets the player, then either prepares the
 * source at once or fetches the song detail first; onPrepared starts playback. publishState
 * records mState, publishes position and duration, and keeps a one-second tick running only while
 * playing. On completion the track repeats or the queue advances, according to the session's
 * repeat mode.
 */
package com.calviren.media.service;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import com.calviren.media.client.model.IMusicInfo;
import com.elbevik.baoji.hifimusic.HifiMusicModel;
import com.elbevik.webapi.IHifiMusic;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.HifiMusicSong;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 播放页（BaseMediaActivity）连接的媒体浏览服务：播放页交来的播放列表（setQueue）由媒体会话控制播放、
 * 暂停、上一首、下一首、播放列表中的某一首和循环模式，用 MediaPlayer 播放。歌曲没有播放地址时按歌曲 ID
 * 取 HiFi 歌曲详情。播放状态的 extras 带 currentDuration（毫秒），并发布歌曲信息和播放列表
 */
public class MediaService extends MediaBrowserServiceCompat {

    /**
     * Shared by every caller and every service instance; mIndex and the queue item ids are
     * positions in this list.
     */
    private static final List<IMusicInfo> sQueue = new ArrayList<>();

    private MediaSessionCompat mSession;
    private MediaPlayer mPlayer;
    private IHifiMusic mHifiMusic;
    private final Handler mHandler = new Handler();
    /**
     * Stays -1 until the first play, and onPlay does nothing while it is -1.
     */
    private int mIndex = -1;
    /**
     * The last state passed to publishState; the session callbacks branch on it.
     */
    private int mState = PlaybackStateCompat.STATE_NONE;

    /**
     * 播放进度每秒发布一次
     */
    private final Runnable mProgress = new Runnable() {
        @Override
        public void run() {
            // Republishing the current state reposts this runnable through publishState, so it
            // repeats every second until the state leaves PLAYING.
            publishState(mState);
        }
    };

    /**
     * 换掉播放列表，之后用 skipToQueueItem 播放其中一首
     */
    public static void setQueue(List<? extends IMusicInfo> queue) {
        // Clears and refills the list in place; mIndex and the session queue are left alone until
        // the next play.
        sQueue.clear();
        sQueue.addAll(queue);
    }

    public static List<IMusicInfo> getQueue() {
        // Returns the live list itself, so changes made through it reach the service.
        return sQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mHifiMusic = WebapiProvider.getService(IHifiMusic.class);
        mPlayer = new MediaPlayer();
        // These listeners are set before mSession exists, but they fire only after a prepare,
        // which is first triggered by a session callback.
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                // After start, metadata is republished with the duration the player reports,
                // replacing the value from IMusicInfo.
                mSession.setMetadata(describe(sQueue.get(mIndex), mp.getDuration()));
                publishState(PlaybackStateCompat.STATE_PLAYING);
            }
        });
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // 单曲循环重播这一首，列表循环播下一首
                if (mSession.getController().getRepeatMode() == PlaybackStateCompat.REPEAT_MODE_ONE) {
                    play(mIndex);
                } else {
                    // Any mode other than REPEAT_MODE_ONE, including none, moves on and wraps: at
                    // index 4 of 5 tracks the next is (4+1)%5 = 0.
                    play((mIndex + 1) % sQueue.size());
                }
            }
        });
        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // 已处理：不再回调 onCompletion 去播下一首
                publishState(PlaybackStateCompat.STATE_ERROR);
                return true;
            }
        });
        mSession = new MediaSessionCompat(this, "MediaService");
        // Declares that this session handles transport and queue commands.
        mSession.setFlags(MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS | MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS);
        mSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPlay() {
                if (mState == PlaybackStateCompat.STATE_PAUSED) {
                    // Resumes the paused player from its current position.
                    mPlayer.start();
                    publishState(PlaybackStateCompat.STATE_PLAYING);
                } else if (mState != PlaybackStateCompat.STATE_PLAYING && mIndex >= 0) {
                    // From any state other than PAUSED or PLAYING, the current track restarts from
                    // the beginning through play.
                    play(mIndex);
                }
            }

            @Override
            public void onPause() {
                // A pause while buffering is ignored, and playback still starts once preparation
                // ends.
                if (mState == PlaybackStateCompat.STATE_PLAYING) {
                    mPlayer.pause();
                    publishState(PlaybackStateCompat.STATE_PAUSED);
                }
            }

            @Override
            public void onSkipToNext() {
                if (!sQueue.isEmpty()) {
                    // Before any play mIndex is -1, so next gives (-1+1)%n = 0, the first track.
                    play((mIndex + 1) % sQueue.size());
                }
            }

            @Override
            public void onSkipToPrevious() {
                if (!sQueue.isEmpty()) {
                    // Adding the size keeps the result non-negative: from index 0 of 5 tracks the
                    // previous is (0-1+5)%5 = 4.
                    play((mIndex - 1 + sQueue.size()) % sQueue.size());
                }
            }

            @Override
            public void onSkipToQueueItem(long id) {
                // The id is the queue item id, which play sets to the track's position.
                play((int) id);
            }

            @Override
            public void onSetRepeatMode(int repeatMode) {
                // The mode is stored only on the session, and onCompletion reads it back through
                // the controller.
                mSession.setRepeatMode(repeatMode);
            }
        });
        // Defaults to repeating the whole list.
        mSession.setRepeatMode(PlaybackStateCompat.REPEAT_MODE_ALL);
        // An initial NONE state advertises the supported actions before anything has played.
        publishState(PlaybackStateCompat.STATE_NONE);
        mSession.setActive(true);
        // Publishing the token lets MediaBrowserCompat clients reach the session.
        setSessionToken(mSession.getSessionToken());
    }

    @Override
    public void onDestroy() {
        // Stops the tick first so it cannot query the player after release.
        mHandler.removeCallbacks(mProgress);
        mPlayer.release();
        mSession.release();
        super.onDestroy();
    }

    @Nullable
    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
        // Every client is accepted; the browse tree stays empty, and tracks reach clients through
        // the session queue.
        return new BrowserRoot("root", null);
    }

    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        result.sendResult(new ArrayList<MediaBrowserCompat.MediaItem>());
    }

    /**
     * 播放列表中的第 index 首：没有播放地址时先按歌曲 ID 取 HiFi 歌曲详情
     */
    private void play(final int index) {
        // Set before any asynchronous work, so a late detail reply can tell whether its track is
        // still current.
        mIndex = index;
        final IMusicInfo music = sQueue.get(index);
        List<MediaSessionCompat.QueueItem> queue = new ArrayList<>();
        for (int i = 0; i < sQueue.size(); i++) {
            // Queue ids are list positions, matching what onSkipToQueueItem and
            // setActiveQueueItemId use.
            queue.add(new MediaSessionCompat.QueueItem(describe(sQueue.get(i)).getDescription(), i));
        }
        mSession.setQueue(queue);
        mSession.setMetadata(describe(music));
        // Required before setDataSource, since the player may still hold the previous track in any
        // state.
        mPlayer.reset();
        // BUFFERING also stops the progress tick and reports position 0.
        publishState(PlaybackStateCompat.STATE_BUFFERING);
        if (!TextUtils.isEmpty(music.getSource())) {
            prepare(music.getSource());
            return;
        }
        ObservableExtension.create(mHifiMusic.getSongDetail(music.getMediaId())).subscribe(new ApiObserver<HifiMusicSong>() {
            @Override
            protected void accept(HifiMusicSong song) {
                HifiMusicModel model = new HifiMusicModel();
                model.loadData(song);
                // The fetched source is stored on the track even if the user has moved on, so a
                // later play of it starts directly.
                music.setSource(model.getSource());
                // If another track was chosen in the meantime, this reply is not prepared and
                // cannot override the newer choice.
                if (mIndex == index) {
                    prepare(music.getSource());
                }
            }

            @Override
            protected void onError(String message) {
                if (mIndex == index) {
                    publishState(PlaybackStateCompat.STATE_ERROR);
                }
            }
        });
    }

    private void prepare(String source) {
        try {
            mPlayer.setDataSource(source);
            // Preparation is asynchronous, and playback continues in onPrepared.
            mPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // IOException and runtime exceptions such as IllegalStateException both surface as
            // STATE_ERROR.
            publishState(PlaybackStateCompat.STATE_ERROR);
        }
    }

    private MediaMetadataCompat describe(IMusicInfo music) {
        return describe(music, music.getDuration());
    }

    private MediaMetadataCompat describe(IMusicInfo music, long duration) {
        return new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, music.getMediaId())
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, music.getTitle())
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, music.getArtist())
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, music.getAlbum())
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, music.getAlbumArtUrl())
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, music.getSource())
                .putString(MediaMetadataCompat.METADATA_KEY_GENRE, music.getSourceType())
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
                .build();
    }

    private void publishState(int state) {
        mState = state;
        // Duration and position are read only in PLAYING and PAUSED, where the player is prepared;
        // every other state reports 0 for both.
        boolean prepared = state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_PAUSED;
        Bundle extras = new Bundle();
        // Despite its name, currentDuration holds the total length from getDuration, not the
        // playback position.
        extras.putLong("currentDuration", prepared ? mPlayer.getDuration() : 0);
        mSession.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                        | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM
                        | PlaybackStateCompat.ACTION_SET_REPEAT_MODE)
                .setState(state, prepared ? mPlayer.getCurrentPosition() : 0, 1f)
                .setActiveQueueItemId(mIndex)
                .setExtras(extras)
                .build());
        // Removing before reposting keeps at most one tick pending, and any state but PLAYING
        // leaves none.
        mHandler.removeCallbacks(mProgress);
        if (state == PlaybackStateCompat.STATE_PLAYING) {
            mHandler.postDelayed(mProgress, 1000);
        }
    }
}
