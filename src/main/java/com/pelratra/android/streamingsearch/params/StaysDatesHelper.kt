package com.pelratra.android.streamingsearch.params

import com.pelratra.android.appbase.binding2.DateTimeUtils
import com.pelratra.android.search.hotels.model.HotelsDatesData
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import java.time.LocalDate
import java.time.ZonedDateTime

object StaysDatesHelper {
    /**
     * The cutoff hour is read in the location's time zone, from getDatePivotReferenceDateTime.
     */
    private const val yesterdayCheckinAllowedUntilHour = 3
    private const val defaultHotelStayLengthYears = 1

    @JvmStatic
    @JvmOverloads
    fun getEarliestDateAllowed(location: StaysSearchRequestLocation? = null): LocalDate {
        val referenceDateTime = getDatePivotReferenceDateTime(location)

        val earliestDateAllowed = run {
            // Allow yesterday as the earliest check in date until the hour specified in yesterdayCheckinAllowedUntilHour, at which point today becomes the earliest check in date.
            if (referenceDateTime.hour < yesterdayCheckinAllowedUntilHour) {
                referenceDateTime.toLocalDate().minusDays(1)
            } else {
                null
            }
        } ?: referenceDateTime.toLocalDate()

        return earliestDateAllowed
    }

    /**
     * Reference date and time in the time zone of the given location.
     */
    private fun getDatePivotReferenceDateTime(location: StaysSearchRequestLocation?): ZonedDateTime {
        return DateTimeUtils.getZonedDateTime(location?.timeZoneId)
    }

    @JvmStatic
    fun getLatestDateAllowed(earliestDate: LocalDate): LocalDate {
        // plusYears keeps the same month and day, and clamps Feb 29 to Feb 28 when the target year
        // has no Feb 29.
        return earliestDate.plusYears(defaultHotelStayLengthYears.toLong())
    }

    @JvmStatic
    fun getDefaultCheckoutDate(checkinDate: LocalDate): LocalDate {
        return checkinDate.plusDays(HotelsDatesData.DEFAULT_STAY_LENGTH_DAYS.toLong())
    }

    @JvmStatic
    fun isLocationChanged(originalLocation: StaysSearchRequestLocation?, newLocation: StaysSearchRequestLocation?): Boolean {
        // If they're both null, then they're the same.
        if (originalLocation == null && newLocation == null) {
            return false
        }

        // If one is null and the other isn't, then they're different.
        if (originalLocation == null || newLocation == null) {
            return true
        }
        // Locations count as different only by type or ID. Any other fields are ignored.
        return originalLocation.locationType != newLocation.locationType || originalLocation.locationID != newLocation.locationID
    }
}
