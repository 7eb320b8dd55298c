/*
 * Edits a place passed in through the screen's arguments and saves it back through the profile
 * repository. updateUI must run first: it loads the Place from the Bundle and fills the name and
 * address fields, and every later call reads or replaces that place. A new autocomplete selection
 * swaps in a fresh Place that keeps the current name, while name edits change the held instance.
 * actionButtonClick submits whichever instance is held at that moment.
 */
package com.pelratra.android.profile.places.add

import android.app.Application
import android.os.Bundle
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.user.models.Place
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

class EditPlaceViewModel(
    app: Application,
    disposables: CompositeDisposable,
    schedulersProvider: SchedulerProvider,
    userRepository: ProfileRepository
) : AddEditPlaceViewModel(app, disposables, schedulersProvider, userRepository) {

    /**
     * Set only in updateUI. Because the property is lateinit, any earlier read throws.
     */
    private lateinit var place: Place

    init {
        pageTitle.postValue(R.string.EDIT_PLACE_SCREEN_TITLE)
        // The address field starts disabled. The value is set directly rather than posted.
        placeAddressEditTextEnabled.value = false
    }

    override fun updateUI(args: Bundle?) {
        actionButtonText.postValue(getString(R.string.PLACES_EDIT_BUTTON))
        // Null args fall through to the elvis and throw IllegalArgumentException. A Bundle without
        // a KEY_PLACE parcelable fails at the non-null assertion instead.
        args?.apply {
            place = getParcelable("KEY_PLACE")!!
            placeAddressText.postValue(place.realDisplayName)
            placeNameText.postValue(place.name)
            // The button is enabled at once, since the loaded place can be saved unchanged.
            actionButtonEnabled.postValue(true)
        } ?: throw IllegalArgumentException("Place can't be NULL here")
    }

    override fun actionButtonClick() {
        place.apply {
            // The display name is cleared on the held place itself, so a retry after an error
            // sends it as null again.
            if (placeType == PlaceType.LOCAL_ADDRESS) {
                realDisplayName = null
            }
            // Saves on the IO scheduler and observes on the main one. Success finishes the
            // activity with an OK result, and errors go to onError. The subscription joins the
            // shared disposables.
            val d = userRepository.editPlace(this)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({
                    finishActivityWithResultOkCommand.call()
                }, { onError(it) })
            disposables.add(d)
        }
    }

    override fun onFailedToAddOrEditPlace() {
        showExpectedErrorDialogCommand.postValue(R.string.EDIT_PLACES_ERROR)
    }

    /**
     * Each recognised type sets selectedPlaceType and builds a new Place from the current name,
     * the query text, the localized display name in two positions, the city id as an Int, an id
     * and the type. Every branch except the restaurant branch carries over the existing
     * locationId.
     */
    override fun onNewSmartyPlaceSelected(userRequest: String, smartyResult: SmartyResultBase) {
        when (smartyResult) {
            is SmartyResultHotel -> {
                selectedPlaceType = PlaceType.HOTEL
                place = Place(
                    place.name,
                    userRequest,
                    smartyResult.localizedDisplayName,
                    smartyResult.localizedDisplayName,
                    smartyResult.cityId.toInt(),
                    place.locationId,
                    PlaceType.HOTEL
                )
            }
            is SmartyResultAirport -> {
                selectedPlaceType = PlaceType.AIR_PORT
                place = Place(
                    place.name,
                    userRequest,
                    smartyResult.localizedDisplayName,
                    smartyResult.localizedDisplayName,
                    smartyResult.cityId.toInt(),
                    place.locationId,
                    PlaceType.AIR_PORT
                )
            }
            is SmartyResultAddress -> {
                selectedPlaceType = PlaceType.LOCAL_ADDRESS
                place = Place(
                    place.name,
                    userRequest,
                    smartyResult.localizedDisplayName,
                    smartyResult.localizedDisplayName,
                    smartyResult.cityId.toInt(),
                    place.locationId,
                    PlaceType.LOCAL_ADDRESS
                )
            }
            is SmartyResultLandmark -> {
                selectedPlaceType = PlaceType.LANDMARK
                place = Place(
                    place.name,
                    userRequest,
                    smartyResult.localizedDisplayName,
                    smartyResult.localizedDisplayName,
                    smartyResult.cityId.toInt(),
                    place.locationId,
                    PlaceType.LANDMARK
                )
            }
            is SmartyResultCity -> {
                selectedPlaceType = PlaceType.CITY
                place = Place(
                    place.name,
                    userRequest,
                    smartyResult.localizedDisplayName,
                    smartyResult.localizedDisplayName,
                    smartyResult.cityId.toInt(),
                    place.locationId,
                    PlaceType.CITY
                )
            }
            is SmartyResultRestaurant -> {
                selectedPlaceType = PlaceType.RESTAURANT
                // Restaurants take their id from the result's restaurantId instead of keeping the
                // old locationId.
                place = Place(
                    place.name,
                    userRequest,
                    smartyResult.localizedDisplayName,
                    smartyResult.localizedDisplayName,
                    smartyResult.cityId.toInt(),
                    smartyResult.restaurantId,
                    PlaceType.RESTAURANT
                )
            }
            else -> showExpectedErrorDialogCommand.postValue(R.string.WRONG_PLACE_TYPE_ERROR)
        }
        // Posted on every call. After an unrecognised result the place is unchanged, so its
        // previous address is shown again. The button is not touched here because updateUI already
        // enabled it.
        placeAddressText.postValue(place.realDisplayName)
    }

    override fun onPlaceNameChanged(updatedName: String) {
        // Changes the held instance, so the name carries into any Place built by a later
        // selection.
        place.name = updatedName
    }
}
