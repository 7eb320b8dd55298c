/*
 * Runs the registered Controllers on a repeating timer, but only while the shared app state is
 * FOREGROUND. Every app state change and every setup call goes through setupFlow, which starts the
 * timer when the app is foregrounded and none is running, and stops it when the app leaves the
 * foreground. Starting runs all controllers at once, then again every configured number of
 * minutes. Stopping runs them one last time before the timer is disposed.
 */
package com.pelratra.android.core.tracking.batch.controllers

import android.content.Context
import app.rx.SchedulerProvider
import com.pelratra.android.core.lifecycle.AppState
import com.pelratra.android.core.lifecycle.AppStateLiveData
import com.pelratra.android.core.tracking.batch.R
import com.pelratra.android.core.util.Rx3Utils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Handles scheduling when [Controller]s can dispatch messages. Only runs while app is in foreground.
 *
 */
class ForegroundControllerScheduler(
    private val context: Context,
    private val appForegroundStateLiveData: AppStateLiveData,
    private val schedulersProvider: SchedulerProvider,
) : ControllerScheduler {

    /**
     * Non-null exactly while the timer runs; setupFlow reads it as the enabled flag.
     */
    private var executionDisposable: Disposable? = null

    private val controllers = mutableListOf<Controller>()

    init {
        // Re-evaluate the flow whenever the app foreground state changes
        appForegroundStateLiveData.observeForever { setupFlow() }
    }

    /**
     * The list is replaced in place, so a running timer picks up the new controllers at its next
     * tick without restarting.
     */
    override fun setup(controllers: List<Controller>) {
        this.controllers.clear()
        this.controllers.addAll(controllers)
        setupFlow()
    }

    private fun setupFlow() {
        val isForeground = appForegroundStateLiveData.value == AppState.FOREGROUND
        val flowEnabled = executionDisposable != null

        if (isForeground != flowEnabled) {
            if (flowEnabled) {
                disableFlow()
            } else {
                enableFlow()
            }
        }
    }

    private fun disableFlow() {
        callControllers()
        executionDisposable?.dispose()
        executionDisposable = null
    }

    private fun enableFlow() {
        executionDisposable?.dispose()
        executionDisposable = null

        // With no controllers no timer is created, so the flow stays disabled and a later setup
        // call can enable it.
        if (controllers.isNotEmpty()) {
            callControllers()

            // The interval's first tick comes one full period after subscription, which is why
            // controllers are called just above.
            executionDisposable =
                Observable.interval(
                    context.resources.getInteger(R.integer.vestigo_batch_track_interval_minutes).toLong(),
                    TimeUnit.MINUTES,
                    schedulersProvider.newThread(),
                )
                    .doOnNext { callControllers() }
                    .subscribe({}, Rx3Utils.rx3LogExceptions())
        }
    }

    override fun callControllers() {
        for (controller in controllers) {
            controller
                .dispatchMessages()
                .subscribeOn(controller.getScheduler())
                .subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions())
        }
    }
}
