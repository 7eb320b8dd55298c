/*
 * Binds JobStateManager to Any state data, which may be null on both read and write.
 */
package com.pelratra.android.pricealerts

import com.pelratra.android.core.jobs.stateful.JobStateManager

interface PriceAlertStateful : JobStateManager<Any> {
    override fun getCurrentStateData(): Any?
    override fun newStateData(stateData: Any?)
}
