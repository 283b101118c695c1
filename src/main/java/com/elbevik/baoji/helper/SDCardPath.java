/*
 * Finds a storage volume root through StorageManager by reflection, taking the first volume whose
 * removable flag equals the mounted flag from FileStorageHelper.sdMounted. From that root it
 * builds the app-specific directory Android/data/<package>/files. getCardPath stores the root in
 * cardPath and the built path in mPath, and returns mPath, which is null when no volume matches or
 * the reflection fails.
 */
package com.elbevik.baoji.helper;

import android.content.Context;
import android.os.storage.StorageManager;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SDCardPath {
    private Context mContext;
    public String mPath;
    public String cardPath;

    public SDCardPath(Context context) {
        // Keeps the application context, so holding this object does not hold on to an activity.
        mContext = context.getApplicationContext();
    }

    public String getCardPath() {
        boolean isMounted = FileStorageHelper.sdMounted(mContext);
        cardPath = getExtSDCardPath(mContext, isMounted);
        if (cardPath == null) {
            mPath = null;
            return mPath;
        }
        // For a volume root R and package p this gives R/Android/data/p/files.
        mPath = cardPath + "/Android/data/" + mContext.getPackageName()
                + "/files";
        return mPath;
    }

    // Returns the first storage volume whose removable flag equals isRemovableWanted
    private String getExtSDCardPath(Context mContext, boolean isRemovableWanted) {
        // getVolumeList, StorageVolume.getPath and isRemovable are reached by reflection, and any
        // reflection failure is printed and ends in null.
        StorageManager sm = (StorageManager) mContext
                .getSystemService(Context.STORAGE_SERVICE);

        String path = null;

        Method getVolumeList = null;
        Method getassPath = null;
        Method isRemovable = null;
        Object result = null;

        try {
            Class<?> storageVolumeClazz = Class
                    .forName("android.os.storage.StorageVolume");
            getVolumeList = sm.getClass().getMethod("getVolumeList");
            getassPath = storageVolumeClazz.getMethod("getPath");
            isRemovable = storageVolumeClazz.getMethod("isRemovable");

            result = getVolumeList.invoke(sm);

            final int length = Array.getLength(result);
            for (int i = 0; i < length; i++) {
                Object storageVolumeElement = Array.get(result, i);
                // The path is read for every volume in the order getVolumeList returns them, but
                // only the first matching one is returned.
                path = (String) getassPath.invoke(storageVolumeElement);
                boolean removable = (Boolean) isRemovable
                        .invoke(storageVolumeElement);

                if (isRemovableWanted == removable) {
                    return path;
                }
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }
}
