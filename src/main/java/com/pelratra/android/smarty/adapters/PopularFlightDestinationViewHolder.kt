/*
 * Shows one popular flight destination and turns a tap on it into a host callback. Styling runs
 * once per holder in init. Then bindTo sets the label and installs a click listener that captures
 * the item just bound, so a recycled holder reports its latest item.
 */
package com.pelratra.android.smarty.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.stetho.R
import com.pelratra.android.adapter.Bindable
import com.pelratra.android.checkfelix.R as CheckfelixR
import com.pelratra.android.frontdoor.base.decorateSmartyIcon
import com.pelratra.android.frontdoor.base.decorateSmartyTextView
import com.pelratra.android.Ids
import com.pelratra.android.smarty.SmartyActionListener
import com.pelratra.android.smarty.net.po.PopularFlightDestination
import org.koin.core.component.KoinComponent

class PopularFlightDestinationViewHolder(itemView: View)
    : RecyclerView.ViewHolder(itemView), Bindable<PopularFlightDestination>, KoinComponent {

    init {
        // The safe call skips icon styling when the layout has no view with this id, so a missing
        // icon does not throw.
        itemView.findViewById<ImageView>(R.id.icon)?.let {
            decorateSmartyIcon(it)
        }

        decorateSmartyTextView(itemView.findViewById(CheckfelixR.id.flightDestinationName))
    }

    /**
     * City name and airport code fill the format slots of NAME_AND_PARENTHETICAL_CODE in that
     * order. For example, cityName "Paris" is argument one and destinationAirport "CDG" is
     * argument two.
     */
    override fun bindTo(flightDestination: PopularFlightDestination) {
        val context = itemView.context
        itemView.findViewById<TextView>(Ids.flightDestinationName)
                .text = context.getString(
                        CheckfelixR.string.NAME_AND_PARENTHETICAL_CODE,
                        flightDestination.cityName,
                        flightDestination.destinationAirport
                )
        // The hosting context must implement SmartyActionListener, or the click throws
        // ClassCastException.
        itemView.setOnClickListener {
            (itemView.context as SmartyActionListener).onPopularFlightDestinationClicked(flightDestination)
        }
    }
}
