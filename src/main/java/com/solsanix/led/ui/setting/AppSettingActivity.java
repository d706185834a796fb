package com.solsanix.led.ui.setting;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.library.activity.BaseActivity;
import com.solsanix.led.R;

/**
 * The settings screen opened from the home screen: its title bar with back.
 */
public class AppSettingActivity extends BaseActivity {

    @Override
    protected int getViewId() {
        return R.layout.activity_app_setting;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @OnClick(R.id.btn_back)
    public void onClick(View view) {
        finish();
    }
}
