/*
 * Shows the details of one tracked flight, identified by the encoded string in the launch intent.
 * On create it reads the stored flight and hands it to the toolbar and the detail fragment through
 * updateUI. On each resume it asks the repository for a network update, but only when the stored
 * copy's cache has expired and the device is online. An optional shared-element transition is
 * postponed until the first flight is shown. The fragment calls back into updateFlightTracker for
 * manual refreshes, and failures end in a no-internet dialog or a refresh-failed dialog.
 */
package com.pelratra.android.flighttracker.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.Transition;
import android.view.MenuItem;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.animation.EmptyTransitionListener;
import com.pelratra.android.core.config.SessionSettings;
import com.pelratra.android.core.time.ZonedDateTimes;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.dialogs.ExpectedErrorDialog;
import com.pelratra.android.feedback.FeedbackActivityCategory;
import com.pelratra.android.featureflags.FeatureManager;
import com.pelratra.android.flighttracker.api.FlightTrackerRepository;
import com.pelratra.android.flighttracker.tracking.FlightTrackerTracking;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;
import app.rx.SchedulerProvider;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import org.koin.java.KoinJavaComponent;

public class FlightTrackerFlightDetailActivity extends BaseDrawerActivity {

    /**
     * Boolean extra, read once into shouldTriggerTransition in onCreate and read again from the
     * intent in onBackPressed.
     */
    public static final String EXTRA_SHOULD_APPLY_TRANSITION = "com.pelratra.android.flighttracker.detail.FlightTrackerFlightDetailActivity.EXTRA_SHOULD_APPLY_TRANSITION";
    /**
     * Its value becomes flightTrackerId, the key that every repository getFlight call in this
     * class uses.
     */
    public static final String EXTRA_SELECTED_FLIGHT_ENCODED_STRING = "FlightTrackerFlightDetailActivity.EXTRA_SELECTED_FLIGHT_ENCODED_STRING";

    /**
     * Resolved from Koin when the activity is constructed; io runs repository work and main
     * receives results that touch views.
     */
    private final SchedulerProvider schedulersProvider = (SchedulerProvider) KoinJavaComponent.get(SchedulerProvider.class);

    /**
     * Set from the intent in onCreate; gates the exit header tweak and the release of the
     * postponed enter transition in updateUI.
     */
    private boolean shouldTriggerTransition;
    private String flightTrackerId;

    /**
     * On API 22 and up with a transition requested, hides the status card's details first, so the
     * shared element animates back without them, then lets the framework play the return
     * transition.
     */
    private void finishScreenWithTransition() {
        if (shouldTriggerTransition && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            getDetailFragment().setupHeaderForExitTransition();
        }
        supportFinishAfterTransition();
    }

    private FlightTrackerFlightDetailFragment getDetailFragment() {
        return ((FlightTrackerFlightDetailFragment) getSupportFragmentManager().findFragmentById(R.id.flightTrackerDetailFragment));
    }

    /**
     * Each date is formatted in its own airport's zone, so a 23:00 Monday departure with a 06:00
     * Tuesday arrival yields a range, while a same-day flight yields one date.
     */
    private String getToolbarSubtitle(FlightTrackerResponse flightTrackerResponse) {
        ZonedDateTime departureDate = ZonedDateTimes.ofMillisInZoneId(
                flightTrackerResponse.getScheduledDepartureGateTime(),
                flightTrackerResponse.getDepartureTimeZoneId());
        ZonedDateTime arrivalDate = ZonedDateTimes.ofMillisInZoneId(
                flightTrackerResponse.getScheduledArrivalGateTime(),
                flightTrackerResponse.getArrivalTimeZoneId());
        DateTimeFormatter formmater = DateTimeFormatter.ofPattern(
                getString(R.string.TRIPS_WEEKDAY_MONTH_DAY));

        String formattedDepartureDate = formmater.format(departureDate);
        String formattedArrivalDate = formmater.format(arrivalDate);
        // Compares formatted strings, not instants, so two times that print the same with this
        // pattern count as one day.
        if (!formattedDepartureDate.equals(formattedArrivalDate)) {
            return getString(R.string.DATE_RANGE, formattedDepartureDate,
                    formattedArrivalDate);
        }
        return formattedDepartureDate;
    }

    /**
     * Title is built from the two airport codes alone.
     */
    private String getToolbarTitle(FlightTrackerResponse flightTrackerResponse) {
        String departureCode = flightTrackerResponse.getDepartureAirportCode();
        String arrivalCode = flightTrackerResponse.getArrivalAirportCode();
        return i18NUtils.getString(R.string.FLIGHT_TRACKER_ORIGIN_TO_DESTINATION, departureCode,
                arrivalCode);
    }

