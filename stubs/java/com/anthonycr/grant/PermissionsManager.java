/*
 * Stand-in for the Grant library of com.anthonycr (not served here). It asks the system for the
 * permissions that are not granted yet and keeps the pending actions until the screen forwards
 * the results (notifyPermissionsChange); an action whose permissions are all granted hears
 * onGranted, otherwise onDenied with the first denied permission.
 */
package com.anthonycr.grant;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PermissionsManager {

    private static final int REQUEST_CODE = 1;
    private static PermissionsManager sInstance;

    private final Map<PermissionsResultAction, Set<String>> mPending = new HashMap<>();

    public static synchronized PermissionsManager getInstance() {
        if (sInstance == null) {
            sInstance = new PermissionsManager();
        }
        return sInstance;
    }

    public synchronized void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions,
                                                                     PermissionsResultAction action) {
        Set<String> missing = new HashSet<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            action.onGranted();
            return;
        }
        mPending.put(action, missing);
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        List<PermissionsResultAction> done = new ArrayList<>();
        for (Map.Entry<PermissionsResultAction, Set<String>> entry : mPending.entrySet()) {
            for (int i = 0; i < permissions.length && i < results.length; i++) {
                if (!entry.getValue().contains(permissions[i])) {
                    continue;
                }
                if (results[i] != PackageManager.PERMISSION_GRANTED) {
                    entry.getKey().onDenied(permissions[i]);
                    done.add(entry.getKey());
                    break;
                }
                entry.getValue().remove(permissions[i]);
            }
            if (entry.getValue().isEmpty() && !done.contains(entry.getKey())) {
                entry.getKey().onGranted();
                done.add(entry.getKey());
            }
        }
        for (PermissionsResultAction action : done) {
            mPending.remove(action);
        }
    }
}
