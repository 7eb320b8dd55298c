/*
 * Adapter row that wraps its own ItemAdapter, so that a whole group of items can sit inside one
 * row of an outer list; it is bound through explore_destinations_adapter_item.
 */
package com.pelratra.android.explore.countries

import androidx.databinding.BaseObservable
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.ItemAdapter
import com.pelratra.android.checkfelix.BR
import com.pelratra.android.checkfelix.R

class ExploreDestinationsViewModel(
    val adapter: ItemAdapter<AdapterItem>
) : BaseObservable(), AdapterItem {
    override fun getBindingGenerator(): AdapterItem.BindingGenerator =
        AdapterItem.BindingGenerator(R.layout.explore_destinations_adapter_item, BR.viewModel)
}
