/*
 * An AppCompatButton that adds no behaviour. Its three constructors pass straight to the
 * superclass, covering creation in code, from XML, and from XML with a default style attribute.
 */
package com.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button used by the library's dialogs.
 */
public class BGButton extends AppCompatButton {

    public BGButton(Context context) {
        super(context);
    }

    public BGButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BGButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
