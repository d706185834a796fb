/*
 * Connects DeviceScanDialog's annotated fields and onClick handler to the views in its window, and
 * undoes that in unbind. The one-argument constructor searches the dialog's decor view, so
 * setContentView must already have run. Each lookup throws when an id is missing or the view has
 * the wrong type. Both buttons route to the same onClick, which tells them apart by view id.
 */
package com.solsanix.led.ui.index;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solsanix.led.R;

public class DeviceScanDialog_ViewBinding implements Unbinder {
  private DeviceScanDialog target;

  private View btnLeftView;
  private View btnRightView;

  public DeviceScanDialog_ViewBinding(DeviceScanDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceScanDialog_ViewBinding(final DeviceScanDialog target, View source) {
    this.target = target;

    target.rvMain = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rvMain'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    // The button views are kept only so that unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'onClick'");
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "method 'onClick'");
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceScanDialog target = this.target;
    // A second unbind throws instead of passing silently, because the first call sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMain = null;
    target.refreshLayout = null;

    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
