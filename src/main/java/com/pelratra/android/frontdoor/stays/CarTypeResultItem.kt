/*
 * Describes one car-type result row for an adapter list and forwards clicks on it to the supplied
 * callback together with the row's position.
 */
package com.pelratra.android.frontdoor.stays

import android.view.View
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R

class CarTypeResultItem(val carType: CharSequence,
                        val resultsCount: CharSequence,
                        val price: CharSequence,
                        val imagePath: String,
                        clickAction: (View, Int) -> Unit,
                        var position: Int = 0
) : AdapterItem {

    val imagePlaceholder: Int = R.color.placeholder
    val imageErrorResource: Int = R.color.background_white
    /**
     * The listener reads position when it is clicked, not when it is built, so assigning position
     * later changes what the callback receives.
     */
    val clickListener = View.OnClickListener {
        clickAction.invoke(it, position)
    }

    override fun getBindingGenerator(): AdapterItem.BindingGenerator {
        return AdapterItem.BindingGenerator(R.layout.front_door_by_car_type_item, 38)
    }
}
