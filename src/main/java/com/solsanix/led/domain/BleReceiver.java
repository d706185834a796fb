/*
 * Reacts to Bluetooth adapter on/off broadcasts by stopping the shared scanner's scan when the
 * adapter is turning off, and restarting the scan once it is on; other states and actions are
 * ignored.
 */
package com.solsanix.led.domain;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.solsanix.led.bluth.common.BlueCtlUtils;

import java.util.Objects;

public class BleReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Devices below API 19 skip handling entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Throws if an intent arrives without an action.
            switch (Objects.requireNonNull(intent.getAction())) {
                case BluetoothAdapter.ACTION_STATE_CHANGED: { //蓝牙开关
                    // A missing extra reads as 0, which matches neither case below.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    Log.e("ble state",state+"===");
                    switch (state){
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            BlueCtlUtils.getInstance().stopScan();
                            break;
                        case BluetoothAdapter.STATE_ON:
                            BlueCtlUtils.getInstance().reScan();
                            break;
                    }
                    break;
                }
            }
        }
    }
}
