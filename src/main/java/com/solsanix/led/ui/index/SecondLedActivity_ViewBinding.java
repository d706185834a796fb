/*
 * Connects SecondLedActivity to its layout: the constructor fills the title, list and
 * model-checkbox fields from the view tree. It also routes taps on the back, all-on and self-check
 * buttons to the activity's single onClick, which tells them apart by view id. unbind clears those
 * fields and listeners and may be called only once.
 */
package com.solsanix.led.ui.index;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsanix.led.R;

public class SecondLedActivity_ViewBinding implements Unbinder {
    private SecondLedActivity target;

    private View btnBack;
    private View oneOpen;
    private View oneCheck;

    @UiThread
    public SecondLedActivity_ViewBinding(SecondLedActivity target) {
        // Uses the window's decor view as the root for every lookup below.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SecondLedActivity_ViewBinding(final SecondLedActivity target, View source) {
        this.target = target;

        target.secondView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'secondView'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'recyclerView'", RecyclerView.class);
        target.checkModel = Utils.findRequiredViewAsType(source, R.id.check_model, "field 'checkModel'", CheckBox.class);
        View view;
        // The three clickable views are kept in fields so that unbind can detach their listeners.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        btnBack = view;
        // The debouncing listener drops any further tap on a debounced view until the main thread
        // has run once more, so a quick double tap on all-on does not toggle twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.one_open, "method 'onClick'");
        oneOpen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.one_check, "method 'onClick'");
        oneCheck = view;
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
        SecondLedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting target to null before the fields are cleared makes a second unbind fail at the
        // check above.
        this.target = null;

        target.secondView = null;
        target.recyclerView = null;
        target.checkModel = null;

        btnBack.setOnClickListener(null);
        btnBack = null;
        oneOpen.setOnClickListener(null);
        oneOpen = null;
        oneCheck.setOnClickListener(null);
        oneCheck = null;
    }
}
