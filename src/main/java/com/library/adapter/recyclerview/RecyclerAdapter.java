/*
 * Every row inflates the one layout id given to the constructor, and the subclass's holder wraps
 * that view in a BaseViewHolder. The viewType is passed through unchanged, so the holder can still
 * tell row kinds apart.
 */
package com.library.adapter.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter whose rows all use one item layout.
 */
public abstract class RecyclerAdapter<T> extends MutiRecyclerAdapter<T> {

    protected int mLayoutId;

    public RecyclerAdapter(List<T> data, int layoutId) {
        super(data);
        mLayoutId = layoutId;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params but
        // leaves attaching it to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
        return holder(view, viewType);
    }

    /**
     * 创建ViewHolder
     */
    public abstract BaseViewHolder holder(View view, int viewType);
}
