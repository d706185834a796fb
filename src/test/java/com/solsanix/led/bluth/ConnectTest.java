package com.solsanix.led.bluth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothGatt;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.solsanix.led.PhoneTest;
import com.solsanix.led.R;
import com.solsanix.led.bluth.common.BleInfo;
import com.solsanix.led.bluth.common.BlueCtlUtils;
import com.solsanix.led.bluth.cmd.LedSetingCmd;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ConnectTest extends PhoneTest {

    private static final String MAC = "AA:BB:CC:DD:EE:01";

    @Test
    public void pickedLightConnectsReceivesCommandsAndIsSaved() throws Exception {
        Hawk.put("first_service", true);
        light(MAC, "Twwmdj01", BlueCtlUtils.service_uuid, BlueCtlUtils.send_ota);
        advertise();
        Activity main = start(new android.content.Intent(app, com.solsanix.led.ui.index.MainActivity.class));
        Button button = main.findViewById(R.id.btn_blueth);
        assertEquals(main.getString(R.string.bluth_connect), button.getText().toString());

        click(button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rv_main);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(1, list.getAdapter().getItemCount());
        click(dialog.findViewById(R.id.btn_right));
        BluetoothGatt gatt = accept();

        assertEquals(main.getString(R.string.connected), button.getText().toString());
        assertEquals(MAC, Hawk.get("match_mac"));
        assertEquals("Twwmdj01", Hawk.get("match_name"));
        assertEquals(MAC, ((BleInfo) Hawk.get("bind_device")).mac);

        BlueCtlUtils.getInstance().addCmd(new LedSetingCmd("1:01|9:32", (byte) 0));
        awaitWritten(gatt, "1:01|9:32");
    }
}
