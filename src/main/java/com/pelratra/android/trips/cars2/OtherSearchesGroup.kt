/*
 * Describes a collapsible list group header that keeps its expanded state in LiveData and reports
 * each toggle to the caller's callback.
 */
package com.pelratra.android.trips.cars2

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R

data class OtherSearchesGroup(
    val title: String,
    private val onHeaderClicked: (isExpanded: Boolean) -> Unit,
    private val itemSeparator: RecyclerView.ItemDecoration,
) : AdapterItem {

    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.save_to_trips_saved_item_other_search_group, 38)

    val itemDecorations = listOf(itemSeparator)

    val expanded = MutableLiveData(false)

    fun onClicked() {
        // A missing value counts as collapsed, so the first click expands.
        val currentState = expanded.value ?: false
        expanded.value = currentState.not()
        // The callback gets the state after toggling, e.g. true on expanding.
        onHeaderClicked(expanded.value ?: false)
    }
}
