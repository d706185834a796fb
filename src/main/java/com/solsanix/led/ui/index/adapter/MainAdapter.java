package com.solsanix.led.ui.index.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.solsanix.led.R;
import com.solsanix.led.ui.index.dto.LedDto;

import java.util.List;
import java.util.Locale;

/**
 * Grid of LED entries for the home and "more" screens, named in the current language.
 */
public class MainAdapter extends RecyclerAdapter<LedDto> {

    public MainAdapter(List<LedDto> list) {
        super(list, R.layout.item_main_led);
    }

    @Override
    public BaseViewHolder holder(View view, int i) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<LedDto> {

        @BindView(R.id.name)
        TextView nameView;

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
        }
    }
}
