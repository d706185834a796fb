package com.solsanix.led;

import android.app.Application;

import com.clj.fastble.BleManager;
import com.hjq.language.MultiLanguages;
import com.orhanobut.hawk.Hawk;

/**
 * Starts what the screens rely on: Hawk storage, the Bluetooth manager and the chosen language.
 */
public class LedApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Hawk.init(this).build();
        BleManager.getInstance().init(this);
        MultiLanguages.init(this);
    }
}
