/*
 * Stand-in for the ScrollableLayout library (not served here). The app only marks its tab pages
 * as ScrollableContainers, naming the view that scrolls inside the page.
 */
package com.cpoopc.scrollablelayoutlib;

import android.view.View;

public class ScrollableHelper {

    /** A page whose getScrollableView is the view that scrolls inside it. */
    public interface ScrollableContainer {
        View getScrollableView();
    }
}
