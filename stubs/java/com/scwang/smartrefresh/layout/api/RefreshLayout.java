/*
 * Stand-in for the SmartRefreshLayout library (not served here): the refresh layout as its
 * listeners receive it, with the calls that end a refresh or a load-more.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    void finishRefresh();

    void finishRefresh(boolean success);

    void finishRefresh(int delayed);

    void finishRefreshWithNoMoreData();

    void finishLoadMore();

    void finishLoadMore(boolean success);

    void finishLoadMore(int delayed);

    void finishLoadMoreWithNoMoreData();

    void resetNoMoreData();

    void setNoMoreData(boolean noMoreData);
}
