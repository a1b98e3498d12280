/*
 * Declares a single method that produces a Bitmap from a given Context.
 */
package com.evreren.wonderfullengenring.image;

import android.content.Context;
import android.graphics.Bitmap;

public interface SmartImage {
    Bitmap getBitmap(Context context);
}
