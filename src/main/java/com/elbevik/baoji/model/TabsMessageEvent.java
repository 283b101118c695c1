/*
 * Carries a main tab index and a sub tab index, set in the constructor and read through getters or
 * the public fields.
 */
package com.elbevik.baoji.model;

public class TabsMessageEvent {

    public int main_tab_index;
    public int sub_tab_index;

    public TabsMessageEvent( int main_index,  int sub_tab_index) {
        this.main_tab_index=main_index;
        this.sub_tab_index=sub_tab_index;
    }

    public int getMain_tab_index(){
        return main_tab_index;
    }

    public int getSub_tab_index(){
        return sub_tab_index;
    }
}
