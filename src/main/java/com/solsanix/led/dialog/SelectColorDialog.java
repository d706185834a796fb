/*
 * Builds a dialog that sits at the bottom of the screen at full display width, with a transparent
 * window background and the bottom_int_out_dialog_style animation, showing the dialog_select_color
 * layout. A CallBack with a selection method and a cancel method can be stored through
 * setCallBack.
 */
package com.solsanix.led.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;

import butterknife.ButterKnife;

import com.solsanix.led.R;

public class SelectColorDialog extends Dialog {


private CallBack mCallBack;

public SelectColorDialog(Context context) {
        super(context, R.style.Dialog);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_select_color);
        ButterKnife.bind(this);
        Window win = getWindow();
        // Bottom gravity combined with the full-width layout makes the window sit as a bar across
        // the bottom of the screen.
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.bottom_int_out_dialog_style);
        DisplayMetrics dm = new DisplayMetrics();
        win.getWindowManager().getDefaultDisplay().getMetrics(dm);
        win.setLayout(dm.widthPixels, win.getAttributes().height);
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public interface CallBack {
        void onClick(int which);

        void onCancel();
    }
}
