/*
 * Opens a web page under a title bar: onGetBundle stores the "title" and "url" extras in fields,
 * and init reads those fields to fill the title, make the back button finish the screen and load
 * the url into the WebView.
 */
package com.library.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.library.R;

/**
 * Shows the page at "url" under a title bar reading "title".
 */
public class WebViewActivity extends BaseActivity {

    private String mTitle;
    private String mUrl;

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Bundle.getString returns null for a missing key, so an absent extra leaves its field
        // null.
        mTitle = bundle.getString("title");
        mUrl = bundle.getString("url");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        TextView titleView = findViewById(R.id.title_view);
        titleView.setText(mTitle);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.web_view);
        webView.loadUrl(mUrl);
    }
}
