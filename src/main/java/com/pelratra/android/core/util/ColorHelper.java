package com.pelratra.android.core.util;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import androidx.annotation.ColorInt;

import java.util.Arrays;

/**
 * Convenience methods for manipulating the color of complex android resources
 */
public class ColorHelper {

    /**
     * @return whether color can be lightened based on the input lightenFactor
     */
    private static boolean canLighten(int color, double lightenFactor) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return canLightenComponent(red, lightenFactor) && canLightenComponent(green, lightenFactor) && canLightenComponent(blue, lightenFactor);
    }

    /**
     * Determine if a component of a color can be lightened by lightenFactor amount. A lightenFactor amount
     * represents a percentage
     * <p>
     * return true if successful, false otherwise
     */
    private static boolean canLightenComponent(int colorComponent, double lightenFactor) {
        int red = Color.red(colorComponent);
        int green = Color.green(colorComponent);
        int blue = Color.blue(colorComponent);

        return !((red + (red * lightenFactor) >= 255) || (green + (green * lightenFactor) >= 255) || (blue + (blue * lightenFactor) >= 255));
    }

    /**
     * Darken the color by applying the darkenFactor amount. Darken factor is expected to be a value between 0 and 1.
     */
    private static int darken(int color, double darkenFactor) {
        // split the color into components
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        // darken each component by the darken factor
        red = darkenColor(red, darkenFactor);
        green = darkenColor(green, darkenFactor);
        blue = darkenColor(blue, darkenFactor);

        // Alpha is kept, and only the RGB channels are scaled.
        return Color.argb(Color.alpha(color), red, green, blue);
    }

    /**
     * Return the color component of color darkened by an amount equal to darkenFactor
     */
    private static int darkenColor(int color, double darkenFactor) {
        // 200 with factor 0.2 gives 160. Factors above 1 clamp at 0.
        return (int) Math.max(color - (darkenFactor * color), 0);
    }

    /**
     * Return a rounded shape drawable filled with the color input, used as the ripple mask
     */
    private static Drawable getRippleColor(int color) {
        // Eight values: an x and a y radius for each of the four corners.
        float[] outerRadii = new float[8];
        // 3 is radius of final ripple,
        // instead of 3 you can give required final radius
        Arrays.fill(outerRadii, 3);

        ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(outerRadii, null, null));
        shapeDrawable.getPaint().setColor(color);
        return shapeDrawable;
    }

    /**
     * Return a ripple effect for some color that represents a reasonable highlight, pressed, and mask for the color
     */
    public static Drawable getSelectableDrawableFor(@ColorInt int color) {
        // The pressed ripple uses the color shifted by a factor of 0.2, lighter or darker as
        // lightenOrDarken decides.
        ColorStateList rippleColorState = ColorStateList.valueOf(lightenOrDarken(color, .2));
        int maskColor = color;

        final ColorDrawable colorDrawable = new ColorDrawable(maskColor);
        final Drawable rippleColor = getRippleColor(color);

        // The ColorDrawable is the resting content. The rounded ShapeDrawable is the mask that
        // bounds where the ripple draws.
        return new RippleDrawable(rippleColorState, colorDrawable, rippleColor);
    }

    /**
     * Lighten the color by the lighten factor
     * @param color the color to lighten
     * @param lightenFactor the percentage necessary to lighten the color component
     * @return the lightened color
     */
    private static int lighten(int color, double lightenFactor) {
        // split the color into components
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        // lighten each component by the lighten factor
        red = lightenColor(red, lightenFactor);
        green = lightenColor(green, lightenFactor);
        blue = lightenColor(blue, lightenFactor);

        // Alpha is kept, and only the RGB channels are scaled.
        return Color.argb(Color.alpha(color), red, green, blue);
    }

    /**
     * Return the color component of a color lightened by an amount equal to lightenFactor
     */
    private static int lightenColor(int color, double lightenFactor) {
        // 100 with factor 0.2 gives 120. 250 gives 300, which is capped at 255.
        return (int) Math.min(color + (lightenFactor * color), 255);
    }

    /**
     * Lighten the color if the lighten factor is valid, otherwise darken the color
     * @param color the color to either lighten or darken
     * @param lightenFactor the percentage necessary to either lighten or darken the color component
     * @return the lightened or darkened color
     */
    private static int lightenOrDarken(int color, double lightenFactor) {
        // The same factor is used for darkening, so 0.2 takes each channel down by a fifth.
        return canLighten(color, lightenFactor) ? lighten(color, lightenFactor) : darken(color, lightenFactor);
    }
}
