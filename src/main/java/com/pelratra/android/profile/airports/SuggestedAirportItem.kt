/*
 * Wraps one suggested airport as a data-bound list row with a title.
 */
package com.pelratra.android.profile.airports

import androidx.databinding.BaseObservable
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.user.models.Airport

class SuggestedAirportItem(val title: String, private val airport: Airport, private val onSuggestedAirportClicked: (Airport) -> Unit) : BaseObservable(), AdapterItem {

    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.suggested_airport_adapter_item, 86)

    /**
     * Tapping the row passes the wrapped airport to the callback supplied by the list's owner.
     */
    fun onItemClicked() = onSuggestedAirportClicked(airport)
}
