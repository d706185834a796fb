/*
 * Drives the home screen under Robolectric: each test starts MainActivity through home(), taps
 * views and follows the activity each tap starts. Location and Bluetooth states are set on the
 * shadows before home() so that the start already sees them. text and name cast the found view to
 * TextView, so a wrong id fails at the cast.
 */
package com.solsanix.led.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsanix.led.PhoneTest;
import com.solsanix.led.R;
import com.solsanix.led.ui.index.MainActivity;
import com.solsanix.led.ui.index.MoreLedActivity;
import com.solsanix.led.ui.index.SecondLedActivity;
import com.solsanix.led.ui.setting.AppSettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Locale;

public class HomeTest extends PhoneTest {

    private Activity home() throws Exception {
        return start(new Intent(app, MainActivity.class));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The row must hold an R.id.name TextView; position counts from 0.
     */
    private String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void locationOffAsksToLeaveOrOpenTheSettings() throws Exception {
        LocationManager location = app.getSystemService(LocationManager.class);
        // With both providers off, home shows the location hint dialog that is checked below.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);

        Activity main = home();
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.gps_permission), ((TextView) hint.findViewById(R.id.tv_content)).getText().toString());
        click(hint.findViewById(R.id.btn_right));
        // The right button must start the system location settings screen.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        // A fresh home shows the hint again, and its left button finishes home.
        main = home();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_left));
        assertTrue(main.isFinishing());
    }

    @Test
    public void asksForLocationAndTurnsBluetoothOn() throws Exception {
        // These are set before the start, so home can be seen asking for fine location and
        // switching the adapter on.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        Activity main = home();
        // Only membership is checked, so other permissions in the same request still pass.
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
    }

    @Test
    public void languageButtonSwitchesBetweenEnglishAndChinese() throws Exception {
        Activity main = home();
        click(main, R.id.language);
        // The language tap finishes home and starts a new one, which next picks up; the default
        // locale changes as well.
        assertTrue(main.isFinishing());
        Activity zh = next(main);
        assertEquals("zh", Locale.getDefault().getLanguage());
        assertEquals("设置", text(zh, R.id.setting));
        RecyclerView grid = zh.findViewById(R.id.rv_main);
        assertEquals("前灯", name(grid, 0));
        // Position 4 is the More entry, the one that moreListsEveryEntryAndOpensOnlyEnabledOnes
        // opens.
        assertEquals("更多", name(grid, 4));
        // The first entry opens its light group, whose title and first row are checked in Chinese.
        click(row(grid, 0));
        Activity group = next(zh);
        assertEquals("前灯", text(group, R.id.title_view));
        assertEquals("射灯", name(group.findViewById(R.id.rv_main), 0));

        click(zh, R.id.language);
        Activity en = next(zh);
        assertEquals("en", Locale.getDefault().getLanguage());
        assertEquals("Settings", text(en, R.id.setting));
        assertEquals("Front lights", name(en.findViewById(R.id.rv_main), 0));
    }

    @Test
    public void settingButtonOpensSettings() throws Exception {
        Activity main = home();
        click(main, R.id.setting);
        Activity settings = next(main);
        assertTrue(settings instanceof AppSettingActivity);
        click(settings, R.id.btn_back);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void moreListsEveryEntryAndOpensOnlyEnabledOnes() throws Exception {
        Activity main = home();
        click(row(main.findViewById(R.id.rv_main), 4));
        Activity more = next(main);
        assertTrue(more instanceof MoreLedActivity);
        RecyclerView list = more.findViewById(R.id.rv_main);
        // More has six entries: row 4 starts nothing, while row 1 starts SecondLedActivity with
        // its title and the command 1:02 under the extra cmd.
        assertEquals(6, list.getAdapter().getItemCount());

        click(row(list, 4));
        assertNull(shadowOf(more).getNextStartedActivity());
        click(row(list, 1));
        Activity group = next(more);
        assertTrue(group instanceof SecondLedActivity);
        assertEquals("Rear lights", text(group, R.id.title_view));
        assertEquals("1:02", group.getIntent().getStringExtra("cmd"));
    }
}
