/*
 * Attaches the icon and name views of a FourModelAdapter row to its ViewHolder, and clears them on
 * unbind. Each lookup throws when an id is missing or belongs to the wrong view type. unbind works
 * once and throws on a second call, because the target reference is already null.
 */
package com.solsanix.led.ui.index.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsanix.led.R;

public class FourModelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FourModelAdapter.ViewHolder target;

  public FourModelAdapter$ViewHolder_ViewBinding(FourModelAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
  }

  @Override
  public void unbind() {
    FourModelAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.nameView = null;
  }
}
