/*
 * Reports an experiment treatment to the backend in the background and returns at once. Each call
 * builds a fresh ExperimentsApi service, subscribes on the injected IO scheduler, ignores success
 * and hands any error to a logging handler.
 */
package com.pelratra.android.experiments

import app.rx.SchedulerProvider
import com.pelratra.android.core.experiments.ExperimentsApi
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.core.util.Rx3Utils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class XpTreatmentReporterImpl : XpTreatmentReporter, KoinComponent {
    private val schedulersProvider: SchedulerProvider by inject()

    override fun reportXpTreatment(xpName: String) {
        val api = ServiceFactory.newService(ExperimentsApi::class.java)
        api.reportXpTreatment(xpName)
            .subscribeOn(schedulersProvider.io())
            .subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions())
    }
}
