/*
 * Supplies hotel inline ad rows to a list adapter: it claims only inline ad placements whose ad
 * carries an hsi value, inflates the HSI layout and wraps it in a HotelInlineAdViewHolder. Search
 * settings are stored through setSearchData and read when each row is bound, so a row uses
 * whatever currency code and stars flag were set before that bind (null and false by default).
 */
package com.pelratra.android.streamingsearch.results.list.hotel

import android.view.View
import com.pelratra.android.adapter.AbstractItemDelegate
import com.pelratra.android.ads.model.sponsored.smart.InlineAdPlacement
import com.pelratra.android.checkfelix.R

class HsiInlineAdDelegate : AbstractItemDelegate<InlineAdPlacement, HotelInlineAdViewHolder>(R.layout.streamingsearch_hotels_results_listitem_kninlinead_hsi, InlineAdPlacement::class.java) {
    companion object {
        const val DEFAULT_ROOM_COUNT = 1
        const val DEFAULT_DAY_COUNT = 1
    }

    private var currencyCode: String? = null
    private var starsProhibited: Boolean = false
    private var roomCount: Int = DEFAULT_ROOM_COUNT
    private var dayCount: Int = DEFAULT_DAY_COUNT

    override fun handlesDataObject(data: Any?): Boolean {
        // Returns false for null, for any non-placement object and for placements whose ad has no
        // hsi.
        return data is InlineAdPlacement && data.ad.hsi != null
    }

    /**
     * If roomCount or dayCount is omitted, the value stored earlier is kept; currencyCode and
     * starsProhibited must be passed every time.
     */
    fun setSearchData(roomCount: Int = this.roomCount, dayCount: Int = this.dayCount, currencyCode: String?, starsProhibited: Boolean) {
        this.roomCount = roomCount
        this.dayCount = dayCount
        this.currencyCode = currencyCode
        this.starsProhibited = starsProhibited
    }

    override fun createViewHolder(itemView: View): HotelInlineAdViewHolder {
        return HotelInlineAdViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: HotelInlineAdViewHolder, ad: InlineAdPlacement) {
        holder.bindTo(ad, false, currencyCode, starsProhibited)
    }
}
