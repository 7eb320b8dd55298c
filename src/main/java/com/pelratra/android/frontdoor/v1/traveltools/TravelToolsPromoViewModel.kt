/*
 * Backs a grid of travel tools. It loads the starting items into an ItemAdapter, exposes a
 * visibility flag through LiveData, and builds the grid's layout manager and spacing decoration
 * from resources. The layout manager and the decoration read the same column-count integer, so the
 * span count and the decoration's column count stay in step.
 */
package com.pelratra.android.frontdoor.v1.traveltools

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.ItemAdapter
import com.pelratra.android.checkfelix.R
import com.pelratra.android.dynamicunits.components.GridItemDecoration

class TravelToolsPromoViewModel(private val context: Context, val items: List<AdapterItem>) : AdapterItem {

    /**
     * Starts false for an empty list, so the promo stays hidden until addItem is called.
     */
    val visible: MutableLiveData<Boolean> = MutableLiveData(items.isNotEmpty())

    val adapter = ItemAdapter<AdapterItem>().apply {
        updateItems(items)
    }

    fun addItem(item: AdapterItem) {
        adapter.addItem(item)
        // LiveData.setValue must run on the main thread, so addItem must too; nothing here ever
        // sets the flag back to false.
        visible.value = true
    }

    /**
     * The same gap dimension is passed as both spacing arguments.
     */
    fun decorations(): List<GridItemDecoration> =
        listOf(
            GridItemDecoration(
                context.resources.getDimensionPixelSize(R.dimen.cheddar_carousel_item_gap),
                context.resources.getDimensionPixelSize(R.dimen.cheddar_carousel_item_gap),
                context.resources.getInteger(R.integer.cheddar_travel_tools_column_count)
            )
        )

    /**
     * Returns a new manager on each call.
     */
    fun layoutManager() = GridLayoutManager(context, context.resources.getInteger(R.integer.cheddar_travel_tools_column_count))

    override fun getBindingGenerator(): AdapterItem.BindingGenerator {
        // 86 is the data-binding variable id used by the promo layout
        return AdapterItem.BindingGenerator(R.layout.front_door_travel_tools_promo, 86)
    }
}
