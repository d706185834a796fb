package com.library.activity;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

/**
 * BaseActivity that receives EventBus events while it is alive. It registers after the layout is
 * bound, so sticky events delivered on register can already use the views.
 */
public abstract class BaseEventActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
