/*
 * Connects SelectModelDialog to its layout through ButterKnife's Unbinder contract. It finds the
 * checkbox, the radio group and both buttons under a root view, writes them into the dialog's
 * fields, and routes button clicks to onViewClicked, which reads the checkbox and radio group. The
 * button views are kept so that unbind, which runs once, can remove their listeners.
 */
package com.solsanix.led.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsanix.led.R;

public class SelectModelDialog_ViewBinding implements Unbinder {
  private SelectModelDialog target;

  private View btnCancelView;
  private View btnConfirmView;

  public SelectModelDialog_ViewBinding(SelectModelDialog target) {
    // The one-argument form searches from the window's decor view, which holds the content the
    // dialog set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public SelectModelDialog_ViewBinding(final SelectModelDialog target, View source) {
    this.target = target;

    // The checkbox and radio group get no listeners; onViewClicked reads their state only when
    // confirm is tapped.
    target.expandMask = Utils.findRequiredViewAsType(source, R.id.expand_mask, "field 'expandMask'", CheckBox.class);
    target.model = Utils.findRequiredViewAsType(source, R.id.model, "field 'model'", RadioGroup.class);
    View view;
    // The same view is both stored in the field and given a listener, so a missing or wrongly
    // typed btn_cancel fails here with a message naming the field and the method.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    // Debouncing drops taps that follow too quickly after a previous one, so confirm cannot send
    // the callback twice from a fast double tap.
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
    SelectModelDialog target = this.target;
    // Nulling target first means any later unbind throws IllegalStateException instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandMask = null;
    target.model = null;
    target.btnCancel = null;
    target.btnConfirm = null;

    // Listeners are removed from the kept views, because the fields in the dialog have just been
    // cleared.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
