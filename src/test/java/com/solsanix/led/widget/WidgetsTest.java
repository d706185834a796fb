/*
 * Drives two widgets with synthetic touch events on an Activity from PhoneTest and checks what
 * they report. The ring's callbacks go into calls, so the order of its down and release reports
 * can be asserted.
 */
package com.solsanix.led.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.library.BaseActivityTest;
import com.solsanix.led.PhoneTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WidgetsTest extends PhoneTest {

    /**
     * JUnit 4 makes a new instance for each test method, so every test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * The event goes through dispatchTouchEvent, so the view's own touch handling runs as it would
     * for a finger.
     */
    private void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void theHalfRingFollowsTheAngleReportsOnReleaseAndStaysWithinBounds() throws Exception {
        Activity screen = start(new Intent(app, BaseActivityTest.Screen.class));
        CircleProgressWidget ring = new CircleProgressWidget(screen);
        // The exact 200 by 100 size puts the centre at (100, 100), and the expected percentages
        // below depend on that.
        ring.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        ring.layout(0, 0, 200, 100);
        ring.setCallBack(new CircleProgressWidget.CallBack() {
            @Override
            public void callback(int percent) {
                calls.add("up " + percent);
            }

            @Override
            public void touchDown() {
                // Because touchDown reads the percent, the expected "down 50" means the down
                // position is already applied when touchDown fires.
                calls.add("down " + ring.getPercent());
            }
        });

        // The centre is the middle of the bottom edge: left is 0, straight above 50, right 100.
        touch(ring, MotionEvent.ACTION_DOWN, 100, 0);
        touch(ring, MotionEvent.ACTION_MOVE, 0, 100);
        assertEquals(0, ring.getPercent());
        touch(ring, MotionEvent.ACTION_MOVE, 200, 100);
        touch(ring, MotionEvent.ACTION_UP, 200, 100);
        // The two moves report nothing; only the down and the release are recorded.
        assertEquals(Arrays.asList("down 50", "up 100"), calls);

        // The test expects values to be clamped to 0..100: a step up at 100 and setData(150) both
        // leave 100, a step down at 0 leaves 0, and one step up from 0 gives 1.
        ring.addStep();
        assertEquals(100, ring.getPercent());
        ring.setData(150);
        assertEquals(100, ring.getPercent());
        ring.setData(0);
        ring.subStep();
        assertEquals(0, ring.getPercent());
        ring.addStep();
        assertEquals(1, ring.getPercent());
    }

    @Test
    public void theColorWheelLeavesTouchesUnhandled() throws Exception {
        Activity screen = start(new Intent(app, BaseActivityTest.Screen.class));
        TouchColorPickerView wheel = new TouchColorPickerView(screen);
        long now = SystemClock.uptimeMillis();
        assertFalse(wheel.onTouch(wheel, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0)));
    }
}
