/*
 * Stand-in for the FlowLayout library of com.zhy (not served here): a FlowLayout filled with one
 * tag per item of its TagAdapter. Tapping a tag toggles its selection (any number of tags can be
 * selected), reports the selected positions to the OnSelectListener and then the tap to the
 * OnTagClickListener. Rebuilding the tags (setAdapter, notifyDataChanged) resets the selection to
 * the adapter's selected list.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        /** The result tells whether the tap was handled; the selection changes either way. */
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter mTagAdapter;
    private final Set<Integer> mSelectedPositions = new HashSet<>();
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    private final TagAdapter.OnDataChangedListener mDataChangedListener = new TagAdapter.OnDataChangedListener() {
        @Override
        public void onChanged() {
            buildTags();
        }
    };

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setAdapter(TagAdapter adapter) {
        if (mTagAdapter != null) {
            mTagAdapter.setOnDataChangedListener(null);
        }
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(mDataChangedListener);
        buildTags();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    /** A copy of the selected positions. */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelectedPositions);
    }

    @SuppressWarnings("unchecked")
    private void buildTags() {
        removeAllViews();
        mSelectedPositions.clear();
        Set<Integer> preChecked = mTagAdapter.getPreCheckedList();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            TagView tagViewContainer = new TagView(getContext());
            // The frame takes the tag's size and margins; the tag fills the frame.
            ViewGroup.LayoutParams tagParams = tagView.getLayoutParams();
            if (tagParams == null) {
                tagParams = generateDefaultLayoutParams();
            }
            tagViewContainer.setLayoutParams(generateLayoutParams(tagParams));
            tagView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tagView.setDuplicateParentStateEnabled(true);
            tagViewContainer.addView(tagView);
            if (preChecked.contains(i)) {
                mSelectedPositions.add(i);
                tagViewContainer.setChecked(true);
            }
            final int position = i;
            tagViewContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagTapped((TagView) v, position);
                }
            });
            addView(tagViewContainer);
        }
    }

    private void onTagTapped(TagView tagView, int position) {
        if (mSelectedPositions.remove(position)) {
            tagView.setChecked(false);
        } else {
            mSelectedPositions.add(position);
            tagView.setChecked(true);
        }
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(new HashSet<>(mSelectedPositions));
        }
        if (mOnTagClickListener != null) {
            mOnTagClickListener.onTagClick(tagView, position, this);
        }
    }
}
