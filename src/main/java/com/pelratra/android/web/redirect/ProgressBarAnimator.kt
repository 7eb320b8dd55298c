package com.pelratra.android.web.redirect

import android.animation.ObjectAnimator
import android.widget.ProgressBar

/**
 * Animates the progress bar up to 100% with a duration of [RedirectOverlayViewModel.progressBarDurationMilliSeconds]
 * shown on the redirect overlay view
 */
internal object ProgressBarAnimator {

    /**
     * Sets an [progress] to a given progress bar and animates it up to the max (100) progress bar
     *
     * @param progressBar the object containing the [android.widget.ProgressBar]
     * @param progress the progress to initially set the progress bar with
     */
    @JvmStatic
    fun setAnimatedProgress(progressBar: ProgressBar, progress: Int) {
        // Animates from progress to progress + 100, e.g. 5 to 105. Values past the bar's max are
        // clamped by ProgressBar, so with a max of 100 the bar fills before the animation ends.
        val progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", progress, progress + RedirectOverlayViewModel.totalProgress)
        progressAnimator.duration = RedirectOverlayViewModel.progressBarDurationMilliSeconds
        progressAnimator.start()
    }
}
