/*
 * Binds one display message to its card: header, body and a link text that, when tapped, opens the
 * item's link in WebViewActivity.
 */
package com.pelratra.android.trips.summaries.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.adapter.Bindable
import com.pelratra.android.checkfelix.R
import com.pelratra.android.trips.WebViewActivity
import com.pelratra.android.trips.summaries.adapters.items.TripsDisplayMessageAdapterItem

class DisplayMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Bindable<TripsDisplayMessageAdapterItem> {

    override fun bindTo(item: TripsDisplayMessageAdapterItem) {
        itemView.findViewById<TextView>(R.id.header).text = item.header
        itemView.findViewById<TextView>(R.id.text).text = item.text
        itemView.findViewById<TextView>(R.id.link).text = item.buttonText
        // The listener is replaced on each bind, so a recycled view opens only its latest item's
        // link.
        itemView.findViewById<TextView>(R.id.link).setOnClickListener {
            // The page title falls back to the BRAND_NAME string when the item has no header.
            it.context?.let { context ->
                WebViewActivity.openURL(
                    context,
                    item.link,
                    item.header ?: context.getString(R.string.BRAND_NAME),
                    true
                )
            }
        }
    }
}
