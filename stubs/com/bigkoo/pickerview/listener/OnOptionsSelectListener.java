package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stand-in for Android-PickerView's OnOptionsSelectListener (no registry serves it): told the
 * chosen index when the picker is submitted. The picker has one column, so option2 and options3
 * are 0; v is the submit button.
 */
public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int option2, int options3, View v);
}
