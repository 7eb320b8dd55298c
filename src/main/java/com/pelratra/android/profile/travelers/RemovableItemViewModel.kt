/*
 * List item that holds a title and a description for a layout with two tap targets. onClicked
 * passes the tapped view to the click action, and onRemoveClicked passes it to the remove action.
 * The binding generator ties the item to its removable-item layout.
 */
package com.pelratra.android.profile.travelers

import android.view.View
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R

class RemovableItemViewModel(val title: CharSequence,
                             val description: CharSequence,
                             private val clickAction: (View) -> Unit,
                             private val removeAction: (View) -> Unit): AdapterItem {

    override fun getBindingGenerator(): AdapterItem.BindingGenerator {
        // 38 is the data binding variable id of the item layout
        return AdapterItem.BindingGenerator(R.layout.travelers_pwc_removable_item, 38)
    }

    fun onClicked(view: View) {
        clickAction(view)
    }

    fun onRemoveClicked(view: View) {
        removeAction(view)
    }
}
