/*
 * Fades the content view in or out around a shared-element activity transition and picks between a
 * transition-aware finish and a plain finish. The constructor looks up the background and content
 * views, handleTransitionAnimations records whether a transition name was supplied, and
 * finishActivity reads that flag later. So handleTransitionAnimations should run during creation,
 * before finishActivity.
 */
package com.pelratra.android.cart;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseDrawerActivity;

import java.util.Objects;

/**
 * Handles the content fade animations of shared-element activity transitions.
 */
public class ActivityTransitionHelper {

    private final BaseDrawerActivity activity;
    private View transitionBackground;
    private View transitionContents;
    /**
     * Stays false until handleTransitionAnimations sees a non-null transition name, so
     * finishActivity falls back to a plain finish() if that method was never called.
     */
    private boolean startedWithTransition;

    public ActivityTransitionHelper(BaseDrawerActivity activity) {
        this.activity = activity;
        this.transitionBackground = activity.findViewById(R.id.transitionBackground);
        this.transitionContents = activity.findViewById(R.id.transitionContents);
        // Fails fast in the constructor, so it must run after the activity's content view is set,
        // or findViewById returns null and this throws.
        Objects.requireNonNull(transitionBackground, "layout must define a view with id transitionBackground");
        Objects.requireNonNull(transitionContents, "layout must define a view with id transitionContents");
    }

    /**
     * Fades out the contents and finishes after the transition if the activity was started with one.
     */
    public void finishActivity() {
        if (startedWithTransition) {
            final ObjectAnimator animator = ObjectAnimator.ofFloat(transitionContents, "alpha", 1f, 0f);
            animator.setDuration(activity.getResources().getInteger(R.integer.sfd_fade_out_duration));
            animator.start();
            // The fade-out is only started, not awaited, so it runs alongside the return
            // transition.
            activity.supportFinishAfterTransition();
        } else {
            activity.finish();
        }
    }

    /**
     * Applies the transition name and fades in the contents on first creation.
     */
    public void handleTransitionAnimations(Bundle savedInstanceState, String transitionName) {
        if (transitionName != null) {
            startedWithTransition = true;
            transitionBackground.setTransitionName(transitionName);
            // A null bundle means first creation, so the contents fade in. On recreation they are
            // shown at full alpha so they are not left invisible.
            if (savedInstanceState == null) {
                transitionContents.setAlpha(0);
                final ObjectAnimator animator = ObjectAnimator.ofFloat(transitionContents, "alpha", 0f, 1f);
                animator.setStartDelay(activity.getResources().getInteger(R.integer.sfd_fade_in_delay));
                animator.setDuration(activity.getResources().getInteger(R.integer.sfd_fade_in_duration));
                animator.start();
            } else {
                transitionContents.setAlpha(1);
            }
        } else {
            startedWithTransition = false;
        }
    }
}
