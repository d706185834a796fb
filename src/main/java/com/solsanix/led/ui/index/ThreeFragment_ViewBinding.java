/*
 * Binds ThreeFragment's list and two seek bars into its fields, and clears them again on unbind.
 */
package com.solsanix.led.ui.index;

import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsanix.led.R;

public class ThreeFragment_ViewBinding implements Unbinder {
  private ThreeFragment target;

  /**
   * Each lookup throws an error naming the field when source lacks that view.
   */
  public ThreeFragment_ViewBinding(ThreeFragment target, View source) {
    this.target = target;

    target.rvMain = Utils.findRequiredViewAsType(source, R.id.list, "field 'rvMain'", RecyclerView.class);
    target.value1 = Utils.findRequiredViewAsType(source, R.id.value1, "field 'value1'", SeekBar.class);
    target.value2 = Utils.findRequiredViewAsType(source, R.id.value2, "field 'value2'", SeekBar.class);
  }

  @Override
  public void unbind() {
    ThreeFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMain = null;
    target.value1 = null;
    target.value2 = null;
  }
}
