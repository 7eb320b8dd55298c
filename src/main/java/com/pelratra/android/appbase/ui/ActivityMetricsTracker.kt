package com.pelratra.android.appbase.ui

import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.feedback.FeedbackActivityCategory
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Encapsulates functionality for tracking the activity access count.
 */
interface ActivityMetricsTracker : UiContract {
    /**
     * Adds an activity access to the metrics record.
     *
     * @param activityName The name of the activity being accessed.
     * @param feedbackActivityCategory The [FeedbackActivityCategory] for [activityName].
     * @return A [Disposable] that provides access to subscriber disposal.
     */
    fun addActivityAccessToMetrics(activityName: String, feedbackActivityCategory: FeedbackActivityCategory): Disposable

    /**
     * Clears the activity access metrics.
     *
     * @return A [Disposable] that provides access to subscriber disposal.
     */
    fun clearActivityAccessMetrics(): Disposable

    /**
     * Prompts the rating dialog for the user if they meet the requirements.
     *
     * @param dialogActivity The [BaseDrawerActivity].
     * @return A [Disposable] that provides access to subscriber disposal.
     */
    fun promptRatingDialogIfReady(dialogActivity: BaseDrawerActivity): Disposable
}
