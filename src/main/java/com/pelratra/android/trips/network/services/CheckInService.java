/*
 * Retrofit service for the check-in data of one trip event leg: the traveler profile and the
 * check-in templates.
 */
package com.pelratra.android.trips.network.services;

import com.pelratra.android.trips.models.AccountTraveler;
import com.pelratra.android.trips.models.checkin.CheckInTemplates;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Query;

public interface CheckInService {

    /**
     * legNum is a boxed Integer, so passing null drops it from the query, whereas the templates
     * call always sends it.
     */
    @retrofit2.http.GET("/a/api/trips/v3/checkin/traveler")
    Single<AccountTraveler> getCheckInProfile(
            @Query("tripEventId") long eventId,
            @Query("legNum") Integer legNum);

    @retrofit2.http.GET("/a/api/trips/v3/checkin/javascriptTemplates")
    Single<CheckInTemplates> fetchCheckInTemplates(@Query("tripEventId") long eventId, @Query("legNum") int legNum);

}
