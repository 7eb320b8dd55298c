/*
 * Fits the view it listens on inside the system windows, taking each edge inset as that view's
 * padding. It also shifts targetView down by the top inset through its top margin. It returns the
 * insets unchanged.
 */
package com.pelratra.android.common.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

public final class StatusBarInsetsListener implements View.OnApplyWindowInsetsListener {
    public final View targetView;

    public StatusBarInsetsListener(final View targetView) {
        this.targetView = targetView;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(final View v, final WindowInsets insets) {
        // Replaces any earlier padding on each dispatch. For example, a 24 px top inset gives
        // exactly 24 px of top padding.
        v.setPadding(
                insets.getSystemWindowInsetLeft(),
                insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(),
                insets.getSystemWindowInsetBottom()
        );
        // The cast needs targetView's parent to give it MarginLayoutParams. Setting them back
        // requests a new layout.
        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) targetView.getLayoutParams();
        layoutParams.topMargin = insets.getSystemWindowInsetTop();
        targetView.setLayoutParams(layoutParams);

        return insets;
    }
}
