/*
 * Binds ThreeMadaActivity's title, circle widget, seek bar and hint text into its fields. It
 * routes the back, minus and plus buttons to its single onClick, which tells them apart by view
 * id. unbind clears the fields and detaches all three listeners, and throws if called a second
 * time.
 */
package com.solsanix.led.ui.index;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsanix.led.R;
import com.solsanix.led.widget.CircleProgressWidget;

public class ThreeMadaActivity_ViewBinding implements Unbinder {
  private ThreeMadaActivity target;

  private View btnBackView;

  private View subCircleView;

  private View addCircleView;

  public ThreeMadaActivity_ViewBinding(ThreeMadaActivity activity) {
    // Uses the decor view, so the content view must be set before binding.
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws, naming the field or method, when the layout lacks that view.
   */
  public ThreeMadaActivity_ViewBinding(final ThreeMadaActivity target, View source) {
    this.target = target;

    View view;
    target.secondView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'secondView'", TextView.class);
    target.circleProgressWidget = Utils.findRequiredViewAsType(source, R.id.circle, "field 'circleProgressWidget'", CircleProgressWidget.class);
    target.value1 = Utils.findRequiredViewAsType(source, R.id.value1, "field 'value1'", SeekBar.class);
    target.innerToast = Utils.findRequiredViewAsType(source, R.id.inner_toast, "field 'innerToast'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    // Debounced listeners drop a click that arrives before the next frame, so very fast taps on
    // plus or minus may step fewer times than tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view fields are kept only so unbind can detach these listeners.
    view = Utils.findRequiredView(source, R.id.sub_circle, "method 'onClick'");
    subCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_circle, "method 'onClick'");
    addCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ThreeMadaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.secondView = null;
    target.circleProgressWidget = null;
    target.value1 = null;
    target.innerToast = null;

    // Listeners are removed before the references are dropped, so the buttons no longer hold the
    // activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    subCircleView.setOnClickListener(null);
    subCircleView = null;
    addCircleView.setOnClickListener(null);
    addCircleView = null;
  }
}
