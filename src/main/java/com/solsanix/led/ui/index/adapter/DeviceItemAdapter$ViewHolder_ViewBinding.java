/*
 * Attaches the four views of a device row to a DeviceItemAdapter.ViewHolder, and detaches them
 * again later. The constructor finds each view inside the row by its id and stores it in the
 * holder's package-private field. unbind must follow at most once, and after it every one of the
 * holder's view fields is null.
 */
package com.solsanix.led.ui.index.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsanix.led.R;

public class DeviceItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeviceItemAdapter.ViewHolder target;

  public DeviceItemAdapter$ViewHolder_ViewBinding(DeviceItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing from source or the view is not a TextView; the quoted text names
    // the field in that error message.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    target.macView = Utils.findRequiredViewAsType(source, R.id.mac, "field 'macView'", TextView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state, "field 'stateView'", TextView.class);
    target.stateCheckView = Utils.findRequiredViewAsType(source, R.id.state_check, "field 'stateCheckView'", ImageView.class);
  }

  @Override
  public void unbind() {
    DeviceItemAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.macView = null;
    target.stateView = null;
    target.stateCheckView = null;
  }
}
