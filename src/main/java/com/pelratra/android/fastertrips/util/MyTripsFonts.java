package com.pelratra.android.fastertrips.util;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.pelratra.android.common.Utilities;

/**
 * Utility class for applying custom MyTrips typeface to views in-code.
 *
 */
public class MyTripsFonts {

    private static Typeface normal;
    private static Typeface bold;
    private static Typeface italic;
    private static Typeface boldItalic;

    /**
     * Each face is loaded at most once and kept in static fields. Each field is checked on its
     * own, so a call only fills whichever are still null.
     */
    private static void loadTypeface() {
        AssetManager assets = Utilities.getContext().getAssets();
        if (normal == null) {
            normal = Typeface.createFromAsset(assets, "fonts/Roboto-Regular.ttf");
        }
        if (bold == null) {
            bold = Typeface.createFromAsset(assets, "fonts/Roboto-Bold.ttf");
        }
        if (italic == null) {
            italic = Typeface.createFromAsset(assets, "fonts/Roboto-Italic.ttf");
        }
        if (boldItalic == null) {
            boldItalic = Typeface.createFromAsset(assets, "fonts/Roboto-BoldItalic.ttf");
        }
    }

    /**
     * Apply MyTrips custom typeface to a TextView within the parent View.
     *
     * @param parentView the parent view that is expected to contain the TextView;
     * @param textViewId the ID of the TextView.
     */
    public static void applyTypeface(View parentView, int textViewId) {
        // Loading must come first because the setters below read the static fields directly. A
        // view id not found gives null, which is skipped.
        loadTypeface();
        TextView tv = (TextView) parentView.findViewById(textViewId);
        applyTypefaceSingle(tv);
    }

    /**
     * Apply MyTrips custom typeface to one or more TextViews.
     *
     * @param textViews the TextViews.
     */
    public static void applyTypeface(TextView... textViews) {
        loadTypeface();
        for (TextView tv : textViews) {
            applyTypefaceSingle(tv);
        }
    }

    /**
     * A null view is skipped. A view with no typeface gets the regular face.
     */
    private static void applyTypefaceSingle(TextView tv) {
        if (tv != null) {
            Typeface originalTypeface = tv.getTypeface();
            if (originalTypeface != null) {
                applyStyledTypefaceSingle(tv, originalTypeface);
            }
            else {
                tv.setTypeface(normal);
            }
        }
    }

    /**
     * Only the style of the current typeface is kept; its family is replaced. Any style value not
     * listed falls back to the regular face.
     */
    private static void applyStyledTypefaceSingle(TextView tv, Typeface originalTypeface) {
        switch (originalTypeface.getStyle()) {
        case Typeface.BOLD:
            tv.setTypeface(bold);
            break;
        case Typeface.ITALIC:
            tv.setTypeface(italic);
            break;
        case Typeface.BOLD_ITALIC:
            tv.setTypeface(boldItalic);
            break;
        case Typeface.NORMAL:
        default:
            tv.setTypeface(normal);
            break;
        }
    }
}
