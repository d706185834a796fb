/*
 * Keeps one scan at a time and one Connection per MAC. Notify and write callbacks wait in maps
 * keyed by characteristic UUID until the matching GATT answer arrives or until a time-out, posted
 * with the callback as its token, removes them.
 */
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.os.HandlerCompat;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for FastBle's BleManager (no registry serves FastBle): scanning, connecting, notifying
 * and writing handed on to Android's own BLE API. All work and every callback runs on the main
 * thread: at once when the call or the Bluetooth event happens there, else posted to it.
 */
public class BleManager {

    private static final String TAG = "BleManager";

    /**
     * Client characteristic configuration descriptor: writing to it switches notifications on.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static final BleManager instance = new BleManager();

    private Application context;
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean log;
    private long connectOverTime = 10000;
    private int operateTimeout = 5000;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();

    private volatile BleScanState scanState = BleScanState.STATE_IDLE;
    private BleScanCallback scanCallback;
    private BluetoothLeScanner scanner;
    private final List<BleDevice> scanResults = new ArrayList<>();

    /**
     * Connections being made or made, by MAC.
     */
    private final Map<String, Connection> connections = new HashMap<>();

    public static BleManager getInstance() {
        return instance;
    }

    /**
     * Keeps the application context for connectGatt. A new start of the app begins with nothing
     * scanning and nothing connected.
     */
    public void init(Application app) {
        context = app;
        handler = new Handler(Looper.getMainLooper());
        scanState = BleScanState.STATE_IDLE;
        scanCallback = null;
        connections.clear();
    }

    public BleManager enableLog(boolean enable) {
        log = enable;
        return this;
    }

    public BleManager setConnectOverTime(long ms) {
        connectOverTime = ms;
        return this;
    }

