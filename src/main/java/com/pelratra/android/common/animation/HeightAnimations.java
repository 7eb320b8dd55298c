/*
 * Drives the height of a drawer container, either instantly or through a ValueAnimator, using the
 * height stored in the layout params of its child with id contents as the open size. Opening runs
 * from the drawer's current height to that size with deceleration. Closing runs from a given or
 * contents-derived start down to zero with acceleration. Every animated path ends in the
 * six-argument animateHeight, which attaches a HeightUpdateListener that rewrites the drawer's
 * layout params on each frame. The contents height is read at call time, so it must already hold
 * an explicit pixel value; MATCH_PARENT and WRAP_CONTENT are negative constants and would be
 * animated as plain numbers.
 */
package com.pelratra.android.common.animation;

import android.animation.Animator.AnimatorListener;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.pelratra.android.checkfelix.R;

public final class HeightAnimations {

    /**
     * Default length in milliseconds for the overloads that take no duration.
     */
    public static final int DURATION = 200;

    /**
     * Private and throwing, so the class cannot be instantiated and is used only through its
     * static methods.
     */
    private HeightAnimations() {
        throw new AssertionError("static methods only");
    }

    /**
     * Per-frame listener that copies the animator's current int value into the drawer's layout
     * height.
     */
    private static class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        private ViewGroup drawer;

        private HeightUpdateListener(ViewGroup drawer) {
            this.drawer = drawer;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            final LayoutParams layoutParams = drawer.getLayoutParams();
            layoutParams.height = (Integer) animation.getAnimatedValue();
            // Reassigning the params, rather than only mutating them, makes the view request a new
            // layout, so the new height takes effect on this frame.
            drawer.setLayoutParams(layoutParams);
        }
    }

    /**
     * Starts from the contents height, not the drawer's current height, so a partly open drawer
     * first jumps to full height on the first frame before shrinking to 0.
     */
    public static void animateClosing(ViewGroup drawer) {
        final ViewGroup drawerContents = drawer.findViewById(R.id.contents);
        final int startingHeight = drawerContents.getLayoutParams().height;
        animateHeight(drawer, startingHeight, 0, new AccelerateInterpolator());
    }

    private static void animateHeight(ViewGroup drawer, int startHeight, int endHeight, TimeInterpolator interpolator) {
        animateHeight(drawer, startHeight, endHeight, interpolator, DURATION, null);
    }

    /**
     * Starts from the drawer's present height, so a drawer left at 80px grows from 80 to the
     * contents height, for example 240, without a jump.
     */
    public static void animateOpening(ViewGroup drawer) {
        final ViewGroup drawerContents = drawer.findViewById(R.id.contents);
        final int currentHeight = drawer.getLayoutParams().height;
        final int endHeight = drawerContents.getLayoutParams().height;
        animateHeight(drawer, currentHeight, endHeight, new DecelerateInterpolator());
    }

    public static void snapClosed(ViewGroup drawer) {
        snapHeight(drawer, 0);
    }

    /**
     * Sets the height at once; an animator still running from an earlier call keeps overwriting it
     * on each of its remaining frames.
     */
    public static void snapHeight(ViewGroup drawer, int height) {
        final LayoutParams layoutParams = drawer.getLayoutParams();
        layoutParams.height = height;
        drawer.setLayoutParams(layoutParams);
    }

    public static void snapOpen(ViewGroup drawer) {
        final ViewGroup drawerContents = drawer.findViewById(R.id.contents);
        final int endHeight = drawerContents.getLayoutParams().height;
        snapHeight(drawer, endHeight);
    }

    /**
     * Builds and starts a new animator on each call and keeps no reference to it, so the only
     * handle to it is the Animator passed to the optional listener's callbacks.
     */
    private static void animateHeight(ViewGroup drawer, int startHeight, int endHeight, TimeInterpolator interpolator, int duration, AnimatorListener animatorListener) {
        final ValueAnimator animator = ValueAnimator.ofInt(startHeight, endHeight);
        animator.addUpdateListener(new HeightUpdateListener(drawer));
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        if (animatorListener != null) {
            animator.addListener(animatorListener);
        }
        animator.start();
    }

    public static void animateClosing(ViewGroup drawer, int duration) {
        final ViewGroup drawerContents = drawer.findViewById(R.id.contents);
        final int startingHeight = drawerContents.getLayoutParams().height;
        animateClosing(drawer, startingHeight, duration);
    }

    /**
     * Targets the contents height like the one-argument opening, but with a caller-chosen duration
     * and listener.
     */
    public static void animateOpening(ViewGroup drawer, int duration, AnimatorListener animatorListener) {
        final ViewGroup drawerContents = drawer.findViewById(R.id.contents);
        final int targetHeight = drawerContents.getLayoutParams().height;
        animateOpening(drawer, targetHeight, duration, animatorListener);
    }

    /**
     * Lets the caller choose the start height, for example the drawer's actual height instead of
     * the contents height.
     */
    public static void animateClosing(ViewGroup drawer, int startingHeight, int duration) {
        animateHeight(drawer, startingHeight, 0, new AccelerateInterpolator(), duration, null);
    }

    public static void animateClosing(ViewGroup drawer, int startingHeight, int duration, AnimatorListener animatorListener) {
        animateHeight(drawer, startingHeight, 0, new AccelerateInterpolator(), duration, animatorListener);
    }

    /**
     * Uses the drawer's current height as the start, so on a closed drawer this animates from 0 to
     * targetHeight.
     */
    public static void animateOpening(ViewGroup drawer, int targetHeight, int duration, AnimatorListener animatorListener) {
        final int currentHeight = drawer.getLayoutParams().height;
        animateHeight(drawer, currentHeight, targetHeight, new DecelerateInterpolator(), duration, animatorListener);
    }

}
