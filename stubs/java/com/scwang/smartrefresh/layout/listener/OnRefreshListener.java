/*
 * Stand-in for the SmartRefreshLayout library (not served here): called when a refresh starts,
 * by a pull-down or by SmartRefreshLayout.autoRefresh().
 */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
