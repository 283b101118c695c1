/*
 * Stand-in for the SmartRefreshLayout library (not served here): a refresh listener that is also
 * called when a load-more starts, by a pull-up or by scrolling the content to its end.
 */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener extends OnRefreshListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
