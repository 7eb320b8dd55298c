/*
 * Applies one horizontal spacing value to a view, either as left and right margins or as left and
 * right padding. Top and bottom values are kept as they are. The spacing depends on whether the
 * filter host is in dual-pane mode.
 */
package com.pelratra.android.streamingsearch.results.filters;

import android.view.View;
import android.view.ViewGroup;

import com.pelratra.android.checkfelix.R;

public class FilterSpacingUtils {
    private FilterSpacingUtils() {
        // private constructor
    }

    public static void adjustHorizontalMargins(StreamingFilterHost filterHost, View view) {
        // The view's layout params must be MarginLayoutParams, or this cast throws
        // ClassCastException. setLayoutParams then reapplies them so the new margins take effect.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int marginHorizontal = getHorizontalSpacingPx(filterHost);
        params.setMargins(marginHorizontal, params.topMargin, marginHorizontal, params.bottomMargin);
        view.setLayoutParams(params);
    }

    public static void adjustHorizontalPadding(StreamingFilterHost filterHost, View view) {
        int paddingHorizontal = getHorizontalSpacingPx(filterHost);
        view.setPadding(paddingHorizontal, view.getPaddingTop(), paddingHorizontal, view.getPaddingBottom());
    }

    private static int getHorizontalSpacingPx(StreamingFilterHost filterHost) {
        // Dual pane uses filtersHorizontalSpace and single pane uses responsiveMargin.
        // getDimensionPixelSize converts the value to whole pixels.
        int dimenRes = filterHost.isDualPane() ? R.dimen.filtersHorizontalSpace : R.dimen.responsiveMargin;
        return filterHost.getResources().getDimensionPixelSize(dimenRes);
    }
}
