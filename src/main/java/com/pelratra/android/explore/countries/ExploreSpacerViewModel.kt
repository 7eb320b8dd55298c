/*
 * Adapter row that carries only a height in pixels and binds it through
 * explore_horizontal_empty_space_adapter_item to add empty space between list items.
 */
package com.pelratra.android.explore.countries

import androidx.databinding.BaseObservable
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.BR
import com.pelratra.android.checkfelix.R

class ExploreSpacerViewModel(
    val height: Int
) : BaseObservable(), AdapterItem {
    override fun getBindingGenerator(): AdapterItem.BindingGenerator =
        AdapterItem.BindingGenerator(R.layout.explore_horizontal_empty_space_adapter_item, BR.viewModel)
}
