package com.solsanix.led.bluth.common;

import android.app.Service;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.library.utils.StringUtil;
import com.orhanobut.hawk.Hawk;
import com.solsanix.led.bluth.cmd.Cmd;
import com.solsanix.led.bluth.eventbus.ConEventBus;
import com.solsanix.led.bluth.notify.NotifyData;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the connection to the light. Commands queue on a CmdProvider that runs on its own thread
 * and comes back here to write them; notifications from the light go the same way to their
 * NotifyData. The connected light is saved under "bind_device", "match_mac" and "match_name", and
 * every change of connection is posted as a sticky ConEventBus: 1 connected, 0 not.
 */
public class BackDataService extends Service {

    private static final int SCAN_DELTA = 20 * 60 * 1000;

    private final IBinder binder = new LocalBinder();
    private CmdProvider cmdProvider;
    private BleDevice connectDevice;
    private String serviceUuid;
    private List<NotifyData> notifyDataList = new ArrayList<>();

    public class LocalBinder extends Binder {
        public BackDataService getService() {
            return BackDataService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        cmdProvider = new CmdProvider(this);
        new Thread(cmdProvider).start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        cmdProvider.destroy();
        super.onDestroy();
    }

    public void addCmd(Cmd cmd) {
        cmdProvider.sendCmd(cmd);
    }

    /**
     * Connects to the light and, once connected, opens the notifications of every NotifyData.
     */
    public void connect(String mac, String serviceUuid, List<NotifyData> notifyDataList) {
        this.serviceUuid = serviceUuid;
        this.notifyDataList = notifyDataList;
        BleManager.getInstance().connect(mac, new BleGattCallback() {
            @Override
            public void onStartConnect() {

            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                Log.e("connect fail", mac + "===" + exception.getDescription());
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                connectDevice = bleDevice;
                Hawk.put("bind_device", new BleInfo(bleDevice.getMac()));
                Hawk.put("match_mac", bleDevice.getMac());
                Hawk.put("match_name", bleDevice.getName());
                for (NotifyData notifyData : notifyDataList) {
                    openNotify(bleDevice, notifyData);
                }
                EventBus.getDefault().postSticky(new ConEventBus(1));
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                connectDevice = null;
                EventBus.getDefault().postSticky(new ConEventBus(0));
            }
        });
    }

    private void openNotify(BleDevice bleDevice, NotifyData notifyData) {
        BleManager.getInstance().notify(bleDevice, serviceUuid, notifyData.getCharactor(), new BleNotifyCallback() {
            @Override
            public void onNotifySuccess() {

            }

            @Override
            public void onNotifyFailure(BleException exception) {
                Log.e("notify fail", notifyData.getCharactor() + "===" + exception.getDescription());
            }

            @Override
            public void onCharacteristicChanged(byte[] data) {
                cmdProvider.recCmd(data, notifyData);
            }
        });
    }

    /**
     * Runs on CmdProvider's thread. A command that comes while no light is connected is dropped.
     */
    public void writeCmd(Cmd cmd) {
        if (connectDevice == null) {
            return;
        }
        BleManager.getInstance().write(connectDevice, serviceUuid, BlueCtlUtils.send_ota, cmd.getCmd(), new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {

            }

            @Override
            public void onWriteFailure(BleException exception) {
                Log.e("write fail", cmd.getName() + "===" + exception.getDescription());
            }
        });
    }

    /**
     * Runs on CmdProvider's thread: hands received data to the NotifyData of its characteristic.
     */
    public void delay(byte[] data, String uuid) {
        for (NotifyData notifyData : notifyDataList) {
            if (notifyData.getCharactor().equals(uuid)) {
                notifyData.deploy(data);
            }
        }
    }

    /**
     * Called on every pass of CmdProvider's loop. No command waits for an answer from the light,
     * so there is nothing to check.
     */
    public void checkCmd() {

    }

    /**
     * The light needs no set-up commands after connecting, so nothing is queued.
     */
    public void loadInitCmd() {

    }

    public boolean isConnect() {
        return connectDevice != null;
    }

    public String getConnectMac() {
        return connectDevice == null ? "" : connectDevice.getMac();
    }

    /**
     * Disconnects and forgets the saved light, so it is not reconnected on the next start.
     */
    public void unBindDevice() {
        Hawk.delete("bind_device");
        Hawk.delete("match_mac");
        Hawk.delete("match_name");
        if (connectDevice != null) {
            BleManager.getInstance().disconnect(connectDevice);
            connectDevice = null;
        }
        EventBus.getDefault().postSticky(new ConEventBus(0));
    }

    /**
     * Looks for the saved light again and reconnects when it is found. CmdProvider calls this
     * again every SCAN_DELTA ms until stopScan.
     */
    public void rescan() {
        cmdProvider.setScanTime(true, System.currentTimeMillis(), SCAN_DELTA);
        String mac = Hawk.get("match_mac", "");
        if (StringUtil.isEmpty(mac) || isConnect()) {
            return;
        }
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {

            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                if (mac.equals(bleDevice.getMac())) {
                    BleManager.getInstance().cancelScan();
                    BlueCtlUtils.getInstance().connectBle(mac, bleDevice.getName());
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {

            }
        });
    }

    public void stopScan() {
        cmdProvider.setScanTime(false, System.currentTimeMillis(), SCAN_DELTA);
        BleManager.getInstance().cancelScan();
    }
}
