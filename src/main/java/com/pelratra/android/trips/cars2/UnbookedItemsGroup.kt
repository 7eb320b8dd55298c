/*
 * Adapter item for a titled group whose click opens a popup menu from a fixed menu resource and
 * forwards the chosen item id to the lambda passed in.
 */
package com.pelratra.android.trips.cars2

import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R

data class UnbookedItemsGroup(
    val title: String,
    private val onMenuItemClicked: (Int) -> Boolean,
    private val itemSeparator: RecyclerView.ItemDecoration
) : AdapterItem {

    val itemDecorations = listOf(itemSeparator)

    // 38 is the data binding variable id the layout binds this item to
    override fun getBindingGenerator() = AdapterItem.BindingGenerator(R.layout.save_to_trips_cart_unbooked_item_group, 38)

    /**
     * The lambda's Boolean result tells the popup whether the click was handled; the listener is
     * set before the menu is inflated and shown.
     */
    fun onClicked(view: View) {
        PopupMenu(view.context, view).apply {
            setOnMenuItemClickListener { menuItem: MenuItem -> onMenuItemClicked(menuItem.itemId) }
            menuInflater.inflate(R.menu.shoppingcart_unbooked_group_menu, this.menu)
        }.show()
    }
}
