/*
 * Looks up the colour screen's seven views in the given root view and assigns them to the
 * fragment's fields, failing on any missing or mistyped view; unbind nulls them all and refuses a
 * second call.
 */
package com.solsanix.led.ui.index;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsanix.led.R;

import top.defaults.colorpicker.ColorPickerView;

public class ColorFragment_ViewBinding implements Unbinder {
  private ColorFragment target;

  public ColorFragment_ViewBinding(ColorFragment target, View source) {
    this.target = target;

    // In this layout the brightness bar has the id value1, and it is bound to the field seekBar.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.value1, "field 'seekBar'", SeekBar.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.color_value, "field 'textView'", TextView.class);
    target.colorPickerView = Utils.findRequiredViewAsType(source, R.id.colorPicker, "field 'colorPickerView'", ColorPickerView.class);
    target.defaultColor = Utils.findRequiredViewAsType(source, R.id.default_color, "field 'defaultColor'", RadioGroup.class);
    target.red = Utils.findRequiredViewAsType(source, R.id.red, "field 'red'", TextView.class);
    target.green = Utils.findRequiredViewAsType(source, R.id.green, "field 'green'", TextView.class);
    target.blue = Utils.findRequiredViewAsType(source, R.id.blue, "field 'blue'", TextView.class);
  }

  @Override
  public void unbind() {
    ColorFragment target = this.target;
    // A second unbind throws because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the fragment's view fields are null, so no code that touches them may run
    // afterwards.
    target.seekBar = null;
    target.textView = null;
    target.colorPickerView = null;
    target.defaultColor = null;
    target.red = null;
    target.green = null;
    target.blue = null;
  }
}
