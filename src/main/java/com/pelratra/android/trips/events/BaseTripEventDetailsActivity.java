/*
 * Hosts a single event details fragment and feeds it trip data. onCreate reads the trip and event
 * ids from the intent and adds the fragment. Each time onResumeFragments runs with the reload flag
 * set, it loads the trip on the io scheduler and hands the result to the fragment on the main
 * thread. For flight events it also attaches the flight status and refreshes that status when its
 * cache has expired. While resumed, it listens for trips-refresh broadcasts; it also reacts to
 * results from child activities and to delete and move callbacks, and after a successful move it
 * opens the trip details screen and finishes.
 */
package com.pelratra.android.trips.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.uicomponents.SimpleDialogFragment;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.dialogs.ExpectedErrorDialog;
import com.pelratra.android.flighttracker.api.FlightTrackerRepository;
import com.pelratra.android.flighttracker.tracking.FlightTrackerTracking;
import com.pelratra.android.trips.OverrideBackActivity;
import com.pelratra.android.trips.bookingreceipts.TripsAdapterItemsProvider;
import com.pelratra.android.trips.common.ContentLoadingView;
import com.pelratra.android.trips.common.TripsErrorHandler;
import com.pelratra.android.trips.common.service.TripsRefreshIntentExtras;
import com.pelratra.android.trips.common.service.TripsRefreshRequestType;
import com.pelratra.android.trips.common.service.TripsRefreshResponse;
import com.pelratra.android.trips.details.TripDetailsActivity;
import com.pelratra.android.trips.events.editing.EventEditNetworkFragment;
import com.pelratra.android.trips.model.responses.TripEventMoveResponse;
import com.pelratra.android.trips.models.details.TripDetails;
import com.pelratra.android.trips.models.details.TripDetailsResponse;
import com.pelratra.android.trips.models.details.events.EventDetails;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.models.details.events.TripEventDetails;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;
import com.pelratra.android.trips.viewmodel.TripDetailsWrapper;

import app.rx.SchedulerProvider;

import org.koin.java.KoinJavaComponent;

/**
 * A base class for event details activity.
 */
