/*
 * Shows a full-width dialog pinned to the bottom of the screen with two seek bars, and reports
 * both bars' current progress to a registered CallBack whenever either one moves. The constructor
 * inflates the layout, binds the two bars, sizes and positions the window, and then attaches the
 * listeners in init. Callers must call setCallBack before any progress change, because both
 * listeners invoke callBack directly.
 */
package com.solsanix.led.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsanix.led.R;

public class SelectSpeedDialog extends Dialog {

    @BindView(R.id.value1)
    SeekBar value1;
    @BindView(R.id.value2)
    SeekBar value2;

    public SelectSpeedDialog(Context context) {
        super(context, R.style.Dialog);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_select_speed);
        // Binding has to come after setContentView so the bars exist, and before init, which uses
        // them.
        ButterKnife.bind(this);

        // 设置宽度为屏宽、位置靠近屏幕底部
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_int_out_dialog_style); // 添加动画
        DisplayMetrics d = new DisplayMetrics(); // 获取屏幕尺寸
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕宽、高
        // The width is forced to the display width in pixels, while the height keeps whatever
        // value the window attributes already hold.
        window.setLayout(d.widthPixels, window.getAttributes().height); // 宽度为屏宽
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        init();
    }

    private void init() {
        value1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for user drags and for programmatic setProgress calls alike, and always
                // sends both values, not only the one that changed.
                callBack.ok(value1.getProgress(), value2.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        value2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                callBack.ok(value1.getProgress(), value2.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void ok(int value1, int value2);
    }
}
