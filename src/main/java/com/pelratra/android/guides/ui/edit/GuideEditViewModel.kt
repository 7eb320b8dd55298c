/*
 * Backs a screen that creates a new guide book or road trip, or edits an existing one. It exposes
 * form fields, visibility flags and label resources as LiveData, and works out whether saving is
 * allowed. It then sends create or update requests through the repository. setCallbacks must run
 * before any handler, because every callback is lateinit. loadGuide stores the key and fetches the
 * guide, and onGuideFetched fills the fields and remembers the originals for change detection. The
 * guide and road-trip locations and their request params are kept apart, and the location mediator
 * follows whichever trip type is selected.
 */
package com.pelratra.android.guides.ui.edit

import android.annotation.SuppressLint
import android.app.Application
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.rx.SchedulerProvider
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.account.UserAccountRepository
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.TextViewUtils
import com.pelratra.android.guides.GuideBookTracker
import com.pelratra.android.guides.GuidesRepository
import com.pelratra.android.guides.BaseGuidesViewModel
import com.pelratra.android.guides.R
import com.pelratra.android.guides.models.Guide
import com.pelratra.android.guides.models.GuideLocationType
import com.pelratra.android.guides.network.requests.RoadTripPlace
import com.pelratra.android.guides.network.requests.RoadTripUpdateRequest
import com.pelratra.android.guides.network.requests.UpdateRequest
import com.pelratra.android.guides.ui.details.place.GuideDetailEvents
import com.pelratra.android.smarty.model.GuideLocationProvider
import com.pelratra.android.smarty.model.SmartyResultBase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.java.KoinJavaComponent

/**
 * isEditMode hides the road-trip switch and drops the terms-of-use requirement for saving, and
 * isRoadTripByDefault seeds roadTripChecked.
 */
