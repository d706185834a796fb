/*
 * Binds ThreeLedActivity's banner list and title into its fields and routes the back button to its
 * onClick; unbind undoes both.
 */
package com.solsanix.led.ui.index;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsanix.led.R;

public class ThreeLedActivity_ViewBinding implements Unbinder {
  private ThreeLedActivity target;

  private View btnBackView;

  public ThreeLedActivity_ViewBinding(ThreeLedActivity activity) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  public ThreeLedActivity_ViewBinding(ThreeLedActivity target, View source) {
    this.target = target;

    View view;
    target.rvBanner = Utils.findRequiredViewAsType(source, R.id.rv_banner, "field 'rvBanner'", RecyclerView.class);
    target.secondView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'secondView'", TextView.class);
    // Throws, naming the method, if the layout has no back button.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    // Debounced, so a second click arriving before the next frame is dropped; onClick then
    // finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ThreeLedActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBanner = null;
    target.secondView = null;

    // The listener is removed so the button no longer holds a reference to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
