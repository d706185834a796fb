package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout's RefreshLayout (its 2.x kernel does not run here): what the
 * refresh and load-more listeners are handed to end their work.
 */
public interface RefreshLayout {

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout finishRefresh();

    /**
     * Ends the refresh after delay ms.
     */
    RefreshLayout finishRefresh(int delay);

    RefreshLayout finishLoadMore();

    /**
     * Ends the load-more after delay ms and records whether more data remains. success only tells
     * how it went.
     */
    RefreshLayout finishLoadMore(int delay, boolean success, boolean noMoreData);

    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout setNoMoreData(boolean noMoreData);
}
