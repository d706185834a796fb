package com.library.adapter.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * Row holder. Subclasses declare @BindView fields; their committed X_ViewBinding fills them here.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * A click on the row reports the row's current adapter position. With no listener a click
     * does nothing.
     */
    public void setOnItemClickListener(final OnItemListener itemListener) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    itemListener.onItem(view, getAdapterPosition());
                }
            }
        });
    }

    /**
     * 绑定数据
     */
    public abstract void build(T object, int position);
}
