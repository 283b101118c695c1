/*
 * Carries one sub-tab index set at construction; the field is public, so it can also be changed
 * directly.
 */
package com.elbevik.baoji.model;

public class SubTabMessageEvent {
    public SubTabMessageEvent(int sub_tab_index) {
        this.sub_tab_index = sub_tab_index;
    }

    public int sub_tab_index;

    public int getSub_tab_index() {
        return sub_tab_index;
    }
}