public abstract class BaseTripEventDetailsActivity extends OverrideBackActivity
        implements EventEditNetworkFragment.EventDeleteListener, EventEditNetworkFragment.EventMoveListener,
        ContentLoadingView, MoveEventToTripDialogFragment.TripPickListener {

    /**
     * These keys are read from the launching intent, and most of them are copied into the fragment
     * arguments in addEventDetailsFragment. KEY_TRIP_HASH is only read here and is not passed to
     * the fragment.
     */
    public static final String KEY_TRIP_ID = "TripsEventDetailsActivity.KEY_TRIP_ID";
    public static final String KEY_TRIP_HASH = "TripsEventDetailsActivity.KEY_TRIP_HASH";
    public static final String KEY_TRIP_EVENT_ID = "TripsEventDetailsActivity.KEY_TRIP_EVENT_ID";
    public static final String KEY_TRIP_EVENT_TITLE = "TripsEventDetailsActivity.KEY_TRIP_EVENT_TITLE";
    public static final String KEY_EVENT_LEG_NUM = "TripsEventDetailsActivity.KEY_EVENT_LEG_NUM";
    public static final String KEY_TRANSIT_EVENT_SEG_NUM =
            "TripsEventDetailsActivity.KEY_TRANSIT_EVENT_SEG_NUM";
    public static final String KEY_SCROLL_TO_BOOKINGS_RECEIPTS_VIEW =
            "TripsEventDetailsActivity.KEY_SCROLL_TO_BOOKINGS_RECEIPTS_VIEW";

    /**
     * Provides the io scheduler for loading work and the main scheduler for delivering results in
     * every Rx chain in this class.
     */
    private SchedulerProvider schedulers = KoinJavaComponent.get(SchedulerProvider.class);

    protected String tripId;
    protected String tripHash;
    /**
     * tripEventId, eventLegNum and transitSegNum default to -1 when the intent lacks them. After
     * an edit, eventLegNum and transitSegNum can be replaced by the focus values returned in
     * onActivityResult.
     */
    protected int tripEventId;
    protected String eventTitle;
    protected int eventLegNum;
    protected int transitSegNum;
    protected TripEventDetails tripEventDetails;

    private FlightTrackerResponse flightStatus;
    protected BroadcastReceiver tripBroadcastReceiver;
    private TripsAdapterItemsProvider tripsController;
    /**
     * One-shot reload flag. onCreate and any RESULT_OK result other than report-inaccuracy set it.
     * onResumeFragments clears it after starting a cache load, so ordinary resumes do not reload.
     */
    private boolean shouldFetchTripFromCache;

    /**
     * Creates a fragment only when getEventDetailsFragment returns null, so an existing fragment
     * is reused rather than replaced. The scroll-to-receipts flag is forwarded from the intent and
     * defaults to false.
     */
    private void addEventDetailsFragment() {
        if (getEventDetailsFragment() == null) {
            Bundle args = new Bundle();
            args.putString(KEY_TRIP_EVENT_TITLE, eventTitle);
            args.putInt(KEY_TRIP_EVENT_ID, tripEventId);
            args.putString(KEY_TRIP_ID, tripId);
            args.putInt(KEY_EVENT_LEG_NUM, eventLegNum);
            args.putInt(KEY_TRANSIT_EVENT_SEG_NUM, transitSegNum);
            args.putBoolean(KEY_SCROLL_TO_BOOKINGS_RECEIPTS_VIEW,
                    getIntent().getBooleanExtra(KEY_SCROLL_TO_BOOKINGS_RECEIPTS_VIEW, false));

            BaseEventDetailsFragment eventDetailsFragment = getNewEventDetailsFragment(args);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.eventDetailsFrame, eventDetailsFragment, "BaseEventDetailsFragment.TAG")
                    .commit();
        }
    }

    /**
     * The cast throws ClassCastException unless the hosted fragment is a
     * FlightEventDetailsFragment, so callers must only use this for flight events.
     */
    private FlightEventDetailsFragment getFlightDetailsFragment() {
        return (FlightEventDetailsFragment) getEventDetailsFragment();
    }

    private void initIntentArguments() {
        tripHash = getIntent().getStringExtra(KEY_TRIP_HASH);
        tripId = getIntent().getStringExtra(KEY_TRIP_ID);
        tripEventId = getIntent().getIntExtra(KEY_TRIP_EVENT_ID, -1);
        eventTitle = getIntent().getStringExtra(KEY_TRIP_EVENT_TITLE);
        eventLegNum = getIntent().getIntExtra(KEY_EVENT_LEG_NUM, -1);
        transitSegNum = getIntent().getIntExtra(KEY_TRANSIT_EVENT_SEG_NUM, -1);

        tripsController = TripsAdapterItemsProvider.newInstance(getBaseContext());
    }

    /**
     * The error goes to TripsErrorHandler first; showContent then takes the fragment out of its
     * loading state.
     */
    private void onError(Throwable error) {
        TripsErrorHandler.checkApiRetrofitErrorOrThrow(this, error);
        showContent();
    }

    /**
     * Marks the content as changed so the updated status counts as a modification, then stops the
     * fragment's refresh indicator.
     */
    private void onFlightTrackerUpdated(FlightTrackerResponse response) {
        getFlightDetailsFragment().setFlightStatus(response);
        setContentChanged(true);
        getFlightDetailsFragment().hideRefreshing();
    }

    /**
     * The fragment extracts this event from the loaded trip. A null result means the event is no
     * longer in the trip, so the activity ends through finishContentChanged.
     */
    private void onResponse(TripDetailsWrapper response) {
        tripEventDetails = getEventDetailsFragment().retrieveEventDetails(response);

        if (tripEventDetails != null) {
            getEventDetailsFragment().setEvent(tripEventDetails);
            if (tripEventDetails.getEventDetails() != null) {
                EventDetails details = tripEventDetails.getEventDetails();
                // For flights the details are cast to TransitDetails, and the segment is found by
                // leg number, then segment number. For example, leg 1 with segment 0 selects the
                // first segment of the second leg.
                if (details.getType().isFlight()) {
                    TransitTravelSegment transitSegment = (TransitTravelSegment) ((TransitDetails) details)
                            .getLegs().get(tripEventDetails.getLegNumber())
                            .getSegments().get(tripEventDetails.getSegmentNumber());
                    // The status may be null, and the fragment receives it either way. A network
                    // refresh is started only when a status exists and its cache has expired; the
                    // source is TRIP_EVENT_VIEW because this refresh is started by loading the
                    // view.
                    flightStatus = response.getFlightStatus(transitSegment);
                    getFlightDetailsFragment().setFlightStatus(flightStatus);
                    if (flightStatus != null && flightStatus.cacheHasExpired()) {
                        updateFlightTracker(FlightTrackerTracking.StatusRequestSource.TRIP_EVENT_VIEW);
                    }
                }
            }
            showContent();
            // Rebuilds the options menu now that the event data is available.
            invalidateOptionsMenu();
        } else {
            finishContentChanged();
        }
    }

    private void onUpdateFlightTrackerError(Throwable error, FlightTrackerTracking.StatusRequestSource source) {
        KayakLogger.crashlytics(error);
        getFlightDetailsFragment().hideRefreshing();

        // The no-internet dialog appears only when the device is offline and the user asked for
        // the refresh (TRIP_EVENT_REFRESH). Every other failure, including an offline refresh
        // started by TRIP_EVENT_VIEW, shows the generic refresh-failed dialog.
        boolean offline = NetworkUtils.deviceIsOffline(this);
        if (offline && source == FlightTrackerTracking.StatusRequestSource.TRIP_EVENT_REFRESH) {
            showNoInternetDialog();
        } else {
            new ExpectedErrorDialog.ExpectedErrorDialogBuilder(this)
                    .setTitle(R.string.FLIGHT_STATUS_REFRESH_FAILED_TITLE)
                    .setMessage(R.string.FLIGHT_STATUS_REFRESH_FAILED_BODY)
                    .showWithPendingAction();
        }
    }

    /**
     * Finishes after starting the trip screen, so this event screen does not stay on the back
     * stack.
     */
    private void openTripDetailsActivity(TripDetails trip) {
        startActivity(TripDetailsActivity.newIntent(this, trip));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful inaccuracy report only hides the report layout; it does not mark content
        // changed or schedule a reload. Results other than RESULT_OK are ignored.
        if (requestCode == getIntResource(R.integer.REQUEST_REPORT_INACCURACY)
                && resultCode == RESULT_OK) {
            if (getEventDetailsFragment() != null) {
                getEventDetailsFragment().hideReportInaccuracyLayout();
                invalidateOptionsMenu();
            }
        } else if (resultCode == RESULT_OK) {
            // A preferences update alone does not count as a content change. Any other successful
            // result does.
            if (requestCode != getIntResource(R.integer.REQUEST_UPDATE_PREFERENCES)) {
                setContentChanged(true);
            }
            if (data != null) {
                // The editing screen may return which leg and segment to focus on. When it does
                // not, the loaded event's numbers are kept, or the stored ones if no event has
                // loaded yet.
                eventLegNum = data.getIntExtra(
                        "com.pelratra.android.trips.events.editing.TripsEventEditingActivity.KEY_FOCUS_LEGNUM",
                        tripEventDetails == null ? eventLegNum : tripEventDetails.getLegNumber());
                transitSegNum = data.getIntExtra(
                        "com.pelratra.android.trips.events.editing.TripsEventEditingActivity.KEY_FOCUS_SEGNUM",
                        tripEventDetails == null ? transitSegNum : tripEventDetails.getSegmentNumber());
                getEventDetailsFragment().updateSegment(eventLegNum, transitSegNum);
            }
            // Makes the next onResumeFragments reload the trip so the edits appear.
            shouldFetchTripFromCache = true;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trips_event_details_activity);

        initIntentArguments();

        // Handles two kinds of broadcast. A successful TRIP_DETAILS refresh whose payload equals
        // this tripId reloads the trip; refreshes for other trips are ignored.
        // TRIP_SUMMARIES_DETAILS makes the fragment fetch the editable trips again.
        tripBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (TripsRefreshIntentExtras.getRequest(intent).equals(TripsRefreshRequestType.TRIP_DETAILS)) {
                    TripsRefreshResponse response = TripsRefreshIntentExtras.getStringResponse(intent);
                    if (response != null && response.isSuccess() && response.getPayload().equals(tripId)) {
                        refreshTripFromCache();
                    }
                } else if (TripsRefreshIntentExtras.getRequest(intent)
                        .equals(TripsRefreshRequestType.TRIP_SUMMARIES_DETAILS)) {
                    if (getEventDetailsFragment() != null) {
                        getEventDetailsFragment().getEditableTrips();
                    }
                }
            }
        };
        // Ensures the first onResumeFragments loads the trip.
        shouldFetchTripFromCache = true;
        addEventDetailsFragment();
    }

    @Override
    public void onCreateNewTripPickedForSaving(String tripName) {
        BaseEventDetailsFragment eventDetailsFragment = getEventDetailsFragment();
        if (eventDetailsFragment != null) {
            eventDetailsFragment.moveEventToNewTrip(tripId, tripEventId, tripName);
        }
    }

    @Override
    public void onEventDeleteError(Throwable error) {
        showContent();
        TripsErrorHandler.checkApiRetrofitErrorOrThrow(this, error);
    }

    @Override
    public void onEventDeleted(TripDetailsResponse response) {
        finishContentChanged();
    }

    @Override
    public void onEventMoveError(Throwable throwable) {
        // A failure while logging is swallowed so that the error dialog and the content restore
        // below still run.
        try {
            Rx3Utils.rx3LogExceptions().accept(throwable);
        } catch (Throwable ignored) {
            // a failure while logging is not propagated
        }
        // The dialog is wrapped in addPendingAction instead of being shown at once.
        addPendingAction(() -> SimpleDialogFragment
                .showDialog(getSupportFragmentManager(), getString(R.string.TRIPS_MOVE_EVENT_ERROR_DIALOG_TITLE)));
        if (getEventDetailsFragment() != null) {
            getEventDetailsFragment().showContent();
        }
    }

    @Override
    public void onEventMoved(TripEventMoveResponse tripEventMoveResponse) {
        // On failure, the server's error message is shown under the title when one exists;
        // otherwise only the title is shown.
        if (!tripEventMoveResponse.isSuccess()) {
            if (tripEventMoveResponse.getErrorMessage() != null) {
                addPendingAction(() -> SimpleDialogFragment.showDialog(
                        getSupportFragmentManager(),
                        getString(R.string.TRIPS_MOVE_EVENT_ERROR_DIALOG_TITLE),
                        tripEventMoveResponse.getErrorMessage()));
            } else {
                addPendingAction(() -> SimpleDialogFragment
                        .showDialog(getSupportFragmentManager(),
                                getString(R.string.TRIPS_MOVE_EVENT_ERROR_DIALOG_TITLE)));
            }
            if (getEventDetailsFragment() != null) {
                getEventDetailsFragment().showContent();
            }
        } else {
            // On success, the tracked flights are updated for the move before navigating, and
            // navigation happens only after that update completes. If the update fails, the error
            // is only logged and the screen stays open.
            addSubscription(FlightTrackerRepository
                    .newInstance(getBaseContext())
                    .updateTripsTrackedFlightsAfterEventWasMoved(tripEventMoveResponse, tripId)
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.main())
                    .subscribe(() -> {
                        // If the old trip was deleted, the destination is the new trip. Otherwise
                        // the controller works out the updated trip, and the first trip in the
                        // response is used when it returns null.
                        if (tripEventMoveResponse.isOldTripDeleted()) {
                            openTripDetailsActivity(tripEventMoveResponse.getNewTrip().getTrip());
                        } else {
                            TripDetails newTripDetails =
                                    tripsController.getTripsDetailsController()
                                            .getNewTripDetailsAfterEventMoved(tripEventMoveResponse, tripId);

                            openTripDetailsActivity(newTripDetails == null ?
                                    tripEventMoveResponse.getTrips().get(0) :
                                    newTripDetails);
                        }
                    }, Rx3Utils.rx3LogExceptions()));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here pairs with the registration in onResumeFragments, so broadcasts are
        // only handled while the activity is resumed.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(tripBroadcastReceiver);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this)
                .registerReceiver(tripBroadcastReceiver, new IntentFilter("TripsRefreshService.TRIPS_REFRESH_NOTIFICATION"));

        // A trip can load only for a logged-in user or when a trip hash was given. This is the
        // opposite of shouldFinish.
        if (userIsLoggedIn() || tripHash != null) {
            if (shouldFetchTripFromCache) {
                showLoading();
                refreshTripFromCache();
                shouldFetchTripFromCache = false;
            }
        }
    }

    @Override
    public void onTripPickedForSaving(String tripName) {
        BaseEventDetailsFragment eventDetailsFragment = getEventDetailsFragment();
        if (eventDetailsFragment != null) {
            eventDetailsFragment.moveEventToExistingTrip(tripId, tripEventId, tripName);
        }
    }

    public abstract BaseEventDetailsFragment getEventDetailsFragment();

    protected abstract BaseEventDetailsFragment getNewEventDetailsFragment(Bundle args);


    /**
     * Starts the view-model load; results go to onResponse and failures to onError.
     */
    protected void refreshTripFromCache() {
        addSubscription(
                tripsController.getTripDetailsViewModel(tripId, tripHash, false)
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.main())
                        .subscribe(this::onResponse, this::onError));
    }

    @Override
    protected boolean shouldFinish() {
        // Finishes when the user is logged out and no trip hash allows access without logging in.
        return !userIsLoggedIn() && tripHash == null;
    }

    @Override
    public void showContent() {
        getEventDetailsFragment().showContent();
    }

    @Override
    public void showLoading() {
        getEventDetailsFragment().showLoading();
    }

    public void updateFlightTracker(FlightTrackerTracking.StatusRequestSource source) {
        // Without a known flight status there is nothing to refresh, so only the refresh indicator
        // is stopped. The source passed in decides which error dialog a failure shows.
        if (flightStatus == null) {
            getFlightDetailsFragment().hideRefreshing();
            return;
        }
        addSubscription(FlightTrackerRepository.newInstance(getBaseContext())
                .refreshFlightStatus(flightStatus, source)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe(this::onFlightTrackerUpdated, error -> onUpdateFlightTrackerError(error, source)));
    }

    @Override
    public void onCreateNewTripPickedForSaving(String tripName, int legNum) {
        BaseEventDetailsFragment eventDetailsFragment = getEventDetailsFragment();
        if (eventDetailsFragment != null) {
            eventDetailsFragment.moveSingleLegToNewTrip(tripId, tripEventId, tripName, legNum);
        }
    }

    @Override
    public void onTripPickedForSaving(String tripName, int legNum) {
        BaseEventDetailsFragment eventDetailsFragment = getEventDetailsFragment();
        if (eventDetailsFragment != null) {
            eventDetailsFragment.moveSingleLegToExistingTrip(tripId, tripEventId, tripName, legNum);
        }
    }
}
