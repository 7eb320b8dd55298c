/*
 * Watch outcome plus optional trip details, built through static factories that Java callers can
 * use directly.
 */
package com.pelratra.android.hotels.search

/**
 * Represents the result of watching a hotel search.
 */
data class HotelSearchWatchResult(
    val type: WatchResultType,
    val tripId: String? = null,
    val tripName: String? = null,
) {

    /**
     * Each factory fixes the type. Only success can carry a trip id and name; the others leave
     * both null.
     */
    companion object {

        @JvmStatic
        fun invalidLogin() = HotelSearchWatchResult(WatchResultType.INVALID_LOGIN)

        @JvmStatic
        fun offline() = HotelSearchWatchResult(WatchResultType.OFFLINE)

        /**
         * JvmOverloads gives Java callers success(), success(tripId) and success(tripId,
         * tripName).
         */
        @JvmStatic
        @JvmOverloads
        fun success(tripId: String? = null, tripName: String? = null) =
            HotelSearchWatchResult(WatchResultType.SUCCESS, tripId, tripName)

        @JvmStatic
        fun duplicate() = HotelSearchWatchResult(WatchResultType.DUPLICATE)
    }
}
