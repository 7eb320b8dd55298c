package com.pelratra.android.inaccuracy;

import android.content.Context;
import android.text.TextUtils;

import com.pelratra.android.core.network.okhttp.ServiceFactory;
import com.pelratra.android.inaccuracy.api.AccuracyRequest;
import com.pelratra.android.inaccuracy.api.FeedbackRequest;
import com.pelratra.android.inaccuracy.api.ReportAccuracyApi;
import com.pelratra.android.trips.common.TripsPreferences;
import com.pelratra.android.trips.details.TripsRepository;
import com.pelratra.android.trips.models.details.TripDetailsResponse;

import io.reactivex.rxjava3.core.Observable;

/**
 * Sends accuracy reports and feedback for a trip event, then reloads the trip's details so callers
 * receive the updated trip. It also records in prefs which events have already shown the report
 * layout.
 */
public class ReportInaccuracyController {

    private final TripsRepository tripsDetailsController;
    private final ReportAccuracyApi reportInaccuracyService;

    public ReportInaccuracyController(ReportAccuracyApi reportInaccuracyService, TripsRepository tripsDetailsController) {
        this.tripsDetailsController = tripsDetailsController;
        this.reportInaccuracyService = reportInaccuracyService;
    }

    public static ReportInaccuracyController newInstance(Context context) {
        TripsRepository tripsDetailsController = TripsRepository.newInstance(context);
        ReportAccuracyApi reportInaccuracyService = ServiceFactory.newService(ReportAccuracyApi.class);
        return new ReportInaccuracyController(reportInaccuracyService, tripsDetailsController);
    }

    /**
     * Returns an observable with whether or not the report inaccuracy layout has been shown
     * for that event.
     *
     * @param context the Android context
     * @param eventId the event id
     */
    public Observable<Boolean> isReportInaccuracyLayoutShownBefore(Context context, int eventId) {
        // Event ids are stored in prefs as strings, so the int is converted the same way
        // storeInaccuracyLayoutHasShown writes it; otherwise the lookup would never match.
        return Observable.fromSupplier(() -> TripsPreferences.getEventsIdsShownAsInaccurate(context).contains(String.valueOf(eventId)));
    }

    /**
     * Reports an accurate trip
     *
     * @param tripId   the trip id
     * @param eventId  the event id
     */
    public Observable<TripDetailsResponse> reportTripIsAccurate(String tripId, int eventId) {
        // No trip ids are sent for an accurate report. The same trip is then refreshed, and that
        // refreshed response is what the caller gets.
        return reportInaccuracyService.tripIsAccurate(new AccuracyRequest(eventId, true, null, null))
                .flatMapObservable(tripAccuracyResult -> tripsDetailsController.refreshTripDetails(tripId));
    }

    /**
     * Reports a trip is inaccurate
     *
     * @param oldTripId   the origin trip encoded id
     * @param newTripId    the destination target trip encoded id
     * @param eventId   the event id
     */
    public Observable<TripDetailsResponse> reportTripIsInaccurate(String oldTripId, String newTripId, int eventId) {
        // Both accurate and inaccurate reports use tripIsAccurate; the false flag and the two ids
        // tell them apart. The new trip is refreshed because the event now belongs to it.
        return reportInaccuracyService.tripIsAccurate(new AccuracyRequest(eventId, false, newTripId, oldTripId))
                .flatMapObservable(tripAccuracyResult -> tripsDetailsController.refreshTripDetails(newTripId));
    }

    /**
     * Sends a trip feedback
     *
     * @param oldTripId   the origin trip encoded id
     * @param newTripId    the destination target trip encoded id
     * @param eventId   the event id
     * @param feedback  the related feedback text
     */
    public Observable<TripDetailsResponse> sendFeedback(String oldTripId, String newTripId, int eventId, String feedback) {
        // Plain feedback passes no new trip, so the old trip is refreshed instead. An empty string
        // is treated like null here.
        return reportInaccuracyService.sendFeedback(new FeedbackRequest(oldTripId, newTripId, eventId, feedback))
                .flatMapObservable(tripAccuracyResult -> tripsDetailsController.refreshTripDetails(TextUtils.isEmpty(newTripId) ? oldTripId : newTripId));
    }

    /**
     * Stores the fact that the report inaccuracy box has been shown.
     *
     * @param context the Android context.
     */
    public Observable<Boolean> storeInaccuracyLayoutHasShown(Context context, int eventId) {
        return Observable.fromSupplier(() -> {
            // Written in the same string form that isReportInaccuracyLayoutShownBefore reads.
            TripsPreferences.addToListOfEventsIdsShownAsInaccurate(context, String.valueOf(eventId));
            return Boolean.TRUE;
        });
    }
}
