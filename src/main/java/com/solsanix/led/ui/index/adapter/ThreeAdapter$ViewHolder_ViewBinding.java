/*
 * Attaches three views of a ThreeAdapter row to its ViewHolder: the name label, the selected-mode
 * label and the background image. unbind sets them back to null. Each lookup throws if the id is
 * missing from the row or the view has another type. unbind can run only once before it throws.
 */
package com.solsanix.led.ui.index.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsanix.led.R;

public class ThreeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ThreeAdapter.ViewHolder target;

  public ThreeAdapter$ViewHolder_ViewBinding(ThreeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    target.selectModel = Utils.findRequiredViewAsType(source, R.id.select_model, "field 'selectModel'", TextView.class);
    target.ledBg = Utils.findRequiredViewAsType(source, R.id.led_bg, "field 'ledBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    ThreeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.selectModel = null;
    target.ledBg = null;
  }
}
