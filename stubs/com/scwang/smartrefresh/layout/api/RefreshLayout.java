package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout's RefreshLayout (its 2.x kernel does not run here): what the
 * refresh and load-more listeners are handed to end their work.
 */
public interface RefreshLayout {

    /**
     * Ends the refresh after delay ms.
     */
    RefreshLayout finishRefresh(int delay);
}
