/*
 * Lets the user choose a mode from a RadioGroup and toggle a checkbox in a bottom, full-width
 * dialog. Confirm turns the checked radio button into 1 or 2 and passes it, with the checkbox
 * state, to the callback, leaving the dialog open. Cancel only dismisses it. Views are bound by
 * ButterKnife in the constructor, before any click can arrive.
 */
package com.solsanix.led.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsanix.led.R;

public class SelectModelDialog extends Dialog {

    @BindView(R.id.expand_mask)
    CheckBox expandMask;
    @BindView(R.id.model)
    RadioGroup model;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;


    private CallBack callBack;


    public SelectModelDialog(Context context) {
        super(context, R.style.Dialog);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_select_model);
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


    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                // Only the R.id.normal button yields 1; any other checked id, including -1 when
                // nothing is checked, maps to 2.
                int modelType = model.getCheckedRadioButtonId() == R.id.normal ? 1 : 2;
                // callBack must be set before confirm is tapped, or this throws
                // NullPointerException; closing the dialog afterwards is left to the callback.
                callBack.ok(modelType, expandMask.isChecked());
                break;
            default:
                break;
        }
    }


    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    private void init() {

    }

    /**
     * model is 1 or 2 as derived in onViewClicked, and expand is the checkbox state at the moment
     * of confirming.
     */
    public interface CallBack {
        public void ok(int model, boolean expand);
    }
}
