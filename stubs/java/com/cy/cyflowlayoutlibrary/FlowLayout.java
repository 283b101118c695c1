/*
 * Stand-in for the CYFlowLayout library (not served here): lays its children out left to right in
 * rows, starting a new row when the next child does not fit (the row layout is the one of the
 * com.zhy flow layout stand-in); with setAdapter the children are the adapter's items.
 */
package com.cy.cyflowlayoutlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

public class FlowLayout extends com.zhy.view.flowlayout.FlowLayout {

    private FlowLayoutAdapter mAdapter;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FlowLayoutAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.attach(null);
        }
        mAdapter = adapter;
        mAdapter.attach(this);
        buildItems();
    }

    @SuppressWarnings("unchecked")
    void buildItems() {
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            final Object item = mAdapter.getItem(i);
            View itemView = inflater.inflate(mAdapter.getItemLayoutID(position, item), this, false);
            mAdapter.bindDataToView(new FlowLayoutAdapter.ViewHolder(itemView), position, item);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapter.onItemClick(position, item);
                }
            });
            addView(itemView);
        }
    }
}
