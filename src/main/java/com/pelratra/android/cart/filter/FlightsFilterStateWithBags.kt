/*
 * Flights state that carries bag counts. Besides the base check, it is worth reporting whenever
 * either count differs from a previous FlightsFilterStateWithBags, even under another search id,
 * e.g. checked bags null versus 1.
 */
package com.pelratra.android.cart.filter

import com.pelratra.android.streamingsearch.model.flight.FlightFilterData

class FlightsFilterStateWithBags(searchId: String, filterData: FlightFilterData, val carryOnBagCount: Int?, val checkedBagCount: Int?) : FilterState<FlightFilterData>(searchId, filterData) {

    override fun isWorthAgainst(previous: FilterState<FlightFilterData>?, isStateChangedFrom: (previous: FlightFilterData, current: FlightFilterData) -> Boolean) =
            super.isWorthAgainst(previous, isStateChangedFrom)
                    || if (previous is FlightsFilterStateWithBags) carryOnBagCount != previous.carryOnBagCount
                    || checkedBagCount != previous.checkedBagCount else false
}
