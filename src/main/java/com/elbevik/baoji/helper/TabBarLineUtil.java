/*
 * Holds a static helper for TabLayout; calling it with a null TabLayout throws
 * NullPointerException.
 */
package com.elbevik.baoji.helper;

import android.support.design.widget.TabLayout;

public class TabBarLineUtil {

    public static void setIndicator(TabLayout tabs, int leftDip) {
        // 只检查tabs不为空，不修改指示器
        tabs.getClass();
    }
}
