/*
 * A two-button message dialog. The constructor inflates the layout, fills the title and content,
 * and sends both button clicks to onClick. onClick tells the buttons apart by view id, dismisses
 * the dialog and reports the pressed button to whatever Callback setCallback last stored. With no
 * callback set, either button only closes the dialog.
 */
package com.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.library.R;
import com.library.utils.StringUtil;

/**
 * 提示弹框: a message with a left and a right button.
 */
public class HintDialog extends Dialog implements View.OnClickListener {
    private Callback mCallback;
    TextView mTvTitle;
    TextView mTvContent;

    /**
     * An empty title hides the title view.
     */
    public HintDialog(Context context, String title, String content) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_hint);
        mTvTitle = findViewById(R.id.tv_title);
        mTvContent = findViewById(R.id.tv_content);
        findViewById(R.id.btn_left).setOnClickListener(this);
        findViewById(R.id.btn_right).setOnClickListener(this);
        // StringUtil.isEmpty is true for both null and "", so either hides the title, while a
        // title of " " is still shown.
        if (StringUtil.isEmpty(title)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setText(title);
        }
        mTvContent.setText(content);
    }

    /**
     * onClick reads the field at click time, so the callback can be set or replaced after the
     * dialog is built, even while it shows.
     */
    public void setCallback(Callback call) {
        mCallback = call;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The dialog is dismissed before the callback runs.
        if (id == R.id.btn_left) {
            dismiss();
            if (mCallback != null) {
                mCallback.onClickLeftBtn();
            }
        } else if (id == R.id.btn_right) {
            dismiss();
            if (mCallback != null) {
                mCallback.onClickRightBtn();
            }
        }
    }

    public interface Callback {
        void onClickConfirm();

        void onClickLeftBtn();

        void onClickRightBtn();
    }
}
