/*
 * Connects MoreLedActivity to its layout: the constructor looks up the list and title views,
 * stores them in the activity's fields, and routes taps on the back button to the activity's
 * onClick. unbind reverses all of this, and a binding can be unbound only once.
 */
package com.solsanix.led.ui.index;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsanix.led.R;

public class MoreLedActivity_ViewBinding implements Unbinder {
    private MoreLedActivity target;

    private View btnBack;

    @UiThread
    public MoreLedActivity_ViewBinding(MoreLedActivity target) {
        // With no root given, every lookup starts at the window's decor view, so the activity's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoreLedActivity_ViewBinding(final MoreLedActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'recyclerView'", RecyclerView.class);
        target.secondView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'secondView'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        btnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreLedActivity target = this.target;
        // A second unbind call fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.secondView = null;

        btnBack.setOnClickListener(null);
        btnBack = null;

    }
}
