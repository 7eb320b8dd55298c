/*
 * Picasso transformation that returns the input bitmap unchanged; its fixed key keeps the cache
 * key stable.
 */
package com.pelratra.android.trips.common;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

public class NoOpImageTransformation implements Transformation {
    @Override
    public Bitmap transform(Bitmap bitmap) {
        return bitmap;
    }

    @Override
    public String key() {
        return "Picasso.NoTransformation";
    }
}
