/*
 * Runs the report-inaccuracy requests for a ReportInaccuracyActivity and hands each result back to
 * it. There are four flows: feedback on the current trip, moving the event to an existing or new
 * trip and then sending feedback, moving the event and marking it inaccurate, and listing the
 * user's other editable trips. The trip id, tracking label and event id come from the arguments
 * built by createArgs and are read once in onCreate. Each chain subscribes on the io scheduler,
 * observes on main, and is added with addSubscription. The retained fragment outlives activity
 * recreation, so each callback first checks that an activity is attached.
 */
package com.pelratra.android.inaccuracy;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.base.BaseFragment;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.inaccuracy.feedback.models.UserTripItem;
import com.pelratra.android.trips.events.editing.TripEventRepository;
import com.pelratra.android.trips.model.responses.TripEventMoveResponse;
import com.pelratra.android.trips.models.details.TripDetailsResponse;
import com.pelratra.android.trips.summaries.TripSummariesRepository;
import com.pelratra.android.trips.tracking.TripEventTracking;

import app.rx.SchedulerProvider;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

import org.koin.java.KoinJavaComponent;

public class ReportInaccuracyNetworkFragment extends BaseFragment {

    public static final String TAG = "ReportInaccuracyNetworkFragment.TAG";

    /**
     * Bundle keys written by createArgs and read back in onCreate.
     */
    public static final String PARAM_TRIP_ID = "ReportInaccuracyNetworkFragment.PARAM_TRIP_ID";
    public static final String PARAM_TRIP_EVENT_TRACKING_LABEL = "ReportInaccuracyNetworkFragment.PARAM_TRIP_EVENT_TRACKING_LABEL";
    public static final String PARAM_TRIP_EVENT_ID = "ReportInaccuracyNetworkFragment.PARAM_TRIP_EVENT_ID";

    /**
     * The trip the event belongs to before any move; it is the source for moves and feedback.
     */
    private String oldTripId;
    private String eventTrackingLabel;
    private int tripEventId;

    /**
     * Set in onAttach and cleared in onDetach, so it is null while no activity is attached.
     */
    private ReportInaccuracyActivity activity;
    private TripEventRepository tripsEventController;
    private ReportInaccuracyController reportInaccuracyController;
    private TripSummariesRepository tripsSummariesController;
    final SchedulerProvider schedulers = KoinJavaComponent.get(SchedulerProvider.class);


