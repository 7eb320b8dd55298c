/*
 * Reads the foreground attribute from the layout and, when present, installs that drawable as this
 * view's foreground.
 */
package com.pelratra.android.appbase.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that draws the android:foreground drawable of its layout (e.g. a ripple) over the
 * image.
 */
public class ForegroundImageView extends AppCompatImageView {

    public ForegroundImageView(Context context) {
        this(context, null);
    }

    public ForegroundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Only one attribute is requested, so index 0 of the returned array always refers to
            // android:foreground.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.foreground});
            try {
                if (a.hasValue(0)) {
                    setForeground(a.getDrawable(0));
                }
            } finally {
                // Recycling in finally returns the TypedArray even if reading the drawable throws.
                a.recycle();
            }
        }
    }
}
