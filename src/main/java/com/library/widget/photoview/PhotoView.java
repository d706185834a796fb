/*
 * Adds no behaviour to its superclass. Each of the three constructors forwards its arguments
 * unchanged, so the view can be built in code or inflated from XML under this package's name.
 */
package com.library.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Zoomable image view; the served uk.co.senab.photoview.PhotoView does the work.
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
