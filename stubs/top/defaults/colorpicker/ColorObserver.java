package top.defaults.colorpicker;

/**
 * Stand-in for colorpicker's ColorObserver (no registry serves it): told each colour the
 * ColorPickerView takes. fromUser is true for a touch; shouldPropagate is true when the touch ends.
 */
public interface ColorObserver {

    void onColor(int color, boolean fromUser, boolean shouldPropagate);
}
