/*
 * Assigns the TextView from the given row view to the holder's text field, and unbind nulls it
 * again; unbinding twice throws IllegalStateException.
 */
package com.solsanix.led.dialog.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsanix.led.R;

public class DialogTextAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DialogTextAdapter.ViewHolder target;

  public DialogTextAdapter$ViewHolder_ViewBinding(DialogTextAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails at bind time if the row has no TextView with this id.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogTextAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
