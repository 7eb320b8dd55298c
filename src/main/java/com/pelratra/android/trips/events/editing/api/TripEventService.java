/*
 * Declares the Retrofit calls for editing, deleting and moving trip events and for changing their
 * privacy or travelers, each returning an RxJava Single.
 */
package com.pelratra.android.trips.events.editing.api;

import com.pelratra.android.trips.common.MethodMarker;
import com.pelratra.android.trips.model.responses.TripEventMoveResponse;
import com.pelratra.android.trips.models.details.TripDetailsResponse;
import com.pelratra.android.trips.network.responses.TripSummariesAndDetailsResponse;

import io.reactivex.rxjava3.core.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TripEventService {

    /**
     * The endpoint string fills the {type} path segment and every map entry is form-encoded as a
     * field, so keys must use the server's names, such as those in EventEditKeys.
     */
    @MethodMarker
    @FormUrlEncoded
    @POST("/trips/json/v3/edit/{type}")
    Single<TripSummariesAndDetailsResponse> editTripEvent(@Path("type") String endpoint, @FieldMap Map<String, String> parameters);

    @MethodMarker
    @FormUrlEncoded
    @POST("/trips/json/v3/delete/event")
    Single<TripDetailsResponse> deleteTripEvent(@FieldMap Map<String, String> parameters);

    /**
     * Unlike the other calls this is a GET, so the event id, leg number and privacy flag travel as
     * query parameters, the flag as a string.
     */
    @GET("/trips/json/v3/edit/privacy")
    Single<TripDetailsResponse> editPrivacy(@Query("tripEventId") String tripEventId, @Query("legnum") String legnum, @Query("private") String isPrivate);

    /**
     * Retrofit repeats a List field once per element, so the i-th name, ticket number and loyalty
     * number together describe one traveler and the three lists should line up.
     */
    @MethodMarker
    @FormUrlEncoded
    @POST("/trips/json/v3/edit/travelers")
    Single<TripDetailsResponse> editTravelers(@Field("tripEventId") String eventId, @Field("name") List<String> names,
                                                      @Field("ticketNumber") List<String> ticketNumbers, @Field("loyaltyNumber") List<String> loyaltyNumbers);

    /**
     * Same endpoint with single values and an int event id, for adding one traveler.
     */
    @FormUrlEncoded
    @POST("/trips/json/v3/edit/travelers")
    Single<TripDetailsResponse> createNewEventTraveler(@Field("tripEventId") int tripEventId, @Field("name") String name,
                                                               @Field("ticketNumber") String ticketNumber, @Field("loyaltyNumber") String loyaltyNumber);

    /**
     * Posts to a different base path and names the event field eventID rather than tripEventId; a
     * null legNumber is left out of the form body.
     */
    @MethodMarker
    @FormUrlEncoded
    @POST("/a/api/trips/v3/move/event")
    Single<TripEventMoveResponse> moveEvent(@Field("eventID") int eventId, @Field("newTripID") String newTripId,
                                                    @Field("newTripName") String newTripName, @Field("legnum") Integer legNumber);
}