    /**
     * Postpones the enter transition; only updateUI restarts it, after the fragment has drawn a
     * flight.
     */
    private void handleEnterTransition() {
        supportPostponeEnterTransition();
        // Both cancel and end call onEnterTransitionDone, so the status card's details come back
        // however the transition stops; the null checks cover a fragment that is not found.
        getWindow().getSharedElementEnterTransition().addListener(new EmptyTransitionListener() {
            @Override
            public void onTransitionCancel(Transition transition) {
                if (getDetailFragment() != null) {
                    getDetailFragment().onEnterTransitionDone();
                }
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                if (getDetailFragment() != null) {
                    getDetailFragment().onEnterTransitionDone();
                }
            }

            @Override
            public void onTransitionStart(Transition transition) {
                if (getDetailFragment() != null) {
                    getDetailFragment().onEnterTransitionStart();
                }
            }
        });

        //Hide the flight details when the shared element exit transition starts.
        getWindow().getSharedElementExitTransition().addListener(new EmptyTransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
                getDetailFragment().onEnterTransitionStart();
            }
        });

        // Clears this window's exit transition, so opening another screen from here plays none for
        // this content.
        getWindow().setExitTransition(null);
    }

    /**
     * Logs every failure, then picks the dialog: offline or connection errors get the no-internet
     * dialog, anything else the refresh-failed dialog. Both paths stop the fragment's refresh
     * spinner.
     */
    private void handleError(Throwable throwable) {
        KayakLogger.crashlytics(throwable);

        if (NetworkUtils.deviceIsOffline(this) ||
                NetworkUtils.isConnectionError(throwable)) {
            onFlightTrackerResponseNetworkError();
        } else {
            onFlightTrackerResponseFailed();
        }
    }

    /**
     * Starts the screen without the transition extra, so shouldTriggerTransition ends up false.
     */
    public static void launch(Context context, String selectedFlightEncodedString) {
        Intent launchTransitNoLoginIntent = newIntent(context, selectedFlightEncodedString);
        context.startActivity(launchTransitNoLoginIntent);
    }

    /**
     * Reads the stored flight on io and delivers it to updateUI on main. On failure the error is
     * logged and the error dialog is queued through addPendingAction instead of being shown
     * directly from the callback.
     */
    private void loadFlightFromCache() {
        addSubscription(FlightTrackerRepository.newInstance(getBaseContext())
                .getFlight(flightTrackerId)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(this::updateUI, throwable -> {
                    KayakLogger.crashlytics(throwable);
                    addPendingAction(() -> {
                        FlightTrackerErrorDialog.showDialog(getSupportFragmentManager(),
                                        getString(R.string.FLIGHT_TRACKER_COULD_NOT_SEARCH_FOR_FLIGHTS_ERROR_DIALOG_MESSAGE));
                    });
                }));
    }

    public static Intent newIntent(Context context, String selectedFlightEncodedString) {
        Intent intent = new Intent(context, FlightTrackerFlightDetailActivity.class);
        intent.putExtra(EXTRA_SELECTED_FLIGHT_ENCODED_STRING, selectedFlightEncodedString);
        return intent;
    }

    /**
     * Same intent as newIntent plus the transition flag, which makes onCreate postpone the enter
     * transition on API 22 and up.
     */
    public static Intent newIntentWithTransition(Context context, String selectedFlightEncodedString) {
        Intent intent = newIntent(context, selectedFlightEncodedString);
        intent.putExtra(EXTRA_SHOULD_APPLY_TRANSITION, true);
        return intent;
    }

    private void setupToolbar(FlightTrackerResponse flightTrackerResponse) {
        getSupportActionBar().setTitle(getToolbarTitle(flightTrackerResponse));
        getSupportActionBar().setSubtitle(getToolbarSubtitle(flightTrackerResponse));
    }

    /**
     * A null response or a missing fragment ends the call early, and then the postponed transition
     * is not released. The toolbar and the fragment are filled before the transition starts, so it
     * animates with the content already in place.
     */
    private void updateUI(FlightTrackerResponse flightTrackerResponse) {
        if (flightTrackerResponse == null) {
            return;
        }
        FlightTrackerFlightDetailFragment detailFragment = getDetailFragment();
        if (detailFragment == null) {
            return;
        }

        setupToolbar(flightTrackerResponse);

        detailFragment.displayUpdatedFlight(flightTrackerResponse);

        if (shouldTriggerTransition) {
            supportStartPostponedEnterTransition();
        }
    }

    @Override
    public FeedbackActivityCategory getFeedbackActivityCategory() {
        return FeedbackActivityCategory.OTHER;
    }

    @Override
    public void onBackPressed() {
        //If we're using transitions make sure we hide this before we go
        if (getIntent().getBooleanExtra(EXTRA_SHOULD_APPLY_TRANSITION, false)) {
            // Routes back presses through the header-hiding finish whenever the transition extra
            // was set.
            finishScreenWithTransition();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.flight_tracker_flight_detail_activity);

        // When this feature flag is on, the screen logs an IllegalStateException and finishes.
        if (FeatureManager.get().Feature_Server_NoPersonalData()) {
            KayakLogger.crashlytics(new IllegalStateException("Should not be launching this w/ login disabled"));
            finish();
        }

        shouldTriggerTransition = getIntent().getBooleanExtra(EXTRA_SHOULD_APPLY_TRANSITION, false);

        // Transitions are handled only on API 22 (LOLLIPOP_MR1) and up. Below that, the extra
        // changes nothing except the postponed-start call in updateUI.
        if (shouldTriggerTransition && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            handleEnterTransition();
        }

        flightTrackerId = getIntent().getStringExtra(EXTRA_SELECTED_FLIGHT_ENCODED_STRING);

        // Shows whatever is stored first. The possible network refresh comes from onResume, which
        // follows onCreate.
        loadFlightFromCache();
    }

    @Override
    public void onFeaturesChanged() {
        super.onFeaturesChanged();
        // If authentication has become disabled while the screen is open, it closes.
        if (((SessionSettings) KoinJavaComponent.get(SessionSettings.class)).isAuthDisabled()) {
            finish();
        }
    }

    /**
     * Reached from handleError for errors that are not connectivity-related.
     */
    public void onFlightTrackerResponseFailed() {
        FlightTrackerFlightDetailFragment detailFragment = getDetailFragment();
        detailFragment.hideRefreshing();

        new ExpectedErrorDialog.ExpectedErrorDialogBuilder(this)
                .setTitle(R.string.FLIGHT_STATUS_REFRESH_FAILED_TITLE)
                .setMessage(R.string.FLIGHT_STATUS_REFRESH_FAILED_BODY)
                .showWithPendingAction();
    }

    /**
     * Reached from handleError when the device is offline or the error is a connection error.
     */
    public void onFlightTrackerResponseNetworkError() {
        FlightTrackerFlightDetailFragment detailFragment = getDetailFragment();
        detailFragment.hideRefreshing();

        showNoInternetDialog();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's home button goes through onBackPressed, so it follows the same
                // transition rules.
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including the first one right after onCreate.
        tryToUpdateFlightTracker();
    }

    /**
     * With no observeOn, the expiry check runs on the io scheduler. It calls updateFlightTracker
     * with the TRACKED_FLIGHT_VIEW source only when a flight exists, its cache has expired and the
     * device is online. Errors are only logged.
     */
    public void tryToUpdateFlightTracker() {
        addSubscription(FlightTrackerRepository.newInstance(getBaseContext())
                .getFlight(flightTrackerId)
                .subscribeOn(schedulersProvider.io())
                .subscribe(flightTrackerResponse -> {
                    if (flightTrackerResponse != null
                            && flightTrackerResponse.cacheHasExpired()
                            && NetworkUtils.deviceIsOnline(FlightTrackerFlightDetailActivity.this)) {
                        updateFlightTracker(FlightTrackerTracking.StatusRequestSource.TRACKED_FLIGHT_VIEW);
                    }

                }, Rx3Utils.rx3LogExceptions()));
    }

    /**
     * Reads the stored flight, passes it with the request source to updateFlight, and sends the
     * updated flight to updateUI on main. Failures go to handleError, which also stops the
     * fragment's spinner. The fragment calls this with the TRACKED_FLIGHT_REFRESH source.
     */
    public void updateFlightTracker(FlightTrackerTracking.StatusRequestSource requestSource) {
        FlightTrackerRepository repository = FlightTrackerRepository.newInstance(getBaseContext());

        addSubscription(repository
                .getFlight(flightTrackerId)
                .flatMap(flight -> repository.updateFlight(flight, requestSource))
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(this::updateUI, this::handleError));
    }
}