    public static Bundle createArgs(String tripDetailsId, String tripEventTrackingLabel, int tripEventId) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_TRIP_ID, tripDetailsId);
        bundle.putString(PARAM_TRIP_EVENT_TRACKING_LABEL, tripEventTrackingLabel);
        bundle.putInt(PARAM_TRIP_EVENT_ID, tripEventId);
        return bundle;
    }


    /**
     * Uses the second trip when the response lists exactly two, otherwise the first: for trips [A,
     * B] this gives B, for [C] it gives C. The result is treated as the event's destination trip.
     */
    private String extractNewTripId(TripEventMoveResponse tripEventMoveResponse) {
        return tripEventMoveResponse.getTrips().size() == 2
                ? tripEventMoveResponse.getTrips().get(1).getEncodedTripId()
                : tripEventMoveResponse.getTrips().get(0).getEncodedTripId();
    }

    /**
     * Logs the error and tells the activity only if one is still attached.
     */
    private void handleUnexpectedError(Throwable e) {
        KayakLogger.crashlytics(e);
        if (activity != null) {
            activity.handleUnexpectedError();
        }
    }

    /**
     * Callers pass either a target trip id or a new trip name, with the other left null. Empty
     * text shows an error and starts nothing. Otherwise the event is moved, and the feedback
     * request starts only when the move succeeds, as a second chain.
     */
    private void moveEventToAnotherTripAndSendReport(String toTripId, String newTripName, int tripEventId, String text, String eventTrackingLabel) {
        if (TextUtils.isEmpty(text)) {
            activity.showErrorDialog(R.string.REPORT_INACCURACY_ERROR_EMPTY_INFO_FIELD);
        } else {
            activity.showProgressDialog(R.string.REPORT_INACCURACY_SENDING_YOUR_REPORT);

            // doOnSuccess records tracking after the move succeeds and before the success
            // callback. An error in either step goes to handleUnexpectedError.
            addSubscription(tripsEventController.moveTripEvent(oldTripId, tripEventId, toTripId, newTripName, null)
                    .doOnSuccess(response -> trackMovedEvent(toTripId, eventTrackingLabel))
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.main())
                    .subscribe(response -> reportInaccuracyForMovedEvent(extractNewTripId(response), tripEventId, text), this::handleUnexpectedError));
        }
    }

    /**
     * The destination id is not empty, so ReportInaccuracyController.sendFeedback refreshes that
     * trip rather than the old one. The true flag lets the activity open the destination trip's
     * details.
     */
    private void reportInaccuracyForMovedEvent(String tripId, int eventId, String text) {
        addSubscription(reportInaccuracyController.sendFeedback(oldTripId, tripId, eventId, text)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribeWith(new ReportInaccuracySubscriber(tripId, true)));
    }

    /**
     * A non-empty target id means the event went to an existing trip. A null or empty id means a
     * trip was created from a name.
     */
    private void trackMovedEvent(String toTripId, String eventTrackingLabel) {
        if (!TextUtils.isEmpty(toTripId)) {
            TripEventTracking.onInaccurateEventMovedToExistingTrip(eventTrackingLabel);
        } else {
            TripEventTracking.onInaccurateEventMovedToNewTrip(eventTrackingLabel);
        }
    }

    /**
     * Loads the upcoming editable trips other than oldTripId and turns each summary into a
     * UserTripItem carrying its list index. For example, three summaries give items at positions
     * 0, 1 and 2.
     */
    public void loadUserTripsExceptTripWith() {
        addSubscription(tripsSummariesController.getUpcomingEditableSummariesExceptTripWith(oldTripId)
                .map(tripSummaries -> {
                    List<UserTripItem> userTripItems = new ArrayList<>();
                    for (int i = 0; i < tripSummaries.size(); i++) {
                        userTripItems.add(new UserTripItem(tripSummaries.get(i).getEncodedTripId(), tripSummaries.get(i).getTripName(), i));
                    }
                    return userTripItems;
                })
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribeWith(new UserTripsSubscriber()));
    }

    /**
     * Moves the event without feedback text. An empty trip id shows a selection error and sends
     * nothing.
     */
    public void moveEventToAnotherTrip(String tripId) {
        if (TextUtils.isEmpty(tripId)) {
            activity.showErrorDialog(R.string.REPORT_INACCURACY_ERROR_SELECT_TRIP);
        } else {
            moveEventToAnotherTrip(tripId, null, tripEventId, eventTrackingLabel);
        }
    }

    /**
     * Validates the chosen trip; the feedback text is checked later, in
     * moveEventToAnotherTripAndSendReport.
     */
    public void moveEventToExistingTripAndSendReport(String tripId, String text) {
        if (TextUtils.isEmpty(tripId)) {
            activity.showErrorDialog(R.string.REPORT_INACCURACY_ERROR_SELECT_TRIP);
        } else {
            moveEventToAnotherTripAndSendReport(tripId, null, tripEventId, text, eventTrackingLabel);
        }
    }

    /**
     * A blank name shows an error; otherwise a trip is created from the name and the event is
     * moved into it.
     */
    public void moveEventToNewTrip(String tripName) {
        if (TextUtils.isEmpty(tripName)) {
            activity.showErrorDialog(R.string.REPORT_INACCURACY_ERROR_EMPTY_TRIP_NAME);
        } else {
            moveEventToAnotherTrip(null, tripName, tripEventId, eventTrackingLabel);
        }
    }

    public void moveEventToNewTripAndSendReport(String tripName, String text) {
        if (TextUtils.isEmpty(tripName)) {
            activity.showErrorDialog(R.string.REPORT_INACCURACY_ERROR_EMPTY_TRIP_NAME);
        } else {
            moveEventToAnotherTripAndSendReport(null, tripName, tripEventId, text, eventTrackingLabel);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a ReportInaccuracyActivity, or this cast throws ClassCastException.
        activity = (ReportInaccuracyActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must come from createArgs. A missing event id falls back to 0.
        oldTripId = getArguments().getString(PARAM_TRIP_ID);
        eventTrackingLabel = getArguments().getString(PARAM_TRIP_EVENT_TRACKING_LABEL);
        tripEventId = getArguments().getInt(PARAM_TRIP_EVENT_ID, 0);

        // Keeps the fields and running subscriptions when the activity is recreated; the new
        // activity is picked up in onAttach.
        setRetainInstance(true);
        tripsEventController = KoinJavaComponent.get(TripEventRepository.class);
        reportInaccuracyController = ReportInaccuracyController.newInstance(getContext());
        tripsSummariesController = TripSummariesRepository.newInstance(getContext());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that results arriving while detached are dropped rather than delivered to a
        // destroyed activity.
        activity = null;
    }

    /**
     * Sends feedback without moving the event. With no new trip id the controller refreshes
     * oldTripId, and the false flag tells the activity not to open trip details.
     */
    public void reportInaccuracy(String text) {
        if (TextUtils.isEmpty(text)) {
            activity.showErrorDialog(R.string.REPORT_INACCURACY_ERROR_EMPTY_INFO_FIELD);
            return;
        }

        activity.showProgressDialog(R.string.REPORT_INACCURACY_SENDING_YOUR_REPORT);

        addSubscription(reportInaccuracyController.sendFeedback(oldTripId, null, tripEventId, text)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribeWith(new ReportInaccuracySubscriber(oldTripId, false)));
    }

    private void moveEventToAnotherTrip(String newTo, final String newTripName, int eventId, String mEventTrackingLabel) {
        activity.showProgressDialog(R.string.REPORT_INACCURACY_SENDING_YOUR_REPORT);

        // Moves the event, records tracking, then reports the trip as inaccurate, which refreshes
        // the destination trip's details. The emitted value is that trip's encoded id.
        addSubscription(tripsEventController.moveTripEvent(oldTripId, eventId, newTo, newTripName, null)
                .doOnSuccess(response -> trackMovedEvent(newTo, mEventTrackingLabel))
                .flatMapObservable(response -> reportInaccuracyController.reportTripIsInaccurate(oldTripId, extractNewTripId(response), eventId))
                .map(tripDetailsResponse -> tripDetailsResponse.getTrip().getEncodedTripId())
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribeWith(new TripEventMoveSubscriber()));
    }

    /**
     * Forwards a successful response with the trip id and launch flag from construction and the
     * fragment's tripEventId. A response whose isSuccess is false shows the unexpected-error
     * dialog.
     */
    private class ReportInaccuracySubscriber extends DisposableObserver<TripDetailsResponse> {

        private final boolean shouldLaunchTripDetails;
        private final String tripId;

        ReportInaccuracySubscriber(String tripId, boolean shouldLaunchTripDetails) {
            this.shouldLaunchTripDetails = shouldLaunchTripDetails;
            this.tripId = tripId;
        }

        /**
         * Same handling as handleUnexpectedError: log, then notify the activity if attached.
         */
        @Override
        public void onError(Throwable error) {
            KayakLogger.crashlytics(error);
            if (activity != null) {
                activity.handleUnexpectedError();
            }
        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onNext(TripDetailsResponse tripDetailsResponse) {
            if (activity != null) {
                if (tripDetailsResponse.isSuccess()) {
                    activity.handleReportInaccuracyResponse(tripId, shouldLaunchTripDetails, tripEventId);
                } else {
                    activity.showUnexpectedErrorDialog();
                }
            }
        }
    }

    /**
     * Receives the destination trip's encoded id from moveEventToAnotherTrip and passes it, with
     * tripEventId, to the activity.
     */
    private class TripEventMoveSubscriber extends DisposableObserver<String> {
        @Override
        public void onError(Throwable error) {
            KayakLogger.crashlytics(error);
            if (activity != null) {
                activity.handleUnexpectedError();
            }
        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onNext(String encodedTripId) {
            if (activity != null) {
                activity.handleTripEventMoveResponse(encodedTripId, tripEventId);
            }
        }
    }

    /**
     * Delivers the trip list built in loadUserTripsExceptTripWith. Errors are logged and reported
     * the same way as in the other subscribers.
     */
    private class UserTripsSubscriber extends DisposableObserver<List<UserTripItem>> {

        @Override
        public void onError(Throwable error) {
            KayakLogger.crashlytics(error);
            if (activity != null) {
                activity.handleUnexpectedError();
            }
        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onNext(List<UserTripItem> userTripItems) {
            if (activity != null) {
                activity.handleUserTripsResponse(userTripItems);
            }
        }
    }
}
