/*
 * Checks and requests Android runtime permissions in three groups: phone state alone, phone state
 * plus external storage write, and a storage, Bluetooth and location group. Each has method builds
 * a list of the permissions not yet granted and returns true only when that list is empty. Each
 * request method builds the same kind of list and, when it is not empty, passes it to
 * Activity.requestPermissions with a request code and returns true. The user's answer arrives
 * later in the activity's onRequestPermissionsResult, where hasAllPermissionsGranted can check the
 * results array. Bluetooth scan, advertise and connect are only checked on Android 12 (API S) and
 * later.
 */
package com.elbevik.baoji.helper;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequestHelper {
    /**
     * Request codes given to requestPermissions, which the activity compares in
     * onRequestPermissionsResult to tell which group answered; the phone code is also used by
     * checkAndRequestPermission.
     */
    public static int REQUEST_BAOJI_PERMISSION_CODE = 1001;
    public static int REQUEST_BLUE_PERMISSION_CODE = 1002;
    public static int REQUEST_PHONE_PERMISSION_CODE = 1024;

    /**
     * Asks for READ_PHONE_STATE if it is missing. True means a request was started and the answer
     * will arrive asynchronously under REQUEST_PHONE_PERMISSION_CODE; false means it is already
     * granted and the caller can go on at once.
     */
    public static boolean doRequestPhonePermission(Activity activity) {
        List<String> requestPermissions = new ArrayList<String>();

        if (activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions.add(Manifest.permission.READ_PHONE_STATE);
        }

        // The system dialog is only started when something is missing, so no request is ever made
        // with an empty array.
        if(requestPermissions.size() > 0) {
            String[] permissionsStr = new String[requestPermissions.size()];
            requestPermissions.toArray(permissionsStr);

            activity.requestPermissions(permissionsStr, REQUEST_PHONE_PERMISSION_CODE);
            return true;
        }

        return false;
    }

    /**
     * Runs the same check as doRequestPhonePermission without asking the user; true means the
     * permission is granted.
     */
    public static boolean hasPhonePermission(Activity activity){
        List<String> requestPermissions = new ArrayList<String>();

        if (activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions.add(Manifest.permission.READ_PHONE_STATE);
        }

        return requestPermissions.size() == 0;
    }

    /**
     * True only when both phone state and external storage write are granted, the same pair that
     * checkAndRequestPermission asks for.
     */
    public static boolean hasGrantPermission(Activity activity){
        List<String> requestPermissions = new ArrayList<String>();

        if (activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        return requestPermissions.size() == 0;
    }

    /**
     * Asks for whichever of phone state and external storage write is not granted yet, the two
     * that hasGrantPermission checks.
     */
    public static void checkAndRequestPermission(Activity activity) {
        List<String> requestPermissions = new ArrayList<String>();
        if (activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (requestPermissions.size() > 0) {
            // Results come back under REQUEST_PHONE_PERMISSION_CODE, the code
            // doRequestPhonePermission also uses, so a handler for that code can receive arrays of
            // either one or two permissions.
            activity.requestPermissions(requestPermissions.toArray(new String[0]), REQUEST_PHONE_PERMISSION_CODE);
        }
    }

    /**
     * Asks for the storage, Bluetooth and location group, returning true when a request was
     * started under REQUEST_BAOJI_PERMISSION_CODE and false when all are already granted. Below
     * API S the list holds at most three entries: storage, coarse location and fine location.
     */
    public static boolean doRequestBaojiPermission(Activity activity){
        List<String> requestPermissions = new ArrayList<String>();

        if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // The three Bluetooth permissions exist only from Android 12, so older releases neither
        // check nor request them.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            if (activity.checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions.add(Manifest.permission.BLUETOOTH_SCAN);
            }
            // The check uses the literal permission name while the list entry uses the Manifest
            // constant; both carry the same string.
            if (activity.checkSelfPermission("android.permission.BLUETOOTH_ADVERTISE") != PackageManager.PERMISSION_GRANTED) {
                requestPermissions.add(Manifest.permission.BLUETOOTH_ADVERTISE);
            }
            if (activity.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions.add(Manifest.permission.BLUETOOTH_CONNECT);
            }
        }
        // Coarse and fine location are checked one by one, so a user who granted only coarse
        // location is asked again for fine.
        if (activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if(requestPermissions.size() > 0) {
            String[] permissionsStr = new String[requestPermissions.size()];
            requestPermissions.toArray(permissionsStr);

            activity.requestPermissions(permissionsStr, REQUEST_BAOJI_PERMISSION_CODE);
            return true;
        }

        return false;
    }

    /**
     * Repeats the checks of doRequestBaojiPermission without asking, so the two methods must
     * change together when a permission is added or removed; true only when all are granted.
     */
    public static boolean hasBaojiPermission(Activity activity){
        List<String> requestPermissions = new ArrayList<String>();

        if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            if (activity.checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions.add(Manifest.permission.BLUETOOTH_SCAN);
            }
            if (activity.checkSelfPermission("android.permission.BLUETOOTH_ADVERTISE") != PackageManager.PERMISSION_GRANTED) {
                requestPermissions.add(Manifest.permission.BLUETOOTH_ADVERTISE);
            }
            if (activity.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions.add(Manifest.permission.BLUETOOTH_CONNECT);
            }
        }
        if (activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        return requestPermissions.size() == 0;
    }

    /**
     * Asks for the Bluetooth and location subset, without storage, under
     * REQUEST_BLUE_PERMISSION_CODE, and returns true when a request was started, false when all
     * are already granted.
     */
    public static boolean shouldRequestBluePermission(Activity activity){
        List<String> requestPermissions = new ArrayList<String>();

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            if (activity.checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions.add(Manifest.permission.BLUETOOTH_SCAN);
            }
            if (activity.checkSelfPermission("android.permission.BLUETOOTH_ADVERTISE") != PackageManager.PERMISSION_GRANTED) {
                requestPermissions.add(Manifest.permission.BLUETOOTH_ADVERTISE);
            }
            if (activity.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions.add(Manifest.permission.BLUETOOTH_CONNECT);
            }
        }
        if (activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if(requestPermissions.size() > 0) {
            String[] permissionsStr = new String[requestPermissions.size()];
            requestPermissions.toArray(permissionsStr);

            activity.requestPermissions(permissionsStr, REQUEST_BLUE_PERMISSION_CODE);
            return true;
        }

        return false;
    }

    /**
     * Walks the grantResults from onRequestPermissionsResult and returns false at the first
     * PERMISSION_DENIED (-1); for example {0, 0} gives true and {0, -1} gives false. An empty
     * array also gives true.
     */
    public static boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

}
