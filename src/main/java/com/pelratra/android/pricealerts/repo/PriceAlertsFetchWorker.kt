/*
 * Runs a one-shot background fetch of the price alert list through WorkManager and publishes the
 * result into the shared price alerts live data. Callers use launch, which packs the optional
 * hermesXP value into the work input. WorkManager later creates the worker, and createRx3Work
 * reads that value back under the same key, resolves its dependencies from Koin, calls the list
 * endpoint and posts the alerts. The work is unique under one name with REPLACE, so launching
 * again while a fetch is pending or running cancels that one, and at most one fetch is active at a
 * time.
 */
package com.pelratra.android.pricealerts.repo

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.config.SessionSettings
import com.pelratra.android.core.rx.Rx3WorkerWrapper
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.pricealerts.MutablePriceAlertsLiveData
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import org.koin.java.KoinJavaComponent.get

class PriceAlertsFetchWorker(context: Context, params: WorkerParameters) : Rx3WorkerWrapper(context, params) {

    companion object {
        private const val KEY_HERMES_XP = "com.pelratra.android.pricealerts.repo.PriceAlertsFetchWorker.KEY_HERMES_XP"
        private const val WORK_NAME = "com.pelratra.android.pricealerts.repo.PriceAlertsFetchWorker.WORK_NAME"

        /**
         * Builds the work input; a null hermesXP comes back as null from getString, and Retrofit
         * then leaves the hermesxp query parameter out of the URL.
         */
        private fun createInput(hermesXP: String?) = Data.Builder().apply {
            putString(KEY_HERMES_XP, hermesXP)
        }.build()

        // Enqueues a single unique fetch, replacing any one still pending.
        fun launch(applicationContext: Context, hermesXP: String?) {
            val input = createInput(hermesXP)
            // The request waits until the device has a connected network, so a launch made offline
            // stays queued rather than failing at once.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val workRequest = OneTimeWorkRequest.Builder(PriceAlertsFetchWorker::class.java)
                .setInputData(input)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000, TimeUnit.MILLISECONDS)
                .build()
            WorkManager.getInstance(applicationContext)
                .beginUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, workRequest)
                .enqueue()
        }
    }

    /**
     * The config, session, service and live data are looked up from Koin each time the work runs.
     * On success, postValue hands the list to the main thread for observers. Errors are logged and
     * mapped to Result.failure, so the Single itself never emits an error.
     */
    override fun createRx3Work(): Single<ListenableWorker.Result> {
        val currencyCode = (get(AppConfig::class.java) as AppConfig).selectedCurrencyCode
        val deviceId = (get(SessionSettings::class.java) as SessionSettings).deviceId
        val hermesXP = inputData.getString(KEY_HERMES_XP)
        val priceAlertService = get(PriceAlertsRetrofitService::class.java) as PriceAlertsRetrofitService
        val priceAlertsLiveData = get(MutablePriceAlertsLiveData::class.java) as MutablePriceAlertsLiveData
        return priceAlertService.fetchPriceAlertsList(currencyCode, deviceId, hermesXP)
            .doOnSuccess { alerts -> priceAlertsLiveData.postValue(alerts) }
            .map { ListenableWorker.Result.success() }
            .onErrorReturn { e -> KayakLogger.crashlytics(e); ListenableWorker.Result.failure() }
    }

}
