/*
 * Lists LED entries with a localized name and highlights the one that the owning ThreeFragment
 * reports as selected. On every bind, build asks the fragment for the selected name and its
 * display text. The fragment therefore holds the selection, and the adapter only reflects it when
 * rows are rebound.
 */
package com.solsanix.led.ui.index.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.solsanix.led.R;
import com.solsanix.led.ui.index.ThreeFragment;
import com.solsanix.led.ui.index.dto.LedDto;

import java.util.List;
import java.util.Locale;

public class ThreeAdapter extends RecyclerAdapter<LedDto> {

    private ThreeFragment threeFragment;

    public ThreeAdapter(ThreeFragment threeFragment, List<LedDto> data) {
        super(data, R.layout.item_three_led);
        this.threeFragment = threeFragment;
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<LedDto> {

        @BindView(R.id.name)
        TextView nameView;

        @BindView(R.id.select_model)
        TextView selectModel;

        @BindView(R.id.led_bg)
        ImageView ledBg;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(LedDto object, int position) {
            String language = Locale.getDefault().getLanguage();
            if (language.contains("zh") || language.contains("ZH")) {
                nameView.setText(object.name);
            } else {
                nameView.setText(object.name_en);
            }
            // Matches on name, not name_en, ignoring case, whatever language is displayed; the
            // fragment's selectName is queried once per row.
            if (object.name.equalsIgnoreCase(threeFragment.selectName())) {
                selectModel.setText(threeFragment.getSelectData());
                ledBg.setImageResource(R.drawable.item_three_select);
            } else {
                // Clearing the text and resetting the background keeps a recycled view from
                // showing the last selected row's mode.
                selectModel.setText("");
                ledBg.setImageResource(R.drawable.item_three_unselect);
            }
        }
    }
}
