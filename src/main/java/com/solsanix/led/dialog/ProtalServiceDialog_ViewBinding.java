/*
 * Connects ProtalServiceDialog to its layout through ButterKnife's Unbinder contract. It finds the
 * tip text and both buttons under a root view, assigns them to the dialog's fields, and forwards
 * clicks on either button to onViewClicked. The button views are kept here so their listeners can
 * be detached later; unbind clears fields and listeners once, and a second call throws.
 */
package com.solsanix.led.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsanix.led.R;

public class ProtalServiceDialog_ViewBinding implements Unbinder {
  private ProtalServiceDialog target;

  private View btnCancelView;
  private View btnConfirmView;

  public ProtalServiceDialog_ViewBinding(ProtalServiceDialog target) {
    // Defaults the search root to the window's decor view, the parent of the content set in the
    // dialog's constructor.
    this(target, target.getWindow().getDecorView());
  }

  public ProtalServiceDialog_ViewBinding(final ProtalServiceDialog target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from dialog_protocol_service or the view is
    // of the wrong type, so layout changes surface at construction time.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    // Both buttons share the one handler, which tells them apart by view id; the debouncing
    // wrapper drops quick repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProtalServiceDialog target = this.target;
    // target is nulled before the fields are cleared, which is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.btnCancel = null;
    target.btnConfirm = null;

    // Detaching the listeners drops the anonymous classes, which hold a reference to the dialog.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
