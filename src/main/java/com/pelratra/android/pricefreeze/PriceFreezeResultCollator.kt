package com.pelratra.android.pricefreeze

import com.pelratra.android.streamingsearch.model.flight.FlightSearchResult
import com.pelratra.android.streamingsearch.model.flight.MergedFlightSearchResult
import com.pelratra.android.streamingsearch.results.list.flight.PriceFreezeOfferItem

class PriceFreezeResultCollator : PriceFreezeOfferCollator {

    companion object {
        /**
         * Positions are zero-based among flight results only. For example, 5 puts the offer before
         * the sixth flight result.
         */
        private val INDEXES = listOf(5)
    }

    /**
     * Inserts the Price Freeze offer before each flight result whose position among the flight results
     * is listed in INDEXES. Items that are not flight results are not counted.
     */
    override fun collate(results: List<Any>, priceFreezeOfferResponse: PriceFreezeOfferResponse?) = if (priceFreezeOfferResponse != null) {
        var positionMax = 0
        buildList {
            results.forEach { result ->
                if (result is FlightSearchResult || result is MergedFlightSearchResult) {
                    // With five or fewer flight results, no offer is inserted.
                    if (INDEXES.contains(positionMax)) {
                        add(PriceFreezeOfferItem(priceFreezeOfferResponse))
                    }
                    positionMax++
                }

                add(result)
            }
        }
    } else {
        // This returns the same list instance that was passed in.
        results
    }
}
