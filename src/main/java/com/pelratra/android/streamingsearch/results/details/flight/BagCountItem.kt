/*
 * Copies the provider's carry-on prohibition and bag counts at construction, without keeping the
 * provider. Either count may be null.
 */
package com.pelratra.android.streamingsearch.results.details.flight

import com.pelratra.android.streamingsearch.model.flight.FlightProvider

class BagCountItem(primaryProvider: FlightProvider) {

    val carryOnProhibited: Boolean = primaryProvider.isCarryOnProhibited
    val numCarryOnBags: Int? = primaryProvider.numCarryOnBags
    val numCheckedBags: Int? = primaryProvider.numCheckedBags
}
