/*
 * Shows LED channels as rows, each with a localized name, a light on/off switch and a self-test
 * button, and sends both actions to the owning SecondLedActivity. build draws the switch from the
 * item's isOpen field. It then installs click listeners that change isOpen on the list item itself
 * and call back into the activity. As a result, the switch state lives in the LedDto objects of
 * the adapter's list.
 */
package com.solsanix.led.ui.index.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.solsanix.led.R;
import com.solsanix.led.ui.index.SecondLedActivity;
import com.solsanix.led.ui.index.dto.LedDto;

import java.util.List;
import java.util.Locale;

public class SecondAdapter extends RecyclerAdapter<LedDto> {

    private SecondLedActivity secondLedActivity;

    public SecondAdapter(SecondLedActivity secondLedActivity, List<LedDto> data) {
        super(data, R.layout.item_second_led);
        this.secondLedActivity = secondLedActivity;
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<LedDto> {

        @BindView(R.id.name)
        TextView nameView;

        @BindView(R.id.ll_self)
        LinearLayout llSelf;

        @BindView(R.id.icon_self)
        ImageView iconSelf;

        @BindView(R.id.light_enable)
        ImageView lightEnable;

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

            // isOpen is a Boolean, and null is drawn the same as false.
            if (object.isOpen != null && object.isOpen) {
                lightEnable.setImageResource(R.drawable.icon_light_open);
            } else {
                lightEnable.setImageResource(R.drawable.icon_light_close);
            }

            // Listeners are replaced on every build and capture this call's object, so a recycled
            // row acts on the item it currently shows.
            lightEnable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Null or false becomes true and true becomes false, so the first tap on an
                    // unset item turns it on.
                    object.isOpen = object.isOpen == null || !object.isOpen;
                    if (object.isOpen) {
                        lightEnable.setImageResource(R.drawable.icon_light_open);
                    } else {
                        lightEnable.setImageResource(R.drawable.icon_light_close);
                    }
                    // Called after the item and its icon are updated, and it passes true whichever
                    // way the switch went.
                    secondLedActivity.openLight(true);
                }
            });
            llSelf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Turns the icon from 0 to 359 degrees about its centre. With 4 repeats it
                    // plays 5 times at 500 ms each, 2.5 s in all, and setFillAfter keeps the last
                    // frame.
                    RotateAnimation animation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                    animation.setDuration(500);
                    animation.setRepeatCount(4);
                    animation.setFillAfter(true);
                    iconSelf.startAnimation(animation);
                    // The self-test command comes from the tapped item's selfcmd and is sent as
                    // the animation starts, without waiting for it to finish.
                    secondLedActivity.checkLedSelf(object.selfcmd);
                }
            });
        }
    }
}
