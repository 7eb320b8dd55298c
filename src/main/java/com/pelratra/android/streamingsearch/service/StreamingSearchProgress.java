/*
 * Animates the scaleX, alpha and visibility of an attached progress view through a small state
 * machine. A search first enters a running phase that, after a delay, grows the bar to a quarter.
 * A long decelerating crawl toward three quarters follows. end(), or a cancelled crawl, switches
 * to a fade-and-fill finish that hides the bar, while error() cancels everything and hides it at
 * once. Values live in fields, so they survive view detachment and parceling, and a restored
 * instance resumes the animation for its saved state. Right-to-left layouts mirror every scale as
 * one minus the left-to-right value.
 */
package com.pelratra.android.streamingsearch.service;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.pelratra.android.core.config.RtlProvider;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.Rx3Utils;

import io.reactivex.rxjava3.core.Single;

import org.koin.java.KoinJavaComponent;

public class StreamingSearchProgress implements Parcelable {

    /**
     * StreamingSearchState uses this to rebuild its progress, and the rebuilt progress resumes its
     * animation during construction.
     */
    public static final Creator<StreamingSearchProgress> CREATOR = new Creator<StreamingSearchProgress>() {
        @Override
        public StreamingSearchProgress createFromParcel(Parcel in) {
            return new StreamingSearchProgress(in);
        }

        @Override
        public StreamingSearchProgress[] newArray(int size) {
            return new StreamingSearchProgress[size];
        }
    };

    private static final long FADE_AND_FINISH_DURATION = 300;

    /**
     * Left-to-right scales run 0, 0.25, 0.75, 1 across the phases. The RTL constants mirror them
     * as 1, 0.75, 0.25, 0.
     */
    private static final float RUNNING_END_SCALE = 0.25f;
    private static final float RTL_RUNNING_END_SCALE = 0.75f;
    /**
     * This value serves both as the running phase's start delay and as its full length when
     * starting from the initial scale.
     */
    private static final long RUNNING_DURAITON = 500;

    private static final float CRAWLING_END_SCALE = 0.75f;
    private static final float RTL_CRAWLING_END_SCALE = 0.25f;
    /**
     * 45 seconds is the full crawl length when starting exactly at the running end scale. The
     * crawl is shortened in proportion when it resumes further along.
     */
    private static final long CRAWLING_DURATION = 45000;


    // Ties the progress's current state to the underlying animations;
    // the value animators are started and cancelled on the main thread.

    private enum ProgressState {
        /**
         * INTERRUPTED records that end() was called; startRunning and finish both treat it as a
         * pending finish.
         */
        HIDDEN, RUNNING, CRAWLING, INTERRUPTED, FINISHING, ERROR
    }

    /**
     * These fields are authoritative even with no view attached. They are copied onto targetView
     * when it is attached and written to the parcel.
     */
    private ProgressState progressState = ProgressState.HIDDEN;
    private int visibility = View.GONE;
    private float alpha = 1f;
    private float scale = 0f;

    /**
     * Evaluated on every construction, including parcel restoration, and never stored in the
     * parcel.
     */
    private boolean isRtl = ((RtlProvider) KoinJavaComponent.get(RtlProvider.class)).isRTL();

    /**
     * Null while no view is attached. The update methods then skip the view but keep the field
     * values.
     */
    private View targetView;
    private ValueAnimator runningAnimator;
    private ValueAnimator crawlingAnimator;
    private AnimatorSet fadeAndFinishAnimatorSet;

    /**
     * Starts from the direction's initial scale and enters the running phase immediately.
     */
    public StreamingSearchProgress() {
        scale = getInitialScale();
        start();
    }

    /**
     * Must be called before setTargetView can attach a different view, because setTargetView
     * ignores calls while one is attached.
     */
    public void clearTargetView() {
        targetView = null;
    }

