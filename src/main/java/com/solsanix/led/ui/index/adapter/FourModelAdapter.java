/*
 * Lists LED modes as rows, each with a localized name and an icon that marks the single selected
 * row. The selection index comes in through the constructor and setSelectPosition. Each build
 * compares that index with the row's position to pick the selected or unselected drawable.
 */
package com.solsanix.led.ui.index.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.solsanix.led.R;
import com.solsanix.led.ui.index.dto.LedDto;

import java.util.List;
import java.util.Locale;

public class FourModelAdapter extends RecyclerAdapter<LedDto> {

    private int selectPosition;

    public FourModelAdapter(List<LedDto> list, int selectPosition) {
        super(list, R.layout.item_four_led);
        this.selectPosition = selectPosition;
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    /**
     * Refreshes all rows so that both the previous and the new selected row redraw; setting 2
     * while 0 was selected swaps the two icons in one pass.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    class ViewHolder extends BaseViewHolder<LedDto> {

        @BindView(R.id.name)
        TextView nameView;

        @BindView(R.id.icon)
        ImageView iconView;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(LedDto object, int position) {
            String language = Locale.getDefault().getLanguage();
            // A default-locale language code such as "zh" picks name; every other language shows
            // name_en.
            if (language.contains("zh") || language.contains("ZH")) {
                nameView.setText(object.name);
            } else {
                nameView.setText(object.name_en);
            }
            // Both branches set the icon, so a recycled view never keeps the previous item's
            // selected drawable.
            if (selectPosition == position) {
                iconView.setImageResource(R.drawable.four_bg_select);
            } else {
                iconView.setImageResource(R.drawable.four_bg_unselect);
            }
        }
    }
}
