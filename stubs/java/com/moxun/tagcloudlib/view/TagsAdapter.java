/*
 * Stand-in for the TagCloudView library of com.moxun (not served here): supplies the tags of a
 * TagCloudView, one view per position, each with a popularity that sets its colour.
 * notifyDataSetChanged rebuilds the tags.
 */
package com.moxun.tagcloudlib.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class TagsAdapter {

    /** Told when the data changes; the TagCloudView showing this adapter. */
    interface OnDataSetChangeListener {
        void onChange();
    }

    private OnDataSetChangeListener mOnDataSetChangeListener;

    public abstract int getCount();

    public abstract View getView(Context context, int position, ViewGroup parent);

    public abstract Object getItem(int position);

    public abstract int getPopularity(int position);

    /** Called with the colour the tag's popularity gives it. */
    public abstract void onThemeColorChanged(View view, int themeColor);

    public final void notifyDataSetChanged() {
        if (mOnDataSetChangeListener != null) {
            mOnDataSetChangeListener.onChange();
        }
    }

    void setOnDataSetChangeListener(OnDataSetChangeListener listener) {
        mOnDataSetChangeListener = listener;
    }
}
