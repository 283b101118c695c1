/*
 * Stand-in for the BGARefreshLayout library (not served here): a vertical layout around a list
 * that refreshes and loads more. beginRefreshing()/beginLoadingMore() ask the delegate, as a pull
 * or a scroll to the end would; endRefreshing()/endLoadingMore() settle the state.
 */
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BGARefreshLayout extends LinearLayout {

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private BGARefreshLayoutDelegate mDelegate;
    private BGARefreshViewHolder mRefreshViewHolder;
    private boolean mRefreshing;
    private boolean mLoadingMore;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    public void setRefreshViewHolder(BGARefreshViewHolder refreshViewHolder) {
        mRefreshViewHolder = refreshViewHolder;
    }

    public BGARefreshViewHolder getRefreshViewHolder() {
        return mRefreshViewHolder;
    }

    /** What a pull down does: starts a refresh and asks the delegate for it. */
    public void beginRefreshing() {
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        if (mDelegate != null) {
            mDelegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    /** What a scroll to the end does: asks the delegate whether it loads more. */
    public void beginLoadingMore() {
        if (mLoadingMore || mDelegate == null) {
            return;
        }
        mLoadingMore = mDelegate.onBGARefreshLayoutBeginLoadingMore(this);
    }

    public void endRefreshing() {
        mRefreshing = false;
    }

    public void endLoadingMore() {
        mLoadingMore = false;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }
}
