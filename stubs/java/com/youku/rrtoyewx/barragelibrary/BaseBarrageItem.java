/*
 * Stand-in for the barrage library (not served here): one line of text that crosses a
 * BarrageView.
 */
package com.youku.rrtoyewx.barragelibrary;

import android.view.View;

public abstract class BaseBarrageItem {
    /** The view that shows the item in the barrage. */
    public abstract View getView();
}
