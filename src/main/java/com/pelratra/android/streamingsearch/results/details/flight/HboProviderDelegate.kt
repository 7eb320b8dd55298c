/*
 * Delegate for the HBO provider row whose content is driven by the shared HboViewModel rather than
 * by the holder. Each holder's sponsored-result view is wired to the view model and lifecycle
 * once, at creation. Each bind only posts the provider into the view model.
 */
package com.pelratra.android.streamingsearch.results.details.flight

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.pelratra.android.adapter.AbstractItemDelegate
import com.pelratra.android.checkfelix.R
import com.pelratra.android.streamingsearch.model.flight.HBOProvider

class HboProviderDelegate(
    private val viewModel: HboViewModel,
    private val lifecycleOwner: LifecycleOwner
) : AbstractItemDelegate<HBOProvider, HboViewHolder>(R.layout.bottom_sheet_hbo, HBOProvider::class.java) {

    override fun createViewHolder(itemView: View): HboViewHolder {
        val viewHolder = HboViewHolder(itemView)

        itemView.findViewById<HBOSponsoredResultView>(R.id.hboSponsoredResult).setViewModel(viewModel, lifecycleOwner)

        return viewHolder
    }

    override fun onBindViewHolder(holder: HboViewHolder, data: HBOProvider) {
        // postValue delivers on the main thread later. If several posts happen before delivery,
        // only the last one arrives.
        viewModel.hboProvider.postValue(data)
    }
}
