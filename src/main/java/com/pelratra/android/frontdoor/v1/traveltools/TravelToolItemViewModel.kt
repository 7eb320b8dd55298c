/*
 * Holds the text and icon resource ids for one travel tool list item. It gives the item layout its
 * binding variable id and passes clicks to the callback supplied at construction.
 */
package com.pelratra.android.frontdoor.v1.traveltools

import androidx.databinding.BaseObservable
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.ItemAdapter
import com.pelratra.android.checkfelix.R

class TravelToolItemViewModel(
    val textResId: Int,
    val iconResId: Int,
    private val clickCallback: () -> Unit
) : AdapterItem, BaseObservable() {

    val adapter = ItemAdapter<AdapterItem>()

    // 86 is the data-binding variable id used by the item layout
    override fun getBindingGenerator() = AdapterItem.BindingGenerator(R.layout.front_door_travel_tool_item_view, 86)

    /**
     * Runs the caller's callback, and keeps no click state of its own.
     */
    fun onClick() {
        clickCallback.invoke()
    }
}
