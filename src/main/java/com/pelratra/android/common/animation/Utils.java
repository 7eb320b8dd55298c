/*
 * Both animations rewrite layoutParams.height on every frame and request a layout, so the views
 * around the animated view move along with it. Their duration grows with the height, at
 * MILLIS_PER_PIXEL each; a 200 px view takes 100 ms, and a 0 px view ends at once.
 */
package com.pelratra.android.common.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Height animations that open and close a view: expand grows it from nothing to the height its
 * content needs and shows it; collapse shrinks it to nothing and then hides it (GONE).
 */
public final class Utils {

    /** Duration per pixel of height, so small and tall views move at the same speed. */
    private static final float MILLIS_PER_PIXEL = 0.5f;

    private Utils() {
    }

    public static void expand(final View view) {
        // Under a parent View, the view is measured at the parent's exact current width, so
        // wrapping content gets its real height; otherwise the width is unconstrained.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(
                view.getParent() instanceof View ? ((View) view.getParent()).getWidth() : 0,
                view.getParent() instanceof View ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED);
        // An unspecified height lets the view report the full height its content needs.
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();

        // The view starts at 1 px, and the max(1, …) below keeps it there until the growth passes
        // 1 px.
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the height goes back to WRAP_CONTENT rather than the measured
                // number, so later content changes still resize the view.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : Math.max(1, (int) (targetHeight * interpolatedTime));
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration((long) (targetHeight * MILLIS_PER_PIXEL));
        view.startAnimation(animation);
    }

    public static void collapse(final View view) {
        // Takes the last measured height; a view that was never measured gives 0, and a
        // zero-length collapse that hides it at once.
        final int initialHeight = view.getMeasuredHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The final frame hides the view and puts its height back to WRAP_CONTENT, so it
                // is not left fixed at the last shrunken value.
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                    view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    // E.g. initialHeight 100 at interpolatedTime 0.25 gives 100 - 25 = 75.
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration((long) (initialHeight * MILLIS_PER_PIXEL));
        view.startAnimation(animation);
    }
}
