/*
 * Lets the hotel list read its first visible result and report a failed save-for-later by hotel
 * id.
 */
package com.pelratra.android.streamingsearch.results.list.hotel

import com.pelratra.android.search.hotels.model.HotelResult

interface HotelSaveForLaterCallbacks {

    val firstVisibleItem: HotelResult?

    fun onSaveForLaterError(hotelId: String)
}
