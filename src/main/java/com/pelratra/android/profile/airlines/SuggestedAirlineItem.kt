/*
 * Wraps one suggested airline as a data-bound list row. Tapping the row passes its airline to the
 * creator's callback, which in ProfileAirlinesViewModel adds it as preferred and removes it from
 * the suggestions.
 */
package com.pelratra.android.profile.airlines

import androidx.databinding.BaseObservable
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.user.models.AirlinePreference
class SuggestedAirlineItem(
    val airline: AirlinePreference,
    private val onSuggestedAirlineClicked: (AirlinePreference) -> Unit,
) : BaseObservable(), AdapterItem {
    // 86 is the data binding variable id for the item model
    override fun getBindingGenerator() = AdapterItem.BindingGenerator(R.layout.suggested_airline_adapter_item, 86)

    fun onItemClicked() {
        onSuggestedAirlineClicked(airline)
    }
}
