/*
 * Shows a bottom, full-width dialog with two SeekBars. Each time the user releases either bar,
 * both current values go to the callback, along with a code for the bar released: 1 for value1, 2
 * for value2. Progress changes during a drag are ignored, so the receiver sees only where each
 * drag ended.
 */
package com.solsanix.led.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsanix.led.R;

public class SelectLightDialog extends Dialog {
    @BindView(R.id.value1)
    SeekBar value1;
    @BindView(R.id.value2)
    SeekBar value2;
    private CallBack callBack;


    public SelectLightDialog(Context context) {
        super(context, R.style.Dialog);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_select_light);
        ButterKnife.bind(this);
        Window win = getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.bottom_int_out_dialog_style);
        DisplayMetrics dm = new DisplayMetrics();
        win.getWindowManager().getDefaultDisplay().getMetrics(dm);
        win.setLayout(dm.widthPixels, win.getAttributes().height);
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        init();
    }

    private void init() {
        value1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Both bars' progress is sent every time, so the receiver always gets a consistent
                // pair; for example, releasing value1 at 40 while value2 is at 75 calls ok(40, 75,
                // 1). callBack must be set before the first drag ends, or this throws
                // NullPointerException.
                callBack.ok(value1.getProgress(), value2.getProgress(), 1);
            }
        });
        value2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Same pair with code 2; with value1 at 40 and value2 released at 60, this calls
                // ok(40, 60, 2).
                callBack.ok(value1.getProgress(), value2.getProgress(), 2);

            }
        });
        //监听弹窗隐藏
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (SelectLightDialog.this.callBack != null) {
                    dismiss();
                }
            }
        });
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }


    /**
     * reqType is 1 or 2 and names the bar whose release triggered the call, while value1 and
     * value2 are always the two bars' current progress.
     */
    public interface CallBack {
        public void ok(int value1, int value2, int reqType);
    }
}
