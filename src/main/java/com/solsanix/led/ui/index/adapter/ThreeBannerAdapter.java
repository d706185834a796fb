/*
 * Draws a row of tabs, one per LedDto, each labelled with its localized name and styled as
 * selected or not. selectName holds the selected tab's index and is set through setSelectName.
 * Each row compares that index with its own position when it is built. The tab colours come from
 * the activity passed to the constructor.
 */
package com.solsanix.led.ui.index.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.library.activity.BaseActivity;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.solsanix.led.R;
import com.solsanix.led.ui.index.dto.LedDto;

import java.util.List;
import java.util.Locale;

public class ThreeBannerAdapter extends RecyclerAdapter<LedDto> {

    private BaseActivity baseActivity;

    /**
     * Holds a row position, not a name; it is 0 by default, so the first tab is highlighted until
     * a caller sets another.
     */
    private int selectName = 0;

    public ThreeBannerAdapter(BaseActivity baseActivity, List<LedDto> list) {
        super(list, R.layout.item_banner_layout);
        this.baseActivity = baseActivity;
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    /**
     * Stores the index without calling notifyDataSetChanged, so tabs already on screen change only
     * when they are rebound.
     */
    public void setSelectName(int selectName) {
        this.selectName = selectName;
    }

    class ViewHolder extends BaseViewHolder<LedDto> {

        @BindView(R.id.banner_name)
        TextView bannerName;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(LedDto object, int position) {
            if (position == selectName) {
                bannerName.setBackgroundResource(R.drawable.icon_tab_select);
                // Context.getColor(int) needs API level 23 or later.
                bannerName.setTextColor(baseActivity.getColor(R.color.main_color));
            } else {
                // A null background removes the selected-tab drawable from a recycled view.
                bannerName.setBackground(null);
                bannerName.setTextColor(baseActivity.getColor(R.color.text_color));
            }
            String language = Locale.getDefault().getLanguage();
            if (language.contains("zh") || language.contains("ZH")) {
                bannerName.setText(object.name);
            } else {
                bannerName.setText(object.name_en);
            }
        }
    }

}
