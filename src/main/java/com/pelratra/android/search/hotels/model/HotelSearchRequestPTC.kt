package com.pelratra.android.search.hotels.model

import android.os.Parcelable

interface HotelSearchRequestPTC : Parcelable {
    val adultCount: Int
    val childCount: Int
    // An age the user has not chosen yet is null.
    val childAges: List<String?>
    val roomCount: Int

    /**
     * Rooms are not counted, e.g. 2 adults and 1 child give 3.
     */
    val guestCount: Int
        get() = adultCount + childCount
}
