/*
 * Registers the day-of-week search promo layout for FlightSearchRequestBanner items and builds a
 * DayOfWeekPromoViewHolder for each inflated view.
 */
package com.pelratra.android.streamingsearch.results.list

import com.pelratra.android.adapter.BindableViewDelegate
import com.pelratra.android.checkfelix.R

class DayOfWeekPromoFactory : BindableViewDelegate<FlightSearchRequestBanner, DayOfWeekPromoViewHolder>(
    R.layout.streamingsearch_flights_results_listitem_day_of_week_search_promo,
    FlightSearchRequestBanner::class.java,
    { DayOfWeekPromoViewHolder(it) }
)
