/*
 * Pauses or resumes playback when telephony broadcasts arrive, but only while MusicService is
 * running, by sending it an intent through startService with an int MSG extra. An outgoing-call
 * broadcast sends 3 (pause). Any other broadcast reads the current call state: idle sends 4
 * (resume), while off-hook and ringing both send 3. The service is expected to interpret these
 * codes.
 */
package com.calviren.elbevik;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.calviren.elbevik.util.Util;

/**
 * 监听来电广播
 */
public class PhoneReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        //只在音乐服务运行时处理
        if(Util.isServiceWork(context,"com.calviren.elbevik.MusicService")){
            Intent sendIntent = new Intent();

            // The outgoing-call case is decided by the action alone; every other action falls
            // through to a query of the current call state.
            if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
                //拨打电话
                sendIntent.putExtra("MSG", 3);//音乐暂停
                sendIntent.setClass(context, MusicService.class);
                context.startService(sendIntent);
            } else {
                TelephonyManager tm = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);

                switch (tm.getCallState()) {
                    //闲置
                    case TelephonyManager.CALL_STATE_IDLE:
                        // Any non-outgoing broadcast that finds no call in progress sends resume,
                        // even if nothing was paused earlier.
                        sendIntent.putExtra("MSG", 4);//音乐继续播放
                        sendIntent.setClass(context, MusicService.class);
                        context.startService(sendIntent);

                        break;
                    //通话中
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        sendIntent.putExtra("MSG", 3);//音乐暂停
                        sendIntent.setClass(context, MusicService.class);
                        context.startService(sendIntent);
                        break;
                    //电话响铃
                    case TelephonyManager.CALL_STATE_RINGING:
                        sendIntent.putExtra("MSG", 3);//音乐暂停
                        sendIntent.setClass(context, MusicService.class);
                        context.startService(sendIntent);
                        break;
                }
            }
        }
    }
}
