/*
 * Paged list screen built on the activity_base_list layout. init wires pull-to-refresh to reload
 * page 1 and load-more to fetch the next page, sets up the RecyclerView with a vertical linear
 * layout and the subclass's adapter, then loads the first page. Subclasses supply getAdapter and
 * loadPageData and call onLoad with each fetched item count to settle the refresh layout.
 */
package com.library.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.R;
import com.library.widget.recyclerview.Divider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public abstract class BaseListActivity extends BaseActivity {

    /**
     * Set to 1 on refresh and increased before each load-more, so loadPageData always receives the
     * page being requested.
     */
    protected int mPageNumber = 1;
    protected RecyclerView mListView;
    public SmartRefreshLayout mRefreshLayout;

    @Override
    protected int getViewId() {
        return R.layout.activity_base_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        mListView = findViewById(R.id.rv_main);
        mRefreshLayout = findViewById(R.id.refresh_layout);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageNumber = 1;
                loadPageData(mPageNumber);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPageNumber ++;
                loadPageData(mPageNumber);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mListView.setLayoutManager(layoutManager);
        // Tells RecyclerView that its own size does not change with adapter content.
        mListView.setHasFixedSize(true);
        mListView.setAdapter(getAdapter());

        if (isAddItemDecoration()){
            Divider divider = new Divider(mContext);
            mListView.addItemDecoration(divider);
        }

        // The first page is requested only after the adapter is attached.
        loadPageData(mPageNumber);
    }

    public abstract RecyclerView.Adapter getAdapter();

    /**
     * 是否添加分割线
     * @return
     */
    public boolean isAddItemDecoration(){
        return false;
    }

    public abstract void loadPageData(int pageNumber);

    public void onLoad(int dataSize) {
        // Returns if called before init has found the layout.
        if (mRefreshLayout == null)
            return;
        mRefreshLayout.finishRefresh();
        // finishLoadMore(delay ms, success, noMoreData). With fewer than 10 items, for example 7,
        // no more data is marked; with 10 or more, further loading stays allowed.
        if (dataSize < 10) {
            mRefreshLayout.finishLoadMore(2000, true, true);
        } else {
            mRefreshLayout.finishLoadMore(2000, true, false);
        }
    }
}
