/*
 * Groups the one-shot signals GuideDetailViewModel sends to its screen: navigation, dialogs,
 * snackbars, options menu refresh and map updates. Each signal is a OneShotLiveData field, and the
 * nested data classes carry their payloads. The view model holds a single instance as liveEvents
 * and writes to these fields with value, postValue or call, and the screen acts on what it
 * observes. The shown view model fires the Unit-typed fields with call().
 */
package com.pelratra.android.guides.ui.details.place

import android.net.Uri
import com.google.android.gms.maps.model.LatLng
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.guides.PoiFilterType
import com.pelratra.android.guides.feedback.GuideSnackbar
import com.pelratra.android.guides.models.Guide
import com.pelratra.android.guides.ui.details.models.GuideDetailPlaceItem

class GuideDetailEvents {
    val openPlaceLiveEvent = OneShotLiveData<String>()
    val openPlacePoiEditLiveEvent = OneShotLiveData<GuideDetailPlaceItem>()
    val openNoteLiveEvent = OneShotLiveData<String>()
    val editGuideLiveEvent = OneShotLiveData<Guide>()
    val addNoteLiveEvent = OneShotLiveData<String>()
    val addPlaceLiveEvent = OneShotLiveData<AddPlaceEvent>()
    val shareGuideLiveEvent = OneShotLiveData<ShareGuideEvent>()
    val deleteGuideLiveEvent = OneShotLiveData<Unit>()
    val closeGuideLiveEvent = OneShotLiveData<Unit>()
    val showSnackbarLiveEvent = OneShotLiveData<GuideSnackbar>()
    val invalidateOptionsMenuLiveEvent = OneShotLiveData<Unit>()
    val updateMapLiveEvent = OneShotLiveData<UpdateMapWithPlacesEvent>()
    val updatePoiMapLiveEvent = OneShotLiveData<UpdateMapWithPlacesEvent>()
    val setupMapBoundariesLiveEvent = OneShotLiveData<List<EditablePlace>>()
    val openLoginEvent = OneShotLiveData<Unit>()
    val updateBioLiveEvent = OneShotLiveData<GuideBioModel>()
    /**
     * GuideDetailViewModel.onSectionTitleUpdated reads the latest value back to learn which
     * section to rename, so the title editor must be opened through this event before a new title
     * is submitted.
     */
    internal val updateSectionTitleLiveEvent = OneShotLiveData<TitleRow>()
    val updatePlaceDescriptionLiveEvent = OneShotLiveData<EditablePlace>()
    val updatePlaceCategoryLiveEvent = OneShotLiveData<EditablePlace>()
    val openGoogleMapLiveEvent = OneShotLiveData<GoogleMapEvent>()
    val addTagLiveEvent = OneShotLiveData<Unit>()
    val openGuideLiveEvent = OneShotLiveData<OpenGuideEvent>()
    val openFiltersLiveEvent = OneShotLiveData<PoiFilterType>()
    val createSectionLiveEvent = OneShotLiveData<Unit>()
    val openStayDetailsPageLiveEvent = OneShotLiveData<GuideStayEvent>()

    data class ShareGuideEvent(val title: String, val message: String)

    data class GoogleMapEvent(val latLng: LatLng, val address: String, val uri: Uri?)

    data class UpdateMapWithPlacesEvent(val entries: List<EditablePlace>, val currentSelectedIndex: Int)

    data class OpenGuideEvent(val guideKey: String, val title: String, val isRoadTrip: Boolean)

    /**
     * onAddPlaceButtonClicked builds this from the guide's coordinates and location. locationId
     * and locationType stay null when the loaded guide's location has none.
     */
    data class AddPlaceEvent(
        val guideKey: String,
        val lat: Double,
        val lon: Double,
        val locationId: String? = null,
        val locationType: String? = null)

    data class GuideStayEvent(val placeId: String, val placeName: String, val cityId: String)
}
