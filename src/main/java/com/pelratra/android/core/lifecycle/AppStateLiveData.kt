/*
 * Typed DistinctLiveData of AppState, so Koin can provide it by its own class.
 */
package com.pelratra.android.core.lifecycle

import com.pelratra.android.core.command.DistinctLiveData

class AppStateLiveData : DistinctLiveData<AppState>()
