/*
 * Binds a FlightSearchRequestBanner to the day-of-week promo row. The label names the request's
 * destination, and a tap records a tracking event before opening the day-of-week search screen for
 * the same request.
 */
package com.pelratra.android.streamingsearch.results.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.adapter.Bindable
import com.pelratra.android.checkfelix.R
import com.pelratra.android.streamingsearch.results.list.flight.dayofweeksearch.DayOfWeekSearchActivity
import com.pelratra.android.streamingsearch.results.list.flight.dayofweeksearch.DayOfWeekTracker

class DayOfWeekPromoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Bindable<FlightSearchRequestBanner> {

    private val label = itemView.findViewById<TextView>(R.id.label)

    override fun bindTo(banner: FlightSearchRequestBanner) {
        label.text = itemView.context.getString(
            R.string.DAY_OF_WEEK_SEARCH_BANNER_LABEL_FRP,
            banner.request.destination.cityNameOrAirportCode
        )
        // The listener is replaced on every bind, so a recycled row opens the search for the
        // banner it currently shows.
        itemView.setOnClickListener {
            DayOfWeekTracker.trackOpenedFromResultsPage()
            DayOfWeekSearchActivity.startActivity(itemView.context, banner.request)
        }
    }
}
