/*
 * Checks how PrompDialog lays itself out from its arguments and hands back the user's text. With
 * an empty title, the title view is hidden. A link in the content gets one red span from its start
 * to the end of the text, plus one clickable span. A single button label hides the button row, and
 * updateText rebuilds the spans for new content. With a title and two labels, the right button
 * passes the edited content to the callback and closes the dialog.
 */
package com.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.library.dialog.PrompDialog;
import com.solsanix.led.PhoneTest;

import org.junit.Test;

public class PrompDialogTest extends PhoneTest {

    @Test
    public void emptyTitleHidesALinkTurnsRedAndOneLabelHidesTheButtons() throws Exception {
        // The arguments are the screen, the title, the content and one button label.
        PrompDialog dialog = new PrompDialog(start(new Intent(app, BaseActivityTest.Screen.class)), "", "see http://a.cn", "Close");

        assertEquals(View.GONE, dialog.findViewById(R.id.tv_title).getVisibility());
        Spanned content = ((EditText) dialog.findViewById(R.id.et_number)).getText();
        ForegroundColorSpan[] red = content.getSpans(0, content.length(), ForegroundColorSpan.class);
        assertEquals(Color.RED, red[0].getForegroundColor());
        // "see " is 4 characters, so the link starts at index 4.
        assertEquals(4, content.getSpanStart(red[0]));
        assertEquals(content.length(), content.getSpanEnd(red[0]));
        assertEquals(1, content.getSpans(0, content.length(), ClickableSpan.class).length);
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_btn_root).getVisibility());

        dialog.updateText("", "open http://a.com");
        content = ((EditText) dialog.findViewById(R.id.et_number)).getText();
        red = content.getSpans(0, content.length(), ForegroundColorSpan.class);
        // "open " is 5 characters; the span now starts at 5, so it was built again for the new
        // text and not kept at the old offset.
        assertEquals(5, content.getSpanStart(red[0]));
        assertEquals(content.length(), content.getSpanEnd(red[0]));
    }

    @Test
    public void twoLabelsFillTheButtonsAndTheRightOneHandsOverTheEditedContent() throws Exception {
        PrompDialog dialog = new PrompDialog(start(new Intent(app, BaseActivityTest.Screen.class)), "Name", "plain", "No", "Yes");
        // A one-element array lets the anonymous callback store a result that the test can read.
        String[] got = new String[1];
        dialog.setCallback(new PrompDialog.Callback() {
            @Override
            public void onClickLeftBtn() {
                got[0] = "left";
            }

            @Override
            public void onClickRightBtn(String string) {
                got[0] = string;
            }
        });
        dialog.show();
        idle();

        assertEquals("Name", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("No", ((TextView) dialog.findViewById(R.id.btn_left)).getText().toString());
        assertEquals("Yes", ((TextView) dialog.findViewById(R.id.btn_right)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_btn_root).getVisibility());
        ((EditText) dialog.findViewById(R.id.et_number)).setText("edited");
        click(dialog.findViewById(R.id.btn_right));
        assertEquals("edited", got[0]);
        assertFalse(dialog.isShowing());
    }
}
