package com.pelratra.android.search.hotels.model

import android.os.Parcelable
import java.time.LocalDate
import kotlinx.parcelize.Parcelize

/**
 * A straightforward in-memory model of check-in and check-out dates.
 */
@Parcelize
data class HotelsDatesData(
        override val checkIn: LocalDate,
        override val checkOut: LocalDate
) : HotelSearchRequestDates, Parcelable {

    companion object {
        const val DEFAULT_STAY_LENGTH_DAYS = 3
        const val MINIMUM_STAY_LENGTH_DAYS = 1
        const val MAXIMUM_STAY_LENGTH_DAYS = 365
    }

    /**
     * Returns a copy whose [checkOut] date is clamped to lie between the minimum and maximum number of days
     * after [checkIn].
     */
    fun ensureConsistentState(): HotelsDatesData {
        val checkOutMinimum = checkIn.plusDays(MINIMUM_STAY_LENGTH_DAYS.toLong())
        val checkOutMaximum = checkIn.plusDays(MAXIMUM_STAY_LENGTH_DAYS.toLong())
        // The minimum is applied before the maximum, so the result always lies between checkIn+1
        // and checkIn+365 days. For example, check-out on the check-in day becomes the next day,
        // and check-out 400 days later becomes day 365.
        val checkOutForCheckIn = if (checkOut.isBefore(checkOutMinimum)) checkOutMinimum else checkOut
        val ensuredCheckOut = if (checkOutForCheckIn.isAfter(checkOutMaximum)) checkOutMaximum else checkOutForCheckIn

        // checkIn is never changed; only checkOut moves.
        return HotelsDatesData(checkIn, ensuredCheckOut)
    }
}
