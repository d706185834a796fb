package com.library.widget.photoview;

import android.widget.ImageView;

/**
 * Zoom and tap handling for an ImageView; the served uk.co.senab.photoview.PhotoViewAttacher does
 * the work. Its OnPhotoTapListener is reached through this class.
 */
public class PhotoViewAttacher extends uk.co.senab.photoview.PhotoViewAttacher {

    public PhotoViewAttacher(ImageView imageView) {
        super(imageView);
    }
}
