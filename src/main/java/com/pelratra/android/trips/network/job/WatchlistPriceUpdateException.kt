/*
 * Builds its message from whichever parts are present: "500" and "Timeout" give "Watchlist price
 * update failed. (500) Timeout". Null or empty parts are left out.
 */
package com.pelratra.android.trips.network.job

class WatchlistPriceUpdateException(
        val errorCode: String?,
        val errorMessage: String?
): RuntimeException(buildString {
    append("Watchlist price update failed.")
    append(if (errorCode.isNullOrEmpty()) "" else " ($errorCode)")
    append(if (errorMessage.isNullOrEmpty()) "" else " $errorMessage")
}) {

    companion object {
        private const val serialVersionUID = 0L
    }
}
