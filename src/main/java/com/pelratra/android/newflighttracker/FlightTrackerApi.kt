/*
 * Declares the flight-tracker HTTP endpoints for Retrofit, each returning an RxJava Single. The
 * GET searches all share one JSON path, and the fixed part of each query (querytype, position,
 * utc0) sits in the annotation. Retrofit appends the @Query arguments to that fixed part; their
 * names carry a 0 suffix. Notification registration posts a JSON body, while deregistration passes
 * its ids as query values.
 */
package com.pelratra.android.newflighttracker

import com.pelratra.android.core.session.Cacheable
import com.pelratra.android.newflighttracker.model.FlightTrackerNotificationRequest
import com.pelratra.android.newflighttracker.model.FlightTrackerNotificationResponse
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface FlightTrackerApi {
    /**
     * Airport and date text go into arrairport0/arrdate0; jitterMinutes is sent as jitter0.
     */
    @GET("/h/mobileapis/flightTrackerJSON?querytype=arrival&position=true&utc0=true")
    @Cacheable
    fun getArrivals(@Query(value = "arrairport0") airportCode: String, @Query("arrdate0") arrivalDateTimeText: String,
                    @Query("jitter0") jitterMinutes: Int): Single<List<FlightTrackerResponse>>

    @GET("/h/mobileapis/flightTrackerJSON?querytype=departure&position=true&utc0=true")
    @Cacheable
    fun getDepartures(@Query(value = "depairport0") airportCode: String, @Query("depdate0") departureDateTimeText: String,
                      @Query("jitter0") jitterMinutes: Int): Single<List<FlightTrackerResponse>>

    @GET("/h/mobileapis/flightTrackerJSON?querytype=route&position=true&utc0=false")
    @Cacheable
    fun searchByRoute(@Query("depairport0") originAirportCode: String, @Query("arrairport0") destinationAirportCode: String,
                      @Query("airline0") airlineCode: String?, @Query("depdate0") departureText: String,
                      @Query("jitter0") jitterMinutes: Int?): Single<List<FlightTrackerResponse>>

    /**
     * No utc0 parameter is sent for this search.
     */
    @GET("/h/mobileapis/flightTrackerJSON?querytype=flight&position=true")
    @Cacheable
    fun searchByFlight(@Query("airline0") airlineCode: String, @Query("flight0") flightNumber: String,
                       @Query("depdate0") departureDateText: String): Single<List<FlightTrackerResponse>>

    /**
     * Every map entry becomes a query parameter added after the fixed flight query, so the caller
     * picks the keys.
     */
    @GET(FLIGHT_STATUS_PATH)
    @Cacheable
    fun getFlightsStatus(@QueryMap params: Map<String, String>): Single<List<FlightTrackerResponse>>

    /**
     * Same path as getFlightsStatus, but the flight is identified by airline0 and fhid0.
     */
    @GET(FLIGHT_STATUS_PATH)
    @Cacheable
    fun getFlightStatus(@Query("airline0") airlineCode: String, @Query("fhid0") flightHistoryId: String): Single<List<FlightTrackerResponse>>

    @POST("/i/api/flighttracker/v1/notification")
    @Cacheable
    fun registerFlightTrackersNotification(@Body flightTrackers: FlightTrackerNotificationRequest): Single<FlightTrackerNotificationResponse>

    /**
     * Retrofit repeats flightTrackerIds once for each element of the list.
     */
    @DELETE("/i/api/flighttracker/v1/notification")
    @Cacheable
    fun deregisterFlightTrackerNotification(@Query("udid") udid: String, @Query("flightTrackerIds") flightTrackerIds: List<String>): Single<FlightTrackerNotificationResponse>

    companion object {
        // Must be a compile-time constant so that both @GET annotations can reference it.
        private const val FLIGHT_STATUS_PATH = "/h/mobileapis/flightTrackerJSON?position=true&querytype=flight"
    }
}
