/*
 * Background work that sends one experiment assignment name to the server through ExperimentsApi,
 * then applies the returned session's config overrides. Callers build its input with
 * createDataObject, and any error becomes a retry, so WorkManager runs the request again later.
 */
package com.pelratra.android.experiments.client

import android.content.Context
import androidx.work.Data
import androidx.work.WorkerParameters
import com.pelratra.android.core.experiments.ExperimentsApi
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.core.rx.Rx3WorkerWrapper
import com.pelratra.android.startup.ConfigOverridesManager
import io.reactivex.rxjava3.core.Single

/**
 * Registers assignment to an experiment with the server.
 */
class ClientExperimentWorker(context: Context, params: WorkerParameters) : Rx3WorkerWrapper(context, params) {

    companion object {
        private const val KEY_EXPERIMENT_NAME_VALUE = "com.pelratra.android.xp.client.ClientExperimentWorker.KEY_EXPERIMENT_NAME_VALUE"

        @JvmStatic
        fun createDataObject(experimentNameValue: String): Data {
            return Data.Builder()
                .putString(KEY_EXPERIMENT_NAME_VALUE, experimentNameValue)
                .build()
        }
    }

    private fun getExperimentsService() = ServiceFactory.newService(ExperimentsApi::class.java)

    override fun createRx3Work(): Single<Result> {
        // The name must be present in inputData or the !! throws; a failed call returns
        // Result.retry rather than failure, so it is repeated using the request's backoff
        // criteria.
        return getExperimentsService().assignClientExperiment(inputData.getString(KEY_EXPERIMENT_NAME_VALUE)!!)
            .doOnSuccess { session -> ConfigOverridesManager.onNewConfigOverrides(applicationContext, session.configOverrides) }
            .map { Result.success() }
            .onErrorReturn { Result.retry() }
    }
}
