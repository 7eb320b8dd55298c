/*
 * Registers NumberOfResultsBannerViewHolder as the delegate for HotelNumberOfResultsBanner items,
 * inflating the number-of-results banner layout for each one.
 */
package com.pelratra.android.streamingsearch.results.list.hotel

import com.pelratra.android.adapter.BindableViewDelegate
import com.pelratra.android.checkfelix.R
import com.pelratra.android.hotels.filter.viewmodel.HotelNumberOfResultsBanner

class NumberOfResultsBannerDelegate : BindableViewDelegate<HotelNumberOfResultsBanner, NumberOfResultsBannerViewHolder>(
  R.layout.hotel_search_number_of_results_banner,
  HotelNumberOfResultsBanner::class.java,
  { view -> NumberOfResultsBannerViewHolder(view) }
)
