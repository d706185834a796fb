package com.library.widget;

import android.app.Dialog;
import android.content.Context;

import com.library.R;

/**
 * Loading dialog: a spinning ProgressBar.
 */
public class DialogLoading extends Dialog {

    public DialogLoading(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_loading);
    }

    /**
     * cancelable decides whether Back closes the dialog.
     */
    public void show(boolean cancelable) {
        setCancelable(cancelable);
        show();
    }
}
