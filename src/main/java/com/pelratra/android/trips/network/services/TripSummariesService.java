package com.pelratra.android.trips.network.services;

import com.pelratra.android.core.session.Cacheable;
import com.pelratra.android.trips.common.MethodMarker;
import com.pelratra.android.trips.models.summaries.TripOwnerProfileUrlsResponse;
import com.pelratra.android.trips.models.summaries.TripSummariesResponse;
import com.pelratra.android.trips.models.stats.TravelStatsSummary;

import g.b.m.b.d0;

public interface TripSummariesService {

    /**
     * Fetches from the plain v3 path. The past and upcoming paths below return the same response
     * type.
     */
    @MethodMarker
    @l.a0.f_2("/trips/json/v3")
    d0<TripSummariesResponse> getSummaries();

    @l.a0.f_2("/trips/json/v3/past")
    d0<TripSummariesResponse> getPastSummaries();

    @l.a0.f_2("/a/api/trips/v3/travelStats/overall")
    @Cacheable
    d0<TravelStatsSummary> getTripsStats();

    @MethodMarker
    @l.a0.f_2("/trips/json/v3/tripOwnerProfilePicture")
    d0<TripOwnerProfileUrlsResponse> getOwnerProfileUrls();

    @l.a0.f_2("/trips/json/v3/upcoming")
    d0<TripSummariesResponse> getUpcomingSummaries();
}
