/*
 * Connects SecondOneLedActivity to its layout: the constructor fills the title, list, slider panel
 * and two slider fields by id, and sends back-button taps to the activity's onClick. Only the back
 * button gets a listener here, since the sliders and the list get theirs in the activity's init.
 * unbind clears every field and that one listener, and throws if called again.
 */
package com.solsanix.led.ui.index;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsanix.led.R;

public class SecondOneLedActivity_ViewBinding implements Unbinder {
    private SecondOneLedActivity target;

    private View btnBack;

    @UiThread
    public SecondOneLedActivity_ViewBinding(SecondOneLedActivity target) {
        // With the decor view as root, the lookups need the content view already set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SecondOneLedActivity_ViewBinding(final SecondOneLedActivity target, View source) {
        this.target = target;

        target.secondView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'secondView'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'recyclerView'", RecyclerView.class);
        // oneLight is the panel that the activity shows only for a one_light item.
        target.oneLight = Utils.findRequiredViewAsType(source, R.id.one_light, "field 'oneLight'", RelativeLayout.class);
        target.value1 = Utils.findRequiredViewAsType(source, R.id.value1, "field 'value1'", SeekBar.class);
        target.value2 = Utils.findRequiredViewAsType(source, R.id.value2, "field 'value2'", SeekBar.class);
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
        SecondOneLedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Set to null before the fields are cleared, so a second unbind throws at the check above.
        this.target = null;

        target.secondView = null;
        target.recyclerView = null;
        target.oneLight = null;
        target.value1 = null;
        target.value2 = null;

        btnBack.setOnClickListener(null);
        btnBack = null;

    }
}
