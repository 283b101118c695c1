/*
 * Stand-in for the CYFlowLayout library (not served here): supplies the items of a FlowLayout,
 * one view per item of the list it was made with, inflated from getItemLayoutID and filled by
 * bindDataToView; a tap on an item calls onItemClick. notifyDataSetChanged rebuilds the items.
 */
package com.cy.cyflowlayoutlibrary;

import android.view.View;
import android.widget.TextView;

import java.util.List;

public abstract class FlowLayoutAdapter<T> {

    /** Holds one item's view and fills its subviews. */
    public static class ViewHolder {
        private final View mItemView;

        public ViewHolder(View itemView) {
            mItemView = itemView;
        }

        public void setText(int viewId, CharSequence text) {
            ((TextView) mItemView.findViewById(viewId)).setText(text);
        }
    }

    private final List<T> mList;
    private FlowLayout mFlowLayout;

    /** The list is kept, not copied: later changes to it show after notifyDataSetChanged. */
    public FlowLayoutAdapter(List<T> list) {
        mList = list;
    }

    public abstract int getItemLayoutID(int position, T bean);

    public abstract void bindDataToView(ViewHolder holder, int position, T bean);

    public abstract void onItemClick(int position, T bean);

    public void notifyDataSetChanged() {
        if (mFlowLayout != null) {
            mFlowLayout.buildItems();
        }
    }

    int getCount() {
        return mList == null ? 0 : mList.size();
    }

    T getItem(int position) {
        return mList.get(position);
    }

    void attach(FlowLayout flowLayout) {
        mFlowLayout = flowLayout;
    }
}
