/*
 * Wires MainActivity's grid and Bluetooth button fields, and sends clicks on the Bluetooth,
 * setting and language views to its single onClick. The one-argument constructor looks in the
 * activity's decor view. Each lookup throws when its id is missing or of the wrong type. unbind
 * reverses all of this and throws on a repeat call.
 */
package com.solsanix.led.ui.index;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsanix.led.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View btnBluethView;
  private View settingView;
  private View languageView;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'recyclerView'", RecyclerView.class);
    View view;
    // One lookup serves as both the btnBlueth field and the click target; the cast throws if the
    // view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_blueth, "field 'btnBlueth' and method 'onClick'");
    target.btnBlueth = Utils.castView(view, R.id.btn_blueth, "field 'btnBlueth'", Button.class);
    btnBluethView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The setting and language views have no fields in the activity; they are kept here only so
    // unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.language, "method 'onClick'");
    languageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the two bound fields are set to null on the activity; the three click views are
    // released from this object.
    target.recyclerView = null;
    target.btnBlueth = null;

    btnBluethView.setOnClickListener(null);
    btnBluethView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    languageView.setOnClickListener(null);
    languageView = null;
  }
}
