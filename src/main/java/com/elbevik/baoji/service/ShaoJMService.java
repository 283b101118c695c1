/*
 * Receives JPush push callbacks; only the opened-notification callback adds behavior, and the
 * others defer to the base receiver. When the user taps a notification, its extras are parsed as
 * JSON and the "link_url" value is passed to MainActivity as an intent extra of the same name.
 */
package com.elbevik.baoji.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.elbevik.baoji.activity.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ShaoJMService extends JPushMessageReceiver {

    public static final String TAG = "ShaoJMService";

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageDismiss(context, notificationMessage);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
    }


    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        String notificationExtras = notificationMessage.notificationExtras;
        Log.d(TAG, "onNotifyMessageOpened: called");
        // optString gives an empty string when link_url is absent, so MainActivity still opens;
        // extras that are not valid JSON throw JSONException, which is only printed, and then no
        // activity starts.
        try {
            JSONObject json = new JSONObject(notificationExtras);
            String linkUrl = json.optString("link_url");
            Log.d(TAG,"onNotifyMessageOpened: link_url :"+linkUrl);
            goAppActivity(context,linkUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void goAppActivity(final Context context, String linkUrl){
        Intent intent = new Intent(context,MainActivity.class);
        intent.putExtra("link_url",linkUrl);
        // The receiver's context is not an activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        super.onMultiActionClicked(context, intent);
    }


}
