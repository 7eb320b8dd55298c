/*
 * Binds the bags-and-fees banner row. Its fee buttons and dismissed state come from the hosting
 * context, not from the bound item.
 */
package com.pelratra.android.streamingsearch.results.list.flight

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.adapter.Bindable
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.ItemAdapter
import com.pelratra.android.checkfelix.R

internal class BagsAndFeesBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Bindable<FlightFeesBannerItem> {

    private val feeButtonsAdapter = ItemAdapter<AdapterItem>()

    /**
     * The context must implement BagsAndFeesBanner, or the cast throws on first use.
     */
    private val host get() = itemView.context as BagsAndFeesBanner

    init {
        // The adapter is attached once per holder, and later binds only replace its items.
        itemView.findViewById<RecyclerView>(R.id.feeButtons).adapter = feeButtonsAdapter
        itemView.findViewById<View>(R.id.close).setOnClickListener { host.bagsAndFeesBannerDismissed() }
    }

    override fun bindTo(data: FlightFeesBannerItem) {
        feeButtonsAdapter.lifecycleOwner = itemView.context as? LifecycleOwner
        // Once the banner is dismissed, the buttons are cleared with an empty list. The bound data
        // itself is never read.
        feeButtonsAdapter.updateItems(if (host.isBagsAndFeesBannerDismissed) emptyList() else host.bagsAndFeesItems)
    }

}
