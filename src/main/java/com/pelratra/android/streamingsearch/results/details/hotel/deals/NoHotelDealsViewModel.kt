/*
 * Data for the no-deals row: hotel name, optional local name, address, contact, and a callback for
 * the contact.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.deals

import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R

data class NoHotelDealsViewModel(
    val hotelName: String,
    val hotelLocalName: String?,
    val hotelAddress: String,
    val hotelContact: String,
    val contactClicked: () -> Unit
) : AdapterItem {

    /**
     * True only when the local name is non-empty and differs from hotelName, so identical names
     * give false.
     */
    val hotelLocalNameVisible: Boolean = hotelLocalName.isNullOrEmpty().not() &&
        hotelName != hotelLocalName

    override fun getBindingGenerator(): AdapterItem.BindingGenerator =
        AdapterItem.BindingGenerator(R.layout.layout_hotel_deals_no_results, 86)
}
