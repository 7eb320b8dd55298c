/*
 * Backs the guide detail screen. It loads a guide and, for road trips, its route, then turns them
 * into the ordered rows that guidesAdapter shows, and it carries out edits, likes, clones, tags
 * and deletes through GuidesRepository. Repository calls run on the io scheduler and are observed
 * on main. Most successful edits end in processGuideBook, which rebuilds guideEntries from the
 * returned guide. Screen state is exposed as LiveData fields, and one-shot navigation and feedback
 * go out through liveEvents. Likes and clones tried while signed out are parked in fields and
 * replayed by onLoginSuccessful.
 */
package com.pelratra.android.guides.ui.details.place

import android.annotation.SuppressLint
import android.app.Application
import android.text.format.DateUtils
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.appbase.ui.binding.BindingViewHolder
import com.pelratra.android.appbase.ui.adapter.ItemAdapter
import com.pelratra.android.appbase.ui.component.SwipeToDeleteCallback
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.units.DistanceUnit
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.core.util.TextViewUtils
import com.pelratra.android.core.v.login.LoginService
import com.pelratra.android.guides.GuideBookTracker
import com.pelratra.android.guides.GuidePlaceType
import com.pelratra.android.guides.GuidesRepository
import com.pelratra.android.guides.BaseGuidesViewModel
import com.pelratra.android.guides.PostponedLikeAction
import com.pelratra.android.guides.R
import com.pelratra.android.guides.feedback.DiscoverGuideLikeErrorSnackbar
import com.pelratra.android.guides.feedback.DiscoverGuideUnlikeErrorSnackbar
import com.pelratra.android.guides.feedback.DiscoverLikedSnackbar
import com.pelratra.android.guides.feedback.DiscoverUnlikedSnackbar
import com.pelratra.android.guides.feedback.GuideCloneErrorSnackbar
import com.pelratra.android.guides.feedback.GuideDetailLoadErrorSnackbar
import com.pelratra.android.guides.feedback.GuideTagErrorSnackbar
import com.pelratra.android.guides.feedback.RoadTripEditSuccessSnackbar
import com.pelratra.android.guides.roadtrips.RoadTripCarouselViewModel
import com.pelratra.android.guides.models.Guide
import com.pelratra.android.guides.models.GuideBookEntry
import com.pelratra.android.guides.models.GuideBookSection
import com.pelratra.android.guides.models.GuideCategoryCode
import com.pelratra.android.guides.models.GuideLegInfo
import com.pelratra.android.guides.models.GuideTag
import com.pelratra.android.guides.models.GuidesGeoPoint
import com.pelratra.android.guides.models.RoadTripRoute
import com.pelratra.android.guides.network.requests.UpdateEntryRequest
import com.pelratra.android.guides.network.requests.UpdateRequest
import com.pelratra.android.guides.toApiType
import com.pelratra.android.guides.ui.details.models.GuideDetailFooter
import com.pelratra.android.guides.ui.details.models.GuideDetailPlaceItem
import com.pelratra.android.guides.ui.details.models.GuideDetailSectionTitle
import com.pelratra.android.guides.ui.details.models.toNoteItem
import com.pelratra.android.guides.ui.details.models.toPlaceItem
import com.pelratra.android.guides.ui.photogallery.PhotoGalleryAdapter
import com.pelratra.android.guides.ui.photogallery.toPhotoGalleryItem
import app.rx.SchedulerProvider
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Notification
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.time.Duration
import kotlin.math.roundToInt
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The shared GuideDetailEvents and the road trip carousel view model come in through the
 * constructor so the screen can observe the same instances. ExtendedAppConfig is injected lazily
 * through Koin instead.
 */
