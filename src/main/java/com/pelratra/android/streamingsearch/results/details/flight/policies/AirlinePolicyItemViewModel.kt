package com.pelratra.android.streamingsearch.results.details.flight.policies

import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R

/**
 * One policy row; its text and icon URL may be null.
 */
class AirlinePolicyItemViewModel(
    val text: String?,
    val iconUrl: String?
) : AdapterItem {

    // 86 is the data binding variable id the layout binds this item to
    override fun getBindingGenerator(): AdapterItem.BindingGenerator {
        return AdapterItem.BindingGenerator(R.layout.airline_policy_item_view, 86)
    }

}
