package com.contrarywind.view;

/**
 * Stand-in for Android-PickerView's WheelView (no registry serves it): only its DividerType is
 * used here; the replacement picker's wheel is an android.widget.NumberPicker.
 */
public class WheelView {

    public enum DividerType {
        FILL
    }
}
