/*
 * Lists the time frames a flight alert can cover. For each one it gives the alert type to create
 * for a top-cities search, the type for a lowest-fares search, and an offset in months from today.
 * Through the defaults, ANYTIME and EXPIRED use the any-time types with no offset, while every
 * entry from THIS_MONTH to IN_ELEVEN_MONTHS uses the monthly types.
 */
package com.pelratra.android.pricealerts.model

import java.time.LocalDate
import java.time.format.DateTimeFormatter

enum class PriceAlertTimeFrame(
    val topCitiesAlertType: PriceAlertType? = PriceAlertType.FLIGHTS_TOP_CITIES_ANY_TIME,
    val lowestFaresAlertType: PriceAlertType? = PriceAlertType.FLIGHTS_ANY_TIME,
    val monthsInFuture: Int? = null
) {
    ANYTIME,
    UPCOMING_WEEKENDS(PriceAlertType.FLIGHTS_TOP_CITIES_UPCOMING_WEEKEND,
        PriceAlertType.FLIGHTS_UPCOMING_WEEKEND),
    THIS_MONTH(PriceAlertType.FLIGHTS_TOP_CITIES_MONTHLY,
        PriceAlertType.FLIGHTS_MONTHLY,
        0),
    IN_ONE_MONTH(PriceAlertType.FLIGHTS_TOP_CITIES_MONTHLY,
        PriceAlertType.FLIGHTS_MONTHLY,
        1),
    IN_TWO_MONTHS(PriceAlertType.FLIGHTS_TOP_CITIES_MONTHLY,
        PriceAlertType.FLIGHTS_MONTHLY,
        2),
    IN_THREE_MONTHS(PriceAlertType.FLIGHTS_TOP_CITIES_MONTHLY,
        PriceAlertType.FLIGHTS_MONTHLY,
        3),
    IN_FOUR_MONTHS(PriceAlertType.FLIGHTS_TOP_CITIES_MONTHLY,
        PriceAlertType.FLIGHTS_MONTHLY,
        4),
    IN_FIVE_MONTHS(PriceAlertType.FLIGHTS_TOP_CITIES_MONTHLY,
        PriceAlertType.FLIGHTS_MONTHLY,
        5),
    IN_SIX_MONTHS(PriceAlertType.FLIGHTS_TOP_CITIES_MONTHLY,
        PriceAlertType.FLIGHTS_MONTHLY,
        6),
    IN_SEVEN_MONTHS(PriceAlertType.FLIGHTS_TOP_CITIES_MONTHLY,
        PriceAlertType.FLIGHTS_MONTHLY,
        7),
    IN_EIGHT_MONTHS(PriceAlertType.FLIGHTS_TOP_CITIES_MONTHLY,
        PriceAlertType.FLIGHTS_MONTHLY,
        8),
    IN_NINE_MONTHS(PriceAlertType.FLIGHTS_TOP_CITIES_MONTHLY,
        PriceAlertType.FLIGHTS_MONTHLY,
        9),
    IN_TEN_MONTHS(PriceAlertType.FLIGHTS_TOP_CITIES_MONTHLY,
        PriceAlertType.FLIGHTS_MONTHLY,
        10),
    IN_ELEVEN_MONTHS(PriceAlertType.FLIGHTS_TOP_CITIES_MONTHLY,
        PriceAlertType.FLIGHTS_MONTHLY,
        11),
    EXPIRED;

    /**
     * Null unless monthsInFuture is set. Otherwise it is today's date moved forward by that many
     * months and formatted as year and month, recomputed on each read. For example, IN_TWO_MONTHS
     * read in November gives the next year followed by 01.
     */
    val timeFrameString: String?
        get() = monthsInFuture?.let {
            LocalDate.now().plusMonths(it.toLong()).format(TIME_FRAME_FORMATTER)
        }

    companion object {
        /**
         * The pattern is a four-digit year followed by a two-digit month, six characters in all.
         */
        private val TIME_FRAME_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMM")
    }
}
