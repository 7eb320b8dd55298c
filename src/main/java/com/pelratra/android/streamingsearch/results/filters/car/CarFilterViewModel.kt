/*
 * Car-filter view model that sends expand/collapse, reset and price-mode events to the injected
 * tracker, using the inherited searchId and filter.
 */
package com.pelratra.android.streamingsearch.results.filters.car

import com.pelratra.android.appbase.tracking.FilterTracker.CarsFilterType
import com.pelratra.android.appbase.tracking.FilterTracker.CarsPriceMode
import com.pelratra.android.appbase.tracking.FilterTracker.ExpandCollapseAction
import com.pelratra.android.preferences.CarsPriceOption
import com.pelratra.android.streamingsearch.results.filters.BaseFilterViewModel

class CarFilterViewModel : BaseFilterViewModel<CarsFilterType>() {

    override fun track(action: ExpandCollapseAction) {
        // Requires filter to be set; the base onCleared checks it before calling this.
        vestigoFilterChangesTracker.trackCarsExpandCollapseReset(searchId, filter!!, action)
    }

    fun trackPriceModeChange(priceOption: CarsPriceOption) {
        // Only TOTAL_TAXES maps to total-plus-taxes; every other option is reported as
        // per-day-plus-taxes.
        val priceMode = if (priceOption == CarsPriceOption.TOTAL_TAXES) CarsPriceMode.TOTAL_PLUS_TAXES else CarsPriceMode.PER_DAY_PLUS_TAXES
        vestigoFilterChangesTracker.trackCarsPriceModeChange(searchId, priceMode)
    }

    fun trackReset() {
        // Local copies of the mutable properties let the null check smart-cast them; a reset is
        // tracked only when both are set.
        val searchId = searchId
        val filter = filter
        if (searchId != null && filter != null) {
            vestigoFilterChangesTracker.trackCarsExpandCollapseReset(searchId, filter, ExpandCollapseAction.RESET)
        }
    }
}
