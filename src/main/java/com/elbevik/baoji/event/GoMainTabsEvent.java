/*
 * Carries a reload flag and a tab index fixed at construction; the index is stored without any
 * range check.
 */
package com.elbevik.baoji.event;

public class GoMainTabsEvent {

    private boolean isReload;
    private int tabIndex;

    public GoMainTabsEvent(boolean isReload, int tabIndex) {
        this.isReload = isReload;
        this.tabIndex = tabIndex;
    }

    public boolean isReload() {
        return isReload;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}
