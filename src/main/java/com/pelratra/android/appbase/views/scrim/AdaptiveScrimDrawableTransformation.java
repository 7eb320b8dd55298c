/*
 * A Picasso Transformation that passes each bitmap through unchanged while deriving a gradient
 * scrim from its palette as a side effect. transform starts the work and returns at once. The
 * palette is generated on the computation scheduler, and the resulting drawable is handed to
 * consumer on the main scheduler. Errors go to a logging handler instead of the consumer.
 */
package com.pelratra.android.appbase.views.scrim;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.pelratra.android.core.callback.Action1;
import com.pelratra.android.core.util.Rx3Utils;
import com.squareup.picasso.Transformation;

import io.reactivex.rxjava3.core.Single;

import org.koin.java.KoinJavaComponent;

import app.rx.SchedulerProvider;

public class AdaptiveScrimDrawableTransformation implements Transformation  {

    private static final int FINAL_GRADIENT_COLOR_ALPHA = 0;
    private static final int COLOR_BLACK_RGB           = 0;
    /**
     * Alpha 178 of 255 makes the scrim start about 70% opaque.
     */
    private static final int INITIAL_GRADIENT_ALPHA     = 178;

    /**
     * Called on the main scheduler once per transform call, usually after the bitmap has already
     * been returned to Picasso.
     */
    private final Action1<Drawable> consumer;

    public AdaptiveScrimDrawableTransformation(Action1<Drawable> consumer) {
        this.consumer = consumer;
    }

    // Builds a gradient scrim from the bitmap's colors off the main thread and hands it to the consumer.
    @SuppressLint("CheckResult")
    private void intercept(final Bitmap bitmap) {
        // Looked up from Koin on every call, so Koin must be started before the first image is
        // transformed.
        SchedulerProvider schedulerProvider = KoinJavaComponent.get(SchedulerProvider.class);

        Single.fromSupplier(() -> {
            androidx.palette.graphics.Palette paletteBuilder = androidx.palette.graphics.Palette.from(bitmap).generate();

            int vibrantColor = paletteBuilder.getVibrantColor(COLOR_BLACK_RGB);

            // getVibrantColor returns the given default 0 when there is no vibrant swatch, so the
            // code falls back to the muted swatch. If that is missing too, the color stays 0 and
            // the scrim fades from translucent black.
            if (vibrantColor == COLOR_BLACK_RGB) {
                vibrantColor = paletteBuilder.getMutedColor(COLOR_BLACK_RGB);
            }

            // Only the swatch's RGB is kept and its alpha is replaced. For example, 0xFF3366CC
            // gives a start of 0xB23366CC and an end of 0x003366CC.
            int gradientStartColor = Color.argb(INITIAL_GRADIENT_ALPHA,
                    Color.red(vibrantColor),
                    Color.green(vibrantColor),
                    Color.blue(vibrantColor));

            int gradientEndColor = Color.argb(FINAL_GRADIENT_COLOR_ALPHA,
                    Color.red(vibrantColor),
                    Color.green(vibrantColor),
                    Color.blue(vibrantColor));

            // BOTTOM_TOP puts the first color at the bottom, so the scrim is strongest at the
            // bottom and fades out upward.
            return new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[] { gradientStartColor, gradientEndColor });
        }).subscribeOn(schedulerProvider.computation())
                .observeOn(schedulerProvider.main())
                .subscribe(consumer::call, Rx3Utils.rx3LogExceptions());
    }

    @Override
    public Bitmap transform(Bitmap bitmap) {
        // Returning the input untouched keeps the displayed image as loaded; the scrim arrives
        // later through consumer.
        intercept(bitmap);
        return bitmap;
    }

    @Override
    public String key() {
        // Picasso serves a memory-cache hit without calling transform, and the consumer would get
        // no scrim, so each load gets a key of its own.
        return "AdaptativeScrimForText" + System.nanoTime();
    }

}
