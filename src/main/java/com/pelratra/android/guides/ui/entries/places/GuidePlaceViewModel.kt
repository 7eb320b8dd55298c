/*
 * A view model that loads one place entry from a guide book through the repository, shows its
 * fields through LiveData for a bound layout, and passes taps on to callbacks that the screen
 * supplies. loadGuidePlace stores the keys and calls fetchGuidePlace, whose result reaches
 * onSuccess or onError on the main scheduler. onSuccess fills the private address, coordinate and
 * details fields that the click handlers read later. The callbacks and the toolbar delegate are
 * lateinit, so their setters must run before a load succeeds or a click arrives. Every request
 * goes into one CompositeDisposable, which onCleared disposes.
 */
package com.pelratra.android.guides.ui.entries.places

import android.app.Application
import android.net.Uri
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.rx.SchedulerProvider
import com.google.android.gms.maps.model.LatLng
import com.pelratra.android.appbase.ui.collapsing.InvertColorsCollapsingToolbarDelegate
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.ProfilePictureTransformation
import com.pelratra.android.guides.BaseGuidesViewModel
import com.pelratra.android.guides.GuidePlaceType
import com.pelratra.android.guides.GuidesRepository
import com.pelratra.android.guides.findEntry
import com.pelratra.android.guides.models.Guide
import com.pelratra.android.guides.models.GuideBookEntry
import com.pelratra.android.guides.toLatLng
import com.pelratra.android.guides.toViewType
import com.pelratra.android.guides.ui.photogallery.PhotoGalleryAdapter
import com.pelratra.android.guides.ui.photogallery.toPhotoGalleryItem
import io.reactivex.rxjava3.disposables.CompositeDisposable

