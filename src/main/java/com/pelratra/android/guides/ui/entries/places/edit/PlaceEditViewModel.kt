/*
 * Backs the screen that creates or edits a place entry in a guide, exposing LiveData and bindable
 * properties for the name, photo, address, description, type picker, map marker and the loading,
 * error and button areas. One of the init methods must run first. initPlaceCreation fills the
 * fields from a place search result, and the two initPlaceEditing variants fill them from the
 * stored guide entry or from an already loaded detail item, in each case through setPlaceDetails.
 * Repository calls run on the io scheduler and report back on main, where showLoading and onError
 * switch the visible areas. Saving turns the current state into an UpdateEntryRequest that creates
 * or updates the entry, and setCallbacks must run before any load or save so the lateinit
 * callbacks exist.
 */
package com.pelratra.android.guides.ui.entries.places.edit

import android.app.Application
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import app.rx.SchedulerProvider
import com.google.android.gms.maps.model.LatLng
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.ListBindingAdapter
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.guides.GuideBindingIds
import com.pelratra.android.guides.GuidePlaceType
import com.pelratra.android.guides.GuidesRepository
import com.pelratra.android.guides.R
import com.pelratra.android.guides.actions.BaseGuideEditViewModel
import com.pelratra.android.guides.findEntry
import com.pelratra.android.guides.models.Guide
import com.pelratra.android.guides.models.GuideBookSection
import com.pelratra.android.guides.network.requests.UpdateEntryRequest
import com.pelratra.android.guides.toApiType
import com.pelratra.android.guides.toLatLng
import com.pelratra.android.guides.toViewType
import com.pelratra.android.guides.ui.details.models.GuideDetailPlaceItem
import com.pelratra.android.placesearch.PlaceSearch

