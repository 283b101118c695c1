/*
 * Applies a new theme to a whole view tree by recursing depth-first from rootView. Each view that
 * implements ColorUiInterface recolors itself.
 */
package com.calviren.elbevik.util;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

/**
 * 切换日夜间模式：遍历页面上的控件，实现了 ColorUiInterface 的控件按新主题重新着色
 */
public class ColorUiUtil {

    public static void changeTheme(View rootView, Resources.Theme theme) {
        if (rootView instanceof ColorUiInterface) {
            ((ColorUiInterface) rootView).setTheme(theme);
        }
        // A view that is both ColorUiInterface and ViewGroup is recolored first, and its children
        // are still walked.
        if (rootView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) rootView;
            for (int i = 0; i < group.getChildCount(); i++) {
                changeTheme(group.getChildAt(i), theme);
            }
        }
    }
}
