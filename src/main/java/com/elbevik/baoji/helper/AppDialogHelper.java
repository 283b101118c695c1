/*
 * Shows the result of an operation to the user as a short toast. success and failed display the
 * same way and differ only by name; a null context or a null or empty message shows nothing.
 */
package com.elbevik.baoji.helper;

import android.content.Context;
import android.widget.Toast;

/**
 * 操作结果提示
 */
public final class AppDialogHelper {

    public static void success(Context context, String message) {
        show(context, message);
    }

    public static void failed(Context context, String message) {
        show(context, message);
    }

    private static void show(Context context, String message) {
        if (context == null || message == null || message.isEmpty()) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