class GuidePlaceViewModel(
    app: Application,
    repository: GuidesRepository,
    private val schedulersProvider: SchedulerProvider
) : BaseGuidesViewModel(app, repository) {

    /**
     * Only loadGuidePlace sets these. fetchGuidePlace and onRemoveFromRouteClick read them, so
     * calling onRetryClick before loadGuidePlace throws UninitializedPropertyAccessException.
     */
    private lateinit var guideKey: String
    private lateinit var placeId: String

    /**
     * These hold View visibility constants. The content, loading and error values together act as
     * the screen state, which starts as loading only.
     */
    var contentVisibility = MutableLiveData(View.GONE)
    var loadingViewVisibility = MutableLiveData(View.VISIBLE)
    var errorViewVisibility = MutableLiveData(View.GONE)
    var detailsButtonVisibility = MutableLiveData(View.GONE)

    val getDirectionsVisible = MutableLiveData(false)
    val removeButtonVisible = MutableLiveData(false)
    val placeAddressVisible = MutableLiveData(false)
    var photosPagerAdapter = PhotoGalleryAdapter()
    var placeName = MutableLiveData("")
    var placeTypeIcon = MutableLiveData(GuidePlaceType.OTHER.icon)
    var placeTypeLabel = MutableLiveData("")
    var placeAddress = MutableLiveData("")
    var creatorInitial = MutableLiveData("")
    var placeDescription = MutableLiveData("")
    var creatorProfilePictureUrl = MutableLiveData("")
    var profilePictureTransformation = ProfilePictureTransformation()
    var markerParams = MutableLiveData<Pair<Int, LatLng>?>(null)
    val isRoadTrip = MutableLiveData(false)
    val learnMoreVisible = MutableLiveData(false)

    /**
     * onSuccess fills these from the loaded entry. onGetDirectionsClick reads address and latLng,
     * so a tap before the first successful load throws.
     */
    private lateinit var address: String
    private lateinit var latLng: LatLng
    private var googlePlaceUrl: String? = null
    private var placeDetailsUrl: String? = null
    private var kayakHotel: Boolean = false
    /**
     * onSuccess copies these from the entry's placeReference, and onViewDetailsClick reads them.
     */
    private lateinit var placeDetailsName: String
    private lateinit var placeDetailsId: String
    private lateinit var locationId: String

    private lateinit var openHotelDetailsCallback: (name: String, placeId: String, geoId: String) -> Unit
    private lateinit var openPlaceDetailsCallback: (name: String, url: String) -> Unit
    private lateinit var openMapCallback: (latLng: LatLng, address: String, googlePlaceUrl: Uri?) -> Unit
    private lateinit var removeFromRouteCallback: () -> Unit
    private lateinit var toolbarDelegate: InvertColorsCollapsingToolbarDelegate
    private val pendingRequests = CompositeDisposable()

    private fun fetchGuidePlace() {
        contentVisibility.value = View.GONE
        errorViewVisibility.value = View.GONE
        loadingViewVisibility.value = View.VISIBLE

        // The work runs on the io scheduler and the result comes back on main, because the
        // handlers set LiveData.value, which must happen on the main thread. The disposable is
        // added to pendingRequests so that onCleared can cancel the request.
        repository.getGuideBook(guideKey, true)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe(::onSuccess, ::onError)
            .let { pendingRequests.add(it) }
    }

    private fun onSuccess(guideBook: Guide) {
        contentVisibility.value = View.VISIBLE
        errorViewVisibility.value = View.GONE
        loadingViewVisibility.value = View.GONE

        // The found entry must have a non-null placeAddress and placeReference, because the !!
        // operators throw otherwise.
        val place = guideBook.findEntry(placeId)
        place.placeAddress!!.apply {
            this@GuidePlaceViewModel.address = this.address
            this@GuidePlaceViewModel.latLng = this.latLng.toLatLng()
            this@GuidePlaceViewModel.googlePlaceUrl = this.googlePlaceUrl
        }
        placeDetailsUrl = place.detailsUrl
        place.placeReference!!.apply {
            placeDetailsId = this.placeId
            placeDetailsName = this.placeName
            locationId = guideBook.location.id
            kayakHotel = this.isKayakHotel
        }
        // Worked cases: a road trip whose owner is viewing gives directions false and remove true.
        // A road trip that someone else is viewing gives directions true and remove false. Outside
        // a road trip, directions is true and remove is false whatever the owner flag.
        // learnMoreVisible depends only on detailsUrl.
        detailsButtonVisibility.value =
            if (place.detailsUrl.isNullOrBlank() || isRoadTrip.value == true) View.GONE else View.VISIBLE
        getDirectionsVisible.value = (isRoadTrip.value != true || !guideBook.editPermissions.owner)
        removeButtonVisible.value = (isRoadTrip.value == true && guideBook.editPermissions.owner)
        learnMoreVisible.value = !place.detailsUrl.isNullOrBlank()

        showPlaceDetails(place)
        showOwnerInfo(guideBook.creator, guideBook.creatorDetails?.profileImageUrl)
    }

    /**
     * The picture URL is written only when it is non-null, so a null leaves the earlier value,
     * which starts as "".
     */
    private fun showOwnerInfo(creator: Guide.Creator, profilePictureUrl: String?) {
        creatorInitial.value = creator.getInitial(appContext)

        if (profilePictureUrl != null) {
            creatorProfilePictureUrl.value = profilePictureUrl
        }
    }

    private fun showPlaceDetails(place: GuideBookEntry) {
        // A null placeType or a null type throws here.
        val placeType = place.placeType?.type!!.toViewType()
        placeName.value = place.placeName
        placeDescription.value = place.description
        placeTypeIcon.value = placeType.icon
        placeTypeLabel.value = getString(placeType.label)
        // This title holds only when the entry has no photos. If placePhotos is non-null, the
        // title becomes place.title instead. For example, with title "A" and placeName "B", the
        // title is "A" and the subtitle is "B". If the two are equal, the subtitle is left
        // unchanged.
        photosPagerAdapter.galleryTitle = place.placeName ?: ""
        place.placeAddress!!.apply {
            placeAddress.value = this.address
            markerParams.value = Pair(placeType.pin, this.latLng.toLatLng())
            // Inside apply, address resolves to the entry's placeAddress.address, not to the view
            // model's private field.
            placeAddressVisible.value = address.isNotEmpty()
        }
        place.placePhotos?.apply {
            photosPagerAdapter.setPhotos(this.map { it.toPhotoGalleryItem() })
            photosPagerAdapter.galleryTitle = place.title ?: ""
            if (place.title != place.placeName) photosPagerAdapter.gallerySubtitle = place.placeName ?: ""
        }
        // toolbarDelegate must be set before the first successful load, or this line throws.
        toolbarDelegate.updateTitleColor()
    }


    fun loadGuidePlace(guideKey: String, placeId: String, isRoadTrip: Boolean) {
        this.guideKey = guideKey
        this.placeId = placeId
        // isRoadTrip is set before the fetch because onSuccess reads it to choose which buttons to
        // show.
        this.isRoadTrip.value = isRoadTrip

        fetchGuidePlace()
    }


    /**
     * contentVisibility is left alone here. Both callers hide the content before starting their
     * request, so only the error view ends up showing.
     */
    override fun onError(throwable: Throwable) {
        KayakLogger.crashlytics(throwable)
        errorViewVisibility.value = View.VISIBLE
        loadingViewVisibility.value = View.GONE
    }


    fun onGetDirectionsClick() {
        // A null googlePlaceUrl is passed on as a null Uri.
        openMapCallback(latLng, address, googlePlaceUrl?.let { Uri.parse(it) })
    }

    /**
     * On success, the loading view is hidden and removeFromRouteCallback is called, but the
     * content stays hidden. On failure, onError shows the error view, and a retry then fetches the
     * guide book again.
     */
    fun onRemoveFromRouteClick() {
        contentVisibility.value = View.GONE
        loadingViewVisibility.value = View.VISIBLE

        repository.deleteEntry(guideKey, placeId)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe({
                loadingViewVisibility.value = View.GONE
                removeFromRouteCallback()
            }, ::onError)
            .let { pendingRequests.add(it) }
    }

    fun onRetryClick() {
        fetchGuidePlace()
    }

    fun onViewDetailsClick() {
        // The hotel path needs name, id and location id. The other path needs placeDetailsUrl to
        // be non-null, or the !! throws.
        if (kayakHotel) openHotelDetailsCallback(placeDetailsName, placeDetailsId, locationId) else openPlaceDetailsCallback(placeDetailsName, placeDetailsUrl!!)
    }

    fun setOpenHotelDetailsCallback(openHotelDetailsCallback: (name: String, placeId: String, geoId: String) -> Unit) {
        this.openHotelDetailsCallback = openHotelDetailsCallback
    }

    fun setOpenMapCallback(openMapCallback: (latLng: LatLng, address: String, googlePlaceUrl: Uri?) -> Unit) {
        this.openMapCallback = openMapCallback
    }

    fun setOpenPlaceDetailsCallback(openPlaceDetailsCallback: (name: String, url: String) -> Unit) {
        this.openPlaceDetailsCallback = openPlaceDetailsCallback
    }

    fun setRemoveFromRouteCallback(removeFromRouteCallback: () -> Unit) {
        this.removeFromRouteCallback = removeFromRouteCallback
    }

    fun setToolbarDelegate(toolbarDelegate: InvertColorsCollapsingToolbarDelegate) {
        this.toolbarDelegate = toolbarDelegate
    }

    /**
     * Disposing here stops pending callbacks from updating LiveData after the view model is
     * cleared.
     */
    override fun onCleared() {
        pendingRequests.dispose()
        super.onCleared()
    }
}
