/*
 * Stand-in for the SwipeRevealLayout library of com.chauthai (not served here): keeps which rows
 * are open by their id, so a recycled row shows the state of the item bound to it.
 */
package com.chauthai.swipereveallayout;

import java.util.HashSet;
import java.util.Set;

public class ViewBinderHelper {

    private final Set<String> openIds = new HashSet<>();

    public void bind(final SwipeRevealLayout layout, final String id) {
        if (openIds.contains(id)) {
            layout.open(false);
        } else {
            layout.close(false);
        }
    }

    public void openLayout(String id) {
        openIds.add(id);
    }

    public void closeLayout(String id) {
        openIds.remove(id);
    }
}
