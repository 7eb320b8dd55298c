/*
 * Backs the saved-places screen: fetchPlaces loads places from the profile repository on the io
 * scheduler, and handlePlacesResponse caches them, maps each to an adapter item with a resized
 * image URL and switches between list and empty state. deletePlace removes a place remotely and
 * then rebuilds the view from the cached list without refetching. Adding a place opens
 * AddEditPlaceActivity, and an OK result for that request triggers a fresh fetch. All
 * subscriptions share one CompositeDisposable, disposed when the view model is cleared.
 */
package com.pelratra.android.profile.places

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.rx.SchedulerProvider
import com.pelratra.android.FlavorChecker
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.ui.adapter.ItemAdapter
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.user.models.Place
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.ImageUrlResizer
import com.pelratra.android.profile.places.add.AddEditPlaceActivity
import com.pelratra.android.profile.preferences2.ProfileRepository
import io.reactivex.rxjava3.disposables.CompositeDisposable

class PlacesViewModel(
    app: Application,
    private val disposables: CompositeDisposable,
    private val schedulersProvider: SchedulerProvider,
    private val userRepository: ProfileRepository,
    buildConfigHelper: FlavorChecker,
    appConfig: ExtendedAppConfig,
    private val resizeServlet: ImageUrlResizer
) : BaseViewModel(app) {

    companion object {
        const val VERTICAL_BIAS_KAYAK = .2f
        const val VERTICAL_BIAS_WHITELABEL = .4f
    }

    val loadingViewVisible = MutableLiveData(true)
    val emptyStateViewVisible = MutableLiveData(false)
    val emptyStateImageVisible = MutableLiveData(true)
    val placesListVisible = MutableLiveData(false)
    val descriptionText = app.getString(if (appConfig.Feature_Stay_Renaming()) R.string.FIND_PROPERTIES_AND_RENTALS else R.string.FIND_HOTELS_AND_RENTALS)
    val emptyStateImage = MutableLiveData(if (buildConfigHelper.isKayak) R.drawable.ic_light_multicity else R.drawable.ic_poi_places)
    val emptyStateImageVerticalBias = MutableLiveData(if (buildConfigHelper.isKayak) VERTICAL_BIAS_KAYAK else VERTICAL_BIAS_WHITELABEL)
    /**
     * Local copy of the places last shown, which deletePlace filters instead of reloading from the
     * repository.
     */
    private val places = mutableListOf<Place>()
    val placesAdapter = ItemAdapter<PlaceAdapterItem>()

    private fun handlePlacesResponse(receivedPlaces: List<Place>) {
        places.clear()
        places.addAll(receivedPlaces)

        // Each place becomes an item whose image is resized to the place icon dimensions, e.g.
        // "a.jpg?w=10" is sent to the resizer as "a.jpg" and a null URL is passed as null; the
        // title is hidden for blank names.
        val items = places.map {
            // Strip the query string before requesting a resized image
            val imageUrl = if (it.imageUrl != null && it.imageUrl!!.contains("?")) it.imageUrl!!.substring(0, it.imageUrl!!.indexOf("?")) else it.imageUrl
            PlaceAdapterItem(
                place = it,
                imageUrl = resizeServlet.getImageResizeUrl(
                    imageUrl,
                    getDimensionPixelSize(R.dimen.place_icon_width),
                    getDimensionPixelSize(R.dimen.place_icon_height),
                    true
                ),
                titleVisibility = it.name.isNotBlank()
            )
        }
        placesAdapter.updateItems(items)

        // items is mapped one to one from places, so exactly one of the list and the empty state
        // is made visible.
        placesListVisible.postValue(items.isNotEmpty())
        emptyStateViewVisible.postValue(places.isEmpty())
        emptyStateImageVisible.postValue(places.isEmpty())
    }

    /**
     * The add screen opens only when the view's context can be cast to BaseDrawerActivity,
     * otherwise nothing starts; its request code is the one onActivityResult checks.
     */
    fun addPlacesButtonClick(view: View) {
        val baseDrawerActivity = ContextUtils.castContextTo(view.context, BaseDrawerActivity::class.java)
        baseDrawerActivity?.startActivityForResult(Intent(baseDrawerActivity, AddEditPlaceActivity::class.java), getInteger(R.integer.REQUEST_ADD_PLACE))
    }

    fun deletePlace(place: Place) {
        disposables.add(
            userRepository.deletePlace(place.placeType.value, place.locationId)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({ ->
                    val placesList = mutableListOf<Place>()
                    // Keeps every cached place except those sharing the deleted locationId, then
                    // reuses handlePlacesResponse so the adapter and visibility flags update as
                    // they would after a fetch.
                    places.forEach {
                        if (it.locationId != place.locationId)
                            placesList.add(it)
                    }
                    handlePlacesResponse(placesList)
                }, ::onError)
        )
    }

    fun fetchPlaces() {
        // The loading flag is raised on subscribe and cleared in doFinally, so it drops after
        // success, error or disposal.
        disposables.add(
            userRepository.places
                .doOnSubscribe { loadingViewVisible.postValue(true) }
                .doFinally { loadingViewVisible.postValue(false) }
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({ handlePlacesResponse(it.places) }, ::onError)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Refetches only when the add screen finished with RESULT_OK for the add request; a
        // cancelled add leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == getInteger(R.integer.REQUEST_ADD_PLACE)) fetchPlaces()
    }

    override fun onCleared() {
        // After dispose, any later add to this CompositeDisposable is disposed at once, so no
        // callbacks reach the cleared view model.
        disposables.dispose()
        super.onCleared()
    }
}
