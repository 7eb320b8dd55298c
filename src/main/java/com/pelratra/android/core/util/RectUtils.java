/*
 * Fills caller-supplied RectF objects from another rectangle or from a View's position, optionally
 * shrunk by insets, so no new rectangle is allocated.
 */
package com.pelratra.android.core.util;

import android.graphics.RectF;
import android.view.View;

public final class RectUtils {

    private RectUtils() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    public static void applyInsets(RectF in, RectF out, float insetX, float insetY) {
        out.left = in.left + insetX;
        out.top = in.top + insetY;
        out.right = in.right - insetX;
        out.bottom = in.bottom - insetY;
    }

    public static void toRectF(View view, RectF outRect) {
        outRect.left = view.getLeft();
        outRect.top = view.getTop();
        outRect.right = view.getRight();
        outRect.bottom = view.getBottom();
    }

    public static void applyInsets(View view, RectF outRect, float insetX, float insetY) {
        // View edges are relative to the parent. Positive insets move each edge inward: left 0 and
        // right 100 with insetX 10 give 10 to 90. Insets over half the size leave left greater
        // than right.
        outRect.left = view.getLeft() + insetX;
        outRect.top = view.getTop() + insetY;
        outRect.right = view.getRight() - insetX;
        outRect.bottom = view.getBottom() - insetY;
    }
}
