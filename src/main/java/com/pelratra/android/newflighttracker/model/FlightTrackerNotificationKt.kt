/*
 * Converts a flight tracker response into a notification entry. The id comes from
 * generateEncodedString(). The start and end are the scheduled gate departure and arrival times,
 * passed through toLocalDateTime().toString(). The departure airport becomes originAirportCode.
 */
package com.pelratra.android.newflighttracker.model

import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse

fun FlightTrackerResponse.toNotificationModel() = FlightTrackerNotification(
        identifier = FlightTrackerNotificationIdentifier(flightTrackerId = generateEncodedString()),
        endDate = scheduledArrivalGateDateTime.toLocalDateTime().toString(),
        startDate = scheduledDepartureGateDateTime.toLocalDateTime().toString(),
        airlineCode = airlineCode,
        flightNumber = flightNumber,
        originAirportCode = departureAirportCode,
        arrivalAirportCode = arrivalAirportCode
)
