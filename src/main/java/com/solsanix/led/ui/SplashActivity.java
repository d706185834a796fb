/*
 * Entry screen: if the service agreement was already accepted, it waits two seconds and then opens
 * MainActivity; otherwise it shows the agreement dialog first. Acceptance is remembered under the
 * Hawk key first_service, so the dialog keeps appearing until the user accepts once.
 */
package com.solsanix.led.ui;

import android.os.Bundle;
import android.os.Handler;

import com.library.activity.BaseActivity;
import com.orhanobut.hawk.Hawk;
import com.solsanix.led.R;
import com.solsanix.led.dialog.ProtalServiceDialog;
import com.solsanix.led.ui.index.MainActivity;

public class SplashActivity extends BaseActivity {

    @Override
    protected int getViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        if (Hawk.get("first_service", false)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    toMain();
                }
            }, 2000);
        } else {
            ProtalServiceDialog protalServiceDialog = new ProtalServiceDialog(SplashActivity.this);
            protalServiceDialog.setCallBack(new ProtalServiceDialog.CallBack() {
                @Override
                public void select(int select) {
                    // Choice 0 declines and closes this screen without saving anything, so the
                    // dialog returns on the next launch.
                    if (select == 0) {
                        finish();
                    } else {
                        toMain();
                        // The flag is written only on acceptance, after navigation has started.
                        Hawk.put("first_service", true);
                        protalServiceDialog.dismiss();
                    }
                }
            });
            protalServiceDialog.show();
        }
    }

    private void toMain() {
        startActivityTransparnet(null, MainActivity.class);
        finishSimple();
    }
}
