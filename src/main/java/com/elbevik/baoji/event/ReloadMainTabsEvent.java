/*
 * Carries a reload flag and an array of type strings; getTypes returns the same array passed to
 * the constructor, not a copy.
 */
package com.elbevik.baoji.event;

public class ReloadMainTabsEvent {

    private boolean isReload;
    private String[] types;

    public ReloadMainTabsEvent(boolean isReload, String[] types) {
        this.isReload = isReload;
        this.types = types;
    }

    public boolean isReload() {
        return isReload;
    }

    public String[] getTypes() {
        return types;
    }

}
