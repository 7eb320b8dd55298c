/*
 * Stateless list item that only binds the empty-space layout; ExploreListViewModel appends one
 * after the last destination card of each country's list.
 */
package com.pelratra.android.explore.countries

import androidx.databinding.BaseObservable
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R

class EmptySpaceItem : BaseObservable(), AdapterItem {
    override fun getBindingGenerator(): AdapterItem.BindingGenerator {
        // 86 is the generated binding variable id
        return AdapterItem.BindingGenerator(
            R.layout.explore_vertical_empty_space_adapter_item,
            86
        )
    }
}
