/*
 * Slides one view vertically by animating its translationY: shows animate to 0 from an offset, and
 * hides animate from the current position out to an offset. The view is held weakly, and each
 * method returns quietly once it has been collected. The animator field marks a running animation;
 * the internal listener forwards callbacks to the optional external listener and clears the field
 * on end or cancel. The bottom methods cancel a running animation and take over, while the top
 * methods do nothing while one is running.
 */
package com.pelratra.android.appbase.ui.component;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import java.lang.ref.WeakReference;

/**
 * Use a ViewSlideAnimator to show/hide a view from the top or bottom.
 */
public class ViewSlideAnimator {

    private final WeakReference<View> viewReference;
    /**
     * Starts from the platform's medium animation time; a new value only affects animations
     * started afterwards.
     */
    private int animationDuration;
    private ViewPropertyAnimatorCompat animator;
    private ViewPropertyAnimatorListener internalListener;
    private ViewPropertyAnimatorListener animatorListener;

    public ViewSlideAnimator(View view) {
        this.viewReference = new WeakReference<>(view);
        animationDuration = view.getResources().getInteger(android.R.integer.config_mediumAnimTime);

        internalListener = new ViewPropertyAnimatorListener() {
                @Override
                public void onAnimationStart(View view) {
                    if (animatorListener != null) {
                        animatorListener.onAnimationStart(view);
                    }
                }

                @Override
                public void onAnimationEnd(View view) {
                    if (animatorListener != null) {
                        animatorListener.onAnimationEnd(view);
                    }
                    // Clearing the field lets the top methods start again and marks the view as
                    // idle.
                    animator = null;
                }

                @Override
                public void onAnimationCancel(View view) {
                    if (animatorListener != null) {
                        animatorListener.onAnimationCancel(view);
                    }
                    animator = null;
                }
            };
    }

    public ViewSlideAnimator(View view, ViewPropertyAnimatorListener listener) {
        this(view);
        animatorListener = listener;
    }

    public void hideToBottom() {
        View view = viewReference.get();
        if (view == null) {
            return;
        }

        if (animator != null) {
            // Cancelling fires onAnimationCancel through the internal listener, which forwards it
            // and clears the field before it is reassigned below.
            animator.cancel();
        }

        // The layout params must be MarginLayoutParams or the cast throws.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Margins are added so the view fully leaves its slot, e.g. height 120 with top and bottom
        // margins of 8 gives 136 px.
        float height = view.getHeight() + params.bottomMargin + params.topMargin;
        // With nothing to slide, e.g. before layout, the view is just made invisible and no
        // listener callbacks fire.
        if (height == 0) {
            view.setVisibility(View.INVISIBLE);
        } else {
            animator = ViewCompat.animate(view).translationY(height)
                    .setInterpolator(new FastOutSlowInInterpolator())
                    .setDuration(animationDuration)
                    .setListener(internalListener);
            animator.start();
        }
    }

    public void hideToTop() {
        View view = viewReference.get();
        if (view == null) {
            return;
        }

        if (animator != null) {
            return;
        }

        // Resets to the resting position first, so the slide always starts from 0 even if the view
        // was offset.
        ViewCompat.setTranslationY(view, 0);

        animator = ViewCompat.animate(view).translationY(-view.getHeight())
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(animationDuration)
                .setListener(internalListener);
        animator.start();
    }

    public void setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
    }

    public void showFromBottom() {
        View view = viewReference.get();
        if (view == null) {
            return;
        }

        if (animator != null) {
            animator.cancel();
        }

        // Undoes the INVISIBLE that hideToBottom sets in its zero-height case.
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        float height = view.getHeight() + params.bottomMargin + params.topMargin;
        // Jumps the view fully below its slot before animating it back up to 0.
        ViewCompat.setTranslationY(view, height);

        animator = ViewCompat.animate(view).translationY(0)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(animationDuration)
                .setListener(internalListener);
        animator.start();
    }

    public void showFromTop() {
        View view = viewReference.get();
        if (view == null) {
            return;
        }

        if (animator != null) {
            return;
        }

        // Starts above by its own height only; unlike the bottom methods, margins are not counted.
        ViewCompat.setTranslationY(view, -view.getHeight());

        animator = ViewCompat.animate(view).translationY(0)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(animationDuration)
                .setListener(internalListener);
        animator.start();
    }
}
