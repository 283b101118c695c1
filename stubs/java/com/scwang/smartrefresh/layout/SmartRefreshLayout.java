/*
 * Stand-in for the SmartRefreshLayout library (not served here): a layout around one content view
 * (usually a list). Pulling the content down past the header's height starts a refresh, pulling it
 * up at its end (or, with auto load-more, scrolling it to its end) starts a load-more; the
 * listeners are called when one starts and the finish calls end it. autoRefresh() starts a refresh
 * from code. Refresh, load-more and auto load-more are on by default; load-more needs the listener
 * of setOnRefreshLoadMoreListener. A refresh and a load-more never run at the same time, and "no
 * more data" stops load-more until it is reset.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /** How long the header or footer shows the result before it slides back. */
    private static final int RESULT_SHOW_MILLIS = 300;
    /** The content follows the finger at half its speed. */
    private static final float DRAG_RATE = 0.5f;

    private final TextView mHeaderView;
    private final TextView mFooterView;
    /** Height of the header and the footer; pulling farther than this starts the action. */
    private final int mTriggerDistance;
    private final int mTouchSlop;

    private OnRefreshListener mRefreshListener;
    private OnRefreshLoadMoreListener mLoadMoreListener;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mEnableAutoLoadMore = true;

    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;

    /** Current offset of the content: above 0 pulled down, below 0 pulled up. */
    private int mOffset;

    private float mDownY;
    private int mDragStartOffset;
    /** 1 while the content is dragged down, -1 while dragged up, 0 otherwise. */
    private int mDragDirection;

    private final Runnable mCollapse = new Runnable() {
        @Override
        public void run() {
            moveTo(0);
        }
    };

    /** Watches a RecyclerView content; other contents are watched through the view tree. */
    private final RecyclerView.OnScrollListener mRecyclerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // A layout pass reports (0, 0); only a real scroll counts.
            if (dy != 0) {
                checkAutoLoadMore();
            }
        }
    };

    private final ViewTreeObserver.OnScrollChangedListener mScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (!(getContentView() instanceof RecyclerView)) {
                checkAutoLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTriggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderView = createIndicator(context);
        mFooterView = createIndicator(context);
        addViewInLayout(mHeaderView, -1, new MarginLayoutParams(LayoutParams.MATCH_PARENT, mTriggerDistance), true);
        addViewInLayout(mFooterView, -1, new MarginLayoutParams(LayoutParams.MATCH_PARENT, mTriggerDistance), true);
        updateIndicators();
    }

    private static TextView createIndicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF666666);
        view.setTextSize(14);
        return view;
    }

    //region [ Listeners and switches ]

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    /** The listener is called both when a refresh and when a load-more starts. */
    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
    }

    /** Turns the pull-down refresh on or off; autoRefresh() still works. */
    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    /** With auto load-more on, scrolling the content to its end starts a load-more by itself. */
    public void setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
    }

    //endregion

    //region [ Refresh ]

    /** Starts a refresh as a pull-down would, unless a refresh or load-more is already running. */
    public void autoRefresh() {
        if (mRefreshing || mLoading) {
            return;
        }
        startRefresh();
    }

    private void startRefresh() {
        removeCallbacks(mCollapse);
        mRefreshing = true;
        moveTo(mTriggerDistance);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    @Override
    public void finishRefresh() {
        finishRefresh(0, true, false);
    }

    @Override
    public void finishRefresh(boolean success) {
        finishRefresh(0, success, false);
    }

    @Override
    public void finishRefresh(int delayed) {
        finishRefresh(delayed, true, false);
    }

    /** Ends the refresh and marks that there is nothing more to load. */
    @Override
    public void finishRefreshWithNoMoreData() {
        finishRefresh(0, true, true);
    }

    private void finishRefresh(int delayed, final boolean success, final boolean noMoreData) {
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                if (noMoreData) {
                    mNoMoreData = true;
                }
                if (!mRefreshing) {
                    updateIndicators();
                    return;
                }
                mRefreshing = false;
                mHeaderView.setText(success ? "刷新完成" : "刷新失败");
                postDelayed(mCollapse, RESULT_SHOW_MILLIS);
            }
        };
        if (delayed > 0) {
            postDelayed(finish, delayed);
        } else {
            finish.run();
        }
    }

    //endregion

    //region [ Load more ]

    private boolean canStartLoadMore() {
        return mEnableLoadMore && mLoadMoreListener != null && !mNoMoreData && !mRefreshing && !mLoading;
    }

    /**
     * Auto load-more: starts one when the content was scrolled to its end (a content that fits on
     * screen and cannot scroll does not count).
     */
    private void checkAutoLoadMore() {
        View content = getContentView();
        if (mEnableAutoLoadMore && mDragDirection == 0 && canStartLoadMore() && content != null
                && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
            startLoadMore();
        }
    }

    private void startLoadMore() {
        removeCallbacks(mCollapse);
        mLoading = true;
        moveTo(-mTriggerDistance);
        mLoadMoreListener.onLoadMore(this);
    }

    @Override
    public void finishLoadMore() {
        finishLoadMore(0, true, false);
    }

    @Override
    public void finishLoadMore(boolean success) {
        finishLoadMore(0, success, false);
    }

    @Override
    public void finishLoadMore(int delayed) {
        finishLoadMore(delayed, true, false);
    }

    /** Ends the load-more and marks that there is nothing more to load. */
    @Override
    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore(0, true, true);
    }

    private void finishLoadMore(int delayed, final boolean success, final boolean noMoreData) {
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                if (noMoreData) {
                    mNoMoreData = true;
                }
                if (!mLoading) {
                    updateIndicators();
                    return;
                }
                mLoading = false;
                mFooterView.setText(noMoreData ? "没有更多数据了" : success ? "加载完成" : "加载失败");
                postDelayed(mCollapse, RESULT_SHOW_MILLIS);
            }
        };
        if (delayed > 0) {
            postDelayed(finish, delayed);
        } else {
            finish.run();
        }
    }

    /** Lets load-more run again after a finish "with no more data". */
    @Override
    public void resetNoMoreData() {
        setNoMoreData(false);
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        updateIndicators();
    }

    //endregion

    //region [ Offset and indicators ]

    private void moveTo(int offset) {
        mOffset = offset;
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(offset);
        }
        mHeaderView.setTranslationY(offset);
        mFooterView.setTranslationY(offset);
        updateIndicators();
    }

    private void updateIndicators() {
        if (mRefreshing) {
            mHeaderView.setText("正在刷新...");
        } else if (mOffset >= mTriggerDistance) {
            mHeaderView.setText("释放立即刷新");
        } else if (mOffset == 0 || mDragDirection > 0) {
            mHeaderView.setText("下拉可以刷新");
        }
        if (mLoading) {
            mFooterView.setText("正在加载...");
        } else if (mNoMoreData) {
            mFooterView.setText("没有更多数据了");
        } else if (mOffset <= -mTriggerDistance) {
            mFooterView.setText("释放立即加载");
        } else if (mOffset == 0 || mDragDirection < 0) {
            mFooterView.setText("上拉加载更多");
        }
    }

    /** The first child that is not the header or the footer. */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                return child;
            }
        }
        return null;
    }

    //endregion

    //region [ Touch ]

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0) {
                    startDragIfPulled(ev.getY());
                }
                break;
            default:
                break;
        }
        return mDragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0) {
                    startDragIfPulled(event.getY());
                }
                if (mDragDirection != 0) {
                    int offset = mDragStartOffset + (int) ((event.getY() - mDownY) * DRAG_RATE);
                    moveTo(mDragDirection > 0 ? Math.max(offset, 0) : Math.min(offset, 0));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragDirection != 0) {
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private void startDragIfPulled(float y) {
        float dy = y - mDownY;
        if (Math.abs(dy) < mTouchSlop || mRefreshing || mLoading) {
            return;
        }
        View content = getContentView();
        if (content == null) {
            return;
        }
        if (dy > 0 && mEnableRefresh && !content.canScrollVertically(-1)) {
            mDragDirection = 1;
        } else if (dy < 0 && mEnableLoadMore && !content.canScrollVertically(1)) {
            mDragDirection = -1;
        } else {
            return;
        }
        removeCallbacks(mCollapse);
        mDownY = y;
        mDragStartOffset = mOffset;
    }

    private void release() {
        int direction = mDragDirection;
        mDragDirection = 0;
        if (direction > 0 && mOffset >= mTriggerDistance) {
            startRefresh();
        } else if (direction < 0 && mOffset <= -mTriggerDistance && canStartLoadMore()) {
            startLoadMore();
        } else {
            moveTo(0);
        }
    }

    //endregion

    //region [ Measure and layout ]

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(mRecyclerScrollListener);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).removeOnScrollListener(mRecyclerScrollListener);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        removeCallbacks(mCollapse);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentWidth = 0;
        int contentHeight = 0;
        View content = getContentView();
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            contentWidth = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            contentHeight = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);

        int indicatorWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int indicatorHeight = MeasureSpec.makeMeasureSpec(mTriggerDistance, MeasureSpec.EXACTLY);
        mHeaderView.measure(indicatorWidth, indicatorHeight);
        mFooterView.measure(indicatorWidth, indicatorHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        View content = getContentView();
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int contentLeft = left + lp.leftMargin;
            int contentTop = top + lp.topMargin;
            content.layout(contentLeft, contentTop,
                    contentLeft + content.getMeasuredWidth(), contentTop + content.getMeasuredHeight());
        }
        // The header waits just above the top edge and the footer just below the bottom edge;
        // the offset slides them in together with the content.
        mHeaderView.layout(left, top - mHeaderView.getMeasuredHeight(), left + mHeaderView.getMeasuredWidth(), top);
        mFooterView.layout(left, bottom, left + mFooterView.getMeasuredWidth(), bottom + mFooterView.getMeasuredHeight());
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    //endregion
}
