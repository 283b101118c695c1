/*
 * Downloads one music file per start intent on IntentService's worker thread, showing progress in
 * a notification and posting MusicDownloadEvents. startDownload packs the display name, URL and
 * target file name into extras. onHandleIntent downloads to the target name plus ".tmp" and
 * renames the file only on success, so an unfinished download never carries the final name.
 */
package com.elbevik.baoji.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import android.support.v4.app.NotificationCompat;

import com.calviren.elbevik.R;
import com.elbevik.baoji.event.MusicDownloadEvent;
import com.elbevik.baoji.helper.FileStorageHelper;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class DownLoadService extends IntentService {
    private final String TAG = "LOGCAT";
    private NotificationCompat.Builder builder;
    private NotificationManager manager;
    /**
     * Used by every download, so a later download's notification replaces an earlier one.
     */
    private int _notificationID = 1024;
    private static final String downloadUrlKey = "downloadUrlKey";
    private static final String downloadMussicNameKey = "downloadMussicNameKey";
    private static final String storageFileKey = "storageFileKey";

    private int fileLength;
    private int downloadLength;

    /**
     * storageFile is resolved through FileStorageHelper.getMusicStorageLocation, once as given and
     * once with ".tmp" appended.
     */
    public static void startDownload(Context context, String mussicName, String downloadUrl, String storageFile) {
        Intent intent = new Intent(context, DownLoadService.class);
        intent.putExtra(downloadMussicNameKey, mussicName);
        intent.putExtra(downloadUrlKey, downloadUrl);
        intent.putExtra(storageFileKey, storageFile);
        context.startService(intent);
    }

    public DownLoadService() {
        // IntentService uses this string to name its worker thread.
        super("INSONG文件下载");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            String downloadMussicName = intent.getExtras().getString(downloadMussicNameKey);
            String downloadUrl = intent.getExtras().getString(downloadUrlKey);
            String storageFile = intent.getExtras().getString(storageFileKey);
            final String tempStorageFile = storageFile + ".tmp";

            initNotification(downloadMussicName);
            manager.notify(_notificationID, builder.build());

            final String tempfilelocation = FileStorageHelper.getMusicStorageLocation(tempStorageFile);
            final String filelocation = FileStorageHelper.getMusicStorageLocation(storageFile);


            // A one-element array, so the anonymous callback can update the last reported percent.
            final int[] preProgress = {0};

            // 先下载到临时文件，完成后再改名
            FileStorageHelper.Download(downloadUrl, tempfilelocation, new FileStorageHelper.DownloadCallback() {
                @Override
                public void onProgressChanged(long fileLength, long downLength) {
                    // Percent from bytes, e.g. 512 of 2048 gives 512*100/2048 = 25; the long
                    // arithmetic runs before the int cast.
                    int temp = (int)(downLength*100/fileLength);
                    // Updates only when the percent rises, or while the last value is still 0, so
                    // there is at most one update per percent point after the first.
                    if (preProgress[0]==0 || preProgress[0]<temp){
                        builder.setContentText("下载中  " + temp + "%");
                        builder.setProgress(100, temp, false);
                        manager.notify(_notificationID, builder.build());
                        preProgress[0] = temp;
                        EventBus.getDefault().post(new MusicDownloadEvent(downloadMussicName, tempStorageFile, preProgress[0]));
                    }
                }

                @Override
                public void onSuccess() {
                    builder.setProgress(0, 0, false);
                    builder.setContentText("下载结束");
                    manager.notify(_notificationID, builder.build());
                    // The notification is cancelled right after its final update, and the toast
                    // reports completion instead.
                    manager.cancel(_notificationID);

                    File tmpFile = new File(tempfilelocation);
                    File musFile = new File(filelocation);
                    tmpFile.renameTo(musFile);
                    // The completion event uses 100 and the .tmp name, the same key the progress
                    // events carry.
                    EventBus.getDefault().post(new MusicDownloadEvent(downloadMussicName, tempStorageFile, 100));
                    // Posted to the main looper so the toast is shown on the UI thread, whatever
                    // thread runs this callback.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), "" + downloadMussicName + " 下载完毕! 请到'我的音乐'中查看", Toast.LENGTH_LONG).show();
                        }
                    });
                }

                @Override
                public void onFailed(String errorMsg) {
                    // On failure the notification stays, showing a failure text without a progress
                    // bar.
                    builder.setProgress(0, 0, false);
                    builder.setContentText("下载失败");
                    manager.notify(_notificationID, builder.build());
                }
            });


        } catch (Exception e) {
            // Any exception thrown here, such as from missing extras, is printed and the intent is
            // dropped.
            e.printStackTrace();
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initNotification(String music_name) {
        // Rebuilt for each download, with the music name in the title.
        builder = new NotificationCompat.Builder(this, "INSONG_download");
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("下载:" + music_name)
                .setContentText("下载中……");
        manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

}
