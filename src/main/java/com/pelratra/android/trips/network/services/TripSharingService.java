/*
 * Retrofit service for trip sharing: following a trip, requesting access, setting public access,
 * listing possible recipients, sharing with a user by ID or by email, changing a recipient's
 * editor permission, and removing a user from the shared list. Calls that only change state return
 * Completable, while the share and permission calls return a TripShareResponse.
 */
package com.pelratra.android.trips.network.services;

import com.pelratra.android.core.session.Cacheable;
import com.pelratra.android.core.session.Deprecatable;
import com.pelratra.android.trips.common.MethodMarker;
import com.pelratra.android.trips.models.share.TripShareResponse;
import com.pelratra.android.trips.models.share.TripSharingRecipient;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TripSharingService {
    @POST("/a/api/trips/v3/{tripId}/follow")
    @retrofit2.http.FormUrlEncoded
    @Deprecatable
    io.reactivex.rxjava3.core.Completable addToTrips(@Path("tripId") String tripId, @retrofit2.http.Field("h") String password);

    /**
     * With no leading slash, Retrofit resolves this path relative to the base URL's path instead
     * of from the host root, unlike most paths here; setPublicAccess is resolved the same way.
     */
    @retrofit2.http.DELETE("trips/json/v3/shareTrip/delete")
    @Deprecatable
    io.reactivex.rxjava3.core.Completable deleteUserFromSharedList(@Query("encodedTripId") String encodedTripId, @Query("encodedUid") String encodedUid);

    @retrofit2.http.GET("/a/api/trips/v3/shareRecipients")
    @Cacheable
    Single<List<TripSharingRecipient>> getSharingRecipients(@Query("profilePictureSize") int size);

    @POST("/a/api/trips/v3/{tripId}/request-access")
    @Deprecatable
    io.reactivex.rxjava3.core.Completable requestAccess(@Path("tripId") String tripId);

    /**
     * publicAccess is a boxed Boolean, so passing null drops the query parameter entirely.
     */
    @POST("a/api/trips/v3/{tripId}/restrict")
    @Deprecatable
    io.reactivex.rxjava3.core.Completable setPublicAccess(@Path("tripId") String tripId, @Query("publicAccess") Boolean publicAccess);

    /**
     * Uses the same endpoint as shareTripByUserEmail, and only the recipient field differs,
     * encodedUid here and emailAddress there. The boolean fields are sent as "true" or "false".
     */
    @POST("/a/api/trips/v3/shareTrip/add")
    @retrofit2.http.FormUrlEncoded
    @MethodMarker
    Single<TripShareResponse> shareTripByUserId(@retrofit2.http.Field("encodedTripId") String encodedTripId, @retrofit2.http.Field("encodedUid") String encodedUid,
                                            @retrofit2.http.Field("editor") boolean editor, @retrofit2.http.Field("shareNewTrips") boolean shareNewTrips);

    @POST("/a/api/trips/v3/shareTrip/add")
    @retrofit2.http.FormUrlEncoded
    @MethodMarker
    Single<TripShareResponse> shareTripByUserEmail(@retrofit2.http.Field("encodedTripId") String encodedTripId, @retrofit2.http.Field("emailAddress") String emailAddress,
                                               @retrofit2.http.Field("editor") boolean editor, @retrofit2.http.Field("shareNewTrips") boolean shareNewTrips);

    /**
     * Takes the same encodedTripId and encodedUid fields as sharing by user ID, but sends only the
     * editor flag, without shareNewTrips.
     */
    @POST("/a/api/trips/v3/shareTrip/update")
    @retrofit2.http.FormUrlEncoded
    @MethodMarker
    Single<TripShareResponse> updateTripEditPermission(@retrofit2.http.Field("encodedTripId") String encodedTripId, @retrofit2.http.Field("encodedUid") String encodedUid,
                                                   @retrofit2.http.Field("editor") boolean editor);
}
