/*
 * Checks the screens of a light group for a saved, connected light and the commands they write.
 * Each test starts from home with the light saved, opens Front lights, switches rows on or taps
 * controls, and awaitWritten then compares the command written through gatt. Commands are |-joined
 * parts after the group's 1:01, so each expected string shows which part a tap adds or replaces.
 * Per-device memory is tested by putting another address under the Hawk key match_mac and
 * reopening the screen.
 */
package com.solsanix.led.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.solsanix.led.PhoneTest;
import com.solsanix.led.R;
import com.solsanix.led.ui.index.SecondOneLedActivity;
import com.solsanix.led.ui.index.ThreeLedActivity;
import com.solsanix.led.ui.index.ThreeMadaActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class LightScreensTest extends PhoneTest {

    private static final String MAC = "AA:BB:CC:DD:EE:08";

    /**
     * Home is kept by frontLights so that reopen can open Front lights from it again; it is null
     * until frontLights runs.
     */
    private Activity main;

    /**
     * Home with the light connected, then its first entry: Front lights, command 1:01.
     */
    private Activity frontLights() throws Exception {
        main = homeWithSavedLight(MAC);
        return reopen();
    }

    /**
     * Opens Front lights from home.
     */
    private Activity reopen() throws Exception {
        click(row(main.findViewById(R.id.rv_main), 0));
        return next(main);
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rv_main);
    }

    private void switchOn(Activity group, int position) {
        // Taps the row's on switch; tapping the row itself opens the light's screen instead.
        click(row(list(group), position).findViewById(R.id.light_enable));
    }

    /**
     * Front lights' spotlight (2:01), switched on and opened.
     */
    private Activity spotlight() throws Exception {
        Activity group = frontLights();
        switchOn(group, 0);
        // This write must be seen before the row is opened.
        awaitWritten(gatt, "1:01|2:01");
        click(row(list(group), 0));
        return next(group);
    }

    @Test
    public void lightGroupSwitchesSelfChecksAllOnAndChecks() throws Exception {
        Activity group = frontLights();
        switchOn(group, 0);
        awaitWritten(gatt, "1:01|2:01");
        // ll_self, one_open and one_check each write one part after 1:01; one_open toggles, so it
        // writes 4:01 and then 4:00.
        click(row(list(group), 2).findViewById(R.id.ll_self));
        awaitWritten(gatt, "1:01|5:03");
        click(group, R.id.one_open);
        awaitWritten(gatt, "1:01|4:01");
        click(group, R.id.one_open);
        awaitWritten(gatt, "1:01|4:00");
        click(group, R.id.one_check);
        awaitWritten(gatt, "1:01|6:B2");
    }

    @Test
    public void openSubLightOpensItsScreenByTypeAClosedOneToasts() throws Exception {
        Activity group = frontLights();
        click(row(list(group), 1));
        // Row 1 is still off, so the tap gives a toast and no new screen.
        assertEquals(group.getString(R.string.please_open_light), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(group).getNextStartedActivity());

        // Screens for rows 0 to 2; each intent carries 1:01 plus 2:0 and the row number plus one,
        // so row 2 gets 1:01|2:03.
        Class<?>[] screens = {SecondOneLedActivity.class, ThreeMadaActivity.class, ThreeLedActivity.class};
        for (int i = 0; i < 3; i++) {
            switchOn(group, i);
            click(row(list(group), i));
            Intent intent = shadowOf(group).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals("1:01|2:0" + (i + 1), intent.getStringExtra("commond"));
        }
    }

    @Test
    public void openSetIsSavedPerDeviceAndRestored() throws Exception {
        Activity group = frontLights();
        switchOn(group, 0);
        awaitWritten(gatt, "1:01|2:01");
        switchOn(group, 2);
        awaitWritten(gatt, "1:01|2:01|2:03");

        // After reopening, rows 0 and 2 are still on, so switching row 1 on writes all three in
        // row order.
        switchOn(reopen(), 1);
        awaitWritten(gatt, "1:01|2:01|2:02|2:03");

        // Under another address nothing is remembered, and row 1 is written alone.
        Hawk.put("match_mac", "AA:BB:CC:DD:EE:09");
        switchOn(reopen(), 1);
        awaitWritten(gatt, "1:01|2:02");
    }

    @Test
    public void modeDialogSendsTheChosenMode() throws Exception {
        Activity group = frontLights();
        CheckBox mode = group.findViewById(R.id.check_model);
        click(mode);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.normal));
        click(dialog.findViewById(R.id.expand_mask));
        click(dialog.findViewById(R.id.btn_confirm));
        // normal plus expand_mask gives 6:B1 with 7:21, 7:23 and 8:18, and confirm closes the
        // dialog and unchecks the box.
        awaitWritten(gatt, "1:01|6:B1|7:21|7:23|8:18");
        assertFalse(dialog.isShowing());
        assertFalse(mode.isChecked());

        click(mode);
        dialog = ShadowDialog.getLatestDialog();
        // Choosing the second radio button gives 7:22 instead.
        click(((RadioGroup) dialog.findViewById(R.id.model)).getChildAt(1));
        click(dialog.findViewById(R.id.btn_confirm));
        awaitWritten(gatt, "1:01|6:B1|7:22|8:18");
    }

    @Test
    public void singleLightSendsBeamsAtOnceChecksAfterConfirmAndBarsOnRelease() throws Exception {
        Activity one = spotlight();
        View bars = one.findViewById(R.id.one_light);
        // Row 4 shows the bars, and a slide on value1 writes 9:64 and 10:32 at once.
        click(row(list(one), 4));
        assertEquals(View.VISIBLE, bars.getVisibility());
        slide(one.findViewById(R.id.value1), true);
        awaitWritten(gatt, "1:01|2:01|9:64|10:32");

        click(row(list(one), 2));
        // Row 2 writes 3:03 on tap and hides the bars.
        awaitWritten(gatt, "1:01|2:01|3:03");
        assertEquals(View.GONE, bars.getVisibility());

        // Row 0 asks for confirmation first, and 3:01 is written only after the right button.
        click(row(list(one), 0));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(one.getString(R.string.one_check_toast), ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        click(confirm.findViewById(R.id.btn_right));
        awaitWritten(gatt, "1:01|2:01|3:01");
        assertFalse(confirm.isShowing());
    }

    @Test
    public void singleLightSendsTheBaseCommandWithOnlyTheTappedItem() throws Exception {
        Activity one = spotlight();
        click(row(list(one), 1));
        // Row 1's dialog is closed with its left button, and row 3 then writes only 3:04 after the
        // base command.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_left));
        click(row(list(one), 3));
        awaitWritten(gatt, "1:01|2:01|3:04");
        click(row(list(one), 4));
        // Sliding value2 down on the bars writes 9:32 with 10:0.
        slide(one.findViewById(R.id.value2), false);
        awaitWritten(gatt, "1:01|2:01|9:32|10:0");
    }

    @Test
    public void motorRingButtonsAndRangeBarSendAndHintsShowAndHide() throws Exception {
        Activity group = frontLights();
        switchOn(group, 1);
        awaitWritten(gatt, "1:01|2:02");
        click(row(list(group), 1));
        Activity motor = next(group);
        assertEquals("Motor", ((TextView) motor.findViewById(R.id.title_view)).getText().toString());
        View ring = motor.findViewById(R.id.circle);
        TextView hint = motor.findViewById(R.id.inner_toast);
        assertEquals(View.INVISIBLE, hint.getVisibility());

        // A swipe along the bottom of the ring, from the left edge to the right edge, writes 9:64
        // and shows tap_finish, which is hidden again after two seconds of main-looper time.
        swipe(ring, 0, ring.getHeight(), ring.getWidth(), ring.getHeight());
        awaitWritten(gatt, "1:01|2:02|9:64");
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals(motor.getString(R.string.tap_finish), hint.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.INVISIBLE, hint.getVisibility());

        click(motor, R.id.sub_circle);
        // sub_circle and add_circle step the value by one, from 63 to 64; a slide down on value1
        // writes 10:0.
        awaitWritten(gatt, "1:01|2:02|9:63");
        click(motor, R.id.add_circle);
        awaitWritten(gatt, "1:01|2:02|9:64");
        slide(motor.findViewById(R.id.value1), false);
        awaitWritten(gatt, "1:01|2:02|10:0");
    }
}
