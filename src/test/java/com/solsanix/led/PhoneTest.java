package com.solsanix.led;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.BleManager;
import com.orhanobut.hawk.Hawk;
import com.solsanix.led.bluth.common.BackDataService;
import com.solsanix.led.bluth.common.BleInfo;
import com.solsanix.led.bluth.common.BlueCtlUtils;
import com.solsanix.led.ui.index.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

/**
 * Robolectric plays the phone: it starts BackDataService when the app binds it, has Bluetooth and
 * location on, and simulates the LED controller with its Bluetooth shadows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PhoneTest {

    protected Application app;
    protected ServiceController<BackDataService> service;

    @Before
    public void startPhone() throws Exception {
        app = RuntimeEnvironment.getApplication();
        newProcess();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * As after the app's process was killed: no singleton of before survives, and binding starts
     * a new BackDataService. Saved data stays.
     */
    protected void newProcess() throws Exception {
        if (service != null) {
            service.destroy();
        }
        Field field = BlueCtlUtils.class.getDeclaredField("blueCtlUtils");
        field.setAccessible(true);
        field.set(null, null);
        BlueCtlUtils.service_uuid = "0000fff0-0000-1000-8000-00805f9b34fb";
        BlueCtlUtils.send_ota = "0000fff2-0000-1000-8000-00805f9b34fb";
        BleManager.getInstance().init(app);
        EventBus.getDefault().removeAllStickyEvents();
        service = Robolectric.buildService(BackDataService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BackDataService.class), service.get().onBind(null));
    }

    @After
    public void stopPhone() {
        service.destroy();
    }

    /**
     * Starts the launcher activity that the manifest names.
     */
    protected Activity launch() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    /**
     * Starts the activity with a copy of the intent, parcelled as on a phone, so that the new
     * screen gets copies of the extras.
     */
    protected Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Activity activity = Robolectric.buildActivity(cls, Intent.CREATOR.createFromParcel(parcel)).setup().get();
        parcel.recycle();
        idle();
        return activity;
    }

    /**
     * Opens the screen that the activity asked for last.
     */
    protected Activity next(Activity from) throws Exception {
        return start(shadowOf(from).getNextStartedActivity());
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void click(View view) {
        view.performClick();
        idle();
    }

    protected void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    // The simulated light: a device with the app's service and one write/notify characteristic.

    protected BluetoothDevice light;
    protected BluetoothGattCharacteristic characteristic;

    protected BluetoothDevice light(String mac, String name, String serviceUuid, String charUuid) {
        light = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(light).setName(name);
        BluetoothGattService gattService = new BluetoothGattService(UUID.fromString(serviceUuid), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        characteristic = new BluetoothGattCharacteristic(UUID.fromString(charUuid),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        gattService.addCharacteristic(characteristic);
        this.gattService = gattService;
        return light;
    }

    private BluetoothGattService gattService;

    /**
     * The light shows up in the next scan.
     */
    protected void advertise() {
        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).addScanResult(new ScanResult(light, null, -50, 0L));
    }

    /**
     * The light accepts the connection the app opened last.
     */
    protected BluetoothGatt accept() {
        List<BluetoothGatt> gatts = shadowOf(light).getBluetoothGatts();
        BluetoothGatt gatt = gatts.get(gatts.size() - 1);
        shadowOf(gatt).addDiscoverableService(gattService);
        shadowOf(gatt).allowCharacteristicNotification(characteristic);
        shadowOf(gatt).notifyConnection(light.getAddress());
        idle();
        return gatt;
    }

    /**
     * The light sends a notification on its characteristic.
     */
    protected void lightSends(BluetoothGatt gatt, String text) {
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, characteristic, text.getBytes(StandardCharsets.US_ASCII));
    }

    /**
     * Waits for CmdProvider's thread to hand the text to the main thread, which writes it.
     */
    protected void awaitWritten(BluetoothGatt gatt, String text) throws InterruptedException {
        String last = null;
        for (int i = 0; i < 100; i++) {
            idle();
            byte[] bytes = shadowOf(gatt).getLatestWrittenBytes();
            last = bytes == null ? null : new String(bytes, StandardCharsets.US_ASCII);
            if (text.equals(last)) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("light got " + last + ", expected " + text);
    }

    // For the screens' tests.

    /**
     * The connection to the light that homeWithSavedLight made.
     */
    protected BluetoothGatt gatt;

    /**
     * The home screen on a phone that used the light before (agreement accepted, light saved): it
     * reconnects the light, which accepts.
     */
    protected Activity homeWithSavedLight(String mac) throws Exception {
        Hawk.put("first_service", true);
        Hawk.put("bind_device", new BleInfo(mac));
        Hawk.put("match_mac", mac);
        Hawk.put("match_name", "Twwmdj01");
        light(mac, "Twwmdj01", BlueCtlUtils.service_uuid, BlueCtlUtils.send_ota);
        Activity main = start(new Intent(app, MainActivity.class));
        gatt = accept();
        return main;
    }

    /**
     * A row of a list, laid out first so that the row exists.
     */
    protected View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A finger goes down at (x0, y0), moves to (x1, y1) and lifts there.
     */
    protected void swipe(View view, float x0, float y0, float x1, float y1) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x1, y1, 0));
        idle();
    }

    /**
     * A finger drags the bar to its end (max) or to its start (0) and lets go.
     */
    protected void slide(SeekBar bar, boolean toEnd) {
        float y = bar.getHeight() / 2f;
        swipe(bar, toEnd ? 0 : bar.getWidth(), y, toEnd ? bar.getWidth() : 0, y);
    }
}
