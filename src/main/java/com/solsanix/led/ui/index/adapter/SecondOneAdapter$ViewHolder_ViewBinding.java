/*
 * Attaches the name label and the selection icon of a SecondOneAdapter row to its ViewHolder, and
 * nulls them on unbind. A missing id or a wrong view type makes the lookup throw. A second unbind
 * throws, since the target reference has already been cleared.
 */
package com.solsanix.led.ui.index.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsanix.led.R;

public class SecondOneAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SecondOneAdapter.ViewHolder target;

  public SecondOneAdapter$ViewHolder_ViewBinding(SecondOneAdapter.ViewHolder target, View source) {
    this.target = target;

    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    target.selectState = Utils.findRequiredViewAsType(source, R.id.select_state, "field 'selectState'", ImageView.class);
  }

  @Override
  public void unbind() {
    SecondOneAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.selectState = null;
  }
}
