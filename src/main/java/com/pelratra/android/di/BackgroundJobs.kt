package com.pelratra.android.di

import com.pelratra.android.KAYAK
import com.pelratra.android.core.jobs.BackgroundJobSubmitter
import com.pelratra.android.core.jobs.StatefulJobDispatcher
import com.pelratra.android.core.jobs.stateful.JobStateListener
import org.koin.dsl.module

object BackgroundJobs {

    /**
     * The app is read on first resolution; both bindings share the one dispatcher of the running
     * Koin graph (one per application).
     */
    val backgroundJobModule = module {
        single<BackgroundJobSubmitter> { StatefulJobDispatcher(KAYAK.getApp()) }
        single<JobStateListener> { get<BackgroundJobSubmitter>() as JobStateListener }
    }
}
