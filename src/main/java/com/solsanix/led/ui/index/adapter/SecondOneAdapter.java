/*
 * Lists LED entries by localized name and shows a check on the entry that matches the adapter's
 * selected name and has the type one_light. setSelectName sets the selection, but only rows built
 * afterwards show it, since the setter does not refresh the list.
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

public class SecondOneAdapter extends RecyclerAdapter<LedDto> {

    /**
     * Null until set, and equalsIgnoreCase(null) returns false, so no row is checked in that
     * state.
     */
    private String selectName;

    public void setSelectName(String selectName) {
        this.selectName = selectName;
    }

    public SecondOneAdapter(List<LedDto> data) {
        super(data, R.layout.item_second_one);

    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<LedDto> {

        @BindView(R.id.name)
        TextView nameView;

        @BindView(R.id.select_state)
        ImageView selectState;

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
            // Both tests must pass: an entry with a matching name but any type other than
            // one_light (compared ignoring case) stays unchecked.
            if (object.name.equalsIgnoreCase(selectName) && "one_light".equalsIgnoreCase(object.type)) {
                selectState.setVisibility(View.VISIBLE);
            } else {
                selectState.setVisibility(View.GONE);
            }
        }
    }
}
