/*
 * Recycler adapter that shows a list of strings, one per row, using the item_text layout and a
 * holder that writes each string into its TextView.
 */
package com.solsanix.led.dialog.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.solsanix.led.R;

import java.util.List;

public class DialogTextAdapter extends RecyclerAdapter<String> {

    public DialogTextAdapter(List<String> list) {
        super(list, R.layout.item_text);
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        // Every view type gets the same holder, since all rows share one layout.
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<String> {

        @BindView(R.id.text)
        TextView text;

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        public void build(String o, final int position) {
            // Each rebind overwrites the text, so a recycled row never keeps a previous item's
            // string.
            text.setText(o);
        }
    }

}
