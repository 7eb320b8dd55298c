/*
 * Declares the Retrofit endpoints for saved search results and trip price updates. Each method
 * returns a Single that emits one parsed response per HTTP call. Price updates take two calls:
 * startUpdate begins the update, and poll is then called repeatedly with the search ids still
 * pending. Paths with a leading slash resolve against the host root.
 */
package com.pelratra.android.trips.network;

import com.pelratra.android.core.session.RetryOnFailure;
import com.pelratra.android.streamingsearch.results.details.common.SaveResultResponse;
import com.pelratra.android.trips.common.MethodMarker;
import com.pelratra.android.trips.model.responses.GetSavedResponse;
import com.pelratra.android.trips.model.responses.PriceUpdateResponse;
import com.pelratra.android.trips.models.details.TripDetailsResponse;
import com.pelratra.android.trips.network.flighttracker.SearchResultIds;
import com.pelratra.android.trips.network.responses.TripSummariesAndDetailsResponse;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SaveForLaterApi {

    /**
     * The response's searchIdsToResultIds map seeds the poll loop in the repository.
     */
    @MethodMarker
    @POST("/trips/json/v3/update/{tripId}")
    Single<PriceUpdateResponse> startUpdate(
            @Path("tripId") String tripId);

    /**
     * The body is serialized by the converter the service was built with; it names the searches
     * that still need polling.
     */
    @MethodMarker
    @POST("/trips/json/v3/poll/{tripId}")
    Single<PriceUpdateResponse> poll(
            @Path("tripId") String tripId,
            @Body SearchResultIds searchIds);

    @RetryOnFailure
    @GET("/a/api/trips/v3/isSaved")
    Single<SaveResultResponse> isResultSaved(
            @Query("searchId") String searchId,
            @Query("resultId") String resultId);

    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL's path
     * instead of the host root.
     */
    @MethodMarker
    @POST("a/api/trips/v3/save")
    Single<TripSummariesAndDetailsResponse> save(
            @Query("searchId") String searchId,
            @Query("resultId") String resultId);

    /**
     * Targets a specific trip by id and name; Retrofit omits any query parameter whose argument is
     * null.
     */
    @POST("/trips/json/v3/save")
    Single<TripSummariesAndDetailsResponse> save(
            @Query("tripId") String tripId,
            @Query("tripName") String tripName,
            @Query("searchId") String searchId,
            @Query("resultId") String resultId);

    /**
     * Both deleteEvent overloads post to the same endpoint: this one identifies the event by its
     * search and result ids, the next by its trip event id.
     */
    @MethodMarker
    @POST("/a/api/trips/v3/deleteSavedEvent")
    Single<TripSummariesAndDetailsResponse> deleteEvent(
            @Query("searchId") String searchId,
            @Query("resultId") String resultId);

    @MethodMarker
    @POST("/a/api/trips/v3/deleteSavedEvent")
    Single<TripSummariesAndDetailsResponse> deleteEvent(
            @Query("tripEventId") String tripEventId);

    /**
     * includeShared=true is fixed in the path template, and Retrofit appends the date queries
     * after it; a null date leaves out its parameter.
     */
    @MethodMarker
    @GET("/trips/json/v3/{product}/getSaved?includeShared=true")
    Single<GetSavedResponse> getSaved(
            @Path("product") String productName,
            @Query("fromDate") String fromDate,
            @Query("toDate") String toDate);

    /**
     * The event ids travel as a JSON array in the request body, not as query parameters.
     */
    @MethodMarker
    @POST("/trips/json/v3/delete/events/{tripId}")
    Single<TripSummariesAndDetailsResponse> deleteEvents(
            @Path("tripId") String encodedTripId,
            @Body List<Integer> tripEventIds);

    /**
     * Returns the details of a single trip rather than the summaries-and-details wrapper the save
     * and delete calls return.
     */
    @MethodMarker
    @POST("/trips/json/v3/booked")
    Single<TripDetailsResponse> markAsBooked(
            @Query("encodedTripId") String encodedTripId,
            @Query("tripEventId") String tripEventId,
            @Query("confNumber") String confirmationNumber);
}
