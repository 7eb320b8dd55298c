/*
 * Fixes JobStateManager's state type to Any, redeclaring its read and replace methods with
 * nullable state.
 */
package com.pelratra.android.hotels.config

import com.pelratra.android.core.jobs.stateful.JobStateManager

interface StatefulDataStore : JobStateManager<Any> {
    override fun getCurrentStateData(): Any?
    override fun newStateData(stateData: Any?)
}
