/*
 * Contract a results list uses to save a hotel result and to query its saved state.
 */
package com.pelratra.android.streamingsearch.results.list.hotel

import com.pelratra.android.search.hotels.model.HotelResult

interface HotelResultSaveHandler {
    fun onSaveClicked(searchId: String, result: HotelResult, resultPosition: Int?)
    fun isHotelResultSaved(result: HotelResult): Boolean
    fun isSaveStateAvailable(result: HotelResult): Boolean
}
