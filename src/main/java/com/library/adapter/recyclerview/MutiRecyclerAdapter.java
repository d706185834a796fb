/*
 * Base RecyclerView adapter that holds a list of items. On each bind it gives the holder the
 * shared item listener and then the item with its position. Subclasses must still create the view
 * holders.
 */
package com.library.adapter.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * recyclerView 通用适配器
 */
public abstract class MutiRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected List<T> mData;
    protected OnItemListener itemListener;

    public MutiRecyclerAdapter(List<T> data) {
        // The list is kept by reference, so changes made to it by the caller show up here.
        mData = data;

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // The listener is set before build runs, so the holder already has it while binding; null
        // is passed if none was set.
        holder.setOnItemClickListener(itemListener);
        holder.build(mData.get(position), position);
    }

    public void setOnItemClickListener(OnItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


}
