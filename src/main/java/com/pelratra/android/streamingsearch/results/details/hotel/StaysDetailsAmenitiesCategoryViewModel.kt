/*
 * Adapter item for one amenity group; its layout binds to the instance through the viewModel
 * variable and reads the title and one child item per amenity string.
 */
package com.pelratra.android.streamingsearch.results.details.hotel

import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.BR
import com.pelratra.android.checkfelix.R

/**
 * A titled group of amenities, each shown as a line of text.
 */
class StaysDetailsAmenitiesCategoryViewModel(val title: String, amenities: List<String>) : AdapterItem {

    /**
     * Built once at construction in input order, with duplicates kept; an empty list gives a group
     * with no children.
     */
    val groupedAmenities: List<StaysDetailsAmenitiesGroupedAmenityViewModel> =
        amenities.map { StaysDetailsAmenitiesGroupedAmenityViewModel(it) }

    override fun getBindingGenerator(): AdapterItem.BindingGenerator =
        AdapterItem.BindingGenerator(R.layout.streamingsearch_stays_details_amenity_category, BR.viewModel)
}
