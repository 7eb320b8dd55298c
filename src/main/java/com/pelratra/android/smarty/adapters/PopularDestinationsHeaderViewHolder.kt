/*
 * Holds the popular-destinations header row. The title is styled once in init, and each bind
 * rewrites the text from the bound city name.
 */
package com.pelratra.android.smarty.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.adapter.Bindable
import com.pelratra.android.checkfelix.R
import com.pelratra.android.frontdoor.base.decorateSmartyTextView
import com.pelratra.android.Ids
import com.pelratra.android.smarty.model.SmartyCityNameHolder

class PopularDestinationsHeaderViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView),
    Bindable<SmartyCityNameHolder> {

    init {
        val textView = itemView.findViewById<TextView>(R.id.popularDestinationsHeader)
        decorateSmartyTextView(textView)
    }

    /**
     * The city name is the format argument of SMARTY_POPULAR_FROM, so the header follows each
     * bound item. The view is looked up again on every bind.
     */
    override fun bindTo(item: SmartyCityNameHolder) {
        itemView.findViewById<TextView>(Ids.popularDestinationsHeader)
                .text = itemView.context.getString(R.string.SMARTY_POPULAR_FROM, item.cityName)
    }
}
