/*
 * Fills CusterSelfFragment's recyclerView field from the given source view, and clears it again in
 * unbind. unbind sets target to null before it does anything else, so a second call fails the null
 * check and throws.
 */
package com.solsanix.led.ui.index;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsanix.led.R;

/**
 * Binds the preset grid of CusterSelfFragment. The lookup throws if the layout lacks the id.
 */
public class CusterSelfFragment_ViewBinding implements Unbinder {
  private CusterSelfFragment target;

  public CusterSelfFragment_ViewBinding(CusterSelfFragment target, View source) {
    this.target = target;

    // The quoted field description is the label ButterKnife uses in its error when R.id.rv_main is
    // missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CusterSelfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
