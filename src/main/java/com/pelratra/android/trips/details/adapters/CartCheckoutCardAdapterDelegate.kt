package com.pelratra.android.trips.details.adapters

import com.pelratra.android.adapter.ViewBindingDelegate
import com.pelratra.android.appbase.ui.binding.BindingViewHolder
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.trips.details.savedevents.SavedEventsAdapter

/**
 * Handles SavedEventsAdapter rows through data binding rather than a dedicated view holder.
 */
class CartCheckoutCardAdapterDelegate : ViewBindingDelegate<SavedEventsAdapter>(SavedEventsAdapter::class.java) {
    // 38 is the data binding variable id of the card model
    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(R.layout.trip_details_cart_checkout_card, 38)

    /**
     * A holder without data binding is left unbound.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<*>, data: SavedEventsAdapter) {
        // Must match the id given to the generator, or the layout never receives the model.
        holder.dataBinding?.setVariable(38, data)
    }
}
