/*
 * Drives the app's Bluetooth side against the simulated light. The light is found either through
 * an advertised scan result or by handing a result straight to the running scan callbacks, and
 * accept lets the light take the connection the app opened last. The tests check connecting from
 * the dialog and the keys saved, sending and receiving, and reconnecting after a new process. They
 * also check that a notification is logged once after MainActivity is started again, unbinding,
 * rescanning on a pull down, and stopping and restarting the scan as Bluetooth turns off and on.
 */
package com.solsanix.led.bluth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.solsanix.led.PhoneTest;
import com.solsanix.led.R;
import com.solsanix.led.bluth.cmd.LedSetingCmd;
import com.solsanix.led.bluth.common.BleInfo;
import com.solsanix.led.bluth.common.BlueCtlUtils;
import com.solsanix.led.ui.index.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Find, connect, send, receive, remember and unbind a light.
 */
public class ConnectTest extends PhoneTest {

    private static final String MAC = "AA:BB:CC:DD:EE:01";

    /**
     * A light named "Twwmdj" talks on ffe1 of service ffe0, not on the default pair.
     */
    @Test
    public void pickedLightConnectsTalksAndIsReconnectedOnNextStart() throws Exception {
        // This key is stored when the agreement is confirmed, so the home screen starts as it
        // would after the agreement.
        Hawk.put("first_service", true);
        light(MAC, "Twwmdj", "0000ffe0-0000-1000-8000-00805f9b34fb", "0000ffe1-0000-1000-8000-00805f9b34fb");
        // The result is queued before the screen starts, so the app's scan reports the light.
        advertise();
        Activity main = start(new Intent(app, MainActivity.class));
        Button button = main.findViewById(R.id.btn_blueth);
        assertEquals(main.getString(R.string.bluth_connect), button.getText().toString());

        click(button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The list is laid out first; otherwise it has no child rows to read.
        RecyclerView list = layout(dialog.findViewById(R.id.rv_main));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(MAC, ((TextView) list.getChildAt(0).findViewById(R.id.mac)).getText().toString());
        click(dialog.findViewById(R.id.btn_right));
        BluetoothGatt gatt = accept();

        assertEquals(main.getString(R.string.connected), button.getText().toString());
        // The picked light is saved under three keys.
        assertEquals(MAC, Hawk.get("match_mac"));
        assertEquals("Twwmdj", Hawk.get("match_name"));
        assertEquals(MAC, ((BleInfo) Hawk.get("bind_device")).mac);

        BlueCtlUtils.getInstance().addCmd(new LedSetingCmd("1:01|9:32", (byte) 0));
        awaitWritten(gatt, "1:01|9:32");
        lightSends(gatt, "ICCLOCKPUSH1230");
        // Received notifications are expected in the log under the tag "ota notify".
        awaitLog("ota notify", "ICCLOCKPUSH1230");

        // newProcess resets the UUIDs to the fff0/fff2 pair while the light still serves
        // ffe0/ffe1, so the write below needs the app to pick that pair again for the saved light.
        newProcess();
        Activity again = start(new Intent(app, MainActivity.class));
        // accept takes the light's newest connection, the one the new process opened.
        gatt = accept();
        assertEquals(main.getString(R.string.connected),
                ((Button) again.findViewById(R.id.btn_blueth)).getText().toString());
        BlueCtlUtils.getInstance().addCmd(new LedSetingCmd("1:01|9:64", (byte) 0));
        awaitWritten(gatt, "1:01|9:64");
    }

    @Test
    public void notificationIsParsedOnceAfterTheHomeScreenIsRecreated() throws Exception {
        homeWithSavedLight(MAC);
        // A second home screen is started on top of the first.
        start(new Intent(app, MainActivity.class));
        lightSends(gatt, "ICCLOCKGET1");
        lightSends(gatt, "ICCLOCKGET2");
        // Waiting for the later notification first gives the earlier one time to be logged before
        // it is counted.
        awaitLog("ota notify", "ICCLOCKGET2");
        assertEquals(1, ShadowLog.getLogsForTag("ota notify").stream().filter(item -> "ICCLOCKGET1".equals(item.msg)).count());
    }

    @Test
    public void disconnectAsksThenUnbinds() throws Exception {
        Activity main = homeWithSavedLight(MAC);
        Button button = main.findViewById(R.id.btn_blueth);

        click(button);
        // The right button of the confirm dialog agrees to disconnect.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));

        assertEquals(main.getString(R.string.bluth_connect), button.getText().toString());
        assertNull(Hawk.get("bind_device"));
        assertNull(Hawk.get("match_mac"));
        assertTrue(shadowOf(gatt).isClosed());
    }

    @Test
    public void pullingTheListDownScansAgain() throws Exception {
        Hawk.put("first_service", true);
        Activity main = start(new Intent(app, MainActivity.class));
        click(main, R.id.btn_blueth);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The light is made after the dialog opened and is not advertised, so only found can
        // report it.
        light(MAC, "Twwmdj", BlueCtlUtils.service_uuid, BlueCtlUtils.send_ota);
        found(light);
        RecyclerView list = layout(dialog.findViewById(R.id.rv_main));
        assertEquals(1, list.getChildCount());

        View refresh = dialog.findViewById(R.id.refresh_layout);
        long now = SystemClock.uptimeMillis();
        // A finger pulls down from y 100 to y 500 on the refresh layout.
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 500, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 500, 0));
        // The pull clears the list before the new scan reports anything.
        assertEquals(0, layout(list).getChildCount());
        found(light);

        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void bluetoothTurningOffStopsScanAndTurningOnFindsTheSavedLight() throws Exception {
        Hawk.put("first_service", true);
        Hawk.put("match_mac", MAC);
        start(new Intent(app, MainActivity.class));
        light(MAC, "Twwmdj01", BlueCtlUtils.service_uuid, BlueCtlUtils.send_ota);

        // The state broadcast is sent by hand; the scanner shadow's callback count shows whether a
        // scan is running.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        idle();
        assertEquals(1, shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks().size());
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_TURNING_OFF));
        idle();
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks().isEmpty());

        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        idle();
        // With match_mac saved, finding that address makes the app connect, and accept then
        // completes the connection.
        found(light);
        accept();
        assertTrue(BlueCtlUtils.getInstance().isConnect());
    }

    /**
     * The running scan finds the device.
     */
    private void found(BluetoothDevice device) {
        // Every registered callback gets the result, so it reaches whichever scan is running.
        for (ScanCallback scan : shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks()) {
            scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, -50, 0L));
        }
        idle();
    }

    private RecyclerView layout(RecyclerView list) {
        // Exact 1000 × 1000 specs give the rows a real size.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    private void awaitLog(String tag, String text) throws InterruptedException {
        // Polls up to 100 rounds with 50 ms sleeps, about 5 s, before failing.
        for (int i = 0; i < 100; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
                if (text.equals(item.msg)) {
                    return;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError(tag + " never logged " + text);
    }
}
