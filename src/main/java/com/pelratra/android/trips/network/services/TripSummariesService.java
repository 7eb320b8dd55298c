/*
 * Retrofit service that fetches trip summaries from three endpoints, a general one plus past and
 * upcoming, along with overall travel statistics and trip owners' profile picture URLs, each as an
 * RxJava Single.
 */
package com.pelratra.android.trips.network.services;

import com.pelratra.android.core.session.Cacheable;
import com.pelratra.android.trips.common.MethodMarker;
import com.pelratra.android.trips.models.summaries.TripOwnerProfileUrlsResponse;
import com.pelratra.android.trips.models.summaries.TripSummariesResponse;
import com.pelratra.android.trips.models.stats.TravelStatsSummary;

import io.reactivex.rxjava3.core.Single;

public interface TripSummariesService {

    @MethodMarker
    @retrofit2.http.GET("/trips/json/v3")
    Single<TripSummariesResponse> getSummaries();

    @retrofit2.http.GET("/trips/json/v3/past")
    Single<TripSummariesResponse> getPastSummaries();

    @retrofit2.http.GET("/a/api/trips/v3/travelStats/overall")
    @Cacheable
    Single<TravelStatsSummary> getTripsStats();

    @MethodMarker
    @retrofit2.http.GET("/trips/json/v3/tripOwnerProfilePicture")
    Single<TripOwnerProfileUrlsResponse> getOwnerProfileUrls();

    @retrofit2.http.GET("/trips/json/v3/upcoming")
    Single<TripSummariesResponse> getUpcomingSummaries();
}
