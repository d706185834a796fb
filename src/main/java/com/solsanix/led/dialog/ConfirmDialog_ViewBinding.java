/*
 * Connects ConfirmDialog to its layout through ButterKnife's Unbinder contract. It looks up the
 * message view and both buttons under a root view, writes them into the dialog's package-private
 * fields, and sends clicks on either button to onViewClicked. The button views are also kept here
 * so that unbind can remove their listeners; unbind clears everything and may run only once.
 */
package com.solsanix.led.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsanix.led.R;

public class ConfirmDialog_ViewBinding implements Unbinder {
  private ConfirmDialog target;

  private View btnCancelView;
  private View btnConfirmView;

  public ConfirmDialog_ViewBinding(ConfirmDialog target) {
    // The one-argument form searches the dialog window's decor view, which holds the content
    // installed by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmDialog_ViewBinding(final ConfirmDialog target, View source) {
    this.target = target;

    // The required lookups throw if the id is absent from the layout or the view has another type,
    // so a layout mismatch fails here at bind time.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_left, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_right, "field 'btnConfirm'", Button.class);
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
    ConfirmDialog target = this.target;
    // Clearing target first makes a second unbind throw instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.btnCancel = null;
    target.btnConfirm = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
