package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout (its 2.x kernel does not run here): wraps one list. Dragging
 * the list down while it is at its top, at least 64dp, refreshes; dragging it up while it is at
 * its end loads more, while load-more is on and data remains. The list follows the finger at half
 * the distance and springs back on release.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = -1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final float trigger;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;

    private float downY;
    /**
     * PULL_DOWN, PULL_UP, or 0 while no pull is under way.
     */
    private int pull;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = 64 * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delay) {
        later(delay, () -> refreshing = false);
        return this;
    }

    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    public RefreshLayout finishLoadMore(int delay, boolean success, boolean noMoreData) {
        later(delay, () -> {
            loading = false;
            this.noMoreData = noMoreData;
        });
        return this;
    }

    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        return this;
    }

    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    private void later(int delay, Runnable r) {
        if (delay > 0) {
            handler.postDelayed(r, delay);
        } else {
            r.run();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            pull = pullFor(ev.getY() - downY);
        }
        return pull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pull == 0) {
                    pull = pullFor(dy);
                }
                if (pull != 0) {
                    getChildAt(0).setTranslationY(dy / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
                release(dy);
                break;
            case MotionEvent.ACTION_CANCEL:
                release(0);
                break;
        }
        return true;
    }

    /**
     * Which pull a drag of dy starts: down only when the list cannot scroll further up, up only
     * when it cannot scroll further down; none while refreshing or loading.
     */
    private int pullFor(float dy) {
        View content = getChildAt(0);
        if (content == null || refreshing || loading) {
            return 0;
        }
        if (dy > touchSlop && refreshListener != null && !content.canScrollVertically(-1)) {
            return PULL_DOWN;
        }
        if (dy < -touchSlop && enableLoadMore && !noMoreData && loadMoreListener != null
                && !content.canScrollVertically(1)) {
            return PULL_UP;
        }
        return 0;
    }

    private void release(float dy) {
        if (pull == 0) {
            return;
        }
        getChildAt(0).setTranslationY(0);
        if (pull == PULL_DOWN && dy >= trigger) {
            refreshing = true;
            refreshListener.onRefresh(this);
        } else if (pull == PULL_UP && -dy >= trigger) {
            loading = true;
            loadMoreListener.onLoadMore(this);
        }
        pull = 0;
    }
}