    /**
     * How long a notify or a write waits for the device's answer before it fails.
     */
    public BleManager setOperateTimeout(int ms) {
        operateTimeout = ms;
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void enableBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.enable();
        }
    }

    public BleScanState getScanSate() {
        return scanState;
    }

    /**
     * Scans with the rule from initScanRule. Each matching device is reported once; the scan ends
     * after the rule's time-out or at cancelScan. onScanStarted(false) when a scan is already
     * running or Bluetooth is off.
     */
    public void scan(BleScanCallback callback) {
        onMain(() -> {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            BluetoothLeScanner leScanner = adapter == null ? null : adapter.getBluetoothLeScanner();
            if (scanState == BleScanState.STATE_SCANNING || leScanner == null) {
                callback.onScanStarted(false);
                return;
            }
            scanner = leScanner;
            scanState = BleScanState.STATE_SCANNING;
            scanCallback = callback;
            scanResults.clear();
            log("scan started");
            callback.onScanStarted(true);
            handler.postDelayed(scanTimeOut, scanRule.getScanTimeOut());
            // No filters: the names are matched here, as the rule says.
            scanner.startScan(leScanCallback);
        });
    }

    public void cancelScan() {
        onMain(() -> {
            if (scanState == BleScanState.STATE_SCANNING) {
                finishScan();
            }
        });
    }

    private final Runnable scanTimeOut = () -> {
        if (scanState == BleScanState.STATE_SCANNING) {
            finishScan();
        }
    };

    private final ScanCallback leScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            onMain(() -> found(result.getDevice()));
        }
    };

    private void found(BluetoothDevice device) {
        if (scanState != BleScanState.STATE_SCANNING || !nameMatches(device.getName())) {
            return;
        }
        for (BleDevice known : scanResults) {
            if (known.getMac().equals(device.getAddress())) {
                return;
            }
        }
        BleDevice bleDevice = new BleDevice(device);
        scanResults.add(bleDevice);
        log("found " + bleDevice.getName() + " " + bleDevice.getMac());
        scanCallback.onScanning(bleDevice);
    }

    /**
     * True when the rule names no device, or when name equals one of them (contains it, if fuzzy).
     */
    private boolean nameMatches(String name) {
        String[] names = scanRule.getDeviceNames();
        if (names.length == 0) {
            return true;
        }
        if (name == null) {
            return false;
        }
        for (String wanted : names) {
            if (scanRule.isFuzzy() ? name.contains(wanted) : name.equals(wanted)) {
                return true;
            }
        }
        return false;
    }

    private void finishScan() {
        handler.removeCallbacks(scanTimeOut);
        try {
            scanner.stopScan(leScanCallback);
        } catch (IllegalStateException e) {
            // Bluetooth is already going off, which ends the scan anyway.
        }
        scanState = BleScanState.STATE_IDLE;
        BleScanCallback callback = scanCallback;
        scanCallback = null;
        log("scan finished, " + scanResults.size() + " found");
        callback.onScanFinished(new ArrayList<>(scanResults));
    }

    /**
     * Connects by MAC (upper case). Call it on the main thread. onConnectSuccess comes once the
     * services are discovered; a connection not made within the connect over time fails.
     */
    public BluetoothGatt connect(String mac, BleGattCallback callback) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        Connection connection = new Connection(new BleDevice(device), callback);
        // A second connect to the same device drops the first one's gatt, so that it reports
        // nothing later.
        Connection old = connections.put(device.getAddress(), connection);
        if (old != null) {
            handler.removeCallbacks(old.overTime);
            old.gatt.close();
        }
        log("connect " + mac);
        callback.onStartConnect();
        handler.postDelayed(connection.overTime, connectOverTime);
        connection.gatt = device.connectGatt(context, scanRule.isAutoConnect(), connection);
        return connection.gatt;
    }

    /**
     * Switches on the notifications of a characteristic, then hands each value it sends to
     * onCharacteristicChanged.
     */
    public void notify(BleDevice bleDevice, String uuidService, String uuidNotify, BleNotifyCallback callback) {
        onMain(() -> {
            Connection connection = connections.get(bleDevice.getMac());
            BluetoothGattCharacteristic characteristic = characteristic(connection, uuidService, uuidNotify);
            if (characteristic == null) {
                callback.onNotifyFailure(new BleException("characteristic not found: " + uuidNotify));
                return;
            }
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
            if (descriptor == null || !connection.gatt.setCharacteristicNotification(characteristic, true)) {
                callback.onNotifyFailure(new BleException("notification not allowed: " + uuidNotify));
                return;
            }
            UUID uuid = characteristic.getUuid();
            connection.notifyCallbacks.put(uuid, callback);
            timeOut(connection.notifyCallbacks, uuid, callback,
                    () -> callback.onNotifyFailure(new BleException("notify time out: " + uuidNotify)));
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            log("notify " + uuidNotify);
            if (!connection.gatt.writeDescriptor(descriptor)) {
                connection.notifyCallbacks.remove(uuid);
                handler.removeCallbacksAndMessages(callback);
                callback.onNotifyFailure(new BleException("descriptor write fail: " + uuidNotify));
            }
        });
    }

    /**
     * Writes data to a characteristic in one write.
     */
    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, BleWriteCallback callback) {
        onMain(() -> {
            Connection connection = connections.get(bleDevice.getMac());
            BluetoothGattCharacteristic characteristic = characteristic(connection, uuidService, uuidWrite);
            if (characteristic == null) {
                callback.onWriteFailure(new BleException("characteristic not found: " + uuidWrite));
                return;
            }
            UUID uuid = characteristic.getUuid();
            connection.writeCallbacks.put(uuid, callback);
            timeOut(connection.writeCallbacks, uuid, callback,
                    () -> callback.onWriteFailure(new BleException("write time out: " + uuidWrite)));
            characteristic.setValue(data);
            log("write " + uuidWrite + " " + data.length + " bytes");
            if (!connection.gatt.writeCharacteristic(characteristic)) {
                connection.writeCallbacks.remove(uuid);
                handler.removeCallbacksAndMessages(callback);
                callback.onWriteFailure(new BleException("write fail: " + uuidWrite));
            }
        });
    }

    /**
     * Asks the device to disconnect; onDisConnected(true, ...) follows when it has.
     */
    public void disconnect(BleDevice bleDevice) {
        onMain(() -> {
            Connection connection = connections.get(bleDevice.getMac());
            if (connection != null) {
                connection.activeDisconnect = true;
                connection.gatt.disconnect();
            }
        });
    }

    private BluetoothGattCharacteristic characteristic(Connection connection, String uuidService, String uuidCharacteristic) {
        if (connection == null || !connection.connected) {
            return null;
        }
        BluetoothGattService service = connection.gatt.getService(UUID.fromString(uuidService));
        return service == null ? null : service.getCharacteristic(UUID.fromString(uuidCharacteristic));
    }

    /**
     * Runs fail when the callback still waits for its answer after the operate time-out. The
     * callback is the token that removes the time-out once the answer comes.
     */
    private <T> void timeOut(Map<UUID, T> waiting, UUID uuid, T callback, Runnable fail) {
        HandlerCompat.postDelayed(handler, () -> {
            if (waiting.get(uuid) == callback) {
                waiting.remove(uuid);
                fail.run();
            }
        }, callback, operateTimeout);
    }

    /**
     * Runs r on the main thread: at once when already there, else posted to it.
     */
    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            handler.post(r);
        }
    }

    private void log(String message) {
        if (log) {
            Log.i(TAG, message);
        }
    }

    /**
     * One device being connected or connected: its gatt and the callbacks waiting on it.
     */
    private class Connection extends BluetoothGattCallback {

        final BleDevice device;
        final BleGattCallback callback;
        final Map<UUID, BleNotifyCallback> notifyCallbacks = new HashMap<>();
        final Map<UUID, BleWriteCallback> writeCallbacks = new HashMap<>();
        final Runnable overTime = () -> fail("connect time out");
        BluetoothGatt gatt;
        boolean connected;
        boolean activeDisconnect;

        Connection(BleDevice device, BleGattCallback callback) {
            this.device = device;
            this.callback = callback;
        }

        /**
         * Gives up a connection that was not made: closes the gatt and reports the failure.
         */
        void fail(String description) {
            handler.removeCallbacks(overTime);
            gatt.close();
            forget();
            log(description + " " + device.getMac());
            callback.onConnectFail(device, new BleException(description));
        }

        void forget() {
            if (connections.get(device.getMac()) == this) {
                connections.remove(device.getMac());
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            onMain(() -> {
                log("state " + newState + " status " + status + " " + device.getMac());
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    if (!gatt.discoverServices()) {
                        fail("discover services fail");
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    if (!connected) {
                        fail("connect fail, status " + status);
                        return;
                    }
                    gatt.close();
                    forget();
                    callback.onDisConnected(activeDisconnect, device, gatt, status);
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            onMain(() -> {
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    fail("discover services fail, status " + status);
                    return;
                }
                handler.removeCallbacks(overTime);
                connected = true;
                log("connected " + device.getMac());
                callback.onConnectSuccess(device, gatt, status);
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            UUID uuid = descriptor.getCharacteristic().getUuid();
            onMain(() -> {
                BleNotifyCallback notifyCallback = notifyCallbacks.get(uuid);
                if (notifyCallback == null) {
                    return;
                }
                handler.removeCallbacksAndMessages(notifyCallback);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    notifyCallback.onNotifySuccess();
                } else {
                    notifyCallbacks.remove(uuid);
                    notifyCallback.onNotifyFailure(new BleException("descriptor write fail, status " + status));
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            UUID uuid = characteristic.getUuid();
            byte[] value = characteristic.getValue();
            onMain(() -> {
                BleWriteCallback writeCallback = writeCallbacks.remove(uuid);
                if (writeCallback == null) {
                    return;
                }
                handler.removeCallbacksAndMessages(writeCallback);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    // Always reports packet 1 of 1 with the whole data, because the write above is
                    // never split. FastBle's write without a split argument sends data longer than
                    // 20 bytes in 20-byte packets and reports each packet.
                    writeCallback.onWriteSuccess(1, 1, value);
                } else {
                    writeCallback.onWriteFailure(new BleException("write fail, status " + status));
                }
            });
        }

        /**
         * Android 13 and later.
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            changed(characteristic.getUuid(), value);
        }

        /**
         * Before Android 13.
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            changed(characteristic.getUuid(), characteristic.getValue());
        }

        private void changed(UUID uuid, byte[] value) {
            onMain(() -> {
                BleNotifyCallback notifyCallback = notifyCallbacks.get(uuid);
                if (notifyCallback != null) {
                    notifyCallback.onCharacteristicChanged(value);
                }
            });
        }
    }
}
