/*
 * Holds the image URL, title and click callback for one explore carousel card and exposes them to
 * the data-bound layout named in getBindingGenerator. onItemClicked passes the clicked view
 * straight to the callback supplied by whoever built the card.
 */
package com.pelratra.android.frontdoor.explore

import android.view.View
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R

class ExploreCardItem(
        private val imageUrl: String?,
        private val title: String,
        private val clickListener: (View) -> Unit,
        val errorImageRes: Int = R.drawable.trip_destination_placeholder
) : AdapterItem {

    override fun getBindingGenerator(): AdapterItem.BindingGenerator {
        return AdapterItem.BindingGenerator(R.layout.explore_discovery_card_adapter_item, 86)
    }

    fun getImageUrl(): String? {
        return imageUrl
    }

    fun getTitle(): String {
        return title
    }

    fun onItemClicked(view: View) {
        clickListener(view)
    }
}
