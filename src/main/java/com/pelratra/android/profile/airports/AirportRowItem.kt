/*
 * Wraps one saved airport as a data-bound list row: it names the layout the adapter inflates and,
 * when the row is clicked, passes its airport to the callback its owner supplied.
 */
package com.pelratra.android.profile.airports

import androidx.databinding.BaseObservable
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.user.models.Airport

class AirportRowItem(
    val title: String,
    val airport: Airport,
    private val onRemoveSecondaryAirportClicked: (Airport) -> Unit
) : BaseObservable(), AdapterItem {

    override fun getBindingGenerator() = AdapterItem.BindingGenerator(R.layout.secondary_airport_adapter_item, 86)

    fun onItemClicked() {
        onRemoveSecondaryAirportClicked(airport)
    }
}