    /**
     * Requests completion. In the running phase, marking INTERRUPTED makes onRunningEnd call
     * finish once the run ends. During the crawl, the crawl animator is cancelled and its cancel
     * listener calls finish. If the crawl animator is no longer running, for example because it
     * reached its end, finish is called directly.
     */
    public void end() {
        // The prior state must be captured before being overwritten, because finish only proceeds
        // from INTERRUPTED or CRAWLING.
        boolean crawling = (progressState == ProgressState.CRAWLING);
        progressState = ProgressState.INTERRUPTED;
        if (crawling) {
            if (crawlingAnimator != null) {
                if (crawlingAnimator.isRunning()) {
                    // The cancel runs on the main scheduler. The listener's finish call then sees
                    // INTERRUPTED and moves on to FINISHING.
                    cancelAnimatorOnMainThread(crawlingAnimator);
                    crawlingAnimator = null;
                } else {
                    finish();
                }
            }
        }
    }

    /**
     * Stops every animation and hides the view immediately. ERROR is set first, so when the cancel
     * callbacks reach finish or onRunningEnd, both ignore it.
     */
    public void error() {
        progressState = ProgressState.ERROR;

        if (runningAnimator != null) {
            cancelAnimatorOnMainThread(runningAnimator);
            runningAnimator = null;
        }
        if (crawlingAnimator != null) {
            cancelAnimatorOnMainThread(crawlingAnimator);
            crawlingAnimator = null;
        }
        if (fadeAndFinishAnimatorSet != null) {
            // Unlike the value animators, the fade set is cancelled synchronously on the calling
            // thread.
            fadeAndFinishAnimatorSet.cancel();
            fadeAndFinishAnimatorSet = null;
        }

        visibility = View.GONE;
        updateTargetViewVisibility();
    }

    public boolean isHiddenInterruptedOrErrored() {
        return (progressState == ProgressState.HIDDEN || progressState == ProgressState.INTERRUPTED || progressState == ProgressState.ERROR);
    }

    /**
     * INTERRUPTED is excluded even though a running animation may still be playing until
     * onRunningEnd.
     */
    public boolean running() {
        return (progressState == ProgressState.RUNNING || progressState == ProgressState.CRAWLING || progressState == ProgressState.FINISHING);
    }

    /**
     * Pushes the stored visibility, alpha and scale onto the new view right away, so a view bound
     * mid-animation shows the current progress.
     */
    public void setTargetView(View view) {
        if (targetView == null) {
            targetView = view;
            updateTargetViewVisibility();
            updateTargetViewAlpha();
            updateTargetViewScaleX();
        }
    }

    /**
     * Resets alpha and scale. startRunning only animates from HIDDEN or INTERRUPTED, so in other
     * states this resets the fields and leaves the current animation in place.
     */
    public void start() {
        alpha = 1f;
        scale = getInitialScale();
        startRunning();
    }

    /**
     * Runs cancel on the injected main scheduler. Exceptions from cancel are logged instead of
     * propagating, and subscription errors go to the Rx logging handler.
     */
    private void cancelAnimatorOnMainThread(final ValueAnimator animator) {
        Single.just(animator)
                .subscribeOn(((app.rx.SchedulerProvider) KoinJavaComponent.get(app.rx.SchedulerProvider.class)).main())
                .subscribe(animator1 -> {
                    try {
                        animator1.cancel();
                    } catch (Exception e) {
                        KayakLogger.crashlytics(e);
                    }
                }, Rx3Utils.rx3LogExceptions());
    }

    /**
     * Several paths can reach this: the crawl cancel listener, end() and onRunningEnd. The guard
     * runs the finish only from INTERRUPTED or CRAWLING, so a call in FINISHING, HIDDEN or ERROR
     * does nothing.
     */
    private void finish() {
        if (progressState == ProgressState.INTERRUPTED || progressState == ProgressState.CRAWLING) {
            progressState = ProgressState.FINISHING;
            performFinish(alpha, scale);
        }
    }

    private float getInitialScale() {
        return isRtl ? 1 : 0;
    }

