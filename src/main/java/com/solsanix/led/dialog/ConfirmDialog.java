/*
 * Shows a centred, full-width dialog with a message and two buttons. The left button only closes
 * it. The right button calls the caller's callback and leaves the dialog open. Views are bound by
 * ButterKnife in the constructor, and the message text is set only after that binding, since it
 * writes to a bound field.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsanix.led.R;

public class ConfirmDialog extends Dialog {

    @BindView(R.id.btn_left)
    Button btnCancel;
    @BindView(R.id.btn_right)
    Button btnConfirm;
    @BindView(R.id.tv_content)
    TextView tvContent;


    private CallBack callBack;


    public ConfirmDialog(Context context, String content) {
        super(context, R.style.Dialog);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_confirm_layout);
        // Binding has to follow setContentView because the views are looked up in the content just
        // set; init then relies on tvContent being non-null.
        ButterKnife.bind(this);
        Window win = getWindow();
        win.setGravity(Gravity.CENTER);
        DisplayMetrics dm = new DisplayMetrics();
        win.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width comes from the display metrics, so the window spans the whole screen width,
        // while the height keeps the value already in the window attributes.
        win.setLayout(dm.widthPixels, win.getAttributes().height);
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        init(content);
    }

    private void init(String content) {
       tvContent.setText(content);
    }


    @OnClick({R.id.btn_left, R.id.btn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                dismiss();
                break;
            case R.id.btn_right:
                // setCallBack must be called before the right button is tapped, or this throws
                // NullPointerException; the dialog stays open, so closing it is up to the
                // callback.
                callBack.ok();
                break;
            default:
                break;
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }


    public interface CallBack {
        public void ok();
    }
}