class PlaceEditViewModel(
        app: Application,
        repository: GuidesRepository,
        private val schedulersProvider: SchedulerProvider
) : BaseGuideEditViewModel(app, repository) {

    var placeName = MutableLiveData("")
    val placeImageUrl = MutableLiveData<String>("")
    val placeHolderImage = R.drawable.guides_place_placeholder
    val placeImageAttribution = MutableLiveData("")
    val placeAddress = MutableLiveData("")

    val saveButtonText = MutableLiveData("")

    /**
     * Message resource shown under the loading indicator; showLoading replaces it before each
     * repository call.
     */
    var loadingIndicatorMessage = MutableLiveData(R.string.GUIDE_PLACE_SAVING)
    var buttonsVisibility = MutableLiveData(VISIBLE)
    var deletePlaceButtonVisibility = MutableLiveData(GONE)
    var loadingViewVisibility = MutableLiveData(GONE)
    var errorViewVisibility = MutableLiveData(GONE)

    val placeTypesAdapter: ListBindingAdapter<AdapterItem>
    /**
     * Bindable rather than LiveData, so the setter notifies the binding itself.
     */
    var placeDescription: String? = null
        set(value) {
            // Only non-null values may be assigned, because the !! throws on null. Assigning the
            // current value is skipped, so the binding is not notified again for the same text.
            if (value!! != field) {
                field = value
                notifyPropertyChanged(GuideBindingIds.placeDescription)
            }
        }

    /**
     * Drives the request's type, the marker pin and the picker's icon and label; the picker items
     * and setPlaceDetails are the only writers.
     */
    private var placeType = GuidePlaceType.OTHER

    /**
     * Set only by setPlaceDetails, so buildRequest throws if a save runs before a place's details
     * were loaded.
     */
    private lateinit var smartyPlaceId: String
    private lateinit var smartyPlaceSource: String
    private var placeTypesExpanded: Boolean = false

    /**
     * Baselines compared in hasContentChanged; originalPlaceType is reset by setPlaceDetails, so a
     * freshly loaded place starts unchanged.
     */
    private var originalDescription: String? = null
    private var originalPlaceType: GuidePlaceType? = null
    private var placeLatLng: LatLng? = null

    /**
     * The load that the error view's retry runs again: the placeId editing path re-reads the
     * guide, the other two load the sections again.
     */
    private var retryLoad: () -> Unit = { fetchGuidePlace() }

    private lateinit var placeUpdatedCallback: () -> Unit
    private lateinit var placeDeletedCallback: () -> Unit
    private lateinit var deleteCallback: () -> Unit
    private lateinit var errorCallback: () -> Unit

    /**
     * Builds one picker item per GuidePlaceType. Picking a type collapses the list and refreshes
     * both the type bindings and the marker, whose pin depends on the type.
     */
    init {
        val items: List<AdapterItem> = GuidePlaceType
                .values()
                .map {
                    PlaceTypeItemViewModel(it) { type ->
                        placeType = type
                        placeTypesExpanded = false
                        notifyPlaceTypePropertiesChanged()
                        notifyPropertyChanged(GuideBindingIds.markerParams)
                    }
                }
        placeTypesAdapter = ListBindingAdapter(items)
    }

    /**
     * Uses placeDescription even when null, and reads the lateinit place id and source, which
     * setPlaceDetails must already have set.
     */
    private fun buildRequest() =
            UpdateEntryRequest(
                    placeName.value,
                    placeDescription,
                    UpdateEntryRequest.PlaceParams(
                            smartyPlaceId,
                            smartyPlaceSource,
                            placeType.toApiType()
                    )
            )

    /**
     * Forces a fresh read of the guide (the true flag) and then finds the edited entry in it. A
     * failure shows the error view rather than the buttons, so retry can rerun this load.
     */
    private fun fetchGuidePlace() {
        showLoading(R.string.GUIDES_PLACE_LOADING)
        repository
                .getGuideBook(guideKey, true)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({ onGuideFetched(it) }) { error -> onError(false, error) }
    }

    /**
     * Records how to repeat this exact call for retry, then loads the sections before showing the
     * search result. The sections must be stored before savePlaceIntoSection can look one up.
     */
    fun initPlaceCreation(
            guideKey: String,
            place: PlaceSearch.Details,
            isRoadTrip: Boolean? = false
    ) {
        this.guideKey = guideKey
        retryLoad = { initPlaceCreation(guideKey, place, isRoadTrip) }
        showLoading(R.string.GUIDES_PLACE_LOADING)
        getSections()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({ sections ->
                    this.sections = sections
                    // Only the first photo and its first attribution are shown; both stay null
                    // when the place has no photos.
                    val mainPhoto = place.photos?.firstOrNull()
                    setPlaceDetails(
                            place.name,
                            place.id,
                            place.source,
                            GuidePlaceType.fromKey(place.typeKey),
                            place.location.toLatLng(),
                            mainPhoto?.url,
                            mainPhoto?.htmlAttributions?.firstOrNull(),
                            place.address,
                            isRoadTrip
                    )
                    // The three visibility writes undo showLoading, so the form and its buttons
                    // appear together once the data is in.
                    errorViewVisibility.value = GONE
                    loadingViewVisibility.value = GONE
                    buttonsVisibility.value = VISIBLE
                }) { error -> onError(false, error) }
    }

    /**
     * Editing by id: entryId enables deletion and the update path in saveEntry. retryLoad keeps
     * its default, which is this same fetch.
     */
    fun initPlaceEditing(
            guideKey: String,
            placeId: String,
            isRoadTrip: Boolean?
    ) {
        this.guideKey = guideKey
        this.entryId = placeId
        deletePlaceButtonVisibility.value = VISIBLE
        this.isRoadTrip = isRoadTrip == true
        fetchGuidePlace()
    }

    /**
     * Editing from an already loaded item re-reads only the sections. The details are set only
     * when the item has both a source name and a type; otherwise the form opens with its empty
     * defaults.
     */
    fun initPlaceEditing(
        guideKey: String,
        placeDetails: GuideDetailPlaceItem?
    ) {
        this.guideKey = guideKey
        retryLoad = { initPlaceEditing(guideKey, placeDetails) }
        showLoading(R.string.GUIDES_PLACE_LOADING)
        getSections()
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe({ sections ->
                this.sections = sections

                placeDetails?.placeSource?.placeName?.let {placeSourceName->
                    placeDetails.placeType?.let { placeType->
                        setPlaceDetails(
                            placeName = placeDetails.placeName,
                            smartyPlaceId = placeDetails.id,
                            smartyPlaceSource = placeSourceName,
                            placeType = placeType,
                            placeLatLng = LatLng(placeDetails.lat, placeDetails.lng),
                            placeMainPhotoUrl = placeDetails.pictureUrl,
                            placePhotoAttribution = placeDetails.pictureAttribution,
                            address = placeDetails.formattedAddress,
                            isRoadTrip = true
                        )
                    }
                }
                errorViewVisibility.value = GONE
                loadingViewVisibility.value = GONE
                buttonsVisibility.value = VISIBLE
            }) { error -> onError(false, error) }
    }

    /**
     * Groups the five picker bindings that depend on placeTypesExpanded or placeType, so expanding
     * or choosing a type refreshes them together.
     */
    private fun notifyPlaceTypePropertiesChanged() {
        notifyPropertyChanged(GuideBindingIds.placeTypesListVisibility)
        notifyPropertyChanged(GuideBindingIds.placeTypesExpanderIcon)
        notifyPropertyChanged(GuideBindingIds.selectedPlaceTypeIcon)
        notifyPropertyChanged(GuideBindingIds.selectedPlaceTypeText)
        notifyPropertyChanged(GuideBindingIds.selectedPlaceTypeIconVisibility)
    }

    /**
     * showButtons is true for save and delete failures, so the user can try the action again. It
     * is false for loads, which show the error view with retry instead. errorCallback runs in both
     * cases.
     */
    private fun onError(showButtons: Boolean, error: Throwable) {
        KayakLogger.crashlytics(error)
        loadingViewVisibility.value = GONE
        if (showButtons) {
            buttonsVisibility.value = VISIBLE
        } else {
            errorViewVisibility.value = VISIBLE
        }
        errorCallback()
    }

    /**
     * Requires entryId to be set, which only initPlaceEditing with a placeId does here.
     */
    private fun onGuideFetched(guideBook: Guide) {
        errorViewVisibility.value = GONE
        loadingViewVisibility.value = GONE
        buttonsVisibility.value = VISIBLE
        val entity = guideBook.findEntry(entryId!!)
        placeName.value = entity.placeName
        placeImageUrl.value = entity.placePhotos?.firstOrNull()?.url
        placeImageAttribution.value = entity.placePhotos?.firstOrNull()?.htmlAttributions?.firstOrNull()
        // Null descriptions are skipped because the setter rejects null, while originalDescription
        // still records the null.
        entity.description?.let {
            placeDescription = it
        }
        originalDescription = entity.description
        // Only entries tied to a place reference fill the id, source, type, marker and address.
        // Entries without one get just the name, photo and description above.
        if (entity.placeReference != null) {
            setPlaceDetails(
                    entity.placeName!!,
                    entity.placeReference!!.placeId,
                    entity.placeReference!!.placeSource.placeName,
                    entity.placeType?.type!!.toViewType(),
                    entity.placeAddress!!.latLng.toLatLng(),
                    entity.placePhotos?.firstOrNull()?.url,
                    entity.placePhotos?.firstOrNull()?.htmlAttributions?.firstOrNull(),
                    entity.placeAddress!!.address,
                    isRoadTrip
            )
            originalPlaceType = entity.placeType!!.type.toViewType()
        }
    }

    private fun setPlaceDetails(
            placeName: String?,
            smartyPlaceId: String,
            smartyPlaceSource: String,
            placeType: GuidePlaceType,
            placeLatLng: LatLng,
            placeMainPhotoUrl: String?,
            placePhotoAttribution: String?,
            address: String?,
            isRoadTrip: Boolean?
    ) {
        // The LiveData writes assume the main thread; every caller runs in a subscribe callback
        // observed on schedulersProvider.main().
        this.placeName.value = placeName
        placeImageUrl.value = placeMainPhotoUrl
        placeImageAttribution.value = placePhotoAttribution
        placeAddress.value = address

        this.smartyPlaceId = smartyPlaceId
        this.smartyPlaceSource = smartyPlaceSource
        this.placeType = placeType
        this.placeLatLng = placeLatLng
        // For example, isRoadTrip null or false selects GUIDES_SAVE_ENTRY_BUTTON, and only true
        // selects the road-trip label.
        saveButtonText.value = getString(
                if (isRoadTrip == true) R.string.ROADTRIP_SAVE_ENTRY_BUTTON
                else R.string.GUIDES_SAVE_ENTRY_BUTTON
        )
        this.originalPlaceType = placeType
        notifyPlaceTypePropertiesChanged()
        notifyPropertyChanged(GuideBindingIds.markerParams)
    }

    /**
     * Hides the buttons and the error view while a request runs, which also keeps a second save or
     * delete from being started.
     */
    private fun showLoading(@StringRes messageResId: Int) {
        buttonsVisibility.value = GONE
        errorViewVisibility.value = GONE
        loadingViewVisibility.value = VISIBLE
        loadingIndicatorMessage.value = messageResId
    }

    /**
     * Needs entryId, so it is only reachable after editing by id. On failure the buttons come back
     * so the user can retry.
     */
    fun deletePlace() {
        showLoading(R.string.GUIDE_PLACE_DELETING)
        repository
                .deleteEntry(guideKey, entryId!!)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({ placeDeletedCallback() }) { error -> onError(true, error) }
    }

    /**
     * Null until a location is known, so no marker is drawn. Afterwards it pairs the current
     * type's pin drawable with the position.
     */
    val markerParams: Pair<Int, LatLng>?
        get() = placeLatLng?.let {
            Pair(placeType.pin, it)
        }

    val placeTypesExpanderIcon: Int
        get() = if (placeTypesExpanded)
            R.drawable.ic_arrow_up
        else
            R.drawable.ic_arrow_down

    val placeTypesListVisibility: Int
        get() = if (placeTypesExpanded) VISIBLE else GONE

    val selectedPlaceTypeIcon: Int
        get() = placeType.icon

    val selectedPlaceTypeIconVisibility: Int
        get() = if (placeTypesExpanded)
            GONE
        else
            VISIBLE

    /**
     * While the list is open, a hint replaces the chosen type's label and the selected icon is
     * hidden.
     */
    val selectedPlaceTypeText: String?
        get() = if (placeTypesExpanded)
            getString(R.string.GUIDE_PLACE_TYPE_HINT)
        else
            getString(placeType.label)

    /**
     * For example, while editing with description "a" unchanged and the type unchanged, this
     * returns false; choosing another type makes it true.
     */
    override fun hasContentChanged(): Boolean {
        // A place not yet saved counts as changed once it has a description or a different type
        val placeCreationFromSectionRenamed = entryId.isNullOrEmpty() && placeDescription != null || placeType != originalPlaceType
        return placeCreationFromSectionRenamed || originalDescription != placeDescription || originalPlaceType != placeType
    }

    /**
     * Only asks the UI to confirm; deletePlace does the request.
     */
    fun onDeletePlaceClick() {
        deleteCallback()
    }

    /**
     * Retries the load that failed, so a place being created reads its sections again.
     */
    fun onRetryClick() {
        retryLoad()
    }

    /**
     * Toggling changes only the picker's look, so the marker is not notified.
     */
    fun onTypesExpanderClick() {
        placeTypesExpanded = !placeTypesExpanded
        notifyPlaceTypePropertiesChanged()
    }

    /**
     * An empty or null entryId means the place is not saved yet, so it is created in
     * selectedSection; otherwise the existing entry is updated.
     */
    override fun saveEntry() {
        showLoading(R.string.GUIDE_PLACE_SAVING)
        (if (entryId.isNullOrEmpty())
            repository.createEntry(guideKey, selectedSection.id, buildRequest())
        else
            repository.updateEntry(guideKey, entryId!!, buildRequest()))
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({ placeUpdatedCallback() }) { error -> onError(true, error) }
    }

    /**
     * Creates the section first and then looks it up in the returned guide by its trimmed title to
     * add the entry there. If no title matches, the !! throws inside flatMap, and that error
     * reaches onError(true) like any other failure.
     */
    fun savePlaceIntoNewSection(sectionName: String) {
        showLoading(R.string.GUIDE_PLACE_SAVING)
        repository
                .createSection(guideKey, sectionName)
                .flatMap { guide ->
                    val section = guide.sections!!.firstOrNull { it.title == sectionName.trim() }!!
                    repository.createEntry(guideKey, section.id, buildRequest())
                }
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({ placeUpdatedCallback() }) { error -> onError(true, error) }
    }

    fun savePlaceIntoSection(sectionId: String) {
        // Throws at once, outside the Rx chain, if sectionId is not among the loaded sections.
        selectedSection = sections.firstOrNull { it.id == sectionId }!!
        saveEntry()
    }

    /**
     * Must run before any load, save or delete, since each of those paths can invoke one of these
     * lateinit callbacks. The last four are stored on fields of the base class.
     */
    fun setCallbacks(
            placeUpdatedCallback: () -> Unit,
            placeDeletedCallback: () -> Unit,
            deleteCallback: () -> Unit,
            errorCallback: () -> Unit,
            showSectionsCallback: (List<GuideBookSection>) -> Unit,
            doIfOnlineCallback: (() -> Unit) -> Unit,
            showDiscardChangesDialogCallback: () -> Unit,
            exitScreenCallback: () -> Unit
    ) {
        this.placeUpdatedCallback = placeUpdatedCallback
        this.placeDeletedCallback = placeDeletedCallback
        this.deleteCallback = deleteCallback
        this.errorCallback = errorCallback
        this.showSectionsCallback = showSectionsCallback
        this.doIfOnlineCallback = doIfOnlineCallback
        this.showDiscardChangesDialogCallback = showDiscardChangesDialogCallback
        this.exitScreenCallback = exitScreenCallback
    }
}
