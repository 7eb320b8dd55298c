package com.pelratra.android.search.hotels.model

/**
 * Debug filter information for Hotels.
 *
 * @property isHackerStay True if the hotel is a hacker stay.
 * @property isMobileRate True if the hotel has a mobile rate.
 * @property isPrivateRate True if the hotel has private rates.
 * @property isUnderPriced True if the hotel is under-priced.
 * @property isMemberRate True if the hotel has a member rate.
 */
data class HotelResultDebugFilterInfo(
    val isHackerStay: Boolean = false,
    val isMobileRate: Boolean = false,
    val isPrivateRate: Boolean = false,
    val isUnderPriced: Boolean = false,
    val isMemberRate: Boolean = false
)
