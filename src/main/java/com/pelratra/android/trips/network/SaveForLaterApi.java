package com.pelratra.android.trips.network;

import com.pelratra.android.core.session.RetryOnFailure;
import com.pelratra.android.streamingsearch.results.details.common.SaveResultResponse;
import com.pelratra.android.trips.common.MethodMarker;
import com.pelratra.android.trips.model.responses.GetSavedResponse;
import com.pelratra.android.trips.model.responses.PriceUpdateResponse;
import com.pelratra.android.trips.models.details.TripDetailsResponse;
import com.pelratra.android.trips.network.flighttracker.SearchResultIds;
import com.pelratra.android.trips.network.responses.TripSummariesAndDetailsResponse;

import g.b.m.b.d0;

import java.util.List;

import l.a0.a;
import l.a0.f_2;
import l.a0.o;
import l.a0.s;
import l.a0.t;

/**
 * Paths mix two prefixes, /trips/json/v3 and /a/api/trips/v3, and each call must keep its own.
 */
public interface SaveForLaterApi {

    @MethodMarker
    @o("/trips/json/v3/update/{tripId}")
    d0<PriceUpdateResponse> startUpdate(
            @s("tripId") String tripId);

    @MethodMarker
    @o("/trips/json/v3/poll/{tripId}")
    d0<PriceUpdateResponse> poll(
            @s("tripId") String tripId,
            @a SearchResultIds searchIds);

    /**
     * Only this lookup carries RetryOnFailure. The save, delete, update and poll calls do not.
     */
    @RetryOnFailure
    @f_2("/a/api/trips/v3/isSaved")
    d0<SaveResultResponse> isResultSaved(
            @t("searchId") String searchId,
            @t("resultId") String resultId);

    /**
     * Without a trip id or name. The four-argument save below uses the /trips/json/v3 prefix
     * instead.
     */
    @MethodMarker
    @o("a/api/trips/v3/save")
    d0<TripSummariesAndDetailsResponse> save(
            @t("searchId") String searchId,
            @t("resultId") String resultId);

    @o("/trips/json/v3/save")
    d0<TripSummariesAndDetailsResponse> save(
            @t("tripId") String tripId,
            @t("tripName") String tripName,
            @t("searchId") String searchId,
            @t("resultId") String resultId);

    /**
     * Both deleteEvent overloads share this path. The server tells them apart by which parameters
     * are present.
     */
    @MethodMarker
    @o("/a/api/trips/v3/deleteSavedEvent")
    d0<TripSummariesAndDetailsResponse> deleteEvent(
            @t("searchId") String searchId,
            @t("resultId") String resultId);

    @MethodMarker
    @o("/a/api/trips/v3/deleteSavedEvent")
    d0<TripSummariesAndDetailsResponse> deleteEvent(
            @t("tripEventId") String tripEventId);

    /**
     * includeShared=true is fixed in the path. fromDate and toDate arrive as null when the caller
     * gives no date.
     */
    @MethodMarker
    @f_2("/trips/json/v3/{product}/getSaved?includeShared=true")
    d0<GetSavedResponse> getSaved(
            @s("product") String productName,
            @t("fromDate") String fromDate,
            @t("toDate") String toDate);

    /**
     * The path slot is named tripId but carries the encoded trip id. The event ids are sent as the
     * body.
     */
    @MethodMarker
    @o("/trips/json/v3/delete/events/{tripId}")
    d0<TripSummariesAndDetailsResponse> deleteEvents(
            @s("tripId") String encodedTripId,
            @a List<Integer> tripEventIds);

    @MethodMarker
    @o("/trips/json/v3/booked")
    d0<TripDetailsResponse> markAsBooked(
            @t("encodedTripId") String encodedTripId,
            @t("tripEventId") String tripEventId,
            @t("confNumber") String confirmationNumber);
}
