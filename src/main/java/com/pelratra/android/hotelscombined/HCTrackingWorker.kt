package com.pelratra.android.hotelscombined

import android.content.Context
import androidx.work.WorkerParameters
import com.pelratra.android.core.rx.Rx3WorkerWrapper
import io.reactivex.rxjava3.core.Single
import org.koin.java.KoinJavaComponent

/**
 * Periodic visitor tracking, scheduled by [HcTrackingScheduler] while the app is in the
 * foreground: reads the visitor id from the user context and reports that visitor. Without a
 * visitor id nothing is reported and the run fails; a network error asks for a retry.
 */
class HCTrackingWorker(context: Context, params: WorkerParameters) : Rx3WorkerWrapper(context, params) {

    override fun createRx3Work(): Single<Result> {
        val api = KoinJavaComponent.get<HcVisitorApi>(HcVisitorApi::class.java)
        return api.getUserContext()
            .flatMap { response ->
                val visitorId = response.state?.userContext?.visitorID
                if (visitorId.isNullOrEmpty()) {
                    Single.just(Result.failure())
                } else {
                    api.trackVisitor(visitorId).map { tracked -> if (tracked) Result.success() else Result.failure() }
                }
            }
            .onErrorReturn { Result.retry() }
    }
}
