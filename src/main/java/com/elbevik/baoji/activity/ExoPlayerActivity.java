/*
 * Plays a video full screen. onCreate builds an ExoPlayer instance, attaches it to the PlayerView,
 * shows the spinner only while buffering, prepares a media source from the intent's data URI and
 * starts playback. onDestroy releases the player, and the back button finishes the activity.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseActivity;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 全屏播放一个视频：intent 的 data 是视频地址，缓冲时显示转圈
 */
public class ExoPlayerActivity extends BaseActivity {

    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;
    @BindView(R.id.videoFullScreenPlayer)
    PlayerView videoFullScreenPlayer;
    @BindView(R.id.spinnerVideoDetails)
    ProgressBar spinnerVideoDetails;

    private SimpleExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exo_player);
        player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector(), new DefaultLoadControl());
        videoFullScreenPlayer.setPlayer(player);
        player.addListener(new Player.DefaultEventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Every state change sets the spinner's visibility again, so it hides as soon as
                // the player leaves STATE_BUFFERING, whether it becomes ready, ended or idle.
                spinnerVideoDetails.setVisibility(playbackState == Player.STATE_BUFFERING ? View.VISIBLE : View.GONE);
            }
        });
        // ExtractorMediaSource plays a single media file. The two true flags reset the position
        // and the state, so playback starts from the beginning. "elbevik" is the user-agent string
        // the data source sends.
        player.prepare(new ExtractorMediaSource.Factory(new DefaultDataSourceFactory(this, "elbevik"))
                .createMediaSource(getIntent().getData()), true, true);
        // With playWhenReady set, playback starts on its own once enough data is buffered, with no
        // tap needed.
        player.setPlayWhenReady(true);
    }

    @Override
    protected void onDestroy() {
        // Releasing before super.onDestroy frees the player's decoders and network resources;
        // without it they would outlive the activity.
        player.release();
        super.onDestroy();
    }

    @OnClick(R.id.btn_nav_back)
    public void onClick(View view) {
        finish();
    }
}
