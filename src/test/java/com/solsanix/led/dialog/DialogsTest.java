/*
 * Checks four dialog pieces on a bare screen that is opened fresh before each test. The option
 * wheel opens on the given index, and its submit button reports the chosen index and option and
 * hides the wheel. Releasing a bar of the light dialog reports both bar values and which bar was
 * released. The color sheet sits at the bottom of the window, and the text adapter makes one row
 * per string.
 */
package com.solsanix.led.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.BaseActivityTest;
import com.solsanix.led.PhoneTest;
import com.solsanix.led.R;
import com.solsanix.led.dialog.adapter.DialogTextAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

public class DialogsTest extends PhoneTest {

    private Activity screen;

    @Before
    public void openScreen() throws Exception {
        screen = start(new Intent(app, BaseActivityTest.Screen.class));
    }

    @Test
    public void theOptionWheelOpensOnTheIndexAndSubmitReportsTheChoice() {
        Object[] got = new Object[2];
        // got[0] gets the index and got[1] the option, through a lambda that can only write into
        // the array.
        SelectRadioDialog radio = new SelectRadioDialog(screen, "Mode", Arrays.asList("a", "b", "c"), (index, option) -> {
            got[0] = index;
            got[1] = option;
        });
        // Index 2 is "c".
        radio.show(2);
        idle();
        // The wheel and the button are found by searching the latest dialog's window.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker wheel = find(root, NumberPicker.class);
        assertEquals(2, wheel.getValue());

        wheel.setValue(1);
        ArrayList<View> submit = new ArrayList<>();
        // The submit button is found by the text of the ok string, and the first match is clicked.
        root.findViewsWithText(submit, screen.getString(R.string.ok), View.FIND_VIEWS_WITH_TEXT);
        click(submit.get(0));
        // The wheel was moved to 1, which is "b".
        assertArrayEquals(new Object[]{1, "b"}, got);
        assertFalse(radio.isShow());
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void releasingABarReportsBothValuesAndWhichBar() {
        SelectLightDialog light = new SelectLightDialog(screen);
        int[] got = new int[3];
        light.setCallBack((value1, value2, reqType) -> {
            got[0] = value1;
            got[1] = value2;
            got[2] = reqType;
        });
        light.show();
        idle();
        SeekBar speed = light.findViewById(R.id.value1);
        SeekBar brightness = light.findViewById(R.id.value2);

        // No callback is checked here; the release below reports 30 as the speed value.
        speed.setProgress(30);
        release(brightness, brightness.getWidth());
        // Brightness released at its right end reads 100, and 2 names that bar; the speed bar
        // released at 0 then reports 0, with brightness still 100, and 1.
        assertArrayEquals(new int[]{30, 100, 2}, got);
        release(speed, 0);
        assertArrayEquals(new int[]{0, 100, 1}, got);
    }

    /**
     * A down and an up at the same x; the bar jumps to the touched point, so x = width gives the
     * maximum and x = 0 the minimum.
     */
    private void release(SeekBar bar, float x) {
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        idle();
    }

    @Test
    public void theColorSheetOpensAtTheBottom() {
        SelectColorDialog color = new SelectColorDialog(screen);
        color.show();
        idle();
        assertTrue(color.isShowing());
        assertEquals(Gravity.BOTTOM, color.getWindow().getAttributes().gravity);
    }

    @Test
    public void theTextAdapterListsItsStrings() {
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(new DialogTextAdapter(Arrays.asList("red", "green")));
        // Exact 300 × 600 specs leave room to lay out both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 600);
        assertEquals(2, list.getChildCount());
        // Rows keep the list's order, so the second row shows "green".
        assertEquals("green", ((TextView) list.getChildAt(1).findViewById(R.id.text)).getText().toString());
    }
}
