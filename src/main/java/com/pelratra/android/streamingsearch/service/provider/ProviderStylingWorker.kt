/*
 * Background job that downloads the provider styling map and stores it in the trips file cache.
 * launch enqueues it as unique work that needs a network connection. createRx3Work turns the fetch
 * into a WorkManager result, retrying failures with linear backoff until the attempt limit is hit.
 */
package com.pelratra.android.streamingsearch.service.provider

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.pelratra.android.core.rx.Rx3WorkerWrapper
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.trips.util.TripsFileCache
import io.reactivex.rxjava3.core.Single
import org.koin.java.KoinJavaComponent
import java.util.concurrent.TimeUnit

class ProviderStylingWorker(context: Context, params: WorkerParameters) : Rx3WorkerWrapper(context, params) {

    companion object {
        private const val WORK_NAME = "PROVIDER_STYLING_WORK"
        private const val RETRY_LIMIT = 2
        private const val RETRY_INTERVAL_SECONDS = 5L

        @JvmStatic
        fun launch(appContext: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED).build()

            val workRequest = OneTimeWorkRequest.Builder(ProviderStylingWorker::class.java)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.LINEAR, RETRY_INTERVAL_SECONDS, TimeUnit.SECONDS)
                .build()

            WorkManager.getInstance(appContext)
                .beginUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, workRequest)
                .enqueue()
        }
    }

    override fun createRx3Work(): Single<Result> {
        return repository.getStylingScriptMap()
            .map { data ->
                data.stylingScriptMap?.let { TripsFileCache.saveProviderStylingMap(it) }
                Result.success()
            }
            .onErrorReturn { error ->
                KayakLogger.crashlytics(error)
                // runAttemptCount starts at 0, so attempts 0 and 1 retry and attempt 2 fails,
                // giving at most three runs in total.
                when (runAttemptCount) {
                    RETRY_LIMIT -> Result.failure()
                    else -> Result.retry()
                }
            }
    }

    /**
     * Resolved from Koin on each access; the constructor takes only what WorkManager passes in.
     */
    private val repository: ProviderRepository
        get() = KoinJavaComponent.get(ProviderRepository::class.java)
}
