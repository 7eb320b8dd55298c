/*
 * Builds header text for a hotel search: a dates-only line, a combined dates, rooms and guests
 * summary, and a SearchHeaderViewModel that holds these along with a location label and the room
 * and guest counts. For a null request, every text value passed to the view model becomes an empty
 * string.
 */
package com.pelratra.android.streamingsearch.results.list.hotel

import android.app.Application
import android.content.Context
import com.pelratra.android.appbase.DateRangeFormatter as StreamingSearchDateRangeFormatter
import com.pelratra.android.checkfelix.R
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDAirport
import com.pelratra.android.search.hotels.model.SearchLocationType

/**
 * Dates come from the date-range formatter, with its fourth argument false and
 * handleDifferentYears passed through. They are then joined with rooms and guests in one
 * comma-separated string resource.
 */
fun buildDisplaySummary(context: Context, request: StaysSearchRequest, handleDifferentYears: Boolean): String {
    val resources = context.resources
    val dates = StreamingSearchDateRangeFormatter(context, request.dates.checkIn, request.dates.checkOut, false, handleDifferentYears).formatDates()
    // The room count both picks the plural form and fills it in, e.g. 2 selects the plural form
    // and inserts 2; guests work the same way.
    val rooms = resources.getQuantityString(R.plurals.NUMBER_OF_ROOMS_LOWERCASE, request.ptc.roomCount, request.ptc.roomCount)
    val guests = resources.getQuantityString(R.plurals.NUMBER_OF_GUESTS_LOWERCASE, request.ptc.guestCount, request.ptc.guestCount)
    return context.getString(R.string.HOTEL_DETAILS_HEADER_SEARCH_SUMMARY_COMMA_SEPARATED, dates, rooms, guests)
}

/**
 * Formats the dates exactly as buildDisplaySummary does, so the first line matches the start of
 * the full summary.
 */
fun buildDisplaySummaryLineOne(context: Context, request: StaysSearchRequest, handleDifferentYears: Boolean): String =
        StreamingSearchDateRangeFormatter(context, request.dates.checkIn, request.dates.checkOut, false, handleDifferentYears).formatDates()

// Airport searches show the airport code, other locations their display name
fun createFrom(request: StaysSearchRequest?, app: Application, handleDifferentYears: Boolean) = SearchHeaderViewModel(
        app,
        (if (request?.location?.locationType == SearchLocationType.AIRPORT) (request?.location?.locationID as StaysSearchRequestLocationIDAirport).airportCode else request?.location?.displayName)
                ?: "",
        request?.let { buildDisplaySummaryLineOne(app.applicationContext, it, handleDifferentYears) } ?: "",
        request?.ptc?.roomCount?.toString() ?: "",
        request?.ptc?.guestCount?.toString() ?: "",
        request?.let { buildDisplaySummary(app, it, handleDifferentYears) } ?: "")
