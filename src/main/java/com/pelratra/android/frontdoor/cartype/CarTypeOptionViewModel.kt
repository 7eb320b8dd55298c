/*
 * Immutable list row for one car type option, carrying preformatted texts and visibility values,
 * with clicks forwarded to an action supplied by the creator.
 */
package com.pelratra.android.frontdoor.cartype

import android.view.View
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R

class CarTypeOptionViewModel(
        val isSelected: Boolean,
        val title: CharSequence,
        val results: CharSequence,
        val price: CharSequence,
        val resultsVisibility: Int,
        val priceVisibility: Int,
        private val onClickAction: (view: View) -> Unit) : AdapterItem {

    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.front_door_car_type_option, 38)

    /**
     * Passes the clicked view through so the caller can act on it.
     */
    fun onItemClicked(view: View) {
        onClickAction(view)
    }
}
