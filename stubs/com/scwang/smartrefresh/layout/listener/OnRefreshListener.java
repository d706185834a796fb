package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in for SmartRefreshLayout's OnRefreshListener (its 2.x kernel does not run here): called
 * when the list is pulled down past its top.
 */
public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
