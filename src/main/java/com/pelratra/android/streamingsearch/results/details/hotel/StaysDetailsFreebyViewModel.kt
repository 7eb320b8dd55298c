package com.pelratra.android.streamingsearch.results.details.hotel

import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.BR
import com.pelratra.android.checkfelix.R

/**
 * One freebie line of a room rate (free breakfast, pay later ...); shown disabled for a restricted
 * rate.
 */
class StaysDetailsFreebyViewModel(
    val displayText: String,
    val enabled: Boolean,
) : AdapterItem {

    override fun getBindingGenerator(): AdapterItem.BindingGenerator =
        AdapterItem.BindingGenerator(R.layout.streamingsearch_stays_details_freeby, BR.viewModel)
}
