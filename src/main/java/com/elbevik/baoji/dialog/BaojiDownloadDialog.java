/*
 * A dialog that starts a download as soon as it is built and shows the progress as a percentage on
 * a circular indicator. The constructor creates the inner AlertDialog and passes the URL and
 * target path to FileStorageHelper.Download. Each progress callback turns downloaded/total into a
 * value from 0 to 100 on the circle. At 100 the callback changes the title and notifies the
 * listener. Because the download starts inside the constructor, a listener set afterwards only
 * sees callbacks that arrive after setListener is called.
 */
package com.elbevik.baoji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import android.support.v7.app.AlertDialog;

import butterknife.ButterKnife;

import com.calviren.elbevik.R;
import com.elbevik.baoji.base.BaseAppDialog;
import com.elbevik.baoji.helper.FileStorageHelper;
import com.github.lzyzsd.circleprogress.CircleProgress;

import java.lang.ref.WeakReference;

public class BaojiDownloadDialog extends BaseAppDialog {
    private final WeakReference<Context> weak;
    private OnFinishedListener listener;
    private AlertDialog dialog = null;
    private String downloadUrl,filelocation;

    public void setListener(OnFinishedListener listener) {
        this.listener = listener;
    }

    public interface OnFinishedListener{
        void success(Dialog dialog);
    }

    public BaojiDownloadDialog(Context context,String downloadUrl, String filelocation){
        super(context);
        this.weak = new WeakReference<>(context);
        this.downloadUrl = downloadUrl;
        this.filelocation = filelocation;
        createDialog();
    }

    @Override
    public void show(){
        if(null == dialog){
            createDialog();
        }
        dialog.show();
    }
    private void createDialog() {
        Context context = weak.get();
        if (null == context) return;
        ButterKnife.bind(this);
        initUI(context);
    }

    private void initUI(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.customDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_download_baoji,null,false);
        builder.setView(view);
        dialog = builder.create();

        Window dialogWindow = dialog.getWindow();
        if (null != dialogWindow) {
            dialogWindow.setWindowAnimations(R.style.fadeAnimation);
        }

        TextView tvTitle = view.findViewById(R.id.tv_title);
        CircleProgress circleProgress = view.findViewById(R.id.cp_progress);

        tvTitle.setText("正在下载音频...");
        //进度条的最大值
        circleProgress.setMax(100);
        // Progress starts from 0 on a 0 to 100 scale, to match the percentage computed in the
        // callback.
        circleProgress.setProgress(0);

        FileStorageHelper.Download(downloadUrl, filelocation, new FileStorageHelper.DownloadCallback() {

            @Override
            public void onProgressChanged(long total, long downloaded) {
                // Multiplying before dividing keeps whole-number precision: 512 of 2048 gives
                // 51200 / 2048 = 25. A total of 0 makes this long division throw
                // ArithmeticException.
                long selected = 100 * downloaded / total;
                circleProgress.setProgress((int) selected);
                // Integer division reaches 100 only when downloaded equals total; for example, 999
                // of 1000 gives 99. The completion branch runs on every callback that computes
                // 100.
                if(selected == 100) {
                    tvTitle.setText("下载完毕");
                    if (listener != null) {
                        listener.success(dialog);
                    }
                }
            }
        });
    }
}
