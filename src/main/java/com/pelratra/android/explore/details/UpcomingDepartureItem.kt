/*
 * Holds one upcoming departure row: a date text and a flight count bound into its layout, with
 * clicks passed through onClick to the lambda given by the creator.
 */
package com.pelratra.android.explore.details

import android.view.View
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R

class UpcomingDepartureItem(
    val dateText: String,
    val flightCountText: String,
    val onItemClick: (view: View) -> Unit
) : AdapterItem {

    // 86 is the generated data binding variable id of the item
    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.explore_upcoming_departures_list_item, 86)

    fun onClick(view: View) {
        onItemClick.invoke(view)
    }

}
