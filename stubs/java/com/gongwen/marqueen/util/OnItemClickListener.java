/*
 * Stand-in for the marquee library of com.gongwen (not served here): told which row of a
 * MarqueeView was tapped.
 */
package com.gongwen.marqueen.util;

import android.view.View;

public interface OnItemClickListener<T extends View, E> {

    void onItemClickListener(T view, E data, int position);
}
