package com.pelratra.android.appbase.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import androidx.annotation.AttrRes;
import androidx.annotation.Nullable;
import androidx.annotation.StyleableRes;

/**
 * Theme look-ups (a style named by a theme attribute, styled colours, strings and drawables) and
 * drawable strokes.
 */
public final class DrawableStrokes {

    private DrawableStrokes() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    /**
     * @return a context themed with the style that the theme attribute {@code styleAttr} names, or
     * a context with the unchanged theme when the attribute is not set.
     */
    public static ContextThemeWrapper getContextThemeWrapper(Context context, @AttrRes int styleAttr) {
        TypedValue value = new TypedValue();
        int styleResId = context.getTheme().resolveAttribute(styleAttr, value, true) ? value.resourceId : 0;
        return new ContextThemeWrapper(context, styleResId);
    }

    /**
     * @return the colour at {@code index} of {@code styleable} in the context's theme, or
     * transparent when it is not set.
     */
    public static int getColorFromAttribute(Context context, @StyleableRes int[] styleable, int index) {
        TypedArray attributes = context.obtainStyledAttributes(styleable);
        try {
            return attributes.getColor(index, Color.TRANSPARENT);
        } finally {
            attributes.recycle();
        }
    }

    @Nullable
    public static String getStringFromAttribute(Context context, @StyleableRes int[] styleable, int index) {
        TypedArray attributes = context.obtainStyledAttributes(styleable);
        try {
            return attributes.getString(index);
        } finally {
            attributes.recycle();
        }
    }

    @Nullable
    public static Drawable getDrawableFromAttribute(Context context, @StyleableRes int[] styleable, int index) {
        TypedArray attributes = context.obtainStyledAttributes(styleable);
        try {
            return attributes.getDrawable(index);
        } finally {
            attributes.recycle();
        }
    }

    /**
     * Sets the stroke of a shape drawable, also when it is wrapped in an inset or is the first layer
     * of a layer list. Other drawables are left unchanged.
     */
    public static void setDrawableStroke(Drawable drawable, int widthPx, int color) {
        Drawable target = drawable;
        if (target instanceof InsetDrawable) {
            target = ((InsetDrawable) target).getDrawable();
        } else if (target instanceof LayerDrawable && ((LayerDrawable) target).getNumberOfLayers() > 0) {
            target = ((LayerDrawable) target).getDrawable(0);
        }
        if (target instanceof GradientDrawable) {
            ((GradientDrawable) target.mutate()).setStroke(widthPx, color);
        }
    }
}
