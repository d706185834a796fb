/*
 * Acts as a single shared entry point for the app's BLE link, delegating the real work to a bound
 * BackDataService. init() must run first: it configures BleManager timeouts and binds the service,
 * and when the binding arrives the callback auto-connects to the saved device. connectBle() picks
 * the service and notify UUID pair from the device name, rebuilds the notification parser list and
 * asks the service to connect. Before the binding completes, addCmd drops commands, isConnect
 * returns false and getConnectMac returns "".
 */
package com.solsanix.led.bluth.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.library.utils.StringUtil;
import com.orhanobut.hawk.Hawk;
import com.solsanix.led.bluth.cmd.Cmd;
import com.solsanix.led.bluth.notify.NotifyData;
import com.solsanix.led.bluth.notify.OtaNotify;

import java.util.ArrayList;
import java.util.List;

public class BlueCtlUtils {
    /**
     * Null until onServiceConnected accepts a LocalBinder, which is why the guarded methods below
     * do nothing before then.
     */
    private BackDataService backDataService;
    /**
     * Static and overwritten by connectBle, so its choice of UUID pair applies to every later
     * reader of these fields.
     */
    public static String service_uuid = "0000fff0-0000-1000-8000-00805f9b34fb";
    public static String send_ota = "0000fff2-0000-1000-8000-00805f9b34fb";

    private static BlueCtlUtils blueCtlUtils;

    private Context context;

    /**
     * Lazily creates the one shared instance on first call.
     */
    public static BlueCtlUtils getInstance() {
        if (blueCtlUtils == null) {
            blueCtlUtils = new BlueCtlUtils();
        }
        return blueCtlUtils;
    }


    public void addCmd(Cmd cmd) {
        if (backDataService == null) {
            return;
        }
        backDataService.addCmd(cmd);
    }

    public boolean isConnect() {
        if (backDataService == null) {
            return false;
        }
        return backDataService.isConnect();
    }

    /**
     * Parsers handed to the service on connect; empty until connectBle replaces it with a fresh
     * list.
     */
    private List<NotifyData> notifyDataList = new ArrayList<>();

    /**
     * 初始化通知处理集合并绑定后台服务
     */
    public void init(Context context) {
        // Keeps the application context, which outlives any single Activity, so the binding is not
        // tied to a screen.
        this.context = context.getApplicationContext();
        // A repeated call once the service is bound returns here and binds nothing new.
        if (backDataService != null) {
            return;
        }
        // Runs before the bind, so on the first call backDataService is still null and the
        // saved-MAC connect is skipped. Reconnection then happens in onServiceConnected.
        initBlueth();
        // The implicit action plus setPackage limits the bind to a service in this app's own
        // package.
        Intent intentService = new Intent("com.solsanix.led.BackDataService");
        intentService.setPackage(this.context.getPackageName());
        this.context.bindService(intentService, conn, Context.BIND_AUTO_CREATE);

    }

    private void initBlueth() {
        // Connect and operation timeouts are both 10,000 ms, that is 10 seconds.
        BleManager.getInstance().enableLog(true)
                .setConnectOverTime(10000)
                .setOperateTimeout(10000);
        // The MAC saved under "match_mac" is used only when it is non-empty and the service is
        // already bound.
        String conMac = Hawk.get("match_mac", "");
        if (!StringUtil.isEmpty(conMac) && backDataService != null) {
            backDataService.connect(conMac, service_uuid, notifyDataList);
        }
    }


    /**
     * Needs the service bound first; this method and unBindDevice, reScan and stopScan dereference
     * it without a null check.
     */
    public void startInitCmd(){
        backDataService.loadInitCmd();
    }


    public void connectBle(String conMac, String deviceName) {
        if (backDataService == null) {
            return;
        }

        // The device name, trimmed and compared case-insensitively, picks the UUID pair. It
        // overwrites the static fields, which writes then use. deviceName must not be null.
        if ("Twwmdj01".equalsIgnoreCase(deviceName.trim())) {
            service_uuid = "0000fff0-0000-1000-8000-00805f9B34fb";
            send_ota = "0000fff2-0000-1000-8000-00805f9B34fb";
        } else {
            service_uuid = "0000ffe0-0000-1000-8000-00805f9b34fb";
            send_ota = "0000ffe1-0000-1000-8000-00805f9b34fb";
        }

        //增加ICCLOCK 回调的消息
        // One parser, for the characteristic of the pair just chosen.
        notifyDataList = new ArrayList<>();
        notifyDataList.add(new OtaNotify(send_ota));
        backDataService.connect(conMac, service_uuid, notifyDataList);
    }

    public void unBindDevice() {
        backDataService.unBindDevice();
    }
    public void reScan(){
        backDataService.rescan();
    }

    public void stopScan(){
        backDataService.stopScan();
    }
    /**
     * Milliseconds CmdProvider sleeps between loop passes, read through getSendDelta on each pass.
     */
    private int sendDelta = 300;

    public int getSendDelta() {
        return sendDelta;
    }

    ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            // Only a LocalBinder from this process is accepted. Otherwise backDataService stays
            // null.
            if (service instanceof BackDataService.LocalBinder) {
                backDataService = ((BackDataService.LocalBinder) service).getService();
                // Auto-connects to the device saved under "bind_device", with the UUID pair of
                // its saved name.
                BleInfo bleInfo = Hawk.get("bind_device");

                if (bleInfo != null) {
                    Log.e("connect device", bleInfo.mac);
                    // If no "match_name" is stored, the empty name falls to the else branch and
                    // selects the ffe0/ffe1 UUID pair.
                    connectBle(bleInfo.mac, Hawk.get("match_name", ""));
                }

            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };


    /**
     * MAC reported by the live service, or "" when the service is not bound.
     */
    public String getConnectMac() {
        if (backDataService == null) {
            return "";
        }
        return backDataService.getConnectMac();
    }

    /**
     * MAC of the device saved under "bind_device", read from storage whatever the connection
     * state; null when none is saved.
     */
    public String getCurMac() {
        BleInfo bleInfo = Hawk.get("bind_device");
        if (bleInfo != null) {
            return bleInfo.mac;
        }
        return null;
    }


}
