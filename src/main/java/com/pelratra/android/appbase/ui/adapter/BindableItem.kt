package com.pelratra.android.appbase.ui.adapter

import android.view.View

/**
 * This is an AdapterItem with callbacks that let users extend functionality to
 * be executed when the item is bound or unbound to a view in a BindingAdapter or any of its subclasses.
 */
interface BindableItem : AdapterItem {
    override fun getBindingGenerator(): AdapterItem.BindingGenerator

    /**
     * This gets called by the binding methods in a BindingAdapter whenever any of its visible views
     * has been bound to this item.
     *
     * @param itemView     The View that has been bound to this item.
     * @param itemPosition The position of this item in the adapter.
     */
    fun onBound(itemView: View, itemPosition: Int)

    /**
     * Called from onViewRecycled for the last item bound to the holder. Unlike onBound, overriding
     * it is optional.
     */
    fun onUnbound() {
        // Do nothing by default
    }
}
