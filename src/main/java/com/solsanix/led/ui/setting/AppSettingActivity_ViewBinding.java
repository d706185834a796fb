/*
 * Wires AppSettingActivity's back button to its onClick method and keeps the button so that unbind
 * can take the listener off again. The one-argument constructor searches the activity's window
 * decor view, so the content view must already be set. The view is looked up as required, so a
 * layout without btn_back fails while binding.
 */
package com.solsanix.led.ui.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsanix.led.R;

/**
 * Binds the back button of AppSettingActivity. unbind may run only once.
 */
public class AppSettingActivity_ViewBinding implements Unbinder {
  private AppSettingActivity target;

  private View btnBackView;

  public AppSettingActivity_ViewBinding(AppSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppSettingActivity_ViewBinding(final AppSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that follows another too closely, so
    // a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listener drops the button's reference to the activity through the anonymous
    // listener.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