    /**
     * Android delivers onAnimationEnd after a cancel as well as after natural completion. RUNNING
     * therefore moves into the crawl from the current scale, and INTERRUPTED goes straight to
     * finishing. Other states, such as ERROR, only reach the decrement, which pairs with the
     * increment in startRunning.
     */
    private void onRunningEnd() {
        if (progressState == ProgressState.RUNNING) {
            progressState = ProgressState.CRAWLING;
            performCrawl(scale);
        } else if (progressState == ProgressState.INTERRUPTED) {
            finish();
        }
        ((DebugFilterInfo) KoinJavaComponent.get(DebugFilterInfo.class)).decrement();
    }

    /**
     * The crawl duration scales with the distance left. Left-to-right example: from 0.25 the
     * forward fraction is (0.25 - 0.25) / 0.5 = 0, so it lasts 45000 ms. Resumed at 0.5, the
     * fraction is 0.5 and it lasts 22500 ms. RTL example: from 0.75 the fraction is (0.75 - 0.75)
     * / 0.5 = 0.
     */
    private void performCrawl(float scale) {
        final float crawlingEndScale = (isRtl ? RTL_CRAWLING_END_SCALE : CRAWLING_END_SCALE);
        // RUNNING_END_SCALE * 2 = 0.5 is the crawl's span in either direction, the gap between
        // 0.25 and 0.75.
        final float forwardPercentFinished = (isRtl ? (RTL_RUNNING_END_SCALE - scale) : (scale - RUNNING_END_SCALE)) / (RUNNING_END_SCALE * 2);
        final float reversePercentFinished = 1 - forwardPercentFinished;
        // Math.abs keeps the duration non-negative when the scale already lies past the crawl end.
        final long crawlingDuration = (long) Math.abs(reversePercentFinished * CRAWLING_DURATION);

        crawlingAnimator = ValueAnimator.ofFloat(scale, crawlingEndScale);
        crawlingAnimator.setDuration(crawlingDuration);
        crawlingAnimator.setInterpolator(new DecelerateInterpolator());
        crawlingAnimator.addUpdateListener(animation -> {
            StreamingSearchProgress.this.scale = (float) animation.getAnimatedValue();
            updateTargetViewScaleX();
        });
        // Only a cancel leads into finish. After natural completion the bar rests at the crawl end
        // until end() is called.
        crawlingAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                finish();
            }
        });
        startAnimatorOnMainThread(crawlingAnimator);
    }

    /**
     * Fades alpha to 0.2 while filling scale to 1 (left-to-right) or 0 (RTL), over 300 ms with
     * accelerating motion. Starting from the passed values lets an interrupted or restored bar
     * continue from where it stood. The set is started directly, not through the main scheduler.
     */
    private void performFinish(float originalAlpha, float originalScale) {
        ValueAnimator alphaDown = ValueAnimator.ofFloat(originalAlpha, 0.2f);
        alphaDown.setInterpolator(new AccelerateInterpolator());
        alphaDown.addUpdateListener(animation -> {
            alpha = (float) animation.getAnimatedValue();
            updateTargetViewAlpha();
        });

        ValueAnimator scaleRight = ValueAnimator.ofFloat(originalScale, (isRtl ? 0 : 1));
        scaleRight.setInterpolator(new AccelerateInterpolator());
        scaleRight.addUpdateListener(animation -> {
            scale = (float) animation.getAnimatedValue();
            updateTargetViewScaleX();
        });

        fadeAndFinishAnimatorSet = new AnimatorSet();
        fadeAndFinishAnimatorSet.playTogether(alphaDown, scaleRight);
        fadeAndFinishAnimatorSet.setDuration(FADE_AND_FINISH_DURATION);
        fadeAndFinishAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Returning to HIDDEN lets a later start() run the animation again.
                progressState = ProgressState.HIDDEN;
                visibility = View.GONE;
                updateTargetViewVisibility();
            }
        });
        fadeAndFinishAnimatorSet.start();
    }

    /**
     * Left-to-right example: from 0 the fraction is 0 / 0.25 = 0, giving a 500 ms run. Resumed at
     * 0.1 the fraction is 0.4, giving 300 ms. RTL example: from 1 the fraction is |(1 - 1) / 0.25|
     * = 0, and at 0.9 it is 0.4.
     */
    private void performRun(float originalScale) {
        final float runningEndScale = (isRtl ? RTL_RUNNING_END_SCALE : RUNNING_END_SCALE);
        final float forwardPercentFinished = (isRtl ? Math.abs((originalScale - 1) / RUNNING_END_SCALE) : (originalScale / RUNNING_END_SCALE));
        final float reversePercentFinished = 1 - forwardPercentFinished;
        final long runningDuration = (long) Math.abs(reversePercentFinished * RUNNING_DURAITON);

        runningAnimator = ValueAnimator.ofFloat(originalScale, runningEndScale);
        // The 500 ms delay applies on every run, including one resumed from a parcel.
        runningAnimator.setStartDelay(RUNNING_DURAITON);
        runningAnimator.setDuration(runningDuration);
        runningAnimator.setInterpolator(new DecelerateInterpolator());
        runningAnimator.addUpdateListener(animation -> {
            StreamingSearchProgress.this.scale = (float) animation.getAnimatedValue();
            updateTargetViewScaleX();
        });
        runningAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The view becomes visible only here, after the start delay has passed.
                visibility = View.VISIBLE;
                updateTargetViewVisibility();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                onRunningEnd();
            }
        });
        startAnimatorOnMainThread(runningAnimator);
    }

    /**
     * Runs start on the injected main scheduler and logs start exceptions instead of throwing
     * them.
     */
    private void startAnimatorOnMainThread(final ValueAnimator animator) {
        Single.just(animator)
                .subscribeOn(((app.rx.SchedulerProvider) KoinJavaComponent.get(app.rx.SchedulerProvider.class)).main())
                .subscribe(animator1 -> {
                    try {
                        animator1.start();
                    } catch (Exception e) {
                        KayakLogger.crashlytics(e);
                    }
                }, Rx3Utils.rx3LogExceptions());
    }

    /**
     * Resumes the animation for the restored state from the restored values. INTERRUPTED replays
     * the finish but keeps its state until the set ends. HIDDEN and ERROR start nothing and keep
     * the restored visibility.
     */
    private void startFromSavedState() {
        switch (progressState) {
            case RUNNING:
                performRun(scale);
                break;
            case CRAWLING:
                performCrawl(scale);
                break;
            case INTERRUPTED:
            case FINISHING:
                performFinish(alpha, scale);
                break;
        }
    }

    /**
     * From HIDDEN the state becomes RUNNING. From INTERRUPTED it stays INTERRUPTED, so
     * onRunningEnd finishes instead of crawling. Any other state, including ERROR, starts nothing.
     */
    private void startRunning() {
        if (progressState == ProgressState.HIDDEN || progressState == ProgressState.INTERRUPTED) {
            if (progressState == ProgressState.HIDDEN) {
                progressState = ProgressState.RUNNING;
            }
            performRun(scale);
            ((DebugFilterInfo) KoinJavaComponent.get(DebugFilterInfo.class)).increment();
        }
    }

    /**
     * Each update method copies one field onto the attached view and does nothing when none is
     * attached.
     */
    private void updateTargetViewAlpha() {
        if (targetView != null) {
            targetView.setAlpha(alpha);
        }
    }

    private void updateTargetViewScaleX() {
        if (targetView != null) {
            targetView.setScaleX(scale);
        }
    }

    private void updateTargetViewVisibility() {
        if (targetView != null) {
            targetView.setVisibility(visibility);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: state, visibility, alpha, scale.
        ParcelUtils.writeEnum(dest, progressState);
        dest.writeInt(visibility);
        dest.writeFloat(alpha);
        dest.writeFloat(scale);
    }

    /**
     * Restores the fields and resumes animating at once. isRtl comes from the field initializer,
     * so it reflects the current layout direction.
     */
    private StreamingSearchProgress(Parcel in) {
        progressState = ParcelUtils.readEnum(in, ProgressState.class);
        visibility = in.readInt();
        alpha = in.readFloat();
        scale = in.readFloat();
        startFromSavedState();
    }

}
