/*
 * Supplies empty implementations of all three Picasso Target callbacks, so a subclass overrides
 * only the load events it handles and inherits no-ops for the rest.
 */
package com.pelratra.android.core.transform;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public abstract class PicassoTargetAdapter implements Target {

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        // Optional override
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // Optional override
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        // Optional override
    }
}
