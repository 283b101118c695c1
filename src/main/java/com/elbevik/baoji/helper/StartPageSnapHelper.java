/*
 * Makes a RecyclerView snap the item that should sit at the list's leading edge, rather than the
 * centred item that LinearSnapHelper picks. When the list settles, findSnapView picks the target
 * through getStartView, then calculateDistanceToFinalSnap measures how far that target's start is
 * from the padded start edge. Both steps use cached OrientationHelpers for the scroll direction.
 */
package com.elbevik.baoji.helper;

import android.view.View;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;

public class StartPageSnapHelper extends LinearSnapHelper {
    /**
     * Created on first request by getVerticalHelper and reused after that; the horizontal helper
     * below works the same way.
     */
    private OrientationHelper mVerticalHelper;

    private OrientationHelper mHorizontalHelper;

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // Index 0 is the horizontal scroll distance and index 1 the vertical one; an axis the
        // layout manager cannot scroll stays 0.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    /**
     * 核心代码 复写LinearSnapHelper的findSnapView方法
     * @param layoutManager manager
     * @return view 吸附的view
     */
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // 当是线性布局时
        if (layoutManager instanceof LinearLayoutManager) {
            // Only one axis is checked, so a LinearLayoutManager that cannot scroll horizontally
            // is treated as vertical.
            if (layoutManager.canScrollHorizontally()) {
                // 水平方向上获取吸附的位置
                return getStartView(layoutManager, getHorizontalHelper(layoutManager));
            } else {
                // 垂直方向上获取吸附的位置
                return getStartView(layoutManager, getVerticalHelper(layoutManager));
            }
        }
        // Other layout managers keep LinearSnapHelper's centre-snapping behaviour.
        return super.findSnapView(layoutManager);
    }

    /**
     * A positive result scrolls forward and a negative one scrolls back; for example, a decorated
     * start of 40 with 16 of padding gives 24.
     */
    private int distanceToStart(View targetView, OrientationHelper helper) {
        // itemView起始位置到可见区域起点的距离
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    // 获取需要吸附到起始位置的itemView
    private View getStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        // When the list is empty (NO_POSITION) or its last item is fully visible, the code falls
        // through to return null, so no snap happens at the end of the list.
        if (layoutManager instanceof LinearLayoutManager) {
            // 目标View的坐标
            int lastCompletelyVisibleRowPosition = -1;
            // 屏幕上第一个可见的view的itemPosition
            int firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

            // 当前屏幕最后一个itemView是否完全可视
            boolean lastItem = false;
            if (((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                lastItem = true;
            }

            if (firstVisiblePosition != RecyclerView.NO_POSITION && !lastItem) {
                // Keeps the first visible item if at least half of it is still showing. With a
                // measurement of 200, an end of 120 (at least 100) keeps it, and an end of 80
                // moves the snap to the next position.
                View child = layoutManager.findViewByPosition(firstVisiblePosition);
                // 如果itemView的结束坐标不小于其Measurement的一半并且大于0，那么目标是当前firstVisiblePosition；反之，firstVisiblePosition+1
                if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2
                        && helper.getDecoratedEnd(child) > 0) {
                    lastCompletelyVisibleRowPosition = firstVisiblePosition;
                } else {
                    if (((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                        return null;
                    }
                    lastCompletelyVisibleRowPosition = firstVisiblePosition + 1;
                }
                // Can be null if the chosen position is not laid out.
                return layoutManager.findViewByPosition(lastCompletelyVisibleRowPosition);
            }
        } else {
            return super.findSnapView(layoutManager);
        }

        return null;
    }

    // 确保每次使用同一个mVerticalHelper
    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mVerticalHelper == null) {
            mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return mVerticalHelper;
    }

    // 确保每次使用同一个mHorizontalHelper
    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mHorizontalHelper == null) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHorizontalHelper;
    }
}
