package com.library.adapter.recyclerview;

import android.view.View;

/**
 * Click on a row of a MutiRecyclerAdapter.
 */
public interface OnItemListener {
    void onItem(View view, int position);
}
