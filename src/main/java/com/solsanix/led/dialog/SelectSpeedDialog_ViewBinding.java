/*
 * Looks up the dialog's two seek bars by id and assigns them to its fields, failing if either is
 * missing or of another type; unbind clears them again.
 */
package com.solsanix.led.dialog;

import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsanix.led.R;

public class SelectSpeedDialog_ViewBinding implements Unbinder {
  private SelectSpeedDialog target;

  public SelectSpeedDialog_ViewBinding(SelectSpeedDialog target) {
    // Searches the dialog window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectSpeedDialog_ViewBinding(SelectSpeedDialog target, View source) {
    this.target = target;

    target.value1 = Utils.findRequiredViewAsType(source, R.id.value1, "field 'value1'", SeekBar.class);
    target.value2 = Utils.findRequiredViewAsType(source, R.id.value2, "field 'value2'", SeekBar.class);
  }

  @Override
  public void unbind() {
    SelectSpeedDialog target = this.target;
    // A second unbind call throws because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.value1 = null;
    target.value2 = null;
  }
}
