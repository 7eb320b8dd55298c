/*
 * Shows the search summary line for a hotel result list: bindTo builds a pluralized hotel count
 * and night count, places both into one message and passes it through
 * TextViewUtils.makeSubstringBold before setting the text.
 */
package com.pelratra.android.streamingsearch.results.list.hotel

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.adapter.Bindable
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.TextViewUtils
import com.pelratra.android.hotels.filter.viewmodel.HotelNumberOfResultsBanner

class NumberOfResultsBannerViewHolder(parent: View) : RecyclerView.ViewHolder(parent), Bindable<HotelNumberOfResultsBanner> {
    private val searchSummary: TextView = itemView.findViewById(R.id.searchSummaryText)

    override fun bindTo(data: HotelNumberOfResultsBanner) {
        // The count both selects the plural form and fills the format argument, e.g. 1 picks the
        // singular form and 12 the plural form showing 12.
        val numberOfHotels = itemView.resources.getQuantityString(
          R.plurals.NUMBER_OF_HOTEL_RESULTS,
          data.numberOfResults,
          data.numberOfResults
        )
        val numberOfNights = itemView.resources.getQuantityString(
          R.plurals.TRIP_NUMBER_OF_NIGHTS,
          data.numberOfNights,
          data.numberOfNights
        )

        val message = itemView.context.getString(
          R.string.HOTELS_SEARCH_NUMBER_OF_RESULTS,
          numberOfHotels,
          numberOfNights
        )

        searchSummary.text = TextViewUtils.makeSubstringBold(message)
    }

}
