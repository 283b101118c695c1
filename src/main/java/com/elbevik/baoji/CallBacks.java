/*
 * Holds a nested listener interface that receives the position of a clicked list item.
 */
package com.elbevik.baoji;

/**
 * 列表回调
 */
public interface CallBacks {

    interface ItemClickListener {
        void onItemClick(int position);
    }
}
