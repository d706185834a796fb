/*
 * Checks the full-screen image viewer. A 40×30 PNG written to the cache is passed three times with
 * position 2. The test finds the PhotoView on screen in the pager and waits until Glide has put an
 * image in it. It then expects a single tap to finish the activity.
 */
package com.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.library.activity.BigImageShowActivity;
import com.library.widget.photoview.PhotoView;
import com.solsanix.led.PhoneTest;

import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

public class BigImageShowActivityTest extends PhoneTest {

    @After
    public void stopGlide() {
        // Glide.tearDown clears Glide's process-wide instance, so no loader or cache carries over
        // into the next test.
        Glide.tearDown();
    }

    @Test
    public void aListOpensOnItsPositionAndATapCloses() throws Exception {
        File png = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BaseActivityTest.Screen from = (BaseActivityTest.Screen) start(new Intent(app, BaseActivityTest.Screen.class));
        BigImageShowActivity.start(from, new ArrayList<>(Arrays.asList(png.getPath(), png.getPath(), png.getPath())), 2);
        // The viewer's intent is the one that BigImageShowActivity.start recorded on the calling
        // screen.
        Activity shown = next(from);

        ViewPager pager = shown.findViewById(R.id.vp);
        assertEquals(2, pager.getCurrentItem());
        PhotoView photo = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // ViewPager also keeps neighbouring pages as children; only the current page's left
            // edge equals the pager's scroll offset.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                photo = (PhotoView) pager.getChildAt(i);
            }
        }
        // Glide decodes off the main thread, so this idles the main looper and sleeps, for at most
        // 100 × 20 ms = 2 s.
        for (int i = 0; i < 100 && photo.getDrawable() == null; i++) {
            idle();
            Thread.sleep(20);
        }
        assertNotNull(photo.getDrawable());

        assertFalse(shown.isFinishing());
        tap(photo);
        assertTrue(shown.isFinishing());
    }

    private void tap(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down at the same point, so it counts as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A single tap is confirmed once the double-tap time has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
