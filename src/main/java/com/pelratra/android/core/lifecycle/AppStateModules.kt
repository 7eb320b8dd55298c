/*
 * Koin module for the app-state singletons. createdAtStart makes both lifecycle trackers register
 * their callbacks as soon as Koin starts.
 */
package com.pelratra.android.core.lifecycle

import org.koin.core.module.Module
import org.koin.dsl.module

object AppStateModules {
    @JvmField
    val appStateModule: Module = module {
        single { AppStateLiveData() }
        single(createdAtStart = true) { BackgroundDetector(get(), get(), get()) }
        single<DarkModeSource>(createdAtStart = true) { DarkModeTracker(get()) }
    }
}
