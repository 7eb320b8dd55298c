/*
 * Adapter item pairing a drawable resource id with the amenity text; its layout receives it
 * through the viewModel binding variable, and equal icon and text make equal items.
 */
package com.pelratra.android.streamingsearch.results.details.hotel

import androidx.annotation.DrawableRes
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.BR
import com.pelratra.android.checkfelix.R

/**
 * One amenity shown with its icon.
 */
data class StaysDetailsAmenitiesSectionIconAmenityViewModel(
    @DrawableRes val icon: Int,
    val text: String,
) : AdapterItem {

    override fun getBindingGenerator(): AdapterItem.BindingGenerator =
        AdapterItem.BindingGenerator(R.layout.streamingsearch_stays_details_amenity_with_icon, BR.viewModel)
}
