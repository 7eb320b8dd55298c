/*
 * Binds SavingsInfoItem list items to NearbyAirportsBannerHolder views inflated from the nearby
 * airports banner layout, passing layout, item class and holder factory to BindableViewDelegate.
 */
package com.pelratra.android.streamingsearch.results.list

import com.pelratra.android.adapter.BindableViewDelegate
import com.pelratra.android.checkfelix.R
import com.pelratra.android.streamingsearch.results.list.flight.SavingsInfoItem

class NearbyAirportsBannerDelegate : BindableViewDelegate<SavingsInfoItem, NearbyAirportsBannerHolder>(
        R.layout.streamingsearch_flights_results_listitem_nearby_airports_banner,
        SavingsInfoItem::class.java,
        ::NearbyAirportsBannerHolder
)
