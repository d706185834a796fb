/*
 * Attaches the single tab label of a ThreeBannerAdapter row to its ViewHolder, and nulls it on
 * unbind. The lookup throws if the id is missing or is not a TextView. A second unbind throws,
 * because the target was already cleared.
 */
package com.solsanix.led.ui.index.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsanix.led.R;

public class ThreeBannerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ThreeBannerAdapter.ViewHolder target;

  public ThreeBannerAdapter$ViewHolder_ViewBinding(ThreeBannerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.bannerName = Utils.findRequiredViewAsType(source, R.id.banner_name, "field 'bannerName'", TextView.class);
  }

  @Override
  public void unbind() {
    ThreeBannerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerName = null;
  }
}
