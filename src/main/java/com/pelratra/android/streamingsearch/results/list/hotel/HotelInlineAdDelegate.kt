/*
 * Picks which list items are drawn as inline ads and binds each one to an InlineAdViewHolder.
 * Search data stored through setSearchData sits in the delegate's fields and is read on every
 * later bind, so it must be set before the rows it should affect are bound.
 */
package com.pelratra.android.streamingsearch.results.list.hotel

import android.view.View
import com.pelratra.android.adapter.AbstractItemDelegate as AbstractTypedItemDelegate
import com.pelratra.android.ads.model.sponsored.smart.InlineAdPlacement
import com.pelratra.android.checkfelix.R

class HotelInlineAdDelegate : AbstractTypedItemDelegate<InlineAdPlacement, InlineAdViewHolder>(
    R.layout.streamingsearch_hotels_results_listitem_kninlinead, InlineAdPlacement::class.java) {

    private var roomCount = DEFAULT_ROOM_COUNT
    private var dayCount = DEFAULT_DAY_COUNT
    private var currencyCode: String? = null

    // Only ads without hotel inline info are handled here
    override fun handlesDataObject(data: Any?): Boolean {
        return data is InlineAdPlacement && data.ad.hsi == null
    }

    override fun createViewHolder(itemView: View): InlineAdViewHolder {
        return InlineAdViewHolder(itemView)
    }

    /**
     * Any count left out keeps its current value. currencyCode has no default, so every call must
     * pass it, and passing null clears it.
     */
    fun setSearchData(roomCount: Int = this.roomCount, dayCount: Int = this.dayCount, currencyCode: String?) {
        this.roomCount = roomCount
        this.dayCount = dayCount
        this.currencyCode = currencyCode
    }

    override fun onBindViewHolder(holder: InlineAdViewHolder, ad: InlineAdPlacement) {
        // The false argument is passed to the holder as-is on every bind.
        holder.bindTo(ad, false, roomCount, dayCount, currencyCode)
    }

    companion object {

        const val DEFAULT_ROOM_COUNT = 1
        const val DEFAULT_DAY_COUNT = 1
    }
}
