package com.pelratra.android.di

import com.pelratra.android.KAYAK
import com.pelratra.android.core.jobs.BackgroundJobSubmitter
import com.pelratra.android.core.jobs.StatefulJobDispatcher
import com.pelratra.android.core.jobs.stateful.JobStateListener
import org.koin.dsl.module

object BackgroundJobs {

    /**
     * Lazy, so the app is read only on first resolution; both bindings below share this single
     * dispatcher.
     */
    private val backgroundJobController by lazy { StatefulJobDispatcher(KAYAK.getApp()) }

    val backgroundJobModule = module {
        single<BackgroundJobSubmitter> { backgroundJobController }
        single<JobStateListener> { backgroundJobController }
    }
}
