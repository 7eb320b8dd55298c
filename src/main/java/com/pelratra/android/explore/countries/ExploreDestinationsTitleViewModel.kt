/*
 * Title row for one country's destinations, showing the country, a count text and an optional
 * see-all link; onItemClicked passes the country to the callback given by whoever builds the row.
 */
package com.pelratra.android.explore.countries

import androidx.databinding.BaseObservable
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.BR
import com.pelratra.android.checkfelix.R

class ExploreDestinationsTitleViewModel(
    val country: String,
    val destinationsCountText: String,
    val seeAllTextVisibility: Boolean,
    private val onSeeAllTextClicked: (String) -> Unit
) : BaseObservable(), AdapterItem {

    override fun getBindingGenerator(): AdapterItem.BindingGenerator =
        AdapterItem.BindingGenerator(R.layout.explore_destinations_title_adapter_item, BR.viewModel)

    /**
     * The callback receives the country string exactly as it is displayed.
     */
    fun onItemClicked() {
        onSeeAllTextClicked(country)
    }
}
