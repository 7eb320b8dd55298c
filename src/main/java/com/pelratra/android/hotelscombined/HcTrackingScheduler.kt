/*
 * Ties a periodic WorkManager job running HCTrackingWorker to the app's foreground state. In the
 * hotelscombined flavor the constructor subscribes to the app state LiveData, and each emission
 * either enqueues the unique periodic request, replacing any existing one, or cancels it by the
 * same unique name. The request needs a connected network, repeats at an interval read from an
 * integer resource, and retries with exponential backoff starting at ten seconds.
 */
package com.pelratra.android.hotelscombined

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.lifecycle.AppState
import com.pelratra.android.core.lifecycle.AppStateLiveData
import com.pelratra.android.FlavorChecker
import java.util.concurrent.TimeUnit

class HcTrackingScheduler(
    private val applicationContext: Context,
    buildConfigHelper: FlavorChecker,
    appForegroundStateLiveData: AppStateLiveData
) {

    companion object {
        private const val WORK_NAME = "com.pelratra.android.hotelscombined.HC_TRACKING_WORK"

        private val WORK_CONSTRAINTS = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
    }

    /**
     * observeForever is never removed, so this instance stays registered for the life of the
     * process; in other flavors nothing is registered and no work is ever scheduled.
     */
    init {
        if (buildConfigHelper.isHotelscombined) {
            appForegroundStateLiveData.observeForever { appForegroundState ->
                enqueueWork(appForegroundState)
            }
        }
    }

    private fun createWorkRequest(): PeriodicWorkRequest.Builder {
        // WorkManager raises periodic intervals below its fifteen-minute minimum, so a smaller
        // resource value still runs every fifteen minutes.
        val minutes = applicationContext.resources.getInteger(R.integer.hotels_combined_track_interval_minutes).toLong()
        return PeriodicWorkRequest.Builder(HCTrackingWorker::class.java, minutes, TimeUnit.MINUTES)
    }

    // Periodic tracking runs only while the app is in the foreground; otherwise it is cancelled.
    private fun enqueueWork(appForegroundState: AppState) {
        if (appForegroundState == AppState.FOREGROUND) {
            val workRequest = createWorkRequest()
                .setConstraints(WORK_CONSTRAINTS)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10_000, TimeUnit.MILLISECONDS)
                .build()

            // REPLACE swaps in a fresh request on every foreground emission, so the interval
            // restarts each time the app returns to the foreground.
            WorkManager.getInstance(applicationContext)
                .enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.REPLACE, workRequest)
        } else {
            WorkManager.getInstance(applicationContext).cancelUniqueWork(WORK_NAME)
        }
    }
}
