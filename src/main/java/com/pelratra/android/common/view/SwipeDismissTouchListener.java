/*
 * Handles one gesture at a time. ACTION_DOWN records the start point and obtains a VelocityTracker
 * only when listener.canDismiss(token) allows it. While that tracker is non-null, the gesture
 * counts as dismissible for the MOVE, UP and CANCEL cases. MOVE turns into a swipe once horizontal
 * travel clearly dominates, then moves and fades the view. UP chooses between sliding out with
 * onDismiss and sliding back, and reset recycles the tracker. Every alpha change is also reported
 * through onDismissibleViewAlphaChanged.
 */
package com.pelratra.android.common.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touch listener that lets the user swipe a view sideways to dismiss it. While dragging, the view
 * follows the finger and fades; released past half its width (or flung fast enough sideways) it
 * slides out and the listener's onDismiss is called, otherwise it slides back.
 */
public class SwipeDismissTouchListener implements View.OnTouchListener {

    public interface SwipeDismissListener {
        boolean canDismiss(Object token);

        void onDismiss(View view, Object token);

        void onDismissibleViewAlphaChanged(float alpha);
    }

    private final View view;
    private final Object token;
    private final SwipeDismissListener listener;
    private final int slop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private final long animationTime;

    private float downX;
    private float downY;
    private boolean swiping;
    private VelocityTracker velocityTracker;

    public SwipeDismissTouchListener(View view, Object token, SwipeDismissListener listener) {
        ViewConfiguration configuration = ViewConfiguration.get(view.getContext());
        this.view = view;
        this.token = token;
        this.listener = listener;
        this.slop = configuration.getScaledTouchSlop();
        // The fling threshold is sixteen times the platform minimum, so only a quick sideways
        // flick dismisses a view that has not passed half its width.
        this.minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 16;
        this.maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        this.animationTime = view.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Floored at 1 so that the alpha formula never divides by zero on an unmeasured view. It
        // is also the distance the view slides out.
        int width = Math.max(view.getWidth(), 1);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                swiping = false;
                if (listener.canDismiss(token)) {
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(event);
                }
                // DOWN is never consumed, so the view's own click handling still receives the
                // touch.
                return false;
            case MotionEvent.ACTION_MOVE: {
                if (velocityTracker == null) {
                    return false;
                }
                velocityTracker.addMovement(event);
                float deltaX = event.getRawX() - downX;
                float deltaY = event.getRawY() - downY;
                // Horizontal travel must exceed the slop and vertical travel must stay under half
                // of it. With a slop of 16 and deltaX of 30, a deltaY of 14 starts the swipe (14 <
                // 15) but a deltaY of 16 does not. Once started, the swipe lasts for the rest of
                // the gesture.
                if (!swiping && Math.abs(deltaX) > slop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                    swiping = true;
                    // Stops the parent, such as a scrolling list, from intercepting the rest of
                    // this gesture.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (swiping) {
                    view.setTranslationX(deltaX);
                    // Alpha falls linearly to 0 at half the width. With a width of 400, a deltaX
                    // of 100 gives 1 - 200/400 = 0.5, and any deltaX of 200 or more gives 0.
                    setAlpha(Math.max(0f, Math.min(1f, 1f - 2f * Math.abs(deltaX) / width)));
                    return true;
                }
                return false;
            }
            case MotionEvent.ACTION_UP: {
                if (velocityTracker == null) {
                    return false;
                }
                float deltaX = event.getRawX() - downX;
                velocityTracker.addMovement(event);
                // Velocity is in pixels per second, capped at the platform maximum.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocityX = velocityTracker.getXVelocity();
                float absVelocityY = Math.abs(velocityTracker.getYVelocity());
                boolean dismiss = false;
                boolean dismissRight = false;
                // Position rule: released beyond half the width in either direction, with the side
                // taken from the sign of deltaX.
                if (Math.abs(deltaX) > width / 2f && swiping) {
                    dismiss = true;
                    dismissRight = deltaX > 0;
                } else if (swiping && Math.abs(velocityX) >= minFlingVelocity && absVelocityY < Math.abs(velocityX)
                        && (velocityX < 0) == (deltaX < 0)) {
                    // Fling rule: a swipe must be under way, and horizontal speed must reach
                    // minFlingVelocity and exceed vertical speed. The fling must also point the
                    // same way as the drag, so flicking back toward the start never dismisses.
                    dismiss = true;
                    dismissRight = velocityX > 0;
                }
                // Read before reset clears it, because the return value and the slide-back depend
                // on it.
                boolean wasSwiping = swiping;
                reset();
                if (dismiss) {
                    view.animate().translationX(dismissRight ? width : -width).alpha(0f).setDuration(animationTime)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // The view's animator keeps its listener, so it is cleared
                                    // here before later animations run on the same view.
                                    view.animate().setListener(null);
                                    listener.onDismiss(view, token);
                                    // The view may be shown again later, so it is put back in place.
                                    view.setTranslationX(0f);
                                    setAlpha(1f);
                                }
                            });
                } else if (wasSwiping) {
                    slideBack();
                }
                // UP is consumed only after a swipe, so a plain tap still reaches the view's click
                // handling.
                return wasSwiping;
            }
            case MotionEvent.ACTION_CANCEL:
                if (velocityTracker != null) {
                    boolean wasSwiping = swiping;
                    reset();
                    if (wasSwiping) {
                        slideBack();
                    }
                }
                return false;
            default:
                return false;
        }
    }

    private void slideBack() {
        // Clearing the listener keeps a leftover dismiss callback from firing when this animation
        // ends.
        view.animate().translationX(0f).alpha(1f).setDuration(animationTime).setListener(null);
        listener.onDismissibleViewAlphaChanged(1f);
    }

    private void setAlpha(float alpha) {
        view.setAlpha(alpha);
        listener.onDismissibleViewAlphaChanged(alpha);
    }

    private void reset() {
        // Callers invoke reset only after checking that velocityTracker is non-null.
        velocityTracker.recycle();
        velocityTracker = null;
        swiping = false;
        downX = 0;
        downY = 0;
    }
}
