package com.pelratra.android.trips.network.flighttracker

import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse

/**
 * This class transforms application specific flight tracker request/response data
 * into a query map sent to the server.
 */
class FlightTrackerQuery {

    private val flightQueryMap: Map<String, String>

    constructor(flightQueryMap: Map<String, String>) {
        this.flightQueryMap = flightQueryMap
    }

    constructor(request: FlightTrackerRequest) {
        flightQueryMap = transform(listOf(request))
    }

    constructor(requests: List<FlightTrackerRequest>) {
        flightQueryMap = transform(requests)
    }

    /**
     * @return a Map of query data built from the list of requests provided.
     */
    private fun transform(requests: List<FlightTrackerRequest>): Map<String, String> {
        val localMap = mutableMapOf<String, String>()
        // Each request's list position becomes the key suffix: the first gives flight0 and
        // depdate0, the second flight1, and so on. Reordering the list renumbers the keys. An
        // empty list yields an empty map.
        requests.forEachIndexed { queryNumber, r ->
            val data = QueryData(
                airlineCode = r.airlineCode,
                flightNumber = r.flightNumber,
                departureAirport = r.departureAirport,
                departureDate = r.departureDate
            )
            populateQueryWith(queryNumber, data, localMap)
        }

        return localMap
    }

    /**
     * Unlike FlightTrackerRequest.toQueryMap, these maps never contain "querytype", and the first
     * constructor's map is returned exactly as it was passed in.
     */
    fun toQueryMap(): Map<String, String> {
        return flightQueryMap
    }

    /**
     * A companion object for creating a flight tracker query
     */
    companion object {

        /**
         * @return a FlightTrackerQuery by parsing the flightTrackerResponses into a request map
         */
        @JvmStatic
        fun create(flightTrackerResponses: List<FlightTrackerResponse>): FlightTrackerQuery {
            val localMap = mutableMapOf<String, String>()

            // This mirrors transform() but reads the response's airport code and preformatted
            // server date, so both paths produce the same indexed key layout.
            flightTrackerResponses.forEachIndexed { index, res ->
                val data = QueryData(
                    airlineCode = res.airlineCode,
                    flightNumber = res.flightNumber,
                    departureAirport = res.departureAirportCode,
                    departureDate = res.departureDateServerFormatted
                )
                populateQueryWith(index, data, localMap)
            }

            return FlightTrackerQuery(localMap)
        }

        /**
         * Create a query param
         *
         * @param baseQueryName airline, flight, depairport, depdate
         * @param queryNumber index of the flight in the query
         * @return name of the query, e.g., "flight0, flight1, etc.".
         */
        private fun buildQueryName(baseQueryName: String, queryNumber: Int): String {
            // For example, ("depdate", 2) gives "depdate2". There is no separator, so the base
            // name must not end in a digit.
            return baseQueryName + queryNumber
        }

        /**
         * Create multiple query params based on the overall QueryData object and add them to the map.
         *
         * @param queryNumber index of the flight in the query
         * @param data a QueryData object containing airline code, flight number, departure airport and departure date
         * @param map a map shared among all queries that will eventually get passed to the server
         */
        private fun populateQueryWith(queryNumber: Int, data: QueryData, map: MutableMap<String, String>) {
            // The airline key is left out when the code is null or empty, so that index has no
            // airlineN entry at all. Every other key is always written.
            data.airlineCode?.let {
                if (it.isNotEmpty()) {
                    map[buildQueryName("airline", queryNumber)] = it
                }
            }
            map[buildQueryName("flight", queryNumber)] = data.flightNumber
            map[buildQueryName("depairport", queryNumber)] = data.departureAirport
            map[buildQueryName("depdate", queryNumber)] = data.departureDate
        }

        private data class QueryData(
            val airlineCode: String?,
            val flightNumber: String,
            val departureAirport: String,
            val departureDate: String)
    }
}
