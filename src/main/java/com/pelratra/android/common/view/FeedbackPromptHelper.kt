/*
 * Runs the feedback prompt manager's Rx work for screen visits and for the rating dialog,
 * subscribing to each stream here and returning its Disposable so the caller can cancel it.
 * Recording and clearing visits run on the computation scheduler. The rating flow waits five
 * seconds, asks whether a prompt is allowed, and if so restarts the manager and then shows the
 * dialog on the main thread. Errors on every stream are only logged, and completion does nothing.
 */
package com.pelratra.android.common.view

import android.content.Context
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.ui.ActivityMetricsTracker
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.feedback.FeedbackActivityCategory
import com.pelratra.android.feedback.FeedbackPromptManager
import com.pelratra.android.feedback.UserExperiencePromptDialog
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class FeedbackPromptHelper(applicationContext: Context, private val schedulersProvider: SchedulerProvider) : ActivityMetricsTracker {

    /**
     * A single manager, built from the application context, serves every call on this helper.
     */
    private val feedbackDialogManager: FeedbackPromptManager = FeedbackPromptManager(applicationContext)

    override fun addActivityAccessToMetrics(activityName: String, feedbackActivityCategory: FeedbackActivityCategory): Disposable {
        return feedbackDialogManager.recordActivityAccess(activityName, feedbackActivityCategory)
            .subscribeOn(schedulersProvider.computation())
            .subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions())
    }

    override fun clearActivityAccessMetrics(): Disposable {
        return feedbackDialogManager.clearVisitedScreensList()
            .subscribeOn(schedulersProvider.computation())
            .observeOn(schedulersProvider.main())
            .subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions())
    }

    override fun promptRatingDialogIfReady(dialogActivity: BaseDrawerActivity): Disposable {
        // delaySubscription holds back the whole check, so a call at t=0 queries the manager at
        // about t=5 s; disposing the returned Disposable before then cancels it.
        return feedbackDialogManager.shouldAllowFeedbackPrompt(dialogActivity)
            .delaySubscription(FEEDBACK_DIALOG_DELAY_IN_SECONDS.toLong(), TimeUnit.SECONDS)
            .subscribeOn(schedulersProvider.computation())
            .flatMapCompletable { shouldAllowFeedbackPrompt ->
                if (shouldAllowFeedbackPrompt) {
                    // restart() must complete before the dialog runnable runs, and observeOn moves
                    // that runnable onto the main thread because it shows UI.
                    return@flatMapCompletable feedbackDialogManager.restart()
                        .observeOn(schedulersProvider.main())
                        .andThen(Completable.fromRunnable { UserExperiencePromptDialog.showWithPendingAction(dialogActivity) })
                } else {
                    // When the prompt is not allowed, nothing is restarted or shown.
                    return@flatMapCompletable Completable.complete()
                }
            }
            .observeOn(schedulersProvider.main())
            .subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions())
    }

    companion object {

        private const val FEEDBACK_DIALOG_DELAY_IN_SECONDS = 5
    }
}
