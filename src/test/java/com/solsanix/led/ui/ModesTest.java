/*
 * Exercises the light strip screen, ThreeLedActivity, opened from row 2 of Front lights, with its
 * four tabs and the fragment each one shows in R.id.container. Tests switch the strip on, open it,
 * and use the modes tab, the colour tab or the custom presets, while awaitWritten compares the
 * command written through gatt. Values are written in hex, so progress 100 appears as 64 and 50 as
 * 32. Saved state is checked by reopening on the same address and, after another address goes
 * under match_mac, by seeing the defaults.
 */
package com.solsanix.led.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.solsanix.led.PhoneTest;
import com.solsanix.led.R;
import com.solsanix.led.ui.index.ColorFragment;
import com.solsanix.led.ui.index.CusterSelfFragment;
import com.solsanix.led.ui.index.FourModelActivity;
import com.solsanix.led.ui.index.ThreeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ModesTest extends PhoneTest {

    private static final String MAC = "AA:BB:CC:DD:EE:10";

    /**
     * The Front lights screen is kept by strip so that reopen can open the strip from it; it is
     * null until strip runs.
     */
    private Activity group;

    /**
     * Home with the light connected, Front lights, then its light strip (1:01|2:03) switched on
     * and opened: ThreeLedActivity.
     */
    private Activity strip() throws Exception {
        Activity main = homeWithSavedLight(MAC);
        click(row(main.findViewById(R.id.rv_main), 0));
        group = next(main);
        click(row(group.findViewById(R.id.rv_main), 2).findViewById(R.id.light_enable));
        awaitWritten(gatt, "1:01|2:03");
        return reopen();
    }

    /**
     * Opens the light strip again from Front lights.
     */
    private Activity reopen() throws Exception {
        click(row(group.findViewById(R.id.rv_main), 2));
        return next(group);
    }

    private Fragment shown(Activity three) {
        // Gives the fragment of the last tapped tab.
        return ((FragmentActivity) three).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Taps a tab of ThreeLedActivity and gives the view of the fragment it shows.
     */
    private View tab(Activity three, int position) {
        click(row(three.findViewById(R.id.rv_banner), position));
        return shown(three).getView();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private boolean marked(RecyclerView list, int position) {
        ImageView icon = row(list, position).findViewById(R.id.icon);
        // A row counts as marked when its icon was made from four_bg_select, as recorded by the
        // drawable shadow.
        return shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.four_bg_select;
    }

    /**
     * In the first tab, the mode row opens FourModelActivity, which hands back its mode row.
     */
    private void pickMode(Activity three, int position) throws Exception {
        // Row 0 of the first tab's list opens the mode list.
        click(row(shown(three).getView().findViewById(R.id.list), 0));
        Activity four = next(three);
        click(row(four.findViewById(R.id.rv_main), position));
        assertTrue(four.isFinishing());
        // Robolectric does not return the result by itself, so the code and intent that four set
        // are handed to three, and idle runs what follows.
        shadowOf(three).receiveResult(four.getIntent(), shadowOf(four).getResultCode(), shadowOf(four).getResultIntent());
        idle();
    }

    @Test
    public void tabsShowTheirFragments() throws Exception {
        Activity three = strip();
        // Tab 0 is shown at the start; tab 1 shows ThreeFragment as well, with 3:12 in its
        // arguments.
        assertEquals(4, ((RecyclerView) three.findViewById(R.id.rv_banner)).getAdapter().getItemCount());
        assertTrue(shown(three) instanceof ThreeFragment);
        tab(three, 2);
        assertTrue(shown(three) instanceof ColorFragment);
        tab(three, 3);
        assertTrue(shown(three) instanceof CusterSelfFragment);
        tab(three, 1);
        assertTrue(shown(three) instanceof ThreeFragment);
        assertEquals("1:01|2:03|3:12", shown(three).getArguments().getString("commond"));
    }

    @Test
    public void modeRowSpeedDialogAndBarsSendTheModeWithSpeedAndBrightness() throws Exception {
        Activity three = strip();
        pickMode(three, 1);
        // Mode 1 writes 3:11, 14:01 and 15:02 with 9:32 and 10:32, and row 0 then reads Flash.
        awaitWritten(gatt, "1:01|2:03|3:11|14:01|15:02|9:32|10:32");
        View modes = shown(three).getView();
        RecyclerView rows = modes.findViewById(R.id.list);
        assertEquals("Flash", text(row(rows, 0), R.id.select_model));
        slide(modes.findViewById(R.id.value2), false);
        awaitWritten(gatt, "1:01|2:03|3:11|14:01|15:02|9:32|10:0");

        // Row 1 opens a dialog whose value1 moves 9 to 64; the tab's own value1 follows to 100,
        // value2 reads 50, and 10:32 is written again.
        click(row(rows, 1));
        slide(ShadowDialog.getLatestDialog().findViewById(R.id.value1), true);
        awaitWritten(gatt, "1:01|2:03|3:11|14:01|15:02|9:64|10:32");
        assertEquals(100, ((SeekBar) modes.findViewById(R.id.value1)).getProgress());
        assertEquals(50, ((SeekBar) modes.findViewById(R.id.value2)).getProgress());
    }

    @Test
    public void chosenModeComesBackPerDevice() throws Exception {
        Activity three = strip();
        pickMode(three, 1);
        slide(shown(three).getView().findViewById(R.id.value2), false);
        awaitWritten(gatt, "1:01|2:03|3:11|14:01|15:02|9:32|10:0");

        // On the same address Flash comes back, and a value1 slide keeps the saved 10:0.
        three = reopen();
        View modes = shown(three).getView();
        assertEquals("Flash", text(row(modes.findViewById(R.id.list), 0), R.id.select_model));
        slide(modes.findViewById(R.id.value1), true);
        awaitWritten(gatt, "1:01|2:03|3:11|14:01|15:02|9:64|10:0");
        click(row(modes.findViewById(R.id.list), 0));
        // The mode list opened again marks mode 1.
        assertTrue(marked(next(three).findViewById(R.id.rv_main), 1));

        Hawk.put("match_mac", "AA:BB:CC:DD:EE:11");
        modes = shown(reopen()).getView();
        // Under another address the mode label is empty and value2 is back at 50.
        assertEquals("", text(row(modes.findViewById(R.id.list), 0), R.id.select_model));
        assertEquals(50, ((SeekBar) modes.findViewById(R.id.value2)).getProgress());
    }

    @Test
    public void presetColoursAndBrightnessSendTheColour() throws Exception {
        View colour = tab(strip(), 2);
        int[] presets = {R.id.color1, R.id.color2, R.id.color3, R.id.color4, R.id.color5, R.id.color6, R.id.color7};
        // Parts 11, 12 and 13 are red, green and blue in hex without padding, so FF8000 is written
        // as ff|12:80|13:0.
        String[] rgb = {"ff|12:0|13:0", "ff|12:80|13:0", "ff|12:ff|13:ff", "0|12:ff|13:0", "0|12:ff|13:ff", "0|12:0|13:ff", "ff|12:0|13:ff"};
        // The same colours as the red, green and blue fields show them, with two upper-case digits
        // each.
        String[] labels = {"FF0000", "FF8000", "FFFFFF", "00FF00", "00FFFF", "0000FF", "FF00FF"};
        for (int i = 0; i < presets.length; i++) {
            click(colour.findViewById(presets[i]));
            awaitWritten(gatt, "1:01|2:03|3:13|9:32|11:" + rgb[i]);
            assertEquals(labels[i], text(colour, R.id.red) + text(colour, R.id.green) + text(colour, R.id.blue));
        }
        // value1 moves 9 from 32 to 64 and resends color7.
        slide(colour.findViewById(R.id.value1), true);
        awaitWritten(gatt, "1:01|2:03|3:13|9:64|11:ff|12:0|13:ff");
    }

    @Test
    public void wheelTouchSendsItsColourAtMostEvery250Ms() throws Exception {
        View colour = tab(strip(), 2);
        View wheel = colour.findViewById(R.id.colorPicker);
        // Touches are made at mid-height, running from the right edge to the left edge and then to
        // the centre.
        float y = wheel.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();

        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, wheel.getWidth() - 1, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 0, y, 0));
        assertEquals("00FFFF", text(colour, R.id.red) + text(colour, R.id.green) + text(colour, R.id.blue));
        // The colour_value line and the write both carry ff,0,0.
        assertTrue(text(colour, R.id.color_value).endsWith("R:ff,G:0,B:0"));
        awaitWritten(gatt, "1:01|2:03|3:13|9:32|11:ff|12:0|13:0");

        // The throttle counts on the wall clock.
        Thread.sleep(250);
        // This move comes after the 250 ms gap, so the centre's colour reaches colour_value; the
        // lift at the left edge then writes 0,ff,ff.
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, wheel.getWidth() / 2f, y, 0));
        assertTrue(text(colour, R.id.color_value).endsWith("R:ff,G:ff,B:ff"));
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 0, y, 0));
        awaitWritten(gatt, "1:01|2:03|3:13|9:32|11:0|12:ff|13:ff");
    }

    @Test
    public void colourAndBrightnessComeBackPerDevice() throws Exception {
        View colour = tab(strip(), 2);
        click(colour.findViewById(R.id.color6));
        slide(colour.findViewById(R.id.value1), false);
        // color6 with value1 slid down writes 9:0 with blue only.
        awaitWritten(gatt, "1:01|2:03|3:13|9:0|11:0|12:0|13:ff");

        colour = tab(reopen(), 2);
        // Reopened on the same address, the blue and value1 at 0 come back, and a slide up sends
        // the same blue at 64.
        assertEquals("0000FF", text(colour, R.id.red) + text(colour, R.id.green) + text(colour, R.id.blue));
        assertEquals(0, ((SeekBar) colour.findViewById(R.id.value1)).getProgress());
        slide(colour.findViewById(R.id.value1), true);
        awaitWritten(gatt, "1:01|2:03|3:13|9:64|11:0|12:0|13:ff");

        Hawk.put("match_mac", "AA:BB:CC:DD:EE:11");
        colour = tab(reopen(), 2);
        // Under another address the tab shows white and value1 at 50.
        assertEquals("FFFFFF", text(colour, R.id.red) + text(colour, R.id.green) + text(colour, R.id.blue));
        assertEquals(50, ((SeekBar) colour.findViewById(R.id.value1)).getProgress());
    }

    @Test
    public void customPresetIsSentAndRememberedPerDevice() throws Exception {
        RecyclerView presets = tab(strip(), 3).findViewById(R.id.rv_main);
        // There are six presets; preset 2 writes 3:14 with 15:33 and is marked.
        assertEquals(6, presets.getAdapter().getItemCount());
        click(row(presets, 2));
        awaitWritten(gatt, "1:01|2:03|3:14|15:33");
        assertTrue(marked(presets, 2));

        presets = tab(reopen(), 3).findViewById(R.id.rv_main);
        // On the same address preset 2 is still marked and preset 0 is not; under another address
        // preset 2 is unmarked.
        assertTrue(marked(presets, 2));
        assertFalse(marked(presets, 0));

        Hawk.put("match_mac", "AA:BB:CC:DD:EE:11");
        presets = tab(reopen(), 3).findViewById(R.id.rv_main);
        assertFalse(marked(presets, 2));
    }
}
