/*
 * Adapter delegate that pairs the fees banner layout with FlightFeesBannerItem and creates a
 * BagsAndFeesBannerViewHolder for each view.
 */
package com.pelratra.android.streamingsearch.results.list.flight

import com.pelratra.android.adapter.BindableViewDelegate
import com.pelratra.android.checkfelix.R

internal class FlightFeesBannerFactory : BindableViewDelegate<FlightFeesBannerItem, BagsAndFeesBannerViewHolder>(
    R.layout.streamingsearch_flights_results_listitem_flight_fees_banner,
    FlightFeesBannerItem::class.java,
    { BagsAndFeesBannerViewHolder(it) }
)
