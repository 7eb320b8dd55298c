/*
 * Callback contract that tells an implementer about edits to flight search settings, with one
 * method per setting, each receiving the new value. Carry-on and checked bag counts arrive
 * together in one call.
 */
package com.pelratra.android.frontdoor

import com.pelratra.android.search.flight.model.CabinClass
import com.pelratra.android.streamingsearch.params.ptc.TravelerCountsDelegate
import com.pelratra.android.streamingsearch.results.filters.flight.stops.StopsFilterType
import java.util.HashMap

interface SearchFilterListener {
    fun onCabinClassUpdated(flightCabinClass: CabinClass)
    fun onTravelerCountsUpdated(travelerCounts: TravelerCountsDelegate)
    fun onTransportationTypesUpdated(transportationTypeList: HashMap<String, String>)
    fun onStopUpdated(stopsFilterType: StopsFilterType)
    fun onBagsCountUpdated(carryOnBagsCount: Int, checkedBagsCount: Int)
}
