/*
 * Shows a message with a link button that opens the item's link in WebViewActivity.
 */
package com.pelratra.android.trips.details.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.stetho.R as StethoR
import com.pelratra.android.adapter.Bindable
import com.pelratra.android.checkfelix.R
import com.pelratra.android.trips.WebViewActivity
import com.pelratra.android.trips.details.timeline.items.TimelineDisplayMessageItem

class LinkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Bindable<TimelineDisplayMessageItem> {

    override fun bindTo(item: TimelineDisplayMessageItem) {
        itemView.findViewById<TextView>(StethoR.id.text).text = item.text
        itemView.findViewById<TextView>(R.id.link).text = item.buttonText
        itemView.findViewById<TextView>(R.id.link).setOnClickListener { v ->
            val context = v.context
            if (context != null) {
                val link = item.link
                // A null header falls back to the BRAND_NAME string for the page title.
                val linkHeader = item.header ?: context.getString(R.string.BRAND_NAME)
                WebViewActivity.openURL(context, link, linkHeader, true)
            }
        }
    }
}
