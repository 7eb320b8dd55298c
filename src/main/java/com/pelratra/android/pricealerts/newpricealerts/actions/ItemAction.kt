package com.pelratra.android.pricealerts.newpricealerts.actions

import android.content.Context
import android.view.View
import com.pelratra.android.appbase.ui.adapter.AdapterItem

/**
 * Represents something that happens when an item in the recycler view is clicked
 *
 * @param T The view model for the item that can be clicked
 */
interface ItemAction<T : AdapterItem?> {
    /**
     * @return The AdapterItem that this item action will be triggered on
     */
    fun getItem(): T

    /**
     * Shows the component
     *
     * @param context Context of the activity or fragment
     * @param itemView view that represents the clicked item
     */
    fun show(context: Context, itemView: View?)
}
