/*
 * Retrofit service for reading, merging, editing, deleting and hiding trips, managing trip notes,
 * and fetching Open Graph data for a URL. Merge, edit and delete post form-encoded fields and,
 * like hiding a shared trip, return the combined summaries-and-details response, while getTrip
 * returns only the trip details. Note calls send and receive a TripNote as the JSON body.
 */
package com.pelratra.android.trips.network.services;

import com.pelratra.android.core.session.Cacheable;
import com.pelratra.android.trips.common.MethodMarker;
import com.pelratra.android.trips.models.OpenGraphResponse;
import com.pelratra.android.trips.models.details.TripDetailsResponse;
import com.pelratra.android.trips.models.details.TripNote;
import com.pelratra.android.trips.network.responses.TripSummariesAndDetailsResponse;

import io.reactivex.rxjava3.core.Single;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TripService {

    @retrofit2.http.GET("/a/api/trips/v3/openGraphData")
    @Cacheable
    Single<OpenGraphResponse> getOpenGraphData(@Query("url") String url);

    /**
     * The tripId goes in the path and params are sent as form fields; Retrofit rejects a field map
     * that is null or holds a null key or value.
     */
    @retrofit2.http.FormUrlEncoded
    @MethodMarker
    @POST("/trips/json/v3/{tripId}")
    Single<TripDetailsResponse> getTrip(@Path("tripId") String tripId, @retrofit2.http.FieldMap Map<String, String> params);

    @retrofit2.http.FormUrlEncoded
    @MethodMarker
    @POST("/a/api/trips/v3/merge/trip")
    Single<TripSummariesAndDetailsResponse> mergeTrip(@retrofit2.http.Field("oldTripID") String oldTripId, @retrofit2.http.Field("newTripID") String newTripId);

    @retrofit2.http.FormUrlEncoded
    @MethodMarker
    @POST("/trips/json/v3/edit/trip")
    Single<TripSummariesAndDetailsResponse> editTrip(@retrofit2.http.FieldMap Map<String, String> params);

    @retrofit2.http.FormUrlEncoded
    @MethodMarker
    @POST("/trips/json/v3/delete/trip")
    Single<TripSummariesAndDetailsResponse> deleteTrip(@retrofit2.http.FieldMap Map<String, String> params);

    @POST("/a/api/trips/v3/{tripId}/notes")
    @Cacheable
    Single<TripNote> createTripNote(@Path("tripId") String tripId, @retrofit2.http.Body TripNote request);

    @PUT("/a/api/trips/v3/{tripId}/notes/{noteId}")
    @Cacheable
    Single<TripNote> editTripNote(@Path("tripId") String tripId, @Path("noteId") String noteId, @retrofit2.http.Body TripNote request);

    /**
     * Completable: the call signals only completion or error and carries no response body.
     */
    @retrofit2.http.DELETE("/a/api/trips/v3/{tripId}/notes/{noteId}")
    @Cacheable
    io.reactivex.rxjava3.core.Completable deleteTripNote(@Path("tripId") String tripId, @Path("noteId") String noteId);

    /**
     * A GET that passes the encoded trip ID as a query parameter and returns the combined
     * summaries-and-details response.
     */
    @retrofit2.http.GET("/trips/json/v3/shareTrip/remove")
    @MethodMarker
    Single<TripSummariesAndDetailsResponse> hideSharedTrip(@Query("encodedTripId") String encodedTripId);

}
