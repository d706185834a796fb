/*
 * Turns a drawable resource id into a Bitmap through the context's Resources; BitmapFactory
 * returns null when the resource cannot be decoded.
 */
package com.library.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ClippingPicture {

    /**
     * Decodes a drawable resource into a Bitmap.
     */
    public static Bitmap decodeBitmapResourse(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }
}
