/*
 * Plays one current track from a URL in a bound Android service and mirrors it in an ongoing
 * notification with play/pause and close buttons. Clients bind, reach the service through
 * MusicBinder, call setCurrentMusic, then drive play, pause, stop and resume, and can register
 * listeners for play, pause and progress events. Each control call updates the static isplay flag,
 * rebuilds the notification after a background download of the album image, then notifies
 * listeners. Notification buttons send broadcasts that PlayReceiver routes back to play and pause,
 * and onDestroy tears down the player, the progress loop, the notification and the receiver.
 */
package com.elbevik.baoji.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;

import com.calviren.elbevik.R;
import com.elbevik.webapi.model.MusicInfo;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class MusicService extends Service {
    private static final String TAG = "MusicService";
    private static final int NOTIFICATION_ID = 111;
    /**
     * Set to the package name in onCreate; together with NOTIFICATION_ID it is the tag notify and
     * cancel use, so both target the same notification.
     */
    private static String PLAYER_TAG = null;
    private static final int MSG_UPDATE = 66;
    /**
     * Static copy of mediaPlayer.isPlaying() taken after each control call and cleared on
     * completion, so it can be read without binding.
     */
    public static boolean isplay;
    private NotificationManager mNotificationManager;
    private MediaPlayer mediaPlayer;
    private List<OnStateChangeListenr> listenerList;
    private MusicInfo currentItem;
    private RemoteViews remoteViews;
    private PlayReceiver playReceiver;
    /**
     * Set in onDestroy so an image download that finishes later does not build a notification from
     * the released player.
     */
    private boolean destroyed;
    /**
     * Progress loop: each MSG_UPDATE reads position and duration in milliseconds, reports them to
     * every listener, then schedules the next update 1000 ms later, so it runs about once a second
     * until MSG_UPDATE is removed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_UPDATE) {
                long currentTime = mediaPlayer.getCurrentPosition();
                long duration = mediaPlayer.getDuration();
                for (OnStateChangeListenr onStateChangeListenr : listenerList) {
                    onStateChangeListenr.onPlayProgressChange(currentTime, duration);
                }
                sendEmptyMessageDelayed(MSG_UPDATE, 1000);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayer = new MediaPlayer();
        PLAYER_TAG = getPackageName();
        listenerList = new ArrayList<OnStateChangeListenr>();
        // When a track ends, the flag is cleared and the notification is rebuilt, so it shows the
        // start button again, and listeners get onPause.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                isplay = false;
                initMusicNotification();
                dispatchPauseListeners();
            }
        });
        playReceiver = new PlayReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(PlayReceiver.ACTION_PLAY);
        intentFilter.addAction(PlayReceiver.ACTION_PAUSE);
        intentFilter.addAction(PlayReceiver.ACTION_CANCEL);
        // Matched by unregisterReceiver in onDestroy.
        registerReceiver(playReceiver, intentFilter);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, but all of them share this service's listenerList.
        return new MusicBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping and reading the state happen before release, because the player must not be
        // used after release.
        mediaPlayer.stop();
        isplay = mediaPlayer.isPlaying();
        destroyed = true;
        mediaPlayer.release();
        listenerList.clear();
        // Removes pending updates so the progress loop does not read the released player.
        handler.removeMessages(MSG_UPDATE);
        // remoteViews is set only once a notification has been built, so cancel runs only after
        // one was posted.
        if (remoteViews != null) mNotificationManager.cancel(PLAYER_TAG, NOTIFICATION_ID);
        if (playReceiver != null) unregisterReceiver(playReceiver);
    }

    /**
     * Downloads the album image off the main thread; a malformed URL or an I/O error yields null,
     * which is then passed on as the album bitmap.
     */
    private class GetImageTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] objects) {
            String url = objects[0].toString();
            URL picUrl = null;
            try {
                picUrl = new URL(url);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            }
            Bitmap pngBM = null;
            try {
                HttpURLConnection conn = (HttpURLConnection) picUrl.openConnection();
                conn.setDoInput(true);
                conn.connect();
                InputStream is = conn.getInputStream();
                pngBM = BitmapFactory.decodeStream(is);
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            return pngBM;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if (destroyed) return;
            doInitMusicNotification((Bitmap) o);
        }
    }

    /**
     * Creates the channel on API 26 and later and builds a custom layout. The play button is
     * chosen from isPlaying() at build time: while playing it shows the pause icon and sends
     * ACTION_PAUSE, otherwise the start icon and ACTION_PLAY.
     */
    private void doInitMusicNotification(Bitmap picBitmap) {
        Notification.Builder builder = new Notification.Builder(this);
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("com.elbevik.baoji", TAG, NotificationManager
                    .IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(channel);
        }
        Log.d(TAG, "initMusicNotification: ");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) builder.setChannelId("com.elbevik.baoji");
        builder.setSmallIcon(R.mipmap.ic_launcher);
        Notification notification = builder.build();
        // Assigning the ongoing flag keeps the user from swiping the notification away.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        remoteViews = new RemoteViews(getPackageName(), R.layout.notice_music);
        remoteViews.setImageViewBitmap(R.id.iv_album, picBitmap);
        remoteViews.setTextViewText(R.id.tv_title, currentItem.getName());
        remoteViews.setTextViewText(R.id.tv_artist, currentItem.getArtist());
        if (mediaPlayer.isPlaying()) {
            remoteViews.setImageViewResource(R.id.iv_play, R.drawable.btn_pause_music);
            // All PendingIntents here use request code 0 but differ in action, so they stay
            // distinct.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0,
                    new Intent(PlayReceiver.ACTION_PAUSE), PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.iv_play, pendingIntent);
        } else {
            remoteViews.setImageViewResource(R.id.iv_play, R.drawable.btn_start_music);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0,
                    new Intent(PlayReceiver.ACTION_PLAY), PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.iv_play, pendingIntent);
        }
        notification.contentView = remoteViews;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(PlayReceiver.ACTION_CANCEL),
                                                                 PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.iv_close, pendingIntent);
        Log.d(TAG, "initMusicNotification: to nofity");
        // Reusing the same tag and id replaces the previous notification instead of adding
        // another.
        mNotificationManager.notify(PLAYER_TAG, NOTIFICATION_ID, notification);
    }

    /**
     * The notification shows up only after the image task finishes; currentItem must already be
     * set by setCurrentMusic.
     */
    private void initMusicNotification() {
        GetImageTask task = new GetImageTask();
        task.execute(currentItem.getImage_url());
    }

    private void dispatchPauseListeners() {
        if (listenerList.size() > 0) {
            for (OnStateChangeListenr onStateChangeListenr : listenerList) {
                onStateChangeListenr.onPause();
            }
        }
    }

    private void dispatchPlayListeners() {
        if (listenerList.size() > 0) {
            for (OnStateChangeListenr onStateChangeListenr : listenerList) {
                onStateChangeListenr.onPlay();
            }
        }
    }

    /**
     * prepare() is synchronous, so the calling thread blocks until the URL is ready. On
     * IOException currentItem is still replaced, but the player stays unprepared.
     */
    public void setCurrentMusic(MusicInfo item) {
        currentItem = item;
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(item.getPlay_url());
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public MusicInfo getCurrentMusic() {
        return currentItem;
    }

    /**
     * Removing pending updates before sending one keeps a single progress chain running when play
     * is called repeatedly.
     */
    public void play() {
        mediaPlayer.start();
        isplay = mediaPlayer.isPlaying();
        initMusicNotification();
        dispatchPlayListeners();
        handler.removeMessages(MSG_UPDATE);
        handler.sendEmptyMessage(MSG_UPDATE);
    }

    public void pause() {
        mediaPlayer.pause();
        isplay = mediaPlayer.isPlaying();
        initMusicNotification();
        dispatchPauseListeners();
    }

    /**
     * After stop the player must be prepared again before it can start, which setCurrentMusic
     * does.
     */
    public void stop() {
        mediaPlayer.stop();
        isplay = mediaPlayer.isPlaying();
        initMusicNotification();
        dispatchPauseListeners();
    }

    /**
     * Same as play except that it does not restart the progress loop.
     */
    public void resume() {
        mediaPlayer.start();
        isplay = mediaPlayer.isPlaying();
        initMusicNotification();
        dispatchPlayListeners();
    }

    public interface OnStateChangeListenr {
        void onPlay();

        void onPause();

        /**
         * play and duration come from MediaPlayer positions in milliseconds.
         */
        void onPlayProgressChange(long play, long duration);
    }

    private class PlayReceiver extends BroadcastReceiver {
        public static final String ACTION_PLAY = "com.elbevik.music.play";
        public static final String ACTION_PAUSE = "com.elbevik.music.pause";
        public static final String ACTION_CANCEL = "com.elbevik.music.cancel";

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, " PlayReceiver onReceive() called with: context , intent = [" + intent.getAction() + "]");
            switch (intent.getAction()) {
                case ACTION_PAUSE:
                    pause();
                    break;
                case ACTION_PLAY:
                    play();
                    break;
                case ACTION_CANCEL:
                    // Cancel only removes this app's notifications; playback continues.
                    mNotificationManager.cancelAll();
                    break;
            }
        }
    }

    /**
     * Gives bound clients a direct reference to the service and a way to add or remove listeners;
     * removing a listener that was never added changes nothing.
     */
    public class MusicBinder extends Binder {
        public MusicService getMusicService() {
            return MusicService.this;
        }

        public void registerOnStateChangeListener(OnStateChangeListenr listener) {
            listenerList.add(listener);
        }

        public void unregisterOnStateChangeListener(OnStateChangeListenr listener) {
            listenerList.remove(listener);
        }
    }
}
