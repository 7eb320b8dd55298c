/*
 * Maps each kind of calendar day to the string resources used for a day's content description, and
 * builds that description from a CalendarDayDescriptionData. Each constant supplies only the ids
 * it needs, and the rest stay 0. The date label is passed as the format argument to whichever
 * string the flags select. Days that match no branch get the bare label.
 */
package com.pelratra.android.dateselector.calendar.model

import android.content.Context
import com.pelratra.android.checkfelix.R

/**
 * An id of 0 means "no string". Only the same-day and flex branches check for it before use.
 */
enum class CalendarDayType(
    private val departureId: Int = 0,
    private val returnId: Int = 0,
    private val flexDepartureId: Int = 0,
    private val flexReturnId: Int = 0,
    private val sameDayId: Int = 0
) {
    /**
     * The first two ids fill departureId and returnId by position, and the flex ids stay 0, so
     * dotted car days get the plain label.
     */
    CARS(
        R.string.CALENDAR_DAY_CARS_CONTENT_DESCRIPTION_PICK_UP,
        R.string.CALENDAR_DAY_CARS_CONTENT_DESCRIPTION_DROP_OFF,
        sameDayId = R.string.CALENDAR_DAY_CARS_CONTENT_DESCRIPTION_SAME_DAY_PICK_UP_DROP_OFF
    ),
    FLIGHTS(
        R.string.CALENDAR_DAY_FLIGHTS_CONTENT_DESCRIPTION_DEPARTURE,
        R.string.CALENDAR_DAY_FLIGHTS_CONTENT_DESCRIPTION_RETURN,
        R.string.CALENDAR_DAY_FLIGHTS_CONTENT_DESCRIPTION_FLEX_DEPARTURE,
        R.string.CALENDAR_DAY_FLIGHTS_CONTENT_DESCRIPTION_FLEX_RETURN,
        R.string.CALENDAR_DAY_FLIGHTS_CONTENT_DESCRIPTION_SAME_DAY_DEPARTURE_RETURN
    ),
    HOTELS(
        R.string.CALENDAR_DAY_HOTELS_CONTENT_DESCRIPTION_CHECK_IN,
        R.string.CALENDAR_DAY_HOTELS_CONTENT_DESCRIPTION_CHECK_OUT
    ),
    TRIPS(
        R.string.CALENDAR_DAY_TRIP_CONTENT_DESCRIPTION_START,
        R.string.CALENDAR_DAY_TRIP_CONTENT_DESCRIPTION_END
    ),
    TRIP_EVENT_START(departureId = R.string.CALENDAR_DAY_TRIP_CONTENT_DESCRIPTION_START),
    TRIP_EVENT_END(departureId = R.string.CALENDAR_DAY_TRIP_CONTENT_DESCRIPTION_END),
    TRIP_FLIGHT_EVENT_START(departureId = R.string.CALENDAR_DAY_FLIGHTS_CONTENT_DESCRIPTION_DEPARTURE),
    TRIP_FLIGHT_EVENT_END(departureId = R.string.CALENDAR_DAY_FLIGHTS_CONTENT_DESCRIPTION_RETURN),
    TRIP_CAR_EVENT_START(departureId = R.string.CALENDAR_DAY_CARS_CONTENT_DESCRIPTION_PICK_UP),
    TRIP_CAR_EVENT_END(departureId = R.string.CALENDAR_DAY_CARS_CONTENT_DESCRIPTION_DROP_OFF),
    TRIP_HOTEL_EVENT_START(departureId = R.string.CALENDAR_DAY_HOTELS_CONTENT_DESCRIPTION_CHECK_IN),
    TRIP_HOTEL_EVENT_END(departureId = R.string.CALENDAR_DAY_HOTELS_CONTENT_DESCRIPTION_CHECK_OUT),
    TRIP_BOOKING_EVENT(departureId = R.string.CALENDAR_DAY_TRIP_EVENT_BOOKING_DATE),
    GROUND_TRANSFER(departureId = R.string.GT_CALENDAR_DAY_CARS_CONTENT_DESCRIPTION_DEPARTURE);

    fun generateContentDescription(
        context: Context,
        data: CalendarDayDescriptionData
    ): String {
        // Branches are tried in order: same-day comes before departure and return, and selection
        // comes before dotting. For FLIGHTS, a selected same-day departure gets the same-day
        // string. For HOTELS, whose sameDayId is 0, the same input falls through to the check-in
        // string.
        return when {
            sameDayId != 0 && data.isSelected && data.isSameDayTravel -> context.getString(sameDayId, data.dateLabel)
            data.isSelected && data.isDeparture -> context.getString(departureId, data.dateLabel)
            data.isSelected && data.isReturn -> context.getString(returnId, data.dateLabel)
            // Reached only when the day is not a selected departure or return, for example a
            // dotted day that is not selected.
            flexDepartureId != 0 && data.isDotted && data.isDeparture -> context.getString(flexDepartureId, data.dateLabel)
            flexReturnId != 0 && data.isDotted && data.isReturn -> context.getString(flexReturnId, data.dateLabel)
            else -> data.dateLabel
        }
    }
}
