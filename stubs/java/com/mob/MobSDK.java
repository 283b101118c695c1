/*
 * Stand-in for the MobSDK base SDK (not served here). It records the user's privacy grant and
 * whether init ran; nothing is sent anywhere.
 */
package com.mob;

import android.content.Context;

public class MobSDK {
    private static boolean sGranted;
    private static boolean sInited;

    public static void submitPolicyGrantResult(boolean granted) {
        sGranted = granted;
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        sGranted = granted;
        if (callback != null) {
            callback.onComplete(null);
        }
    }

    public static void init(Context context) {
        sInited = sGranted;
    }

    public static boolean isInited() {
        return sInited;
    }
}