@Suppress("TooManyFunctions")
internal class GuideDetailViewModel(
        app: Application,
        repository: GuidesRepository,
        val liveEvents: GuideDetailEvents,
        val roadTripsDiscoveryViewModel: RoadTripCarouselViewModel,
        private val schedulersProvider: SchedulerProvider,
        private val loginController: LoginService,
        private val applicationSettings: AppConfig
) : BaseGuidesViewModel(app, repository), KoinComponent {
    /**
     * processGuideBook sets this from the guide's location. onAddPlaceButtonClicked reads it, so
     * that button must only act after a guide has been processed, because reading an unset
     * lateinit property throws.
     */
    private lateinit var guideCoordinates: GuidesGeoPoint
    /**
     * Set by initPlaceEditing. savePlaceDescription and savePlaceType write back to this entry and
     * do nothing while it, or its entry, is null.
     */
    var editablePlace: EditablePlace? = null
    /**
     * Holds the guide key when cloning is tried while signed out. onLoginSuccessful clears it and
     * retries cloneGuide, and onLoginCancelled drops it.
     */
    private var guideToCloneAfterLogin: String? = null
    /**
     * Kept so that a new like or unlike cancels one still in flight, and so that onCleared can
     * dispose it.
     */
    private var likeGuideSubscription: Disposable? = null
    /**
     * Kept so that each loadGuide call, including refresh and retry, drops the previous load
     * before starting a new one.
     */
    private var loadGuideSubscription: Disposable? = null
    /**
     * Holds a like or unlike asked for while signed out. onGuideLiked replays it after login, and
     * likeGuide, onLoginCancelled or a second signed-out onGuideLiked clear it.
     */
    private var guideToLikedAfterLogin: PostponedLikeAction? = null

    /**
     * Stays false until the first successful load. It decides whether a load failure shows the
     * full error view or only a snackbar, and it limits non-owner view tracking to the first load.
     */
    private var isGuideBookLoaded = false
    /**
     * Records whether the add-entry buttons are expanded. toggleAddEntryButton flips it and posts
     * it to animateActionButtons.
     */
    private var isShowingActionButtons = false

    var guideKey: String? = null
    var locationId: String? = null
    var locationType: String? = null
    var location: Guide.Location? = null
    var shareUrl: String? = null
    /**
     * Holds the rows in display order and is rebuilt by processGuideBook. Index 0 is always the
     * header from createHeaderViewModel, and handleNewSavedState relies on that when it swaps the
     * header.
     */
    private val guideEntries = mutableListOf<DetailRow<*>>()

    private val appConfig: ExtendedAppConfig by inject()

    val loadingViewVisibility = MutableLiveData(View.GONE)
    val refreshLayoutIsRefreshing = MutableLiveData(false)
    val errorViewVisibility = MutableLiveData(View.GONE)
    val actionButtonVisibility = MutableLiveData(View.GONE)
    val mapEnabled = MutableLiveData(false)
    val animateActionButtons = MutableLiveData<Boolean>()
    val guideTitle = MutableLiveData("")
    val guidesAdapter = ItemAdapter<DetailRow<*>>()
    val photosPagerAdapter = MutableLiveData<PhotoGalleryAdapter?>(null)
    val isRoadTrip = MutableLiveData(false)

    /**
     * updateToolBarSection posts the last processed guide here. The save button's description,
     * icon and visibility are all mapped from this value, so they change whenever a guide is
     * processed or its saved state flips.
     */
    val guideBook = MutableLiveData<Guide?>(null)

    /**
     * Forwards to editGuideLiveEvent only after a guide has been loaded; before that the click
     * does nothing.
     */
    val onGuideNameClicked = View.OnClickListener {
        guideBook.value?.let { editGuideCallback(it) }
    }

    val saveButtonContentDescription: LiveData<String> = Transformations.map(guideBook) {
        if (it?.saveState?.saved == true) {
            getString(R.string.GUIDES_ACCESSIBILITY_UNLIKE_GUIDE)
        } else {
            getString(R.string.GUIDES_ACCESSIBILITY_LIKE_GUIDE)
        }
    }

    val saveButtonIcon: LiveData<Int> = Transformations.map(guideBook) {
        getSaveIcon(it)
    }

    /**
     * Shown only when the guide reports itself savable and the no-personal-data server feature is
     * off. A null guide hides the button.
     */
    val saveButtonVisible: LiveData<Boolean> = Transformations.map(guideBook) {
        it?.saveState?.savable == true && !appConfig.Feature_Server_NoPersonalData()
    }

    /**
     * Passes the current saved flag so that onSaveGuide can choose between save and unsave. The
     * click does nothing before a guide is loaded.
     */
    val onSaveGuideButtonClicked = View.OnClickListener {
        this.guideBook.value?.saveState?.let {
            onSaveGuide(it.saved)
        }
    }

    /**
     * True only when the loaded guide's edit permissions mark the user as owner. processGuideBook
     * sets it synchronously with setValue, so isEditable() is already correct while the rows are
     * being built.
     */
    val editable = MutableLiveData(false)

    /**
     * A value of 0 means no icon is shown for users who cannot edit.
     */
    val editIconResId: LiveData<Int> = Transformations.map(editable) {
        if (it) R.drawable.ic_guide_edit else 0
    }

    private var guideOwnerBio = ""

    /**
     * Swipe-to-delete for the list. Only rows that pass isSwipeSupported can move, and a finished
     * swipe reads the row model from the view's MODEL_TAG and passes it to onItemSwiped.
     */
    val itemTouchHelper = ItemTouchHelper(object : SwipeToDeleteCallback(app) {

        override fun isMovementAllowed(viewHolder: RecyclerView.ViewHolder): Boolean {
            return isSwipeSupported(viewHolder)
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            val adapterItem = viewHolder.itemView.getTag(BindingViewHolder.MODEL_TAG) as DetailRow<*>
            onItemSwiped(adapterItem)
        }
    })

    /**
     * These callbacks are handed to rows, so a row click only emits an entry id or a guide through
     * liveEvents and leaves navigation to the observer.
     */
    private val openPlaceCallback = { placeEntryId: String ->
        liveEvents.openPlaceLiveEvent.value = placeEntryId
    }

    private val openNoteCallback = { noteEntryId: String ->
        liveEvents.openNoteLiveEvent.value = noteEntryId
    }

    private val editGuideCallback = { guide: Guide ->
        liveEvents.editGuideLiveEvent.value = guide
    }

    /**
     * Builds the request for a new description, keeping the entry's name and current place type.
     * placeParams is sent only when the entry has both a place reference and a type; otherwise it
     * is null.
     */
    private fun buildDescriptionRequest(
            entry: GuideBookEntry?,
            newDescription: String
    ): UpdateEntryRequest {
        val placeParams = if (entry?.placeReference != null && entry.placeType?.type != null) {
            UpdateEntryRequest.PlaceParams(entry.placeReference!!.placeId, entry.placeReference!!.placeSource.placeName, entry.placeType!!.type)
        } else {
            null
        }

        return UpdateEntryRequest(entry?.placeName, newDescription, placeParams)
    }

    /**
     * Has the same shape as buildDescriptionRequest but keeps the current description and puts in
     * newType, converted with toApiType. The new type is carried only when the entry already has
     * both a place reference and a type.
     */
    private fun buildPlaceTypeRequest(
            entry: GuideBookEntry?,
            newType: GuidePlaceType
    ): UpdateEntryRequest {
        val placeParams = if (entry?.placeReference != null && entry.placeType?.type != null) {
            UpdateEntryRequest.PlaceParams(entry.placeReference!!.placeId, entry.placeReference!!.placeSource.placeName, newType.toApiType())
        } else {
            null
        }

        return UpdateEntryRequest(entry?.placeName, entry?.description, placeParams)
    }

    /**
     * Adds one row for a destination entry. A note becomes a NoteRow, a place becomes a
     * PlaceTypeRow with its place number, and any other entry type gets no row.
     */
    private fun createDestinationPlacesAndNotesViewModels(
            entry: GuideBookEntry,
            entryIndex: Int,
            section: GuideBookSection,
            guideBook: Guide,
            placeNumber: Int
    ) {
        when (entry.entryType) {
            GuideBookEntry.EntryType.NOTE -> {
                // A note shows an image only when it opens the section or follows a non-note
                // entry. For entries [note, note, place, note] this gives true, false, no note row
                // for the place, then true. A null previous entry also counts as non-note.
                val withImage = entryIndex == 0 || section.entries?.get(entryIndex - 1)?.entryType != GuideBookEntry.EntryType.NOTE
                val noteRow = NoteRow(
                        item = entry.toNoteItem(context, guideBook, withImage),
                        openNoteAction = openNoteCallback,
                        layoutId = R.layout.guides_detail_section_item_note
                )
                guideEntries.add(noteRow)
            }
            GuideBookEntry.EntryType.PLACE -> {
                // processGuideBook posts false before building rows, and each place row posts
                // true, so any guide with at least one place ends with the map enabled.
                mapEnabled.postValue(true)
                val placeRow = getGuideDetailPlaceItemViewModel(
                        entry = entry,
                        placeNumber = placeNumber,
                        layoutId = R.layout.guides_detail_section_item_place,
                        guideBook = guideBook
                )
                guideEntries.add(placeRow)
            }
            else -> Unit
        }
    }

    /**
     * Builds the header row from the guide and from the route cached in the repository for its
     * key. The subtitle joins the location's display name (or its name) with the relative
     * modification time. The distance and duration summaries are null when no route is cached.
     */
    private fun createHeaderViewModel(guideBook: Guide): GuideOwnerModel {
        val roadTripRoute = repository.cachedRoadTripsRouts[guideBook.guideKey]
        val subtitle = app.resources.let { res ->
            res.getString(
                R.string.GUIDE_DETAIL_GUIDE_LOCATION_AND_LAST_SAVED,
                guideBook.location.displayName ?: guideBook.location.name,
                getLastModifiedDateFormatted(guideBook.modificationTimestamp)
            )
        }

        val bio = getGuideBookBio(guideBook)
        val ctx = context
        val visibilityState = getVisibilityState(guideBook.saveState.savable)
        val editData: Boolean = isEditable()
        // Passed as isBioInvisible. It is true only for users who cannot edit and whose guide has
        // an empty bio.
        val canAddBio: Boolean = !isEditable() && bio.isEmpty()
        val roadTripPlacesText: String? = getRoadTripPlacesText(guideBook = guideBook)
        val roadTripDurationText: String? = roadTripRoute?.let {
            getRoadTripDurationText(it)
        }

        val roadTripDistanceText: String? = roadTripRoute?.let {
            getRoadTripDistanceText(it.distanceInMeters)
        }
        return GuideOwnerModel(
                context = ctx,
                item = guideBook,
                guideSubtitle = subtitle,
                saveButtonVisibility = visibilityState,
                guideOwnerBio = bio,
                guideHeaderClickableState = editData,
                isBioInvisible = canAddBio,
                bioClickAction = { onBioClicked(it) },
                roadTripPlacesSummary = roadTripPlacesText,
                roadTripDurationSummary = roadTripDurationText,
                roadTripDistanceSummary = roadTripDistanceText,
                isRoadTrip = guideBook.isRoadTrip(),
        )
    }

    /**
     * Adds the rows for one road trip entry. An accommodation with a positive total price becomes
     * a stay row, and any other place becomes a place row. After either one, a next-place row with
     * the leg's distance and duration follows, but only when the entry has a leg with positive
     * distance and is not the trip's last entry.
     */
    private fun createRoadTripPlacesAndNotesViewModels(
            entry: GuideBookEntry,
            entryIndex: Int,
            section: GuideBookSection,
            sectionIndex: Int,
            guideBook: Guide,
            placeNumber: Int,
            guideLeg: GuideLegInfo?
    ) {
        // True only for the last entry of the last section. That row hides its bottom connecting
        // line and never gets a next-place row after it.
        val showCurveVerticalLine = guideBook.sections?.lastIndex == sectionIndex && section.entries?.lastIndex == entryIndex
        if (entry.entryType == GuideBookEntry.EntryType.NOTE) {
            val withImage = entryIndex == 0 || section.entries?.get(entryIndex - 1)?.entryType != GuideBookEntry.EntryType.NOTE
            // A note that closes its section gets the gap_large bottom margin, and every other
            // note gets gap_x_small.
            val noteRow = NoteRow(
                    item = entry.toNoteItem(context, guideBook, withImage),
                    openNoteAction = openNoteCallback,
                    layoutId = R.layout.road_trip_detail_section_item_note,
                    roadTripViewBottomMargin = getDimensionPixelSize(
                            if (section.entries!!.lastIndex == entryIndex) {
                                R.dimen.gap_large
                            } else {
                                R.dimen.gap_x_small
                            }
                    ),
                    roadTripBottomVerticalLineVisible = !showCurveVerticalLine
            )
            guideEntries.add(noteRow)
        } else if (entry.entryType == GuideBookEntry.EntryType.PLACE) {
            // Requires a price above 0. An accommodation with no price, or a price of 0, falls
            // through to the ordinary place row.
            if (entry.placeType?.type == GuideCategoryCode.ACCOMMODATION && entry.price != null && entry.price!!.totalAmount > 0) {
                mapEnabled.postValue(true)
                val stayRow = getGuideDetailStayItemViewModel(
                        entry = entry,
                        placeNumber = placeNumber,
                        bottomVerticalLineVisible = !showCurveVerticalLine,
                        guideBook = guideBook
                )
                guideEntries.add(stayRow)
                if (!showCurveVerticalLine && guideLeg != null && guideLeg.distanceToNextPlaceInMeters > 0.0) {
                    val nextPlaceItem = RoadTripNextPlaceItem(
                            item = guideBook,
                            distanceToNextPlace = getRoadTripDistanceText(guideLeg.distanceToNextPlaceInMeters),
                            durationToNextPlaceInSeconds = guideLeg.durationToNextPlaceInSeconds.toLong(),
                            numberOfPlaces = getNumberOfPlaces(guideBook)
                    )
                    guideEntries.add(nextPlaceItem)
                }
            } else {
                mapEnabled.postValue(true)
                val placeRow = getGuideDetailPlaceItemViewModel(
                        entry = entry,
                        placeNumber = placeNumber,
                        layoutId = R.layout.road_trip_detail_section_item_place,
                        guideBook = guideBook,
                        bottomVerticalLineVisible = !showCurveVerticalLine
                )
                guideEntries.add(placeRow)
                if (!showCurveVerticalLine && guideLeg != null && guideLeg.distanceToNextPlaceInMeters > 0.0) {
                    val nextPlaceItem = RoadTripNextPlaceItem(
                            item = guideBook,
                            distanceToNextPlace = getRoadTripDistanceText(guideLeg.distanceToNextPlaceInMeters),
                            durationToNextPlaceInSeconds = guideLeg.durationToNextPlaceInSeconds.toLong(),
                            numberOfPlaces = getNumberOfPlaces(guideBook)
                    )
                    guideEntries.add(nextPlaceItem)
                }
            }
        }
    }

    /**
     * The repository answers with the updated guide, which is reprocessed. A failure shows the tag
     * error snackbar with adding set to false. Nothing happens without a guide key.
     */
    private fun deleteTag(guideTag: GuideTag) {
        guideKey?.let {
            repository
                    .deleteTag(it, guideTag.tag)
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.main())
                    .subscribe(
                            { processGuideBook(it) },
                            { onTagError(guideTag.tagName, false, it) }
                    )
        }
    }

    /**
     * Uses the guide's own bio when it is neither null nor empty, then the creator's bio, then an
     * empty string.
     */
    private fun getGuideBookBio(guideBook: Guide): String {
        return guideBook.userBio.takeUnless { it.isNullOrEmpty() }
                ?: guideBook.creatorDetails?.bio ?: ""
    }

    private fun getGuideBookObservable(guideKey: String): Observable<Guide> {
        return repository.getGuideBook(guideKey, deviceIsOffline())
    }

    /**
     * Each edit action checks isEditable() again when it runs, not only when the row is built, so
     * it stays blocked if editing is turned off afterwards.
     */
    @Suppress("LongParameterList")
    private fun getGuideDetailPlaceItemViewModel(
            entry: GuideBookEntry,
            placeNumber: Int,
            layoutId: Int,
            guideBook: Guide,
            bottomVerticalLineVisible: Boolean = false
    ): PlaceTypeRow {
        val placeItem = entry.toPlaceItem()
        return PlaceTypeRow(
                item = placeItem,
                openPlaceAction = openPlaceCallback,
                placeNumber = placeNumber.toString(),
                layoutId = layoutId,
                roadTripBottomVerticalLineVisible = bottomVerticalLineVisible,
                editable = isEditable(),
                changeDescriptionAction = { if (isEditable()) liveEvents.updatePlaceDescriptionLiveEvent.postValue(it) },
                changeCategoryAction = { if (isEditable()) liveEvents.updatePlaceCategoryLiveEvent.postValue(it) },
                guideKey = guideBook.guideKey,
                entry = entry
        )
    }

    /**
     * The view-deal action turns the clicked item's place id, name and city id into a
     * GuideStayEvent. The row also carries the guide's location id.
     */
    @Suppress("LongParameterList")
    private fun getGuideDetailStayItemViewModel(
            entry: GuideBookEntry,
            placeNumber: Int,
            bottomVerticalLineVisible: Boolean,
            guideBook: Guide
    ): PlaceStayItem {
        val stayItem: GuideDetailPlaceItem = entry.toPlaceItem()

        return PlaceStayItem(
                item = stayItem,
                openPlaceAction = openPlaceCallback,
                placeNumber = placeNumber.toString(),
                roadTripBottomVerticalLineVisible = bottomVerticalLineVisible,
                editable = isEditable(),
                changeDescriptionAction = { if (isEditable()) liveEvents.updatePlaceDescriptionLiveEvent.postValue(it) },
                onViewDealClickedAction = {
                    liveEvents.openStayDetailsPageLiveEvent.postValue(GuideDetailEvents.GuideStayEvent(it.placeId, it.placeName, it.cityId))
                },
                guideKey = guideBook.guideKey,
                entry = entry,
                locationId = guideBook.location.id
        )
    }

    /**
     * Formats the modification time relative to now at minute resolution and puts it into the
     * GUIDE_DETAIL_MODIFICATION_TIME string.
     */
    private fun getLastModifiedDateFormatted(modifiedTimestamp: Long): String {
        return app
                .resources
                .getString(
                        R.string.GUIDE_DETAIL_MODIFICATION_TIME,
                        DateUtils.getRelativeTimeSpanString(modifiedTimestamp, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)
                )
    }

    /**
     * Counts PLACE entries across all sections, treating a null section list or entry list as
     * empty. Sections [[place, note], [place, place]] give 3.
     */
    private fun getNumberOfPlaces(guideBook: Guide): Int {
        var numberOfPlaces = 0
        guideBook.sections?.forEach {
            numberOfPlaces += it.entries?.count { entryPlace ->
                entryPlace?.entryType == GuideBookEntry.EntryType.PLACE
            } ?: 0
        }

        return numberOfPlaces
    }

    /**
     * Returns null for a null distance. Otherwise it converts meters to kilometers or miles
     * according to the metric setting and rounds to a whole number: 12500 m is 12.5 km, which
     * roundToInt makes 13.
     */
    private fun getRoadTripDistanceText(distanceInMeters: Double?): String? {
        if (distanceInMeters == null) return null
        return if (applicationSettings.isMetric()) {
            getString(
                    R.string.GUIDES_DISCTANCE_KM,
                    DistanceUnit.METERS.toKilometers(distanceInMeters).roundToInt(),
            )
        } else {
            getString(
                    R.string.GUIDES_DISCTANCE_MI,
                    DistanceUnit.METERS.toMiles(distanceInMeters).roundToInt(),
            )
        }
    }

    /**
     * Splits the duration into whole hours and leftover minutes. For example, 5400 s is 1 h 30 min
     * and uses the hours-and-minutes text, while 1800 s is 0 h 30 min and uses the minutes text.
     * Both 3600 s and 0 s have 0 leftover minutes, so they use the hours-only text, with 1 and 0
     * hours.
     */
    private fun getRoadTripDurationText(roadTripRoute: RoadTripRoute): String {
        val duration = Duration.ofSeconds(roadTripRoute.durationInSeconds.toLong())
        val hours = duration.toHours()
        val mins = duration.toMinutes() % MINUTES_IN_1_HOUR
        return when {
            hours == 0L && mins != 0L -> getString(
                    R.string.GUIDES_DURATION_MINUTES,
                    mins,
            )
            hours != 0L && mins != 0L -> getString(R.string.GUIDES_DURATION_HOURS_MINUTES, hours, mins)
            else -> getString(R.string.GUIDES_DURATION_HOURS, hours)
        }
    }

    private fun getRoadTripPlacesText(guideBook: Guide): String {
        val numberOfPlaces = getNumberOfPlaces(guideBook)
        return getQuantityString(
                R.plurals.GUIDES_PLACES_COUNT,
                numberOfPlaces
        )
    }

    /**
     * With no argument it falls back to the current guideBook value. A null guide or a saved state
     * that is not true gives the not-liked icon.
     */
    fun getSaveIcon(guideBook: Guide? = null): Int {
        val guide = guideBook ?: this.guideBook.value
        val saved = guide?.saveState?.saved
        return if (saved == true) {
            R.drawable.ic_guide_liked
        } else {
            R.drawable.ic_guide_like
        }
    }

    /**
     * Sets the saved flag in place on the guide held by the header row, then rebuilds only the
     * header at index 0 and refreshes the adapter and toolbar, with no reload. It returns without
     * changes when there is no guide key or the first row does not hold a Guide.
     */
    private fun handleNewSavedState(state: Boolean) {
        guideKey ?: return
        val guideBook = guideEntries[0].item as? Guide ?: return
        guideBook.saveState.saved = state

        guideEntries.removeAt(0)
        guideEntries.add(0, createHeaderViewModel(guideBook))
        guidesAdapter.updateItems(guideEntries)
        updateToolBarSection(guideBook)
    }

    /**
     * The first entry must have a place name, so a first entry without one still gets its own row.
     */
    private fun isRoadTripStartingPoint(sectionIndex: Int, guideBook: Guide, entryIndex: Int): Boolean {
        return sectionIndex == 0 && guideBook.isRoadTrip() && entryIndex == 0
                && guideBook.sections?.firstOrNull()?.entries?.firstOrNull()?.placeName != null
    }

    /**
     * Allows swipes only for editors, and only on the destination place and note layouts. Road
     * trip, stay, title, header and footer rows cannot be swiped.
     */
    private fun isSwipeSupported(viewHolder: RecyclerView.ViewHolder): Boolean {
        val layoutResId = viewHolder.itemView.getTag(BindingViewHolder.LAYOUT_TAG) as Int
        return isEditable() && (layoutResId == R.layout.guides_detail_section_item_place || layoutResId == R.layout.guides_detail_section_item_note)
    }

    /**
     * Sends unsave when currentStatus is true and save when it is false, after disposing any like
     * still in flight and clearing any parked like. On success the header is rebuilt with the
     * flipped flag, the menu is refreshed and a liked or unliked snackbar is shown. On failure the
     * error is logged and the snackbar names the action that failed.
     */
    private fun likeGuide(guideKey: String, currentStatus: Boolean) {
        likeGuideSubscription?.dispose()
        guideToLikedAfterLogin = null
        val observable = if (currentStatus) {
            repository
                    .unSaveGuideBook(guideKey)
        } else {
            repository
                    .saveGuideBook(guideKey)
        }
        likeGuideSubscription = observable
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                        {
                            val newStatus = !currentStatus
                            val title = guideTitle.value ?: ""
                            handleNewSavedState(newStatus)
                            liveEvents.invalidateOptionsMenuLiveEvent.call()
                            liveEvents.showSnackbarLiveEvent.value = if (newStatus) {
                                DiscoverLikedSnackbar(context, title)
                            } else {
                                DiscoverUnlikedSnackbar(context, title)
                            }
                        },
                        { error ->
                            KayakLogger.crashlytics(error)
                            liveEvents.showSnackbarLiveEvent.value = if (!currentStatus) {
                                DiscoverGuideLikeErrorSnackbar(context, guideTitle.value ?: "")
                            } else {
                                DiscoverGuideUnlikeErrorSnackbar(context, guideTitle.value ?: "")
                            }
                        }
                )
    }

    /**
     * Requests points of interest only for a route with at least one coordinate. The result is not
     * used here, and errors are only logged.
     */
    private fun loadRoadTripPoiList(route: RoadTripRoute?) {
        if (route != null && route.coordinates?.isNotEmpty() == true) {
            repository
                    .getRoadTripPointsOfInterest(route, guideKey)
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.main())
                    .subscribe(
                            { Rx3Utils.RX3_DO_NOTHING },
                            Rx3Utils.rx3LogExceptions()
                    )
        }
    }

    /**
     * Fetches the route only for a signed-in user opening a road trip. Otherwise it returns an
     * empty Maybe, so the loaded pair carries no route and processGuideBook falls back to the
     * route cached in the repository.
     */
    private fun loadRoadTripRoute(guideKey: String, isRoadTrip: Boolean?): Maybe<RoadTripRoute> {
        return if (loginController.isUserSignedIn && isRoadTrip == true) {
            repository.fetchRoadTripRoute(guideKey).toMaybe()
        } else {
            Maybe.empty()
        }
    }

    /**
     * Opens the bio editor, only for editors, with the current bio or an empty string.
     */
    private fun onBioClicked(currentBio: String?) {
        if (isEditable()) {
            liveEvents.updateBioLiveEvent.postValue(
                    GuideBioModel(currentBio ?: "")
            )
        }
    }

    private fun onCloneGuideError(error: Throwable) {
        stopLoading()
        liveEvents.showSnackbarLiveEvent.value = GuideCloneErrorSnackbar(context, guideTitle.value ?: "")
        KayakLogger.crashlytics(error)
    }

    /**
     * The route notification's value is null when the route was empty or failed, or when the
     * notification is only a completion. The non-owner view is tracked once per view model, on the
     * first successful load, and the loading and refresh indicators are hidden before the rows are
     * built and points of interest are requested.
     */
    private fun onGuideBookAndRouteLoadedSuccessfully(guideBookResponse: Pair<Guide, Notification<RoadTripRoute>>) {
        val guideBook = guideBookResponse.first
        val routeResponse = guideBookResponse.second.value
        if (!isGuideBookLoaded && !guideBook.editPermissions.owner) {
            GuideBookTracker.trackGuideViewedByNonOwner()
        }

        isGuideBookLoaded = true
        if (refreshLayoutIsRefreshing.value == true) {
            refreshLayoutIsRefreshing.postValue(false)
        }
        stopLoading()
        processGuideBook(guideBook, routeResponse)
        loadRoadTripPoiList(routeResponse)
    }

    /**
     * Hides the loading and refresh indicators. Before any successful load the full error view is
     * shown. After one, the current content stays on screen and a snackbar offers
     * retryLoadingGuide.
     */
    private fun onGuideBookLoadingError(it: Throwable) {
        stopLoading()
        if (refreshLayoutIsRefreshing.value == true) {
            refreshLayoutIsRefreshing.postValue(false)
        }
        if (!isGuideBookLoaded) {
            errorViewVisibility.postValue(View.VISIBLE)
        } else {
            liveEvents.showSnackbarLiveEvent.setValue(GuideDetailLoadErrorSnackbar(context) { retryLoadingGuide() })
        }
        KayakLogger.crashlytics(it)
    }

    private fun onGuideEditSuccess() {
        liveEvents.showSnackbarLiveEvent.value = RoadTripEditSuccessSnackbar(context)
    }

    /**
     * When signed in, the like is sent at once. When signed out, the first call parks the action
     * and opens login, and a further call while an action is parked drops it instead.
     */
    private fun onGuideLiked(guideKey: String, currentStatus: Boolean) {
        if (loginController.isUserSignedIn) {
            likeGuide(guideKey, currentStatus)
        } else {
            if (guideToLikedAfterLogin == null) {
                guideToLikedAfterLogin = PostponedLikeAction(guideKey, currentStatus)
                liveEvents.openLoginEvent.call()
            } else {
                guideToLikedAfterLogin = null
            }
        }
    }

    /**
     * Unlike onGuideLiked, a signed-out call here always overwrites any parked action and opens
     * login again. Nothing happens without a guide key.
     */
    private fun onSaveGuide(currentState: Boolean) {
        guideKey?.let {
            if (loginController.isUserSignedIn) {
                likeGuide(it, currentState)
            } else {
                guideToLikedAfterLogin = PostponedLikeAction(it, currentState)
                liveEvents.openLoginEvent.call()
            }
        }
    }

    /**
     * The adding flag picks the add or delete wording of the snackbar, and a null tag name becomes
     * an empty string.
     */
    private fun onTagError(tag: String?, adding: Boolean, error: Throwable) {
        stopLoading()
        liveEvents.showSnackbarLiveEvent.value =
                GuideTagErrorSnackbar(context, tag ?: "", adding)
        KayakLogger.crashlytics(error)
    }

    /**
     * Rebuilds the whole screen from a guide, using the given route or else the one cached for the
     * guide's key. Screen fields and editable are set first. guideEntries is then cleared and
     * filled in order: the header, a title row for each section (for a road trip's first section,
     * also a next-place row), that section's entry rows, and finally the footer when the road trip
     * feature is on. The list then goes to the adapter and the options menu is refreshed.
     */
    private fun processGuideBook(guideBook: Guide, roadTripRoute: RoadTripRoute? = null) {
        val route = roadTripRoute ?: repository.cachedRoadTripsRouts[guideBook.guideKey]
        editable.value = guideBook.editPermissions.owner
        guideCoordinates = guideBook.location.geoPoint
        guideTitle.postValue(guideBook.title)
        guideOwnerBio = getGuideBookBio(guideBook)
        mapEnabled.postValue(false)
        shareUrl = guideBook.shareUrl
        location = guideBook.location
        locationId = guideBook.location.id
        locationType = guideBook.location.type?.name
        actionButtonVisibility.postValue(getVisibilityState(isEditable()))

        guideEntries.clear()
        guideEntries.add(createHeaderViewModel(guideBook))
        updateToolBarSection(guideBook)

        // Numbers places across all sections, starting at 1, and notes never advance it. When a
        // road trip's starting point is skipped it still takes number 1, so the first place row
        // shows 2.
        var placeNumber = 1

        guideBook.sections?.forEachIndexed { sectionIndex, section ->
            if (guideBook.isRoadTrip()) {
                // A road trip section title names the place of the section's first entry. It falls
                // back to the guide's location name when that entry has no place name or the
                // section has no entries.
                val viewModel = TitleRow(
                        item = GuideDetailSectionTitle(id = section.id, title = section.title),
                        changeTitleAction = { if (isEditable()) liveEvents.updateSectionTitleLiveEvent.postValue(it) },
                        isEditable = isEditable(),
                        layoutId = R.layout.road_trip_detail_section_title_layout,
                        isFirstSection = sectionIndex == 0,
                        location = section.entries?.run {
                            val firstPlace = firstOrNull()
                            firstPlace?.placeName
                        } ?: guideBook.location.name,
                        app = app
                )

                guideEntries.add(viewModel)
                // Legs are matched to sections by index here, but to entries by placeEntryId
                // further down. The next-place row after the first title appears only when that
                // leg's distance is above 0; a missing leg counts as 0.0.
                val guideLeg = route?.legsInfo?.getOrNull(sectionIndex)
                if (sectionIndex == 0 && guideLeg?.distanceToNextPlaceInMeters ?: 0.0 > 0) {
                    val nextPlaceItem = RoadTripNextPlaceItem(
                            item = guideBook,
                            distanceToNextPlace = getRoadTripDistanceText(guideLeg?.distanceToNextPlaceInMeters),
                            durationToNextPlaceInSeconds = guideLeg?.durationToNextPlaceInSeconds?.toLong(),
                            numberOfPlaces = getNumberOfPlaces(guideBook)
                    )
                    guideEntries.add(nextPlaceItem)
                }
            } else {
                val titleRow = TitleRow(
                        item = GuideDetailSectionTitle(id = section.id, title = section.title),
                        changeTitleAction = { if (isEditable()) liveEvents.updateSectionTitleLiveEvent.postValue(it) },
                        isEditable = isEditable(),
                        layoutId = R.layout.guides_detail_section_title_layout,
                        isFirstSection = sectionIndex == 0,
                        location = guideBook.location.name,
                        app = app
                )
                guideEntries.add(titleRow)
            }

            // Null entries are skipped and take no place number.
            section.entries?.forEachIndexed { entryIndex, entry ->
                if (entry == null) return@forEachIndexed
                // The road trip's first place is shown in the first section title, so it gets no row of its own
                if (isRoadTripStartingPoint(sectionIndex, guideBook, entryIndex)) {
                    placeNumber++
                    return@forEachIndexed
                }
                if (guideBook.isRoadTrip()) {
                    // Null when there is no route or no leg for this entry, which suppresses the
                    // next-place row.
                    val guideLeg = route?.legsInfo?.firstOrNull { it.placeEntryId == entry.id }
                    createRoadTripPlacesAndNotesViewModels(
                            entry = entry,
                            entryIndex = entryIndex,
                            section = section,
                            sectionIndex = sectionIndex,
                            guideBook = guideBook,
                            placeNumber = placeNumber,
                            guideLeg = guideLeg
                    )
                } else {
                    createDestinationPlacesAndNotesViewModels(
                            entry = entry,
                            entryIndex = entryIndex,
                            section = section,
                            guideBook = guideBook,
                            placeNumber = placeNumber
                    )
                }
                if (entry.entryType == GuideBookEntry.EntryType.PLACE) {
                    placeNumber++
                }
            }
        }

        // The footer holds the tags, the clone action and, for road trips seen by non-editors, the
        // discovery carousel. Its tag actions only act for editors.
        if (appConfig.Feature_Road_Trips_V1()) {
            val footerLayout = GuideDetailFooter(guideBook, R.string.GUIDES_EDIT_BUTTON_TEXT)
            val guideDetailsViewModel = GuideDetailsViewModel(
                    item = footerLayout,
                    roadTripCarouselVisible = guideBook.isRoadTrip() && !isEditable(),
                    editable = isEditable(),
                    layoutId = R.layout.guides_details_footer,
                    roadTripsDiscoveryViewModel = roadTripsDiscoveryViewModel,
                    addTagAction = {
                        if (isEditable()) {
                            liveEvents.addTagLiveEvent.call()
                        }
                    },
                    deleteTagAction = { guideTag ->
                        if (isEditable()) {
                            deleteTag(guideTag)
                        }
                    },
                    cloneGuideAction = { cloneGuide() },
                    tags = guideBook.tags,
                    app = app
            )

            guideEntries.add(guideDetailsViewModel)
        }
        guidesAdapter.updateItems(guideEntries)
        liveEvents.invalidateOptionsMenuLiveEvent.call()
    }

    /**
     * Creates a new gallery adapter for each processed guide and fills it with the location's
     * images, sized to the screen width converted from dp to pixels. It then posts the guide,
     * which drives the save button mappings.
     */
    private fun updateToolBarSection(guideBook: Guide) {
        photosPagerAdapter.value = PhotoGalleryAdapter().apply {
            galleryTitle = guideBook.title
            gallerySubtitle = guideBook.location.displayName ?: guideBook.location.name
        }
        isRoadTrip.postValue(guideBook.isRoadTrip())
        val screenWidth = TextViewUtils.dpToPx(context.resources.configuration.screenWidthDp).toInt()
        photosPagerAdapter.value?.apply {
            photos.addAll(guideBook.location.images?.map { it.toPhotoGalleryItem(screenWidth) } ?: emptyList())
            notifyDataSetChanged()
        }
        this.guideBook.postValue(guideBook)
    }

    private fun toggleAddEntryButton() {
        isShowingActionButtons = !isShowingActionButtons
        animateActionButtons.postValue(isShowingActionButtons)
    }

    private fun getVisibilityState(condition: Boolean): Int {
        return if (condition) View.VISIBLE else View.GONE
    }

    private fun startLoading() {
        loadingViewVisibility.postValue(View.VISIBLE)
    }

    private fun stopLoading() {
        loadingViewVisibility.postValue(View.GONE)
    }

    /**
     * Shows loading, then on success reprocesses the returned guide and hides loading. Errors go
     * to onTagError, which also hides loading.
     */
    fun addTag(guideTag: GuideTag) {
        startLoading()
        guideKey?.let {
            repository
                    .addTag(it, guideTag.tag)
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.main())
                    .subscribe(
                            {
                                processGuideBook(it)
                                stopLoading()
                            },
                            { onTagError(guideTag.tagName, true, it) }
                    )
        }
    }

    /**
     * When signed out, it remembers the guide key and opens login so that onLoginSuccessful can
     * retry. When signed in, a clone needs the location's type and id plus the guide key; if any
     * of them is missing no request is made and loading stops. On success the new guide is opened
     * through openGuideLiveEvent.
     */
    fun cloneGuide() {
        if (loginController.isUserSignedIn) {
            startLoading()
            val locationParams = if (location?.type != null && locationId != null) {
                UpdateRequest.LocationParams(location!!.type!!, locationId!!)
            } else {
                null
            }

            val updateRequest = locationParams?.let {
                UpdateRequest(guideTitle.value ?: "", it)
            }

            updateRequest?.let {
                guideKey?.let {
                    repository
                            .cloneGuideBook(it, updateRequest)
                            .subscribeOn(schedulersProvider.io())
                            .observeOn(schedulersProvider.main())
                            .subscribe(
                                    {
                                        liveEvents.openGuideLiveEvent.value = GuideDetailEvents.OpenGuideEvent(it.guideKey, it.title, it.isRoadTrip())
                                        stopLoading()
                                    },
                                    { onCloneGuideError(it) }
                            )
                }
            } ?: stopLoading()
        } else {
            guideToCloneAfterLogin = guideKey
            liveEvents.openLoginEvent.call()
        }
    }

    fun isEditable() = editable.value == true

    fun isMapMenuVisible() = mapEnabled.value ?: false

    /**
     * Stores the key and road trip flag, cancels any earlier load, and shows the loading view only
     * when the guide is not cached. The guide stream is zipped with the route Maybe after
     * materialize, which turns its success, completion or error into ordinary items, so a missing
     * or failing route never fails the load. Zip pairs items by position: the first guide is
     * paired with the route notification, and a second guide emission would be paired with the
     * completion notification, whose value is null.
     */
    fun loadGuide(guideKey: String, isRoadTrip: Boolean?) {
        this.guideKey = guideKey
        this.isRoadTrip.value = isRoadTrip
        loadGuideSubscription?.dispose()
        loadGuideSubscription = repository.isGuideBookCached(guideKey)
                .doOnSuccess { guideBookCached ->
                    if (!guideBookCached) {
                        startLoading()
                    }
                }
                .flatMapObservable {
                    Observable.zip(
                            getGuideBookObservable(guideKey),
                            loadRoadTripRoute(guideKey, isRoadTrip).toObservable().materialize()
                    ) { guideBook, roadTripRoute -> Pair(guideBook, roadTripRoute) }
                }
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                        { onGuideBookAndRouteLoadedSuccessfully(it) },
                        { onGuideBookLoadingError(it) }
                )
    }

    fun onAddEntryButtonClicked() {
        toggleAddEntryButton()
    }

    fun onAddNoteButtonClicked() {
        toggleAddEntryButton()
        guideKey?.let {
            liveEvents.addNoteLiveEvent.value = it
        }
    }

    fun onAddPlaceButtonClicked() {
        toggleAddEntryButton()
        guideKey?.let {
            liveEvents.addPlaceLiveEvent.value = GuideDetailEvents.AddPlaceEvent(it, guideCoordinates.lat, guideCoordinates.lon, locationId, locationType)
        }
    }

    fun onAddSectionButtonClicked() {
        toggleAddEntryButton()
        liveEvents.createSectionLiveEvent.call()
    }

    /**
     * Collapses the buttons only when they are open, so dismissing the sheet never opens them.
     */
    fun onAddSheetDismissed() {
        if (isShowingActionButtons) {
            toggleAddEntryButton()
        }
    }

    /**
     * Only editors can update the bio. The returned guide is reprocessed, and errors are only
     * logged.
     */
    @SuppressLint("CheckResult")
    fun onBioUpdated(updatedBio: String) {
        if (isEditable()) {
            repository
                    .updateGuideBookBio(guideKey!!, updatedBio)
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.main())
                    .subscribe(
                            { processGuideBook(it) },
                            { KayakLogger.crashlytics(it) }
                    )
        }
    }

    fun onCloseSheetButtonClicked() {
        toggleAddEntryButton()
    }

    /**
     * Builds the same share title and message as onShareGuide from the guide title and share URL.
     * Nothing is emitted without a share URL.
     */
    fun onCustomiseGuide() {
        shareUrl?.let {
            val shareTitle = app.getString(R.string.GUIDE_DETAIL_SHARE_TITLE, guideTitle.value)
            val brandName = app.getString(R.string.BRAND_NAME)
            val shareMessage = app.getString(R.string.GUIDE_DETAIL_SHARE_MESSAGE, brandName, it)

            liveEvents.shareGuideLiveEvent.setValue(GuideDetailEvents.ShareGuideEvent(shareTitle, shareMessage))
        }
    }

    fun onDeleteGuide() {
        liveEvents.deleteGuideLiveEvent.call()
    }

    fun onDeleteGuideConfirmed() {
        guideKey?.let {
            repository
                    .deleteGuideBook(it)
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.main())
                    .subscribe(
                            { liveEvents.closeGuideLiveEvent.call() },
                            {
                                KayakLogger.crashlytics(it)
                                errorViewVisibility.postValue(View.GONE)
                            }
                    )
        }
    }

    /**
     * Removes the row from the adapter at once, before the server answers. A failed delete puts
     * the row back at its old position, and success rebuilds the list from the returned guide. A
     * row that is no longer in the adapter is ignored.
     */
    fun onItemSwiped(viewModel: DetailRow<*>) {
        val position = guidesAdapter.getItems().indexOf(viewModel)
        if (position >= 0) {
            guidesAdapter.removeItem(position)

            val deleteDisposable = guideKey?.let {
                repository
                        .deleteEntry(it, viewModel.id)
                        .subscribeOn(schedulersProvider.io())
                        .observeOn(schedulersProvider.main())
                        .subscribe({ processGuideBook(it) }, {
                            guidesAdapter.addItem(position, viewModel)
                            KayakLogger.crashlytics(it)
                        })
            }

            // A null value means there was no guide key, so no request was sent. The row is
            // restored and the case is logged.
            if (deleteDisposable == null) {
                guidesAdapter.addItem(position, viewModel)
                KayakLogger.crashlytics(RuntimeException("User deleted item, but Guide Key was null"))
            }
        }
    }

    fun onLoginCancelled() {
        guideToLikedAfterLogin = null
        guideToCloneAfterLogin = null
    }

    /**
     * A parked like is replayed through onGuideLiked, which sends it once the login controller
     * reports a signed-in user. The clone key is cleared before cloneGuide runs, so it is not
     * replayed again unless cloneGuide parks it anew.
     */
    fun onLoginSuccessful() {
        guideToLikedAfterLogin?.let {
            onGuideLiked(it.guideKey, it.guideStatus)
        }
        guideToCloneAfterLogin?.let {
            guideToCloneAfterLogin = null
            cloneGuide()
        }
    }

    /**
     * Shows the refresh indicator and reloads with the current road trip flag. Both the success
     * handler and the error handler turn the indicator off.
     */
    fun onRefresh() {
        guideKey?.let {
            refreshLayoutIsRefreshing.postValue(true)
            loadGuide(it, isRoadTrip.value)
        }
    }

    /**
     * A failed section creation shows the load error snackbar, and its retry reloads the whole
     * guide.
     */
    fun onSectionNameSubmitted(sectionName: String) {
        guideKey?.let {
            repository
                    .createSection(it, sectionName)
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.main())
                    .subscribe(
                            { processGuideBook(it) },
                            {
                                KayakLogger.crashlytics(it)
                                liveEvents.showSnackbarLiveEvent.value = GuideDetailLoadErrorSnackbar(context) { retryLoadingGuide() }
                            }
                    )
        }
    }

    /**
     * The section id comes from the latest value of updateSectionTitleLiveEvent, which a title
     * row's edit action sets, so this call must follow that event. A null or empty id is logged
     * and nothing is sent.
     */
    fun onSectionTitleUpdated(updatedTitle: String) {
        if (isEditable()) {
            guideKey?.let {
                val sectionId = liveEvents.updateSectionTitleLiveEvent.value?.id
                if (!sectionId.isNullOrEmpty()) {
                    repository
                            .updateSection(it, sectionId, updatedTitle)
                            .subscribeOn(schedulersProvider.io())
                            .observeOn(schedulersProvider.main())
                            .subscribe(
                                    { processGuideBook(it) },
                                    { KayakLogger.crashlytics(it) }
                            )
                } else {
                    KayakLogger.crashlytics(NullPointerException("Section id was null"))
                }
            }
        }
    }

    fun onShareGuide() {
        shareUrl?.let {
            val shareTitle = app.getString(R.string.GUIDE_DETAIL_SHARE_TITLE, guideTitle.value)
            val brandName = app.getString(R.string.BRAND_NAME)
            val shareMessage = app.getString(R.string.GUIDE_DETAIL_SHARE_MESSAGE, brandName, it)

            liveEvents.shareGuideLiveEvent.setValue(GuideDetailEvents.ShareGuideEvent(shareTitle, shareMessage))
        }
    }

    /**
     * Hides the error view and shows loading at once with setValue, then reloads.
     */
    fun retryLoadingGuide() {
        guideKey?.let {
            errorViewVisibility.postValue(View.GONE)
            loadingViewVisibility.value = View.VISIBLE
            loadGuide(it, isRoadTrip.value)
        }
    }

    fun saveGuide() {
        guideBook.value?.saveState?.let {
            onSaveGuide(it.saved)
        }
    }

    /**
     * Needs initPlaceEditing and a guide key first. The guide is not reloaded afterwards, and
     * failures are only logged, with no snackbar.
     */
    fun savePlaceDescription(description: String) {
        guideKey?.let {
            editablePlace?.entry?.let { entry ->
                repository
                        .updateEntry(it, entry.id, buildDescriptionRequest(entry, description))
                        .subscribeOn(schedulersProvider.io())
                        .observeOn(schedulersProvider.main())
                        .subscribe(
                                {
                                    // The row is updated locally and the success snackbar shows
                                    // once the request succeeds.
                                    editablePlace?.description?.value = description
                                    guidesAdapter.notifyDataSetChanged()
                                    onGuideEditSuccess()
                                },
                                Rx3Utils.rx3LogExceptions()
                        )
            }
        }
    }

    /**
     * Needs initPlaceEditing first. Unlike savePlaceDescription, no local value is changed, so the
     * adapter is only redrawn and the success snackbar shown. Failures are only logged.
     */
    fun savePlaceType(placeType: GuidePlaceType) {
        guideKey?.let {
            editablePlace?.entry?.let { entry ->
                repository
                        .updateEntry(it, entry.id, buildPlaceTypeRequest(entry, placeType))
                        .subscribeOn(schedulersProvider.io())
                        .observeOn(schedulersProvider.main())
                        .subscribe(
                                {
                                    guidesAdapter.notifyDataSetChanged()
                                    onGuideEditSuccess()
                                },
                                Rx3Utils.rx3LogExceptions()
                        )
            }
        }
    }

    fun initPlaceEditing(editablePlace: EditablePlace) {
        this.editablePlace = editablePlace
    }

    fun setLifeCycleOwner(lifeCycleOwner: LifecycleOwner) {
        guidesAdapter.lifecycleOwner = lifeCycleOwner
    }

    /**
     * Only the like and load subscriptions are kept in fields, so those two are the ones disposed
     * here.
     */
    override fun onCleared() {
        super.onCleared()
        likeGuideSubscription?.dispose()
        loadGuideSubscription?.dispose()
    }

    companion object {
        private const val MINUTES_IN_1_HOUR = 60
    }
}
