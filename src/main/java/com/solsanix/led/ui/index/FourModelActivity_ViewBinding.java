/*
 * Binds FourModelActivity's grid and title fields and routes the back button to its onClick. When
 * built from the activity alone, it searches the activity's decor view. Lookups throw if an id is
 * absent or has the wrong type. unbind clears the fields and the listener, and throws if it is
 * called twice.
 */
package com.solsanix.led.ui.index;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsanix.led.R;

public class FourModelActivity_ViewBinding implements Unbinder {
  private FourModelActivity target;

  private View btnBackView;

  public FourModelActivity_ViewBinding(FourModelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FourModelActivity_ViewBinding(final FourModelActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'recyclerView'", RecyclerView.class);
    target.secondView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'secondView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    // The debouncing listener drops extra clicks that arrive before the first one has been
    // dispatched, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FourModelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.secondView = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
