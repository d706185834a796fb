/*
 * Subclasses the library color picker view, routing its one- and two-argument constructors into
 * the three-argument one with a null attribute set and zero style.
 */
package com.solsanix.led.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import top.defaults.colorpicker.ColorPickerView;

public class TouchColorPickerView extends ColorPickerView {
    public TouchColorPickerView(Context context) {
        this(context, null);
    }

    public TouchColorPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchColorPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns false for every event without reading it.
     */
    public boolean onTouch(View v, MotionEvent event) {

        return false;
    }
}
