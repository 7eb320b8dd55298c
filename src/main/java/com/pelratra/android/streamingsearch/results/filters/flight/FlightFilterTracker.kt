/*
 * Reports flight filter interactions (expand, collapse, reset and price mode switches) to
 * vestigoFilterChangesTracker, tagged with the searchId and filter held by the base view model.
 */
package com.pelratra.android.streamingsearch.results.filters.flight

import com.pelratra.android.appbase.tracking.FilterTracker.ExpandCollapseAction
import com.pelratra.android.appbase.tracking.FilterTracker.FlightsFilterType
import com.pelratra.android.appbase.tracking.FilterTracker.FlightsPriceMode
import com.pelratra.android.preferences.PriceOption
import com.pelratra.android.streamingsearch.results.filters.BaseFilterViewModel

class FlightFilterTracker : BaseFilterViewModel<FlightsFilterType>() {

    override fun track(action: ExpandCollapseAction) {
        // The filter must be non-null here, because the !! throws NullPointerException otherwise.
        vestigoFilterChangesTracker.trackFlightsExpandCollapseReset(searchId, filter!!, action)
    }

    fun trackPriceModeChange(priceOption: PriceOption) {
        // TOTAL_TAXES maps to TOTAL_PLUS_TAXES, and every other price option is reported as
        // PER_PERSON_PLUS_TAXES.
        val priceMode = if (priceOption == PriceOption.TOTAL_TAXES) {
            FlightsPriceMode.TOTAL_PLUS_TAXES
        } else {
            FlightsPriceMode.PER_PERSON_PLUS_TAXES
        }
        vestigoFilterChangesTracker.trackFlightsPriceModeChange(searchId, priceMode)
    }

    fun trackReset() {
        // Copying the properties to locals lets the null check smart-cast them, and if either one
        // is null no reset is reported.
        val searchId = this.searchId
        val filter = this.filter
        if (searchId != null && filter != null) {
            vestigoFilterChangesTracker.trackFlightsExpandCollapseReset(searchId, filter, ExpandCollapseAction.RESET)
        }
    }
}
