/*
 * Adapter item for one bed type within a sleeping space, holding its bed icons and optional
 * description for the bed arrangement layout.
 */
package com.pelratra.android.streamingsearch.results.details.hotel

import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R

class BedArrangementViewModel(
        val icons: List<HotelDetailsBedIconViewModel>,
        val description: String?): AdapterItem {
    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.hotel_details_sleeping_bed_arrangement, 86)
}
