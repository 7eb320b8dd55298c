package com.pelratra.android.preferences

import com.pelratra.android.streamingsearch.model.car.CarResultFilter
import com.pelratra.android.streamingsearch.model.car.CarSearchResult
import com.pelratra.android.streamingsearch.model.flight.FlightSearchResult
import com.pelratra.android.streamingsearch.model.flight.FlightSearchResultFilter

/**
 * The debug setting that narrows car and flight results: NONE keeps every result, WHISKY keeps
 * only those that can be booked in the app. The name is also read by the hotel filters.
 */
enum class ResultsFilter(
    private val carFilter: CarResultFilter?,
    private val flightFilter: FlightSearchResultFilter?
) {
    NONE(null, null),
    WHISKY(CarResultFilter.WHISKY, FlightSearchResultFilter.WHISKY);

    fun <T : CarSearchResult> filterCars(results: List<T>): List<T> = carFilter?.filter(results) ?: results

    fun <T : FlightSearchResult> filterFlights(results: List<T>): List<T> = flightFilter?.filter(results) ?: results
}
