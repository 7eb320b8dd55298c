/*
 * Exposes stay dates with a derived night count and whether check-in lies ahead.
 */
package com.pelratra.android.search.hotels.model

import android.os.Parcelable
import java.time.LocalDate
import java.time.temporal.ChronoUnit

interface HotelSearchRequestDates : Parcelable {
    val checkIn: LocalDate
    val checkOut: LocalDate

    /**
     * Negative when checkOut comes before checkIn.
     */
    val dayCount: Int
        get() = ChronoUnit.DAYS.between(checkIn, checkOut).toInt()

    /**
     * Compares against today in the system zone, so a check-in today yields false.
     */
    val isCheckInInTheFuture: Boolean
        get() = checkIn.isAfter(LocalDate.now())
}
