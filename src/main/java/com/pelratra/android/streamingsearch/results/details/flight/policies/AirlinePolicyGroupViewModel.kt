package com.pelratra.android.streamingsearch.results.details.flight.policies

import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R

/**
 * A header with its policy rows; the title may be null.
 */
class AirlinePolicyGroupViewModel(
    val title: String?,
    val items: List<AirlinePolicyItemViewModel>
) : AdapterItem {

    // 86 is the data binding variable id the layout binds this group to
    override fun getBindingGenerator(): AdapterItem.BindingGenerator {
        return AdapterItem.BindingGenerator(R.layout.airline_policy_view, 86)
    }

}
