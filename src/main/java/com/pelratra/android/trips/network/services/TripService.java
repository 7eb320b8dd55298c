package com.pelratra.android.trips.network.services;

import com.pelratra.android.core.session.Cacheable;
import com.pelratra.android.trips.common.MethodMarker;
import com.pelratra.android.trips.models.OpenGraphResponse;
import com.pelratra.android.trips.models.details.TripDetailsResponse;
import com.pelratra.android.trips.models.details.TripNote;
import com.pelratra.android.trips.network.responses.TripSummariesAndDetailsResponse;

import g.b.m.b.d0;

import java.util.Map;

import l.a0.o;
import l.a0.p;
import l.a0.s;
import l.a0.t;

public interface TripService {

    @l.a0.f_2("/a/api/trips/v3/openGraphData")
    @Cacheable
    d0<OpenGraphResponse> getOpenGraphData(@t("url") String url);

    /**
     * The extra entries in params are sent alongside the tripId that goes into the path.
     */
    @l.a0.e_2
    @MethodMarker
    @o("/trips/json/v3/{tripId}")
    d0<TripDetailsResponse> getTrip(@s("tripId") String tripId, @l.a0.d_2 Map<String, String> params);

    /**
     * The request field names use the spelling oldTripID and newTripID, with a capital ID.
     */
    @l.a0.e_2
    @MethodMarker
    @o("/a/api/trips/v3/merge/trip")
    d0<TripSummariesAndDetailsResponse> mergeTrip(@l.a0.c_2("oldTripID") String oldTripId, @l.a0.c_2("newTripID") String newTripId);

    /**
     * Edit and delete take a free-form string map, such as the one TripRequestParams holds. Both
     * answer with all summaries plus one trip's details.
     */
    @l.a0.e_2
    @MethodMarker
    @o("/trips/json/v3/edit/trip")
    d0<TripSummariesAndDetailsResponse> editTrip(@l.a0.d_2 Map<String, String> params);

    @l.a0.e_2
    @MethodMarker
    @o("/trips/json/v3/delete/trip")
    d0<TripSummariesAndDetailsResponse> deleteTrip(@l.a0.d_2 Map<String, String> params);

    @o("/a/api/trips/v3/{tripId}/notes")
    @Cacheable
    d0<TripNote> createTripNote(@s("tripId") String tripId, @l.a0.a TripNote request);

    @p("/a/api/trips/v3/{tripId}/notes/{noteId}")
    @Cacheable
    d0<TripNote> editTripNote(@s("tripId") String tripId, @s("noteId") String noteId, @l.a0.a TripNote request);

    @l.a0.b_2("/a/api/trips/v3/{tripId}/notes/{noteId}")
    @Cacheable
    g.b.m.b.e_2 deleteTripNote(@s("tripId") String tripId, @s("noteId") String noteId);

    /**
     * Returns the same combined response type as edit and delete.
     */
    @l.a0.f_2("/trips/json/v3/shareTrip/remove")
    @MethodMarker
    d0<TripSummariesAndDetailsResponse> hideSharedTrip(@t("encodedTripId") String encodedTripId);

}
