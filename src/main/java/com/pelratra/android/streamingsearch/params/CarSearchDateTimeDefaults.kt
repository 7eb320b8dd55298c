/*
 * Computes pick-up and drop-off times for a car search inside a window that opens now, in the
 * location's time zone, and closes one year later. getCarSearchRequestDateTimes fills missing
 * times with defaults, caps the rental length at the window's length, then shifts the rental when
 * it falls outside the window. The bound methods are public so that callers can apply the same
 * limits.
 */
package com.pelratra.android.streamingsearch.params

import com.pelratra.android.appbase.binding2.DateTimeUtils
import com.pelratra.android.streamingsearch.model.car.CarDateTimesData
import com.pelratra.android.streamingsearch.model.car.CarSearchLocationParams
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import kotlin.math.min

object CarSearchDateTimeDefaults {

    private val DEFAULT_TIME = LocalTime.NOON
    private const val DEFAULT_RENTAL_LENGTH_DAYS = 3L
    private const val DEFAULT_RENTAL_LENGTH_YEARS = 1L

    /**
     * Get CarDateTimesData which is needed by the Car Search Request.
     *
     * The parameters carSearchLocation, pickUpLocalDateTime and dropOffLocalDateTime are all optional.
     * Missing or out-of-range values are replaced by defaults between the earliest and latest allowed dates.
     *
     * @param carSearchLocation the location whose time zone determines the earliest allowed date.
     * @param pickUpLocalDateTime the pick-up date time to use, if any.
     * @param dropOffLocalDateTime the drop-off date time to use, if any.
     * @return CarDateTimesData with pickUpLocalDateTime and dropOffLocalDateTime
     */
    @JvmStatic
    fun getCarSearchRequestDateTimes(
        carSearchLocation: CarSearchLocationParams? = null,
        pickUpLocalDateTime: LocalDateTime? = null,
        dropOffLocalDateTime: LocalDateTime? = null
    ): CarDateTimesData {
        val currentDateTime = getEarliestDateAllowed(carSearchLocation)
        val latestDateTime = getLatestDateAllowed(currentDateTime)
        // Tomorrow at 12:00, whatever the current time of day; it is the default pick-up and the
        // fallback when the rental must restart.
        val minDuration = currentDateTime.plusDays(1L).toLocalDate().atTime(DEFAULT_TIME)
        val initialPickUpLocalDateTime = pickUpLocalDateTime ?: minDuration
        val initialDropOffLocalDateTime = dropOffLocalDateTime ?: initialPickUpLocalDateTime.plusDays(DEFAULT_RENTAL_LENGTH_DAYS)
        val dropOffBeforePickUp = initialDropOffLocalDateTime.isBefore(initialPickUpLocalDateTime)
        // Whole days, truncated: a pick-up at 12:00 and a drop-off two days later at 10:00 gives
        // 1. A reversed pair falls back to 3, and the window's own length (365 or 366 days) caps
        // the result.
        val rentalLengthDays = min(
            if (dropOffBeforePickUp) {
                DEFAULT_RENTAL_LENGTH_DAYS.toInt()
            } else {
                ChronoUnit.DAYS.between(initialPickUpLocalDateTime, initialDropOffLocalDateTime).toInt()
            },
            ChronoUnit.DAYS.between(currentDateTime, latestDateTime).toInt()
        )
        val pickUpDateTime: LocalDateTime
        val dropOffDateTime: LocalDateTime
        when {
            // Restarts the rental at tomorrow noon but keeps its length: a pick-up yesterday and a
            // drop-off five days from now, both at noon, is 6 days, so the result runs from
            // tomorrow noon to six days after that.
            dropOffBeforePickUp || initialPickUpLocalDateTime.isBefore(currentDateTime) -> {
                pickUpDateTime = minDuration
                dropOffDateTime = minDuration.plusDays(rentalLengthDays.toLong())
            }
            // Pins the drop-off to the window's end and moves the pick-up back by the rental
            // length, so a pick-up that was inside the window can still shift earlier.
            initialDropOffLocalDateTime.isAfter(latestDateTime) -> {
                pickUpDateTime = latestDateTime.minusDays(rentalLengthDays.toLong())
                dropOffDateTime = latestDateTime
            }
            else -> {
                pickUpDateTime = initialPickUpLocalDateTime
                dropOffDateTime = initialDropOffLocalDateTime
            }
        }

        return CarDateTimesData(pickUpDateTime, dropOffDateTime)
    }

    @JvmStatic
    private fun getDatePivotReferenceDateTime(carSearchLocation: CarSearchLocationParams?): ZonedDateTime {
        return DateTimeUtils.getZonedDateTime(carSearchLocation?.timeZoneId)
    }

    @JvmStatic
    @JvmOverloads
    fun getEarliestDateAllowed(carSearchLocation: CarSearchLocationParams? = null): LocalDateTime =
        getDatePivotReferenceDateTime(carSearchLocation).toLocalDateTime()

    @JvmStatic
    fun getLatestDateAllowed(earliestDate: LocalDateTime): LocalDateTime = earliestDate.plusYears(DEFAULT_RENTAL_LENGTH_YEARS)

    /**
     * Compares airport code, city id and address; a null location reads as all three fields null,
     * so two null locations count as unchanged.
     */
    @JvmStatic
    fun isLocationChanged(original: CarSearchLocationParams?, current: CarSearchLocationParams?): Boolean =
        (
            original?.airportCode != current?.airportCode ||
                original?.cityId != current?.cityId ||
                original?.address != current?.address
            )
}
