/*
 * Adapter row holding a label and a click callback, bound through the hotel summary navigation
 * layout.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.deals

import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R

class NavigationItemViewModel(val label: String, val itemClicked: () -> Unit) : AdapterItem {

    override fun getBindingGenerator(): AdapterItem.BindingGenerator =
        AdapterItem.BindingGenerator(R.layout.layout_hotel_summary_navigation, 86)
}
