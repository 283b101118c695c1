/*
 * Base for activities that use the app's own media browser service. Each start looks for that
 * service in the app's package and connects. Once connected, it builds a media controller,
 * attaches it to the activity, and passes the controller and then the current playback state and
 * metadata to the subclass hooks. Later changes reach the same hooks through a controller
 * callback. onStop unregisters that callback and disconnects, so the next start connects afresh.
 */
package com.elbevik.baoji.base;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import java.util.List;

/**
 * 连接应用内媒体浏览服务的页面基类：连接后交给子类媒体控制器，并转发播放状态和歌曲信息的变化
 */
public abstract class BaseMediaActivity extends BaseActivity {
    private static final String MEDIA_BROWSER_SERVICE = "android.media.browse.MediaBrowserService";

    private MediaBrowserCompat mMediaBrowser;

    /**
     * Null playback states are dropped so onMediaPlaybackStateChanged always gets a non-null
     * state; metadata is passed on even when null.
     */
    private final MediaControllerCompat.Callback mControllerCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            if (state != null) {
                onMediaPlaybackStateChanged(state);
            }
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            onMediaMetadataChanged(metadata);
        }
    };

    private final MediaBrowserCompat.ConnectionCallback mConnectionCallback = new MediaBrowserCompat.ConnectionCallback() {
        @Override
        public void onConnected() {
            try {
                MediaControllerCompat controller = new MediaControllerCompat(BaseMediaActivity.this, mMediaBrowser.getSessionToken());
                // Setting the controller on the activity lets onStop retrieve it through
                // getMediaController.
                MediaControllerCompat.setMediaController(BaseMediaActivity.this, controller);
                controller.registerCallback(mControllerCallback);
                onMediaServiceConnected(controller);
                // Pushes the state and metadata present at connection time so the subclass starts
                // from current values.
                if (controller.getPlaybackState() != null) {
                    onMediaPlaybackStateChanged(controller.getPlaybackState());
                }
                onMediaMetadataChanged(controller.getMetadata());
            } catch (RemoteException e) {
                // Connection failures and RemoteException both report null.
                onMediaServiceConnected(null);
            }
        }

        @Override
        public void onConnectionFailed() {
            onMediaServiceConnected(null);
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        ComponentName service = findMediaService();
        // The null check stops a second onStart without an onStop in between from creating another
        // browser; with no service found, nothing connects and no hook runs.
        if (service != null && mMediaBrowser == null) {
            mMediaBrowser = new MediaBrowserCompat(this, service, mConnectionCallback, null);
            mMediaBrowser.connect();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(this);
        if (controller != null) {
            controller.unregisterCallback(mControllerCallback);
        }
        if (mMediaBrowser != null) {
            mMediaBrowser.disconnect();
            mMediaBrowser = null;
        }
    }

    /**
     * 应用声明的媒体浏览服务，没有时为 null
     */
    private ComponentName findMediaService() {
        // The query is limited to this package, so only the app's own service can match; if
        // several match, the first returned is used.
        Intent intent = new Intent(MEDIA_BROWSER_SERVICE).setPackage(getPackageName());
        List<ResolveInfo> services = getPackageManager().queryIntentServices(intent, 0);
        if (services == null || services.isEmpty()) {
            return null;
        }
        return new ComponentName(getPackageName(), services.get(0).serviceInfo.name);
    }

    protected void onMediaServiceConnected(@Nullable MediaControllerCompat controller) {
    }

    protected void onMediaPlaybackStateChanged(@NonNull PlaybackStateCompat state) {
    }

    protected void onMediaMetadataChanged(MediaMetadataCompat metadata) {
    }
}