internal class GuideEditViewModel(
    app: Application,
    repository: GuidesRepository,
    private val schedulersProvider: SchedulerProvider,
    appConfig: ExtendedAppConfig,
    isRoadTripByDefault: Boolean = false,
    val isEditMode: Boolean = false
) : BaseGuidesViewModel(app, repository) {
    val saveButtonVisible = MutableLiveData(true)
    val loadingViewVisible = MutableLiveData(false)
    val errorViewVisible = MutableLiveData(false)
    /**
     * This is fixed at construction: the switch shows only when the road-trip feature flag is on
     * and the screen is not in edit mode.
     */
    val roadTripSwitchVisible = MutableLiveData(
        appConfig.Feature_Road_Trips_V1() && !isEditMode
    )
    val saveButtonText = MutableLiveData(R.string.CREATE_GUIDE_CONFIRMATION_BUTTON)
    val loadingIndicatorMessage = MutableLiveData(R.string.GUIDE_NOTE_SAVING)
    val roadTripChecked = MutableLiveData(isRoadTripByDefault)
    val termsOfUseChecked = MutableLiveData(false)
    val linkMovementMethod: MovementMethod = LinkMovementMethod.getInstance()
    /**
     * The map reads roadTripSwitchVisible only when roadTripChecked emits. For example, in edit
     * mode the switch is hidden, so a checked value of true still maps to false.
     */
    val roadTripInfoVisible: LiveData<Boolean> = Transformations.map(roadTripChecked) { roadTripSwitchVisible.value == true && it }
    private var guideLocation = MutableLiveData<String?>()
    private var roadTripLocation = MutableLiveData<String?>()
    val guideName = MutableLiveData<String?>()
    val userName = MutableLiveData<String?>()
    /**
     * One shared drawable is returned for every field that holds a non-blank value. It is null if
     * the resource cannot be resolved.
     */
    private val confirmationIcon = AppCompatResources.getDrawable(
        appContext,
        R.drawable.ic_check_circle_primary
    )
    val userNameConfirmationIcon = Transformations.map(userName) { getConfirmationIcon(it) }
    val guideNameConfirmationIcon = Transformations.map(guideName) { getConfirmationIcon(it) }

    // Follows the location of the currently selected trip type
    val location = MediatorLiveData<String?>().apply {
        addSource(roadTripLocation) { value = it }
        // Switching trip type shows the stored value for the newly selected type. For example,
        // with a guide location set and no road-trip location, turning the switch on makes
        // location null, which disables saving.
        addSource(roadTripChecked) { isRoadTrip -> value = (if (isRoadTrip) roadTripLocation else guideLocation).value }
        addSource(guideLocation) { value = it }
    }
    /**
     * Recomputed whenever any of the four sources emits. A trip-type change reaches it only
     * through location.
     */
    val saveButtonAccessibility = MediatorLiveData<Boolean>().apply {
        addSource(location) { value = isSaveButtonAccessible() }
        addSource(guideName) { value = isSaveButtonAccessible() }
        addSource(userName) { value = isSaveButtonAccessible() }
        addSource(termsOfUseChecked) { value = isSaveButtonAccessible() }
    }

    /**
     * Resolved from Koin when the view model is built, so the binding must exist before that.
     */
    private val accountPreferencesStorage: UserAccountRepository = KoinJavaComponent.get(UserAccountRepository::class.java)
    private var guideKey: String? = null
    private var guideLocationParams: UpdateRequest.LocationParams? = null
    private var roadTripLocationParams: UpdateRequest.LocationParams? = null
    private var originalGuideBook: Guide? = null
    private var originalLocationName: String? = null
    private val guideEditDisposables = CompositeDisposable()
    /**
     * Checked once at construction, so the name section stays visible even after saveGuide stores
     * the name.
     */
    private var userNameRequired = accountPreferencesStorage.publicName.isNullOrEmpty()
    private lateinit var closeCallback: () -> Unit
    private lateinit var openGuideCallback: (GuideDetailEvents.OpenGuideEvent) -> Unit
    private lateinit var openSmartyCallback: (Boolean) -> Unit
    private lateinit var showErrorCallback: () -> Unit
    private lateinit var showDiscardChangesDialogCallback: () -> Unit
    private lateinit var doIfOnlineCallback: (() -> Unit) -> Unit

    /**
     * The key also switches saving from create to update and changes the change check in
     * hasContentChanged.
     */
    fun loadGuide(guideKey: String) {
        this.guideKey = guideKey
        fetchGuide()
    }

    /**
     * The discard dialog appears only when hasContentChanged finds edits; otherwise the screen
     * closes directly.
     */
    fun onBackPressed() {
        if (hasContentChanged()) {
            showDiscardChangesDialogCallback()
        } else {
            closeCallback()
        }
    }

    fun onLocationClick() {
        // The picker is told which trip type is active, and its result comes back through
        // setSmartyResult.
        openSmartyCallback(isRoadTrip())
    }

    fun onRoadTripSwitchChanged(isChecked: Boolean) {
        // postValue applies the value later on the main thread, so isRoadTrip() called right after
        // this still returns the old type.
        roadTripChecked.postValue(isChecked)
    }

    fun onSaveClick() {
        // Whether saveGuide runs at all is left to the supplied online-check callback.
        doIfOnlineCallback { saveGuide() }
    }

    val locationTitle = Transformations.map(roadTripChecked) { if (it) R.string.CREATE_ROAD_TRIP_LOCATION_TITLE else R.string.CREATE_GUIDE_LOCATION_TITLE }
    val locationSubTitleText = Transformations.map(roadTripChecked) { if (it) R.string.CREATE_ROAD_TRIP_LOCATION_SUBTITLE else R.string.CREATE_GUIDE_LOCATION_SUBTITLE }
    val locationHintText = Transformations.map(roadTripChecked) { if (it) R.string.CREATE_ROAD_TRIP_LOCATION_HINT else R.string.CREATE_GUIDE_LOCATION_HINT }
    /**
     * This reads location.value instead of the mapped argument, but both hold the same value when
     * the map runs.
     */
    val guideLocationConfirmationIcon = Transformations.map(location) { if (location.value.isNullOrBlank()) null else confirmationIcon }

    val userNameSectionVisible: Boolean
        get() = userNameRequired

    /**
     * Each read builds a new span with new terms and privacy fragment instances.
     */
    val termsOfUseText: SpannableStringBuilder
        get() = TextViewUtils.makeDoubleSpanTextClickable(
            app,
            app.getString(R.string.GUIDES_TERMS_TEXT),
            TermsOfUseWebFragment(),
            PrivacyPolicyWebFragment(),
            R.style.GuidesTermsAndConditions
        )

    fun isRoadTrip() = roadTripChecked.value == true

    fun setCallbacks(
        closeCallback: () -> Unit,
        openGuideCallback: (GuideDetailEvents.OpenGuideEvent) -> Unit,
        openSmartyCallback: (Boolean) -> Unit,
        showErrorCallback: () -> Unit,
        doIfOnlineCallback: (() -> Unit) -> Unit,
        showDiscardChangesDialogCallback: () -> Unit
    ) {
        this.closeCallback = closeCallback
        this.openGuideCallback = openGuideCallback
        this.openSmartyCallback = openSmartyCallback
        this.showErrorCallback = showErrorCallback
        this.doIfOnlineCallback = doIfOnlineCallback
        this.showDiscardChangesDialogCallback = showDiscardChangesDialogCallback
    }

    /**
     * The result is ignored when it is not a GuideLocationProvider, when its type has no
     * GuideLocationType, or when its id is blank. Otherwise the params and the display name both
     * go to the currently selected trip type.
     */
    fun setSmartyResult(smartyResult: SmartyResultBase) {
        if (smartyResult is GuideLocationProvider) {
            val locationType = smartyResult.locationType
            val type = GuideLocationType.fromSmartyType(locationType)
            type?.let {
                val guideLocationId = smartyResult.getGuideLocationId()
                if (!guideLocationId.isNullOrBlank()) {
                    if (isRoadTrip()) {
                        roadTripLocationParams = UpdateRequest.LocationParams(type, guideLocationId)
                    } else {
                        guideLocationParams = UpdateRequest.LocationParams(type, guideLocationId)
                    }
                    setGuideLocation(smartyResult.localizedDisplayName)
                }
            }
        }
    }

    /**
     * Title and location come from the current field values. guideName is forced non-null because
     * saving is only reachable once isSaveButtonAccessible passes. A known guideKey picks the
     * update call and a null key picks create. For example, key null with the road-trip switch on
     * calls createRoadTrip with a default-named first section.
     */
    private fun createSaveGuideSingle(): Single<Guide> {
        val isRoadTrip = isRoadTrip()
        val title = guideName.value!!
        return if (isRoadTrip) {
            // If no road-trip location was picked, locationId is null and the place is still sent.
            val locationId = roadTripLocationParams?.locationId
            val place = RoadTripPlace(locationId)
            val name = getString(R.string.GUIDE_DEFAULT_SECTION_NAME)
            val roadTripUpdateRequest = RoadTripUpdateRequest(title, startPlace = place, sectionTitle = name)
            guideKey?.let { repository.updateRoadTrip(it, roadTripUpdateRequest) }
                ?: repository.createRoadTrip(roadTripUpdateRequest)
        } else {
            val updateRequest = UpdateRequest(title, guideLocationParams!!)
            guideKey?.let { repository.updateGuideBook(it, updateRequest) }
                ?: repository.createGuideBook(updateRequest)
        }
    }

    private fun getConfirmationIcon(guideValue: String?): Drawable? {
        return if (guideValue.isNullOrBlank()) null else confirmationIcon
    }

    /**
     * For a new guide, any entered name or location counts as a change. Once a guide is loaded, a
     * different title, the current trip type's location, or a non-empty user name unlike the creator's also counts.
     */
    private fun hasContentChanged(): Boolean {
        if (guideKey.isNullOrEmpty()) {
            if (guideName.value != null ||
                !guideLocation.value.isNullOrEmpty() ||
                !roadTripLocation.value.isNullOrEmpty()
            ) {
                return true
            }
        }
        // For a new guide with empty fields, originalGuideBook is null, so this is skipped and the
        // result is false.
        originalGuideBook?.let {
            if (it.title != guideName.value ||
                originalLocationName != (if (isRoadTrip()) roadTripLocation else guideLocation).value ||
                (!userName.value.isNullOrEmpty() && it.creator.name != userName.value)
            ) {
                return true
            }
        }
        return false
    }

    /**
     * All of location, name and, when required, user name must be non-blank. Terms must also be
     * accepted unless in edit mode. For example, in edit mode with location and name set and no
     * name required, the result is true with terms unchecked.
     */
    private fun isSaveButtonAccessible(): Boolean {
        if (location.value.isNullOrBlank()) return false
        if (guideName.value.isNullOrBlank()) return false
        if (userNameRequired && userName.value.isNullOrBlank()) return false
        return isEditMode || termsOfUseChecked.value == true
    }

    /**
     * The branch uses the trip type selected when the response arrives, so a road trip only loads
     * correctly if roadTripChecked is already true, for example from isRoadTripByDefault.
     * originalGuideBook is set last and acts as the baseline for hasContentChanged.
     */
    private fun onGuideFetched(guideBook: Guide) {
        loadingViewVisible.value = false
        errorViewVisible.value = false
        saveButtonVisible.value = true
        saveButtonText.value = R.string.GUIDES_SAVE_BUTTON
        if (isRoadTrip()) {
            // Only the first section's first entry supplies the road-trip location. An empty list
            // leaves it unset.
            val section = guideBook.sections?.firstOrNull()
            val entry = section?.entries?.firstOrNull()
            // Road-trip locations loaded here are always treated as CITY.
            val locationType = GuideLocationType.CITY
            val placeId = entry?.placeReference?.placeId
            // A missing placeId leaves the params null rather than keeping an older value.
            roadTripLocationParams = placeId?.let { UpdateRequest.LocationParams(locationType, it) }
            originalLocationName = entry?.placeName
            setGuideLocation(entry?.placeName)
        } else {
            guideLocationParams = UpdateRequest.LocationParams(guideBook.location.type!!, guideBook.location.id)
            originalLocationName = guideBook.location.name
            setGuideLocation(guideBook.location.name)
        }
        setGuideName(guideBook.title)
        originalGuideBook = guideBook
    }

    /**
     * The error view replaces the loader; the save button stays hidden as fetchGuide left it.
     */
    private fun onLoadingError(error: Throwable) {
        KayakLogger.crashlytics(error)
        loadingViewVisible.value = false
        errorViewVisible.value = true
    }

    /**
     * The button is restored so the user can retry after the error callback.
     */
    private fun onSaveError(error: Throwable) {
        KayakLogger.crashlytics(error)
        loadingViewVisible.value = false
        saveButtonVisible.value = true
        showErrorCallback()
    }

    @SuppressLint("CheckResult")
    private fun saveGuide() {
        saveButtonVisible.value = false
        loadingViewVisible.value = true
        loadingIndicatorMessage.value = if (guideKey == null) R.string.GUIDE_CREATING else R.string.GUIDE_UPDATING
        // When a public name is required, it is updated first; otherwise an already-complete
        // Completable lets the chain go straight to the save.
        val userNameSingle = if (userNameRequired) {
            val userNameValue = userName.value!!
            repository.updatePublicName(userNameValue).doOnComplete {
                // The name is stored locally only after the server update completes.
                accountPreferencesStorage.publicName = userNameValue
            }
        } else {
            Completable.complete()
        }
        // createSaveGuideSingle is called now on the main thread, so its requests are built from
        // the field values at click time. andThen subscribes to the save only after the name step
        // completes, and a name failure skips it and goes to onSaveError.
        val saveGuideCompletable = userNameSingle.andThen(createSaveGuideSingle())
        guideEditDisposables.add(saveGuideCompletable.subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe({
                // Only creations are tracked, not updates.
                if (guideKey == null) {
                    GuideBookTracker.trackGuideCreated()
                }
                // On success the saved guide is opened with its server key, title and trip type,
                // then this screen closes.
                openGuideCallback(GuideDetailEvents.OpenGuideEvent(it.guideKey, it.title, it.isRoadTrip()))
                closeCallback()
            }, this::onSaveError))
    }

    /**
     * The name goes to the location field of the current trip type and arrives asynchronously
     * through postValue.
     */
    private fun setGuideLocation(location: String?) {
        if (!isRoadTrip()) {
            guideLocation.postValue(location)
        } else if (isRoadTrip()) {
            roadTripLocation.postValue(location)
        }
    }

    private fun setGuideName(guideName: String?) {
        // Equal values are not posted again, which avoids a redundant emission to the mediators.
        if (this.guideName.value != guideName) {
            this.guideName.postValue(guideName)
        }
    }

    @SuppressLint("CheckResult")
    fun fetchGuide() {
        saveButtonVisible.value = false
        errorViewVisible.value = false
        loadingViewVisible.value = true
        loadingIndicatorMessage.value = R.string.GUIDE_LOADING
        val getGuideSingle = repository.getGuideBook(guideKey!!, true)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
        guideEditDisposables.add(getGuideSingle.subscribe(this::onGuideFetched, this::onLoadingError))
    }

    override fun onCleared() {
        // Clearing disposes of pending fetch and save subscriptions, so their handlers do not run
        // after the view model is gone.
        guideEditDisposables.clear()
        super.onCleared()
    }
}
