/*
 * A selectable list row with a title, whose clicks go to the action its creator passes in.
 */
package com.pelratra.android.frontdoor.cartype

import android.view.View
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R

class CarTypeOption(val isSelected: Boolean, val title: CharSequence?, private val onClickAction: (View) -> Unit) : AdapterItem {

    fun onItemClicked(view: View) {
        onClickAction(view)
    }

    override fun getBindingGenerator() =
            AdapterItem.BindingGenerator(R.layout.front_door_flight_transportation_type_option, 38)
}
