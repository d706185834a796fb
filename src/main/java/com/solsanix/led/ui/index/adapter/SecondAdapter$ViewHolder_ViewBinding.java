/*
 * Attaches four views of a SecondAdapter row to its ViewHolder: the name label, the self-test
 * container, its icon and the light switch icon. unbind sets them back to null. Each lookup throws
 * when the id is missing or the view is not of the requested type. Calling unbind a second time
 * throws, because the target was already cleared.
 */
package com.solsanix.led.ui.index.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsanix.led.R;

public class SecondAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SecondAdapter.ViewHolder target;

  public SecondAdapter$ViewHolder_ViewBinding(SecondAdapter.ViewHolder target, View source) {
    this.target = target;

    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    target.llSelf = Utils.findRequiredViewAsType(source, R.id.ll_self, "field 'llSelf'", LinearLayout.class);
    target.iconSelf = Utils.findRequiredViewAsType(source, R.id.icon_self, "field 'iconSelf'", ImageView.class);
    target.lightEnable = Utils.findRequiredViewAsType(source, R.id.light_enable, "field 'lightEnable'", ImageView.class);
  }

  @Override
  public void unbind() {
    SecondAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.llSelf = null;
    target.iconSelf = null;
    target.lightEnable = null;
  }
}
