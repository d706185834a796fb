/*
 * Finds the two SeekBars of SelectLightDialog under a root view and stores them in the dialog's
 * fields; unbind clears them and may run only once. No click listeners are attached here, since
 * the dialog registers its own SeekBar listeners.
 */
package com.solsanix.led.dialog;

import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsanix.led.R;

public class SelectLightDialog_ViewBinding implements Unbinder {
  private SelectLightDialog target;

  public SelectLightDialog_ViewBinding(SelectLightDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectLightDialog_ViewBinding(SelectLightDialog target, View source) {
    this.target = target;

    target.value1 = Utils.findRequiredViewAsType(source, R.id.value1, "field 'value1'", SeekBar.class);
    // Each lookup throws if the id is missing or the view is not a SeekBar, so a layout mismatch
    // fails at bind time rather than on first use.
    target.value2 = Utils.findRequiredViewAsType(source, R.id.value2, "field 'value2'", SeekBar.class);
  }

  @Override
  public void unbind() {
    SelectLightDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.value1 = null;
    target.value2 = null;
  }
}
