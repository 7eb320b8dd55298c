/*
 * Handles the two server actions on the trip details screen: copying a shared trip into the
 * signed-in user's trips, and moving an event into a newly named trip. Each action builds an Rx
 * chain that subscribes on the IO scheduler and delivers results on the main scheduler. The chain
 * is kept in the injected CompositeDisposable until onCleared. The screen learns every outcome
 * only through the one-shot LiveData commands, and both chains send failures to handleError, which
 * picks a dialog.
 */
package com.pelratra.android.trips.details.share

import android.app.Application
import com.pelratra.android.appbase.ObservableAppViewModel
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.connectivity.NetworkUtils
import com.pelratra.android.core.v.login.LoginService
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.trips.common.ErrorCodeException
import com.pelratra.android.trips.details.TripsRepository
import com.pelratra.android.trips.events.editing.TripEventRepository
import com.pelratra.android.trips.model.responses.TripEventMoveResponse
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.share.service.TripSharingService
import com.pelratra.android.trips.summaries.TripSummariesRepository

/**
 * ViewModel for trip details:
 * adds a shared trip to the user's trips and moves watched events to a new trip
 */
class TripDetailsViewModel(
        app: Application,
        private val disposables: io.reactivex.rxjava3.disposables.CompositeDisposable,
        private val schedulersProvider: app.rx.SchedulerProvider,
        private val tripsEventEditRepository: TripEventRepository,
        private val tripsSummariesController: TripSummariesRepository,
        private val tripsDetailsController: TripsRepository,
        private val tripShareController: TripSharingService,
        private val loginController: LoginService) : ObservableAppViewModel(app) {

    var shouldOpenTripShareDialog = false
    val showTripsMovingMessageCommand = OneShotLiveData<Unit>()
    val showTripNameIsRequiredMessageCommand = OneShotLiveData<Unit>()
    val showTripsErrorDialogCommand = OneShotLiveData<String>()
    val hideProgressDialogCommand = OneShotLiveData<Unit>()
    val openTripDetailsActivityCommand = OneShotLiveData<TripDetails>()
    val launchLoginSignupActivityCommand = OneShotLiveData<Unit>()
    val removeAddSharedTripToTripsItemCommand = OneShotLiveData<Unit>()

    var tripId: String = ""
    var tripHash: String? = null

    /**
     * Add the shared trip to my trips
     */
    fun addSharedTripToUserTrips(tripId: String, tripHash: String) {
        // A signed-out user is sent to login, and no request is made.
        if (!loginController.isUserSignedIn) {
            launchLoginSignupActivityCommand.call()
            return
        }
        // The add-to-trips item is hidden before the request, so it stays hidden even if the
        // request fails. The three steps below run in order: summaries refresh only after
        // addToTrips completes, then details refresh. An error at any step skips the rest and
        // reaches handleError.
        removeAddSharedTripToTripsItemCommand.call()
        // send request to repository
        val addSharedTripToTripsSubscription = tripShareController.addToTrips(tripId, tripHash)
                .subscribeOn(schedulersProvider.io())
                .andThen(tripsSummariesController.refreshTripsSummaries().ignoreElement())
                .andThen(tripsDetailsController.refreshTripDetails(tripId).ignoreElements())
                .observeOn(schedulersProvider.main())
                .subscribe(Rx3Utils.RX3_DO_NOTHING) { throwable -> handleError(throwable) }
        disposables.add(addSharedTripToTripsSubscription)
    }

    /**
     * Disposing the composite cancels any chain still in flight, so no command fires after the
     * screen is gone.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    private fun handleError(throwable: Throwable) {
        // Connectivity is checked first, so while offline even an ErrorCodeException shows the
        // no-internet dialog.
        if (NetworkUtils.deviceIsOffline(appContext)) {
            showNoInternetDialogCommand.call()
        } else if (throwable is ErrorCodeException) {
            // TRIPS_UNEXPECTED_ERROR is the fallback text, but if getDisplayMessage still returns
            // null, no dialog is shown.
            val message = throwable.getDisplayMessage(
                    appContext,
                    R.string.TRIPS_UNEXPECTED_ERROR
            )

            if (message != null) {
                showTripsErrorDialogCommand.postValue(message)
            }
        } else {
            // Only errors that are neither offline nor ErrorCodeException go to crash reporting.
            showUnexpectedErrorDialogCommand.call()
            KayakLogger.crashlytics(throwable)
        }
    }

    /**
     * oldTripId is not sent with the request; it is only used afterwards to choose which trip to
     * open.
     */
    fun onMoveWatchedEventToNewTripPressed(oldTripId: String, newTripName: String, event: EventDetails) {
        // isBlank also rejects whitespace-only names such as "  ".
        if (newTripName.isBlank()) {
            showTripNameIsRequiredMessageCommand.call()
            return
        }

        // The moving message fires on subscription, before the request runs. doAfterTerminate
        // hides progress after the success or error handler has run, so it closes on both
        // outcomes.
        val moveWatchedEventSubscription = tripsEventEditRepository.moveTripEvent(
                newTripName,
                event.tripEventId)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .doOnSubscribe { showTripsMovingMessageCommand.call() }
                .doAfterTerminate { hideProgressDialogCommand.call() }
                .subscribe({ response -> onWatchedEventMoved(response, oldTripId) }) { throwable -> handleError(throwable) }

        disposables.add(moveWatchedEventSubscription)
    }

    private fun onWatchedEventMoved(tripEventMoveResponse: TripEventMoveResponse, oldTripId: String) {
        // If the server deleted the emptied old trip, the new trip is opened; otherwise the old
        // trip is opened, rebuilt by the repository from the response.
        if (tripEventMoveResponse.isOldTripDeleted) {
            openTripDetailsActivityCommand.postValue(tripEventMoveResponse.newTrip.trip)
        } else {
            // old trip wasn't deleted
            var oldTrip = tripsDetailsController.getNewTripDetailsAfterEventMoved(tripEventMoveResponse, oldTripId)
            // If the repository can't build the old trip, the last trip in the response is used
            // instead; last() throws NoSuchElementException on an empty list.
            if (oldTrip == null) {
                // fall back to a trip from the move response
                oldTrip = tripEventMoveResponse.trips.last()
            }
            openTripDetailsActivityCommand.postValue(oldTrip)
        }
    }

}
