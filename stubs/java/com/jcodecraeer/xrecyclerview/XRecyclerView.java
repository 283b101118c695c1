/*
 * Stand-in for the XRecyclerView library (not served here): a RecyclerView that wraps its adapter
 * with a pull-to-refresh header, the caller's header views and a load-more footer. Pulling the list
 * down at its top past the header's height calls LoadingListener.onRefresh; when the list comes to
 * rest with the adapter's last row shown, LoadingListener.onLoadMore is called, unless a refresh or
 * load-more is running or "no more" is set. refreshComplete and loadMoreComplete end them.
 * Positions given to the caller's adapter and to notifyItemRemoved/notifyItemChanged are positions
 * in the caller's own list.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;
    /** Header view i gets the view type TYPE_HEADER_BASE + i. */
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE + 2;
    /** The header follows the finger at a third of its speed. */
    private static final float DRAG_RATE = 3f;

    private final TextView mRefreshHeader;
    private final TextView mFooter;
    private final List<View> mHeaderViews = new ArrayList<>();
    /** Height the refresh header has while refreshing; pulling it this far starts a refresh. */
    private final int mRefreshHeight;

    private LoadingListener mLoadingListener;
    private WrapAdapter mWrapAdapter;

    private boolean mPullRefreshEnabled = true;
    private boolean mLoadingMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private boolean mNoMore;

    private String mLoadingText = "正在加载...";
    private String mNoMoreText = "没有更多了";

    private float mLastY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        mRefreshHeader = createIndicator(context);
        mFooter = createIndicator(context);
        setRefreshHeaderHeight(0);
        updateFooter();
    }

    private static TextView createIndicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF666666);
        view.setTextSize(14);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        return view;
    }

    //region [ Settings ]

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        if (mPullRefreshEnabled != enabled) {
            mPullRefreshEnabled = enabled;
            notifyWrapperChanged();
        }
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        if (mLoadingMoreEnabled != enabled) {
            mLoadingMoreEnabled = enabled;
            notifyWrapperChanged();
        }
    }

    /** Texts the footer shows while loading more and once "no more" is set. */
    public void setFootViewText(String loading, String noMore) {
        mLoadingText = loading;
        mNoMoreText = noMore;
        updateFooter();
    }

    /** Adds a view shown as a row above the adapter's rows (below the refresh header). */
    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        notifyWrapperChanged();
    }

    //endregion

    //region [ Refresh and load more ]

    public void refreshComplete() {
        mRefreshing = false;
        setRefreshHeaderHeight(0);
    }

    public void loadMoreComplete() {
        mLoadingMore = false;
        updateFooter();
    }

    /** With "no more" set the footer shows the no-more text and load-more is not started. */
    public void setNoMore(boolean noMore) {
        mLoadingMore = false;
        mNoMore = noMore;
        updateFooter();
    }

    private void startRefresh() {
        mRefreshing = true;
        setRefreshHeaderHeight(mRefreshHeight);
        if (mLoadingListener != null) {
            mLoadingListener.onRefresh();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || mWrapAdapter == null
                || !mLoadingMoreEnabled || mLoadingMore || mNoMore || mRefreshing) {
            return;
        }
        // Only when the list holds rows of its own and the last of them is shown.
        int innerCount = mWrapAdapter.mAdapter.getItemCount();
        if (innerCount > 0 && findLastVisiblePosition() >= mWrapAdapter.getHeaderCount() + innerCount - 1) {
            mLoadingMore = true;
            updateFooter();
            mLoadingListener.onLoadMore();
        }
    }

    private int findLastVisiblePosition() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int last = NO_POSITION;
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        return NO_POSITION;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mLastY == -1) {
            mLastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = e.getRawY() - mLastY;
                mLastY = e.getRawY();
                // The refresh header is attached only while the list is at its top.
                if (mPullRefreshEnabled && !mRefreshing && !mLoadingMore && mRefreshHeader.getParent() != null) {
                    int height = mRefreshHeader.getLayoutParams().height;
                    if (deltaY > 0 || height > 0) {
                        setRefreshHeaderHeight(Math.max(0, height + (int) (deltaY / DRAG_RATE)));
                        if (height > 0) {
                            return false;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                if (mPullRefreshEnabled && !mRefreshing && mRefreshHeader.getLayoutParams().height > 0) {
                    if (mRefreshHeader.getLayoutParams().height >= mRefreshHeight) {
                        startRefresh();
                    } else {
                        setRefreshHeaderHeight(0);
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    private void setRefreshHeaderHeight(int height) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) mRefreshHeader.getLayoutParams();
        if (lp == null) {
            lp = new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, 0);
        }
        lp.height = height;
        mRefreshHeader.setLayoutParams(lp);
        if (mRefreshing) {
            mRefreshHeader.setText("正在刷新...");
        } else if (height >= mRefreshHeight) {
            mRefreshHeader.setText("释放立即刷新");
        } else {
            mRefreshHeader.setText("下拉刷新");
        }
    }

    /** The footer takes space only while loading more or once "no more" is set. */
    private void updateFooter() {
        mFooter.setText(mNoMore ? mNoMoreText : mLoadingText);
        boolean shown = mLoadingMore || mNoMore;
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) mFooter.getLayoutParams();
        if (lp == null) {
            lp = new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, 0);
        }
        lp.height = shown ? LayoutParams.WRAP_CONTENT : 0;
        mFooter.setLayoutParams(lp);
        mFooter.setVisibility(shown ? VISIBLE : INVISIBLE);
    }

    //endregion

    //region [ Adapter ]

    @Override
    public void setAdapter(Adapter adapter) {
        if (mWrapAdapter != null) {
            mWrapAdapter.release();
        }
        mWrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
        setupSpanSizeLookup();
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        setupSpanSizeLookup();
    }

    /** In a grid the refresh header, the header views and the footer take a whole row. */
    private void setupSpanSizeLookup() {
        if (mWrapAdapter == null || !(getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        final GridLayoutManager gridLayoutManager = (GridLayoutManager) getLayoutManager();
        final GridLayoutManager.SpanSizeLookup previous = gridLayoutManager.getSpanSizeLookup();
        if (previous instanceof WrapSpanSizeLookup) {
            return;
        }
        gridLayoutManager.setSpanSizeLookup(new WrapSpanSizeLookup(gridLayoutManager, previous));
    }

    /** The caller has already removed the row at position from listData. */
    public <T> void notifyItemRemoved(List<T> listData, int position) {
        if (mWrapAdapter == null) {
            return;
        }
        Adapter adapter = mWrapAdapter.mAdapter;
        adapter.notifyItemRemoved(position);
        // The rows after it moved up by one, so they are bound again with their new positions.
        if (position < listData.size()) {
            adapter.notifyItemRangeChanged(position, listData.size() - position);
        }
    }

    public void notifyItemChanged(int position, Object payload) {
        if (mWrapAdapter != null) {
            mWrapAdapter.mAdapter.notifyItemChanged(position, payload);
        }
    }

    /** Lets go of the listener, the header views and the adapter when the screen goes away. */
    public void destroy() {
        mLoadingListener = null;
        mHeaderViews.clear();
        if (mWrapAdapter != null) {
            mWrapAdapter.release();
            mWrapAdapter = null;
        }
        super.setAdapter(null);
    }

    private void notifyWrapperChanged() {
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    private class WrapSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        private final GridLayoutManager mLayoutManager;
        private final GridLayoutManager.SpanSizeLookup mPrevious;

        WrapSpanSizeLookup(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup previous) {
            mLayoutManager = layoutManager;
            mPrevious = previous;
        }

        @Override
        public int getSpanSize(int position) {
            if (mWrapAdapter == null || !mWrapAdapter.isInnerPosition(position)) {
                return mLayoutManager.getSpanCount();
            }
            return mPrevious.getSpanSize(position - mWrapAdapter.getHeaderCount());
        }
    }

    /**
     * Rows: [refresh header] + header views + the caller's rows + [footer]. Changes the caller
     * notifies on its adapter are passed on shifted by the header count.
     */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter mAdapter;

        private final AdapterDataObserver mObserver = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(fromPosition + getHeaderCount() + i, toPosition + getHeaderCount() + i);
                }
            }
        };

        WrapAdapter(Adapter adapter) {
            mAdapter = adapter;
            mAdapter.registerAdapterDataObserver(mObserver);
        }

        void release() {
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }

        int getHeaderCount() {
            return (mPullRefreshEnabled ? 1 : 0) + mHeaderViews.size();
        }

        boolean isInnerPosition(int position) {
            return position >= getHeaderCount() && position < getHeaderCount() + mAdapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            return getHeaderCount() + mAdapter.getItemCount() + (mLoadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (mPullRefreshEnabled) {
                if (position == 0) {
                    return TYPE_REFRESH_HEADER;
                }
                position--;
            }
            if (position < mHeaderViews.size()) {
                return TYPE_HEADER_BASE + position;
            }
            position -= mHeaderViews.size();
            if (position < mAdapter.getItemCount()) {
                return mAdapter.getItemViewType(position);
            }
            return TYPE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new FixedViewHolder(mRefreshHeader);
            }
            if (viewType == TYPE_FOOTER) {
                return new FixedViewHolder(mFooter);
            }
            if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + mHeaderViews.size()) {
                return new FixedViewHolder(mHeaderViews.get(viewType - TYPE_HEADER_BASE));
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (isInnerPosition(position)) {
                mAdapter.onBindViewHolder(holder, position - getHeaderCount());
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (isInnerPosition(position)) {
                mAdapter.onBindViewHolder(holder, position - getHeaderCount(), payloads);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewAttachedToWindow(ViewHolder holder) {
            if (holder instanceof FixedViewHolder) {
                // In a staggered grid the fixed rows span all columns.
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                }
            } else {
                mAdapter.onViewAttachedToWindow(holder);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (!(holder instanceof FixedViewHolder)) {
                mAdapter.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewRecycled(ViewHolder holder) {
            if (!(holder instanceof FixedViewHolder)) {
                mAdapter.onViewRecycled(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            mAdapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            mAdapter.onDetachedFromRecyclerView(recyclerView);
        }
    }

    /** Holder of the refresh header, a header view or the footer: one view each, never rebound. */
    private static class FixedViewHolder extends ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
