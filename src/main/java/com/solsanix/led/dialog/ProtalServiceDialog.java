/*
 * Asks the user to accept or decline, reporting the answer as an integer to a callback: 1 for
 * confirm, 0 for cancel or Back. The explanatory text is picked by device language and carries two
 * tappable, coloured links, each opening a bundled HTML asset in WebViewActivity through the host
 * BaseActivity. Outside taps are ignored and Back is consumed, and no code here dismisses the
 * dialog, so the callback decides what happens next.
 */
package com.solsanix.led.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.library.activity.BaseActivity;
import com.library.activity.WebViewActivity;
import com.solsanix.led.R;

import java.util.Locale;

public class ProtalServiceDialog extends Dialog {

    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    private CallBack callBack;

    private BaseActivity baseActivity;


    public ProtalServiceDialog(Context context) {
        super(context, R.style.Dialog);
        // The context is cast to BaseActivity, so any other Context throws ClassCastException; the
        // activity is kept to read resources and to start WebViewActivity from the links.
        baseActivity = (BaseActivity) context;
        // Outside taps are ignored so that the dialog can only be answered through the buttons or
        // Back.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_protocol_service);
        ButterKnife.bind(this);
        Window win = getWindow();
        win.setWindowAnimations(R.style.bottom_int_out_dialog_style);
        DisplayMetrics dm = new DisplayMetrics();
        win.getWindowManager().getDefaultDisplay().getMetrics(dm);
        win.setLayout(dm.widthPixels, win.getAttributes().height);
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Locale.getLanguage gives a code such as zh for Chinese, which takes the first branch;
        // every other language gets the English offsets. Both builders read the same string
        // resource, which resolves to the localized text, so each builder's offsets are tied to
        // that locale's text.
        String language = Locale.getDefault().getLanguage();
        if (language.contains("zh") || language.contains("ZH")) {
            tvTip.setText(getClickableSpan());
        } else {
            tvTip.setText(getClickableSpanEn());
        }
        // LinkMovementMethod is what delivers taps on the ClickableSpans to their onClick; without
        // it the links would be drawn but would not react.
        tvTip.setMovementMethod(LinkMovementMethod.getInstance());
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean res = false;
                // Back is consumed and reported once, on release, as a decline, select(0), so the
                // system does not cancel the dialog and it does not close by itself.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        // setCallBack must run before the dialog is shown, or a Back release
                        // throws NullPointerException here.
                        callBack.select(0);
                    }
                    res = true;
                }
                return res;
            }
        });
    }

    /**
     * Builds the Chinese text. Characters [92,98) get an underline, red colour and a click that
     * opens the service_protocol page. Characters [99,105) get the same treatment in blue, opening
     * the securet_protocol page. The offsets are fixed, so setSpan throws
     * IndexOutOfBoundsException if the resource text is shorter than 105 characters.
     */
    private SpannableString getClickableSpan() {
        SpannableString span = new SpannableString(baseActivity.getResources().getString(R.string.protocol_content));
        span.setSpan(new UnderlineSpan(), 92, 98, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // WebViewActivity takes the page title and address through the bundle keys title
                // and url; the address points into the APK's assets folder.
                Bundle bundle = new Bundle();
                bundle.putString("title", baseActivity.getString(R.string.service_protocol));
                bundle.putString("url", "file:///android_asset/article/用户协议.html");
                baseActivity.startForResult(bundle, 2001, WebViewActivity.class);
            }
        }, 92, 98, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.RED), 92, 98, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        span.setSpan(new UnderlineSpan(), 99, 105, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("title", baseActivity.getString(R.string.securet_protocol));
                bundle.putString("url", "file:///android_asset/article/隐私协议.html");
                baseActivity.startForResult(bundle, 2001, WebViewActivity.class);
            }
        }, 99, 105, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.BLUE), 99, 105, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;

    }

    /**
     * English variant with the same two links and styling, on characters [101,118) and [123,138),
     * so this text must be at least 138 characters long.
     */
    private SpannableString getClickableSpanEn() {
        SpannableString span = new SpannableString(baseActivity.getResources().getString(R.string.protocol_content));
        span.setSpan(new UnderlineSpan(), 101, 118, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("title", baseActivity.getString(R.string.service_protocol));
                bundle.putString("url", "file:///android_asset/article/用户协议.html");
                baseActivity.startForResult(bundle, 2001, WebViewActivity.class);
            }
        }, 101, 118, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.RED), 101, 118, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        span.setSpan(new UnderlineSpan(), 123, 138, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("title", baseActivity.getString(R.string.securet_protocol));
                bundle.putString("url", "file:///android_asset/article/隐私协议.html");
                baseActivity.startForResult(bundle, 2001, WebViewActivity.class);
            }
        }, 123, 138, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.BLUE), 123, 138, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;

    }


    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        // Cancel reports 0 and confirm reports 1, and neither closes the dialog; callBack must
        // already be set.
        switch (view.getId()) {
            case R.id.btn_cancel:
                callBack.select(0);
                break;
            case R.id.btn_confirm:
                callBack.select(1);
                break;
            default:
                break;
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }


    public interface CallBack {
        public void select(int pos);
    }
}
