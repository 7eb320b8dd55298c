/*
 * Builds a new saved place from the user's autocomplete selection and sends it to the profile
 * repository. Selecting a result creates a PlaceRequest from the typed name and an id that depends
 * on the result's type, shows its display text and enables the action button. Name edits are kept
 * whether or not a request exists yet. actionButtonClick then submits the request off the main
 * thread and closes the screen on success.
 */
package com.pelratra.android.profile.places.add

import android.app.Application
import android.os.Bundle
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.user.models.PlaceRequest
import com.pelratra.android.core.user.models.PlaceType
import com.pelratra.android.profile.preferences2.ProfileRepository
import com.pelratra.android.smarty.model.SmartyResultAddress
import com.pelratra.android.smarty.model.SmartyResultAirport
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.smarty.model.SmartyResultCity
import com.pelratra.android.smarty.model.SmartyResultHotel
import com.pelratra.android.smarty.model.SmartyResultLandmark
import com.pelratra.android.smarty.model.SmartyResultRestaurant
import app.rx.SchedulerProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable

class AddPlaceViewModel(
    app: Application,
    disposables: CompositeDisposable,
    schedulersProvider: SchedulerProvider,
    userRepository: ProfileRepository
) : AddEditPlaceViewModel(app, disposables, schedulersProvider, userRepository) {

    /**
     * Stays null until a recognised place is selected; while it is null, clicks do nothing and
     * name edits go only to lastTypedPlaceName.
     */
    var request: PlaceRequest? = null
    /**
     * Keeps a name typed before any place is picked, so that it is copied into the request built
     * on selection.
     */
    var lastTypedPlaceName: String

    init {
        pageTitle.postValue(R.string.ADD_PLACE_SCREEN_TITLE)
        lastTypedPlaceName = ""
    }

    override fun updateUI(args: Bundle?) {
        actionButtonText.postValue(getString(R.string.PLACES_SAVE_BUTTON))
    }

    override fun actionButtonClick() {
        // The click is ignored when no request has been built yet.
        request?.apply {
            // The stored request itself is changed, so a retry after an error also sends the
            // display name as null.
            if (placeType == PlaceType.LOCAL_ADDRESS) {
                realDisplayName = null
            }
            // Subscribes on the IO scheduler and observes on the main one. Success finishes the
            // activity with an OK result, and any error goes to onError. The subscription joins
            // the shared disposables so that it is disposed along with them.
            val d = userRepository.addPlace(this)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({
                    finishActivityWithResultOkCommand.call()
                }, { onError(it) })
            disposables.add(d)
        }
    }

    override fun onFailedToAddOrEditPlace() {
        showExpectedErrorDialogCommand.postValue(R.string.ADD_PLACES_ERROR)
    }

    /**
     * Each recognised type sets selectedPlaceType and replaces the request with one built from the
     * last typed name, the query text, the localized display name, the city id as an Int and a
     * type-specific id: a hotel stores its hotelId, an airport its airportCode.
     */
    override fun onNewSmartyPlaceSelected(userRequest: String, smartyResult: SmartyResultBase) {
        when (smartyResult) {
            is SmartyResultHotel -> {
                selectedPlaceType = PlaceType.HOTEL
                request = PlaceRequest(
                    lastTypedPlaceName,
                    userRequest,
                    smartyResult.localizedDisplayName,
                    smartyResult.cityId.toInt(),
                    smartyResult.hotelId,
                    PlaceType.HOTEL
                )
            }
            is SmartyResultAirport -> {
                selectedPlaceType = PlaceType.AIR_PORT
                request = PlaceRequest(
                    lastTypedPlaceName,
                    userRequest,
                    smartyResult.localizedDisplayName,
                    smartyResult.cityId.toInt(),
                    smartyResult.airportCode,
                    PlaceType.AIR_PORT
                )
            }
            is SmartyResultAddress -> {
                selectedPlaceType = PlaceType.LOCAL_ADDRESS
                smartyResult.apply {
                    request = PlaceRequest(
                        lastTypedPlaceName,
                        userRequest,
                        localizedDisplayName,
                        cityId.toInt(),
                        googlePlaceId ?: destinationId,
                        PlaceType.LOCAL_ADDRESS
                    )
                }
            }
            is SmartyResultLandmark -> {
                selectedPlaceType = PlaceType.LANDMARK
                request = PlaceRequest(
                    lastTypedPlaceName,
                    userRequest,
                    smartyResult.localizedDisplayName,
                    smartyResult.cityId.toInt(),
                    smartyResult.landmarkId,
                    PlaceType.LANDMARK
                )
            }
            is SmartyResultCity -> {
                selectedPlaceType = PlaceType.CITY
                smartyResult.apply {
                    // For a city, cityId serves both as the city number and as the place id.
                    request = PlaceRequest(
                        lastTypedPlaceName,
                        userRequest,
                        localizedDisplayName,
                        cityId.toInt(),
                        cityId,
                        PlaceType.CITY
                    )
                }
            }
            is SmartyResultRestaurant -> {
                selectedPlaceType = PlaceType.RESTAURANT
                request = PlaceRequest(
                    lastTypedPlaceName,
                    userRequest,
                    smartyResult.localizedDisplayName,
                    smartyResult.cityId.toInt(),
                    smartyResult.restaurantId,
                    PlaceType.RESTAURANT
                )
            }
            else -> showExpectedErrorDialogCommand.postValue(R.string.WRONG_PLACE_TYPE_ERROR)
        }
        // An unrecognised result only shows an error and leaves request unchanged. If an earlier
        // selection built a request, its address is posted again and the button stays enabled.
        if (request != null) {
            placeAddressText.postValue(request?.realDisplayName)
            actionButtonEnabled.postValue(true)
        }
    }

    override fun onPlaceNameChanged(updatedName: String) {
        // Both are updated because request may still be null.
        lastTypedPlaceName = updatedName
        request?.name = updatedName
    }
}
