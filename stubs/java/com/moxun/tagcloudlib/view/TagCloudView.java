/*
 * Stand-in for the TagCloudView library of com.moxun (not served here): shows its adapter's tag
 * views spread evenly on a circle around its centre (a single tag sits in the centre), without the
 * library's 3D rotation. Each tag is given a colour between light and dark by its popularity,
 * through TagsAdapter.onThemeColorChanged.
 */
package com.moxun.tagcloudlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * setAdapter needs a non-null adapter and hooks its notifyDataSetChanged to a full rebuild of
 * every tag view. Each tag's weight is its popularity over the highest one, so popularities 2 and
 * 4 give the first tag the colour halfway between light and dark, blended byte by byte. When every
 * popularity is 0, all tags get the light colour.
 */
public class TagCloudView extends ViewGroup {

    private static final int LIGHT_COLOR = 0xFFE0E0E0;
    private static final int DARK_COLOR = 0xFF333333;

    private TagsAdapter mAdapter;

    private final TagsAdapter.OnDataSetChangeListener mDataSetChangeListener = new TagsAdapter.OnDataSetChangeListener() {
        @Override
        public void onChange() {
            buildTags();
        }
    };

    public TagCloudView(Context context) {
        super(context);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagsAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.setOnDataSetChangeListener(null);
        }
        mAdapter = adapter;
        mAdapter.setOnDataSetChangeListener(mDataSetChangeListener);
        buildTags();
    }

    private void buildTags() {
        removeAllViews();
        int count = mAdapter.getCount();
        int maxPopularity = 0;
        for (int i = 0; i < count; i++) {
            maxPopularity = Math.max(maxPopularity, mAdapter.getPopularity(i));
        }
        for (int i = 0; i < count; i++) {
            View tagView = mAdapter.getView(getContext(), i, this);
            addView(tagView);
            float weight = maxPopularity == 0 ? 0 : (float) mAdapter.getPopularity(i) / maxPopularity;
            mAdapter.onThemeColorChanged(tagView, blend(LIGHT_COLOR, DARK_COLOR, weight));
        }
    }

    private static int blend(int from, int to, float weight) {
        int result = 0;
        for (int shift = 0; shift <= 24; shift += 8) {
            int a = (from >> shift) & 0xFF;
            int b = (to >> shift) & 0xFF;
            result |= ((int) (a + (b - a) * weight) & 0xFF) << shift;
        }
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int height = b - t - getPaddingTop() - getPaddingBottom();
        int centerX = getPaddingLeft() + width / 2;
        int centerY = getPaddingTop() + height / 2;
        int count = getChildCount();
        int largestHalf = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            largestHalf = Math.max(largestHalf, Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()) / 2);
        }
        // The tags' centres lie on a circle that keeps the tags inside the view.
        int radius = count == 1 ? 0 : Math.max(0, Math.min(width, height) / 2 - largestHalf);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            double angle = 2 * Math.PI * i / count - Math.PI / 2;
            int childCenterX = centerX + (int) (radius * Math.cos(angle));
            int childCenterY = centerY + (int) (radius * Math.sin(angle));
            int left = childCenterX - child.getMeasuredWidth() / 2;
            int top = childCenterY - child.getMeasuredHeight() / 2;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
