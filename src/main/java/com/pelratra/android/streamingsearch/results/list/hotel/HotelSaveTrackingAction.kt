/*
 * Names each hotel save or delete event by where it came from: results page, details page, details
 * toggle or retry. track sends the event's action string as a price-alerts trip event with the
 * hotel alert label.
 */
package com.pelratra.android.streamingsearch.results.list.hotel

import com.pelratra.android.tracking.PriceAlertType
import com.pelratra.android.tracking.TripEventCategory

internal enum class HotelSaveTrackingAction(private val action: String) {
    SAVE_RP("save-item-from-rp"),
    FORGET_RP("delete-item-from-rp"),
    SAVE_DP("save-item-from-dp"),
    FORGET_DP("delete-item-from-dp"),
    SAVE_DP_TOGGLE("save-item-from-dp-toggle"),
    FORGET_DP_TOGGLE("delete-item-from-dp-toggle"),
    RETRY_SAVE("retry-save-item"),
    RETRY_FORGET("retry-delete-item");

    fun track() {
        TripEventCategory.PRICE_ALERTS.trackEvent(action,
                PriceAlertType.HOTEL.getLabel())
    }
}
