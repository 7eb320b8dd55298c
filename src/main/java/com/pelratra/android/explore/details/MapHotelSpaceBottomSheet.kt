/*
 * Adds an empty spacer row, with its own layout, to the explore map bottom-sheet list.
 */
package com.pelratra.android.explore.details

import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R

class MapHotelSpaceBottomSheet : AdapterItem {
    override fun getBindingGenerator() =
        AdapterItem.BindingGenerator(R.layout.explore_map_bottom_sheet_hotel_space, 86)
}
