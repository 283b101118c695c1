/*
 * Handles an uncaught exception by uploading a crash report through INodeApi and then killing the
 * process. The report contains the throwable's message and stack frames, the app version passed to
 * the constructor, the OS release, and the device brand and model, plus the user id when the
 * session has one. The upload is asynchronous, so the handler waits half a second before killing
 * the process.
 */
package com.elbevik.baoji.helper;

import android.content.Context;
import android.os.Build;

import com.elbevik.baoji.SessionManager;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.model.base.NodeResponseBase;

public class DefaultExceptionHandler implements Thread.UncaughtExceptionHandler {

    private Context context;
    private String version_code;
    private INodeApi mNodeApi;

    public DefaultExceptionHandler(Context context, INodeApi nodeApi, String version_code) {
        this.context = context;
        this.version_code = version_code;
        this.mNodeApi=nodeApi;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // 自定义错误日志上报
        sendCrashReport(ex);
        try {
            // The wait gives the asynchronous upload a short head start. Nothing waits for it to
            // finish.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        handleException();
    }

    private void handleException() {
        // Ends the process outright instead of returning to the default handler.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void sendCrashReport(Throwable ex) {
        StringBuilder crashInfo = new StringBuilder();
        StackTraceElement[] stackTrace = ex.getStackTrace();
        // Only the top-level throwable's frames are joined, with no separator between them, and
        // causes are not included.
        for (int index = 0; index < stackTrace.length; index++) {
            crashInfo.append(stackTrace[index].toString());
        }
        StringBuilder deviceInfo = new StringBuilder();
        deviceInfo.append("手机厂商:");
        deviceInfo.append(Build.BRAND);
        deviceInfo.append(",手机型号");
        deviceInfo.append(Build.MODEL);
        if(SessionManager.getInstance().getUserId()!=null){
            deviceInfo.append(",用户ID：");
            deviceInfo.append(SessionManager.getInstance().getUserId());
        }
        // The response is ignored. Errors go only to ApiObserver's default handling.
        ObservableExtension.create(this.mNodeApi.addCrashReport(ex.getMessage(),
                crashInfo+"",
                this.version_code,
                "android",
                Build.VERSION.RELEASE,
                deviceInfo + "")).subscribe(new ApiObserver<NodeResponseBase>() {

            @Override
            protected void onError(String errorMsg) {
                super.onError(errorMsg);
            }

            @Override
            protected void accept(NodeResponseBase b) {
            }
        });
    }
}
