/*
 * Reports foreground and background into AppStateLiveData by watching activity pauses and resumes
 * across the application. Each pause sets a flag and schedules a check one second later. A resume
 * before then clears the flag and posts FOREGROUND, so moving between activities is not mistaken
 * for leaving the app. BACKGROUND is posted only if the flag is still set when the timer fires.
 */
package com.pelratra.android.core.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.rx.SchedulerProvider
import com.pelratra.android.core.util.Rx3Utils
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class BackgroundDetector(
        private val liveData: AppStateLiveData,
        private val schedulersProvider: SchedulerProvider,
        application: Application
) : Application.ActivityLifecycleCallbacks {

    /**
     * Set by lifecycle callbacks on the main thread and read by the timer on a computation thread,
     * hence atomic.
     */
    private val theoreticallyPaused: AtomicBoolean = AtomicBoolean(false)

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityPaused(activity: Activity) {
        theoreticallyPaused.set(true)
        Observable.timer(CHECK_DELAY_IN_MILLIS, TimeUnit.MILLISECONDS)
                .subscribeOn(schedulersProvider.computation())
                .subscribe({
                    if (theoreticallyPaused.get()) {
                        // The timer runs off the main thread, so the value is posted rather than
                        // set directly.
                        liveData.postValue(AppState.BACKGROUND)
                    }
                }, Rx3Utils.rx3LogExceptions())
    }

    override fun onActivityResumed(activity: Activity) {
        theoreticallyPaused.set(false)
        liveData.postValue(AppState.FOREGROUND)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    companion object {
        private const val CHECK_DELAY_IN_MILLIS = 1000L
    }
}
