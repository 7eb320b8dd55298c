/*
 * Describes one selectable property-type row for a data-bound list, holding its selected state,
 * title and padding, and forwarding clicks from the bound layout to the supplied action.
 */
package com.pelratra.android.frontdoor.cartype

import android.view.View
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R

class PropertyTypeOptionItem(val isSelected: Boolean, val title : CharSequence, val padding: Int, private val onClickAction: (View)-> Unit) : AdapterItem {
    // 38 is the data binding variable id of the layout
    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.front_door_property_type_option, 38)

    fun onItemClicked(view: View){
        onClickAction.invoke(view)
    }
}
