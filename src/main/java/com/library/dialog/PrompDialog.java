/*
 * Prompt dialog with an optional title, an editable content field and a row of two buttons. The
 * constructor inflates the layout and routes both buttons to this class's onClick. It then calls
 * updateText, which callers can call again later to change the text. Content that contains "http"
 * is shown as an underlined red clickable span. Each button dismisses the dialog before calling
 * the Callback; the right button also passes the field's current text.
 */
package com.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.R;
import com.library.utils.StringUtil;
import com.library.widget.BGButton;

/**
 * 确认弹框
 */

public class PrompDialog extends Dialog implements View.OnClickListener {
    private Callback mCallback;
    private Context mContext;
    TextView mTvTitle;
    BGButton mBtnLeft;
    EditText mTvContent;
    BGButton mBtnRight;
    LinearLayout mLlBtnRoot;

    /**
     * Holds any object a caller wants to attach to this dialog; the dialog itself never reads it.
     */
    private Object mTag;

    public PrompDialog(Context context, CharSequence title, CharSequence content, String... text) {
        super(context, R.style.Dialog);
        // Closing the dialog by touching outside it does not go through onClick, so no Callback
        // method runs.
        setCanceledOnTouchOutside(true);
        mContext = context;
        setContentView(R.layout.dialog_promp);
        mTvTitle = findViewById(R.id.tv_title);
        mTvContent = findViewById(R.id.et_number);
        mBtnLeft = findViewById(R.id.btn_left);
        mBtnLeft.setOnClickListener(this);
        mBtnRight = findViewById(R.id.btn_right);
        mBtnRight.setOnClickListener(this);
        mLlBtnRoot = findViewById(R.id.ll_btn_root);
        // This must come after every findViewById, because updateText writes to those views.
        updateText(title, content, text);

    }

    /**
     * 更改文本
     */
    public void updateText(CharSequence title, CharSequence content, String... text) {
        // The title must not be null, since toString is called on it; an empty title hides the
        // title view.
        if (StringUtil.isEmpty(title.toString())) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
        }
        String str = content.toString();
        int index = str.indexOf("http");

        if (index >= 0) {
            mTvContent.setText(getClickableSpan(str));
            mTvContent.setMovementMethod(LinkMovementMethod.getInstance());//没这一句无法响应点击
        } else {
            mTvContent.setText(content);
        }
        // With two or more labels, the first two go to the left and right buttons and the row is
        // shown. With exactly one label, the row is hidden. A null or empty array leaves the row
        // as it was.
        if (text != null && text.length > 0) {
            if (text.length > 1) {
                mBtnLeft.setText(text[0]);
                mBtnRight.setText(text[1]);
                mLlBtnRoot.setVisibility(View.VISIBLE);
            } else {
                mLlBtnRoot.setVisibility(View.GONE);
            }
        }
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    public Object getTag() {
        return mTag;
    }


    public void setCallback(Callback call) {
        mCallback = call;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_left) {
            // The dialog is dismissed first, so the callback runs after the dialog has closed.
            dismiss();
            if (mCallback != null) {
                mCallback.onClickLeftBtn();
            }

        } else if (id == R.id.btn_right) { dismiss();
            if (mCallback != null) {
                // This passes whatever is in the editable field now, including anything the user
                // typed.
                mCallback.onClickRightBtn(mTvContent.getText().toString());
            }

        }

    }

    /**
     * Each span runs from "http" to just past the last 'n', or to the end when no 'n' follows it;
     * in "see http://a.cn" that is indices 4 to 15.
     */
    private SpannableString getClickableSpan(String content) {
        SpannableString span = new SpannableString(content);
        int start = content.indexOf("http");
        int end = content.lastIndexOf("n") < start ? content.length() : content.lastIndexOf("n") + 1;
        //设置下划线文字
        span.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字的单击事件
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The link always opens this fixed address, not the URL that appears in the text.
                Uri uri = Uri.parse("https://ceb2pub.chinaport.gov.cn");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mContext.startActivity(intent);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字的前景色
        span.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return span;
    }

    /**
     * The left button reports the click only; the right button also reports the content text.
     */
    public interface Callback {
        void onClickLeftBtn();

        void onClickRightBtn(String string);
    }
}
