/*
 * Shows flight event details and adds assisted check-in and flight deletion to the base event
 * details screen. fetchCheckInTemplates stores any check-in error in checkInErrors, and
 * onCheckInButtonPressed uses it to choose between the normal check-in screen and the missing-info
 * screen; onActivityResult clears it and refreshes the trip. Both delete methods show a progress
 * dialog, delete through the Koin-provided TripEventRepository, then clean up tracked flights for
 * the returned trip before finishing with finishContentChanged. All background work runs on the io
 * scheduler, delivers on main and is registered with addSubscription.
 */
package com.pelratra.android.trips.events;

import android.content.Intent;
import android.os.Bundle;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.uicomponents.ProgressDialogFragment;
import com.pelratra.android.feedback.FeedbackActivityCategory;
import com.pelratra.android.flighttracker.api.FlightTrackerRepository;
import com.pelratra.android.trips.checkin.CheckInCallback;
import com.pelratra.android.trips.checkin.activities.AssistedCheckInActivity;
import com.pelratra.android.trips.checkin.activities.AssistedCheckInEnterMissingInfoActivity;
import com.pelratra.android.trips.checkin.service.AssistedCheckInController;
import com.pelratra.android.trips.details.timeline.items.FlightTransitItem;
import com.pelratra.android.trips.events.editing.TripEventRepository;
import com.pelratra.android.trips.models.checkin.AssistedCheckInErrors;
import com.pelratra.android.trips.models.details.TripDetails;
import org.koin.java.KoinJavaComponent;

public class TripsFlightEventDetailsActivity extends BaseTripEventDetailsActivity implements CheckInCallback {

    /**
     * Null means no known check-in problem; it is set only by a failed template fetch and reset in
     * onActivityResult.
     */
    private AssistedCheckInErrors checkInErrors;

    /**
     * Resolved from Koin once, when the activity is constructed, and used for every subscription
     * here.
     */
    private final app.rx.SchedulerProvider schedulersProvider = (app.rx.SchedulerProvider) KoinJavaComponent.get(app.rx.SchedulerProvider.class);

    /**
     * Runs after a delete succeeds; success ends the screen through finishContentChanged, and
     * failure goes to the same handler as a failed delete.
     */
    private void cleanupTripTrackedFlights(TripDetails tripDetails) {
        FlightTrackerRepository flightTrackerRepository = FlightTrackerRepository.newInstance(getBaseContext());
        addSubscription(flightTrackerRepository
                .cleanupTripTrackedFlights(tripDetails)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(this::finishContentChanged, this::onEventDeleteError));
    }

    @Override
    public void fetchCheckInTemplates(String checkInId, int segmentIndex, int legIndex) {
        // A new controller is made per call, and the error callback also uses it to turn the
        // throwable into check-in errors.
        AssistedCheckInController controller = AssistedCheckInController.newInstance(getBaseContext());
        // Results are observed on the main thread, so the error callback sets checkInErrors there.
        // Success stores nothing here.
        addSubscription(controller.fetchAndSaveCheckInTemplates(checkInId, segmentIndex, legIndex)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                        () -> {
                            /* Do nothing. */
                        },
                        e -> checkInErrors = controller.extractCheckInError(e)));
    }

    @Override
    public FeedbackActivityCategory getFeedbackActivityCategory() {
        return FeedbackActivityCategory.OTHER;
    }

    @Override
    public FlightEventDetailsFragment getEventDetailsFragment() {
        return (FlightEventDetailsFragment) getSupportFragmentManager().findFragmentByTag("BaseEventDetailsFragment.TAG");
    }

    @Override
    protected BaseEventDetailsFragment getNewEventDetailsFragment(Bundle extras) {
        return FlightEventDetailsFragment.newInstance(extras);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Trace: RESULT_OK from any request clears and refreshes; the missing-info request clears
        // and refreshes even when cancelled; any other cancelled request leaves the errors and the
        // trip untouched.
        boolean cancelledCheckin = resultCode != RESULT_OK;
        boolean validateInfoSelected = requestCode == getIntResource(R.integer.REQUEST_ENTER_MISSING_CHECK_IN_INFO);
        if (!cancelledCheckin || validateInfoSelected) {
            checkInErrors = null;
            refreshTripFromCache();
        }
    }

    @Override
    public void onCheckInButtonPressed(FlightTransitItem mFlightTransitItem, int mSegmentIndex, int mLegIndex) {
        // With no stored errors the normal check-in starts without a result; otherwise the
        // missing-info screen starts for a result so that onActivityResult can clear the errors.
        doIfOnline(() -> {
            if (checkInErrors == null) {
                startActivity(AssistedCheckInActivity.newIntent(this, mFlightTransitItem, mSegmentIndex, mLegIndex));
            } else {
                startActivityForResult(
                        AssistedCheckInEnterMissingInfoActivity
                                .newIntent(
                                        this,
                                        mFlightTransitItem,
                                        mSegmentIndex,
                                        mLegIndex,
                                        checkInErrors
                                ),
                        getIntResource(R.integer.REQUEST_ENTER_MISSING_CHECK_IN_INFO));
            }
        });
    }

    /**
     * Deletes the whole flight event by its event id rather than a single leg.
     */
    public void onDeleteAllFlightEventLegsConfirmed() {
        // The progress dialog is queued through addPendingAction instead of being shown directly.
        addPendingAction(() -> ProgressDialogFragment.show(getString(R.string.TRIPS_DELETING_EVENT_MESSAGE), getSupportFragmentManager()));

        TripEventRepository eventRepository = (TripEventRepository) KoinJavaComponent.get(TripEventRepository.class);
        addSubscription(eventRepository.deleteEvent(tripEventDetails.getTripEventId())
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(getDeletedEventTripDetailsResponse -> {
                    // The trip from the delete response is passed on so tracked flights are
                    // cleaned up against the updated trip.
                    cleanupTripTrackedFlights(getDeletedEventTripDetailsResponse.getTrip());
                }, this::onEventDeleteError));
    }

    public void onDeleteFlightSingleLegConfirmed() {
        addPendingAction(() -> ProgressDialogFragment.show(getString(R.string.TRIPS_DELETING_EVENT_MESSAGE), getSupportFragmentManager()));

        TripEventRepository eventRepository = (TripEventRepository) KoinJavaComponent.get(TripEventRepository.class);
        // eventLegNum comes from the base activity and selects which leg of the event is removed.
        addSubscription(eventRepository.deleteSingleFlightLeg(tripEventDetails.getTripEventId(), eventLegNum)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(getDeletedEventTripDetailsResponse -> {
                    cleanupTripTrackedFlights(getDeletedEventTripDetailsResponse.getTrip());
                }, this::onEventDeleteError));
    }
}
