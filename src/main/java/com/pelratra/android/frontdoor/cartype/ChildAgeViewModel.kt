/*
 * Immutable list row showing one child's age. A click reports the row's childNumber, captured at
 * construction, to the supplied callback.
 */
package com.pelratra.android.frontdoor.cartype

import android.view.View
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R

/**
 * As a data class, its equality also compares the onItemClick callback, not just the displayed
 * fields.
 */
data class ChildAgeViewModel(private val childNumber: Int, val title: String, val age: String, val separatorVisibility: Int, private val onItemClick: (childNumber: Int) -> Unit) : AdapterItem {

    val onItemClicked: View.OnClickListener = View.OnClickListener { onItemClick(childNumber) }

    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.front_door_guests_child_age_view, 86)

}
