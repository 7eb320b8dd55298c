/*
 * Drives a screen where a signed-in user asks for access to a trip. The host sets the trip id
 * first. The request button then sends the request on the io scheduler and reports success or
 * failure on the main scheduler through one-shot commands. A signed-out user gets an error message
 * instead, and every subscription is disposed when the view model is cleared.
 */
package com.pelratra.android.trips.share

import android.app.Application
import com.pelratra.android.appbase.ObservableAppViewModel
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.v.login.LoginService
import com.pelratra.android.trips.share.service.TripSharingService
import com.pelratra.android.trips.tracking.TripEventTracking
import app.rx.SchedulerProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable

class TripShareRequestViewModel(
    application: Application,
    private val disposables: CompositeDisposable,
    private val schedulersProvider: SchedulerProvider,
    private val tripShareController: TripSharingService,
    private val loginController: LoginService
) : ObservableAppViewModel(application) {

    /**
     * Stays null until setTripId runs, and a request click before then does nothing.
     */
    private var tripId: String? = null
    val launchTripShareRequestSentDialogCommand = OneShotLiveData<Unit>()
    val closeActivityCommand = OneShotLiveData<Unit>()
    val showTripsErrorDialogCommand = OneShotLiveData<String>()

    override fun onCleared() {
        // Disposing cancels any request still in flight, so its callbacks do not fire after the
        // view model is gone.
        disposables.dispose()
        super.onCleared()
    }

    fun onCloseButtonClicked() {
        closeActivityCommand.call()
    }

    fun onRequestAccessButtonClicked() {
        if (loginController.isUserSignedIn()) {
            tripId?.let { tripId ->
                disposables.add(tripShareController.onRequestAccess(tripId)
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.main())
                    .subscribe(
                        {
                            TripEventTracking.onTripRequestAccessSubmitted()
                            launchTripShareRequestSentDialogCommand.call()
                        },
                        {
                            onError(it)
                        }
                    )
                )
            }
        } else {
            showTripsErrorDialogCommand.postValue(getString(R.string.REQUEST_TRIP_ACCESS_ERROR))
        }
    }

    fun setTripId(tripId: String) {
        this.tripId = tripId
    }
}
