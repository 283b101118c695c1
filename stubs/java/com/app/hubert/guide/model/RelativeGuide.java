/*
 * Stand-in for the NewbieGuide library of com.app.hubert (not served here): the layout shown
 * beside a highlighted view.
 */
package com.app.hubert.guide.model;

public class RelativeGuide {

    public final int layout;
    public final int gravity;
    public final int padding;

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }
}
