/*
 * One carousel entry for a stay property type, holding its title, formatted price, image path,
 * placeholder and error colours, and the layout it binds to.
 */
package com.pelratra.android.frontdoor.stays

import android.view.View
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R

class StaysByPropertyTypeItem(
        val propertyType: CharSequence,
        val price: CharSequence,
        val imagePath: String,
        clickAction: (View, Int) -> Unit,
        var position: Int = 0
) : AdapterItem {

    val imagePlaceholder = R.color.placeholder
    val imageErrorResource = R.color.background_white
    /**
     * Reads position when the click happens, so the index set after construction is the one
     * clickAction receives.
     */
    val clickListener = View.OnClickListener { clickAction(it, this.position) }

    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.front_door_stays_by_property_type_item, 38)

}
