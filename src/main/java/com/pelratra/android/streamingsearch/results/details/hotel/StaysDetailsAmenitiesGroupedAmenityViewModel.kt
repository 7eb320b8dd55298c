/*
 * Adapter item holding one amenity's text; its layout receives the instance through the viewModel
 * binding variable. As a data class, two items with equal text compare equal.
 */
package com.pelratra.android.streamingsearch.results.details.hotel

import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.BR
import com.pelratra.android.checkfelix.R

/**
 * One amenity shown as a line of text.
 */
data class StaysDetailsAmenitiesGroupedAmenityViewModel(val displayText: String) : AdapterItem {

    override fun getBindingGenerator(): AdapterItem.BindingGenerator =
        AdapterItem.BindingGenerator(R.layout.streamingsearch_stays_details_amenity_grouped_amenity, BR.viewModel)
}
