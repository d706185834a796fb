/*
 * Covers the first launch: the agreement dialog on splash, declining it, the delayed move to home
 * once the agreement is accepted, and the two links in its text. Acceptance is kept under the Hawk
 * key first_service, and a test puts it before launch to skip the dialog. NATIVE graphics mode
 * gives real text layout, which tap needs to place the touch.
 */
package com.solsanix.led.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.hjq.language.MultiLanguages;
import com.orhanobut.hawk.Hawk;
import com.solsanix.led.PhoneTest;
import com.solsanix.led.R;
import com.solsanix.led.dialog.ProtalServiceDialog;
import com.solsanix.led.ui.index.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Locale;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest extends PhoneTest {

    @Test
    public void declineOrBackClosesTheAppAndTheAgreementShowsAgain() throws Exception {
        Activity splash = launch();
        // Cancel finishes splash and starts nothing.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        splash = launch();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        // Back acts as a decline: splash finishes, nothing starts and first_service stays unset,
        // so the agreement shows again on the next launch.
        pressBack(agreement);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(Hawk.contains("first_service"));

        // A one-element array lets the lambda count its calls; the next back press must reach the
        // new callback exactly once.
        int[] declines = {0};
        ((ProtalServiceDialog) agreement).setCallBack(select -> declines[0]++);
        pressBack(agreement);
        assertEquals(1, declines[0]);
    }

    private void pressBack(Dialog dialog) {
        // Both down and up are sent, since a dialog completes a back press on the up event; idle
        // then runs what the dialog posts.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void laterLaunchOpensHomeAfterTwoSeconds() throws Exception {
        Hawk.put("first_service", true);
        Activity splash = launch();
        assertNull(ShadowDialog.getLatestDialog());
        // Nothing has started at 1800 ms, and 200 ms more, 2000 in all, brings home; peek leaves
        // the started intent in place for next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(next(splash) instanceof MainActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void agreementLinksOpenTheirPagesInBothLanguages() throws Exception {
        tapLinks("Service Agreement", "Privacy Charter");
        MultiLanguages.setAppLanguage(app, Locale.CHINESE);
        tapLinks("《用户协议》", "《隐私政策》");
    }

    /**
     * Taps the two links of the agreement (their words as given) and checks the page each opens.
     */
    private void tapLinks(String... words) throws Exception {
        // Page names in link order, the same for both languages.
        String[] pages = {"用户协议", "隐私协议"};
        Activity splash = launch();
        TextView tip = ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip);
        Spanned text = (Spanned) tip.getText();
        for (int i = 0; i < 2; i++) {
            // Exactly one clickable span must cover precisely the word that was found.
            int start = text.toString().indexOf(words[i]);
            ClickableSpan[] links = text.getSpans(start, start + words[i].length(), ClickableSpan.class);
            assertEquals(1, links.length);
            assertEquals(start, text.getSpanStart(links[0]));
            assertEquals(start + words[i].length(), text.getSpanEnd(links[0]));

            // A tap one character into the word lands inside the span.
            tap(tip, start + 1);
            WebView page = next(splash).findViewById(R.id.web_view);
            assertEquals("file:///android_asset/article/" + pages[i] + ".html", shadowOf(page).getLastLoadedUrl());
        }
    }

    /**
     * A finger taps the character at offset of the text view.
     */
    private void tap(TextView view, int offset) {
        Layout layout = view.getLayout();
        int line = layout.getLineForOffset(offset);
        // x is one pixel right of the character's left edge, so the touch does not fall on the
        // character before it; y is the middle of its line, and both add the padding that layout
        // coordinates leave out.
        float x = view.getTotalPaddingLeft() + layout.getPrimaryHorizontal(offset) + 1;
        float y = view.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        // A swipe with equal start and end points acts as a tap.
        swipe(view, x, y, x, y);
    }
}
