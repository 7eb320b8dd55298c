/*
 * Shows one popular hotel destination and reports taps to the hosting context. init styles the
 * optional icon and the name label once per holder. Each bindTo writes the destination name and
 * installs a listener tied to that result.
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
import com.pelratra.android.smarty.net.po.PopularDestinationResult
import org.koin.core.component.KoinComponent

class PopularHotelDestinationViewHolder(itemView: View)
    : RecyclerView.ViewHolder(itemView), Bindable<PopularDestinationResult>, KoinComponent {

    init {
        // The safe call leaves the icon unstyled when the layout has no view with this id, and
        // does not throw.
        itemView.findViewById<ImageView>(R.id.icon)?.let {
            decorateSmartyIcon(it)
        }

        decorateSmartyTextView(itemView.findViewById(CheckfelixR.id.destinationName))
    }

    /**
     * The click lambda captures this result, so after recycling the holder reports whichever item
     * was bound last.
     */
    override fun bindTo(result: PopularDestinationResult) {
        itemView.findViewById<TextView>(Ids.destinationName).text = result.destinationName
        // The listener is replaced on every bind. The hosting context must implement
        // SmartyActionListener, or the click throws ClassCastException.
        itemView.setOnClickListener {
            (itemView.context as SmartyActionListener).onPopularHotelDestinationClicked(result)
        }
    }
}
