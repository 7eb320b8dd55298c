/*
 * Backs the screen that creates or edits a trip note, keeping a mutable TripNote in step with the
 * text the user types and exposing screen state through LiveData. The text watcher turns each edit
 * into link and place spans, starts a place search for an @mention, and serializes the spanned
 * text into tripNote.text through writeContentIntoNote. Links and places exist both as spans in
 * currentContent and as entries in tripNote.links and tripNote.places; the add and remove methods
 * change those lists and then rebuild attachmentsList. Pushing content from code sets
 * isUpdatingContent so that the watcher's next callback is not reprocessed. saveNote sends the
 * note to TripsRepository and reports progress and results through uiStatusLiveEvent.
 */
package com.pelratra.android.trips.notes.editor

import android.app.Application
import android.graphics.Color
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.ObservableAppViewModel
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.callback.Action1
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.decorations.SearchTextWatcher
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.LocalizedStrings
import com.pelratra.android.core.util.ProfilePictureTransformation
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.placesearch.PlaceSearch
import com.pelratra.android.trips.common.TripViewUtils
import com.pelratra.android.trips.details.TripsRepository
import com.pelratra.android.trips.models.details.TripNote
import com.pelratra.android.trips.models.details.TripNoteLink
import com.pelratra.android.trips.models.details.TripNotePlace
import com.pelratra.android.trips.notes.model.TripNoteListItem
import com.pelratra.android.trips.notes.toNotePlace
import com.pelratra.android.trips.notes.util.LinkStyledSpan
import com.pelratra.android.trips.notes.util.PlaceStyledSpan
import com.pelratra.android.trips.tracking.TripEventTracking
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Locale
import java.util.regex.Pattern
import org.koin.java.KoinJavaComponent

/**
 * tripNote is changed in place by every edit, add and remove, and it is the object that saveNote
 * sends; originalNote keeps the state it had at construction.
 */
class TripNoteViewModel(
        val controller: TripsRepository,
        val tripId: String,
        private val tripNote: TripNote,
        private val isEditMode: Boolean,
        private val destinationLat: Double,
        private val destinationLon: Double,
        private val placeSearchRepository: PlaceSearch.PlaceQueryService,
        app: Application,
        i18NUtils: LocalizedStrings
) : ObservableAppViewModel(app) {

    /**
     * End of the most recently inserted text, taken from onTextChanged as start + count. Typing
     * one character at index 4 gives 5. Link and mention matching look only at the text before
     * this position.
     */
    private var cursorPos = 0

    /**
     * The lists are copied into new lists, so adding to or removing from tripNote.places and
     * tripNote.links leaves this snapshot unchanged, and hasChanges can compare against it.
     */
    private val originalNote: TripNote = tripNote.copy(
            places = tripNote.places.toMutableList(),
            links = tripNote.links.toMutableList()
    )

    private val disposables: CompositeDisposable = CompositeDisposable()
    private val urlPattern: Pattern = Pattern.compile(URL_REGEX, Pattern.MULTILINE)
    /**
     * MULTILINE makes the pattern's $ match at every line end, so a mention can be found on any
     * line.
     */
    private val mentionPattern: Pattern = Pattern.compile(MENTION_REGEX, Pattern.MULTILINE)
    /**
     * One span instance is reused, so calling setSpan again moves the highlight instead of adding
     * a second one, and replaceMentionWithSelectedOption can remove it by reference.
     */
    private val backgroundColorSpan = BackgroundColorSpan(Color.LTGRAY)
    private val schedulerProvider: SchedulerProvider = KoinJavaComponent.get<SchedulerProvider>(SchedulerProvider::class.java)

    // content, string resources and counter
    private var isUpdatingContent = true
    /**
     * Starts as the stored tagged text converted back into spanned text. The cast needs
     * extractTagsFromNote to return a SpannableStringBuilder, or construction throws
     * ClassCastException. isUpdatingContent starts as true, so the watcher's first
     * afterTextChanged only clears the flag.
     */
    private var currentContent: SpannableStringBuilder = TripViewUtils.extractTagsFromNote(tripNote.text) as SpannableStringBuilder


    /**
     * True while the length is below MAX_NUM_CHARS, e.g. 4999 characters gives true and 5000 gives
     * false.
     */
    val isAddCharCounterEnabled: MutableLiveData<Boolean> = mutableLiveDataOf(true)
    /**
     * Label formatted with the current length and the limit; afterTextChanged posts a new one on
     * each edit.
     */
    val tripNoteCharCount = mutableLiveDataOf(i18NUtils.getString(R.string.TRIPS_NOTES_CREATE_CHARS_COUNTER_LABEL, currentContent.length, MAX_NUM_CHARS))
    val content: MutableLiveData<SpannableStringBuilder> = mutableLiveDataOf(currentContent)

    // button status
    val isCreateButtonEnabled: MutableLiveData<Boolean> = mutableLiveDataOf((currentContent.isNotEmpty() || tripNote.links.isNotEmpty() || tripNote.places.isNotEmpty()) && (currentContent.length < MAX_NUM_CHARS))

    //user initial and profile pic
    val avatarVisibility: MutableLiveData<Int> = mutableLiveDataOf(View.GONE)
    /**
     * Starts with the initial letter shown and the avatar hidden; the picture-load callbacks swap
     * the two.
     */
    val initialLetterVisibility: MutableLiveData<Int> = mutableLiveDataOf(View.VISIBLE)
    /**
     * Falls back to an empty string when the note has no display name.
     */
    val displayName: String get() = tripNote.displayName ?: ""
    val profilePictureUrl: String get() = tripNote.avatarUrl ?: ""
    /**
     * Worked out once at construction from the first character of displayName, upper-cased with
     * the default locale.
     */
    val userInitialLetter: String = displayName.substring(0, 1).uppercase(Locale.getDefault())
    val profilePictureTransformation = ProfilePictureTransformation()

    // attachment list
    val attachmentsList = mutableLiveDataOf(getAttachmentListFromModel())

    // toolbar title
    val toolbarTitle = mutableLiveDataOf(
            if (isEditMode) app.getString(R.string.TRIPS_NOTES_EDIT_SCREEN_TITLE)
            else app.getString(R.string.TRIPS_NOTES_CREATE_SCREEN_TITLE)
    )

    /**
     * Chosen by isEditMode, as the toolbar title is.
     */
    val buttonTitle = mutableLiveDataOf(
            if (isEditMode) app.getString(R.string.TRIPS_NOTES_EDIT_BUTTON_LABEL)
            else app.getString(R.string.TRIPS_NOTES_CREATE_BUTTON_LABEL)
    )

    // place mention things
    val isPlaceMentionListVisible = mutableLiveDataOf(false)
    /**
     * Filled by searchPlaces and reset to an empty list once a prediction has been chosen.
     */
    val placeMentionResults = mutableLiveDataOf(listOf<PlaceSearch.Prediction>())

    // one time events
    val uiStatusLiveEvent = OneShotLiveData<TripNoteCreateUIStatus>()

    /**
     * Passed to the image loader. On success the avatar replaces the initial letter; on failure
     * the initial letter comes back.
     */
    val profilePictureSuccessAction = Action1<ImageView> { showAvatar() }
    val profilePictureFailureAction = Action1<ImageView> { hideAvatar() }


    /**
     * Both callbacks share cursorPos: onTextChanged records where the typing ended, and
     * afterTextChanged uses it to limit link and mention matching to the text before the cursor.
     */
    val noteContentTextWatcher: SearchTextWatcher = object : SearchTextWatcher() {

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            cursorPos = start + count
        }

        override fun afterTextChanged(editable: Editable?) {
            // From here on currentContent refers to the edited text; the counter and button state
            // are derived from its length.
            currentContent = SpannableStringBuilder.valueOf(editable)
            //update button status
            isAddCharCounterEnabled.postValue((editable?.length ?: 0) < MAX_NUM_CHARS)
            tripNoteCharCount.postValue(i18NUtils.getString(R.string.TRIPS_NOTES_CREATE_CHARS_COUNTER_LABEL, editable?.length ?: 0, MAX_NUM_CHARS))
            postCreateButtonStatus(currentContent)

            // The flag alternates. A callback that finds it true only clears it. A callback that
            // finds it false runs matching and serialization and then sets it back to true, so the
            // callback after that is only consumed.
            if (isUpdatingContent) {
                isUpdatingContent = false
            } else {
                // Links are matched before places. Both scan only the prefix up to cursorPos and
                // add spans directly to the editable.
                matchLinkInContent(editable, cursorPos)
                matchPlaceInContent(editable, cursorPos)

                // Drops place spans whose text no longer matches their title. If the editable is
                // null, valueOf stands in for the result.
                currentContent = updateSpansStatus(editable as SpannableStringBuilder?) ?: SpannableStringBuilder.valueOf(editable)

                // Keeps tripNote.text in the tagged format after every processed edit.
                writeContentIntoNote()
                isUpdatingContent = true
            }

        }

        /*
       * Removes every PlaceStyledSpan whose covered text no longer matches
       * the place title the span was created with.
       */
        private fun updateSpansStatus(content: SpannableStringBuilder?): SpannableStringBuilder? {
            return content?.apply {
                val placeSpans = getSpans(0, length, PlaceStyledSpan::class.java)
                placeSpans?.forEach { span ->
                    val contentForSpan = subSequence(getSpanStart(span), getSpanEnd(span)).toString()
                    // Example: deleting the final letter of a place span titled "Paris" leaves
                    // "Pari", so the span is removed; the entry in tripNote.places stays.
                    if (contentForSpan != span.title) {
                        removeSpan(span)
                    }
                }
            }
        }
    }

    /**
     * A one-shot event, so the screen acts on the focus request once rather than on every
     * re-observation.
     */
    fun focusEditText() {
        uiStatusLiveEvent.value = TripNoteCreateUIStatus(focusEditText = true)
    }

    private fun showAvatar() {
        initialLetterVisibility.postValue(View.GONE)
        avatarVisibility.postValue(View.VISIBLE)
    }

    private fun hideAvatar() {
        avatarVisibility.postValue(View.GONE)
        initialLetterVisibility.postValue(View.VISIBLE)
    }

    /**
     * Sets value directly rather than posting it, so each field has its initial value as soon as
     * construction ends.
     */
    private fun <T> mutableLiveDataOf(value: T): MutableLiveData<T> {
        return MutableLiveData<T>().apply { this.value = value }
    }

    /**
     * Enabled when there is any text, link or place and the length is below MAX_NUM_CHARS. Empty
     * text with one link gives enabled; 5000 characters gives disabled.
     */
    private fun postCreateButtonStatus(content: CharSequence) {
        isCreateButtonEnabled.postValue((content.isNotEmpty() || tripNote.links.isNotEmpty() || tripNote.places.isNotEmpty()) && content.length < MAX_NUM_CHARS)
    }

    fun replaceMentionWithSelectedOption(content: CharSequence, selectedItem: PlaceSearch.Prediction, currentMarkerPosition: Int) {
        val spannableContent = content as SpannableStringBuilder
        spannableContent.removeSpan(backgroundColorSpan)
        // The same prefix rule as matchPlaceInContent, so the mention that was highlighted is the
        // one that gets replaced.
        val compileMentionPattern = mentionPattern.matcher(spannableContent.subSequence(0, currentMarkerPosition))
        if (compileMentionPattern.find()) {
            val mentionMatchResult = compileMentionPattern.toMatchResult()
            val mentionStartIndex = mentionMatchResult.start()
            val mentionEndIndex = mentionMatchResult.end()
            // The new id is the highest uiId plus one, with uiId parsed via toInt; with no places
            // lastPlaceId is 0 and the new id is 1.
            val lastPlaceId = tripNote.places.maxByOrNull { it.uiId ?: "" }?.uiId?.toInt() ?: 0
            val newPlaceId = lastPlaceId.plus(1)
            // The place is added to the model before the text changes, so the attachment list
            // shows it at once.
            addPlace(selectedItem.toNotePlace(newPlaceId))
            val placeMentionSpannableString = SpannableStringBuilder(selectedItem.getMainText())
            // The span keeps the id that links it to tripNote.places and the title that
            // updateSpansStatus later compares with the text.
            val placeStyledSpan = PlaceStyledSpan(newPlaceId, placeMentionSpannableString.toString())
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the place name out of
            // the span.
            placeMentionSpannableString.setSpan(placeStyledSpan, 0, placeMentionSpannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Replace the entire mention text with the spannable for the place
            // Add a space after the replaced mention so that the user can continue typing
            val newContent = spannableContent.replace(mentionStartIndex, mentionEndIndex, placeMentionSpannableString, 0, placeMentionSpannableString.length)
                    .append(" ")
            // writeContentIntoNote serializes currentContent. updateContent then sets
            // isUpdatingContent and posts newContent to the view.
            writeContentIntoNote()
            updateContent(newContent)
            // Clears the predictions and hides the list so the finished mention stops showing
            // suggestions.
            placeMentionResults.postValue(ArrayList())
            isPlaceMentionListVisible.postValue(false)
        }
    }

    private fun matchPlaceInContent(content: CharSequence?, currentCursorPosition: Int): CharSequence {
        val spannableString = content as SpannableStringBuilder
        // Only text before the cursor is searched, so an @mention after the cursor does not
        // trigger a search.
        val currentLetter = spannableString.subSequence(0, currentCursorPosition)
        val compileMentionPattern = mentionPattern.matcher(currentLetter)
        //check if there is a mention
        if (compileMentionPattern.find()) {
            val mentionText = compileMentionPattern.group()
            //highlight the mention text
            val mentionMatchResult = compileMentionPattern.toMatchResult()
            // Setting the shared span again moves the grey highlight to the current mention.
            spannableString.setSpan(backgroundColorSpan, mentionMatchResult.start(), mentionMatchResult.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            isPlaceMentionListVisible.postValue(true)
            //clean from @
            searchPlaces(mentionText.substring(1))
        } else {
            // With no mention, the list is hidden and earlier results are left in
            // placeMentionResults.
            isPlaceMentionListVisible.postValue(false)
        }

        return spannableString
    }

    /**
     * The filter passes an empty query or one of at least MIN_CHAR_FOR_SEARCH characters. A query
     * of 1 or 2 characters completes empty and posts nothing. The query runs on the io scheduler.
     */
    private fun searchPlaces(query: String) {
        Single.just(query)
                .filter { query.isEmpty() || query.length >= MIN_CHAR_FOR_SEARCH }
                .flatMap { placeSearchRepository.queryPlaces(it) }
                .subscribeOn(schedulerProvider.io())
                .subscribe(
                        {
                            // postValue is used because this runs on a background thread; the list
                            // is shown only when there are results.
                            placeMentionResults.postValue(it)
                            isPlaceMentionListVisible.postValue(it.isNotEmpty())
                        },
                        Rx3Utils.rx3LogExceptions()
                )
    }

    /**
     * Asks the screen to open place search near the trip destination, passing latitude and
     * longitude as a pair.
     */
    fun searchPlaces() {
        uiStatusLiveEvent.value = TripNoteCreateUIStatus(searchPlaces = Pair(destinationLat, destinationLon))
    }

    /**
     * Adds a LinkStyledSpan to each new URL before the cursor, then fetches open-graph data for
     * each one and adds the result as a link.
     */
    private fun matchLinkInContent(content: CharSequence?, cursorPosition: Int): CharSequence {
        val spannableString = content as SpannableStringBuilder
        // Pairs of URL text and match index, kept only for URLs that did not yet have a span.
        val base = mutableListOf<Pair<String, Int>>()
        val compileUrlPattern = urlPattern.matcher(spannableString.subSequence(0, cursorPosition))

        // count numbers every URL match in the prefix, spanned or not, and is used as the span's
        // id and as the index sent with the open-graph request.
        var count = 0
        while (compileUrlPattern.find()) {
            val urlMatchResult = compileUrlPattern.toMatchResult()
            val urlStartIndex = urlMatchResult.start()
            val urlEndIndex = urlMatchResult.end()

            //Only create the imageLinkSpan if there isn't already a link span over this url
            val contentLinkSpans = spannableString.getSpans(urlStartIndex, urlEndIndex, LinkStyledSpan::class.java)
            // A URL that already has a LinkStyledSpan is skipped, so scanning again after later
            // edits does not fetch it a second time.
            if (contentLinkSpans.isNullOrEmpty()) {
                val imageLinkSpan = LinkStyledSpan(count, compileUrlPattern.group())
                spannableString.setSpan(imageLinkSpan, urlStartIndex, urlEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                base.add(Pair(compileUrlPattern.group(), count))
            }
            count++
        }
        // Each new URL first shows a loading item, then fetches its data on io, and is added on
        // the main thread once it arrives.
        Observable.fromIterable(base)
                .doOnNext {
                    // The loading list is the current links, one loading item for this URL, and
                    // then the places; addLink later replaces it with the full list.
                    attachmentsList.postValue(getAttachmentListFromModelWithLoadingLink(it.first))
                }
                .flatMap { urlSpan ->
                    controller
                            .getOpenGraphDataForNotes(urlSpan.first, urlSpan.second)
                            .subscribeOn(schedulerProvider.io())
                            .observeOn(schedulerProvider.main())
                            .toObservable()
                }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .subscribe(
                        {
                            // Runs on the main thread because of observeOn(main).
                            addLink(it)
                        },
                        Rx3Utils.rx3LogExceptions()
                )

        return spannableString
    }


    /**
     * Setting the flag first makes the watcher consume the callback that follows the posted
     * content.
     */
    private fun updateContent(newContent: SpannableStringBuilder) {
        isUpdatingContent = true
        content.postValue(newContent)
    }

    // Convert the current editable content (with its spans) to the tagged note text format
    private fun writeContentIntoNote() {
        // subSequence of a SpannableStringBuilder returns a new builder with the spans copied, so
        // the tag replacements below leave currentContent untouched.
        val spannableContent = (currentContent.subSequence(0, currentContent.length)) as SpannableStringBuilder

        // replacing the PlaceSpan with format tag
        val placeSpans: Array<PlaceStyledSpan> = spannableContent.getSpans(0, spannableContent.length, PlaceStyledSpan::class.java)
        // Span bounds are read again for each span, since every replace before it shifts later
        // offsets; places are tagged with their position id.
        placeSpans.forEach { span ->
            spannableContent.replace(spannableContent.getSpanStart(span), spannableContent.getSpanEnd(span), span.toTagFormat(span.position))
        }

        // replacing the LinkSpan with format tag
        val linkSpans: Array<LinkStyledSpan> = spannableContent.getSpans(0, spannableContent.length, LinkStyledSpan::class.java)
        // Link spans are looked up only after the place text has been replaced, so their offsets
        // are current.
        linkSpans.forEach { span ->
            spannableContent.replace(spannableContent.getSpanStart(span), spannableContent.getSpanEnd(span), span.toTagFormat())
        }

        // Only the text is written; the links and places lists are kept in step by their own add
        // and remove methods.
        tripNote.text = spannableContent.toString()
    }

    /**
     * An index outside the list is ignored. Link spans in the text are left as they are; the
     * remaining links are renumbered by updateAttachmentList.
     */
    fun removeLink(position: Int) {
        if (position !in 0..tripNote.links.size - 1)
            return
        tripNote.links.removeAt(position)
        postCreateButtonStatus(currentContent)
        updateAttachmentList()
    }

    /**
     * An index outside the list is ignored. When the removed place has a uiId, the matching span
     * is dropped from the text as well.
     */
    fun removePlace(position: Int) {
        if (position !in 0..tripNote.places.size - 1)
            return

        val removed = tripNote.places.removeAt(position)

        removed.uiId?.let { removePlaceSpanForUiID(it.toInt()) }

        postCreateButtonStatus(currentContent)
        updateAttachmentList()
    }

    private fun removePlaceSpanForUiID(uiId: Int) {
        //finding the PlaceStyledSpan to remove, only when exactly one span has this id
        val placeStyledSpanToRemove = currentContent.getSpans(0, currentContent.length, PlaceStyledSpan::class.java)
                .singleOrNull { placeStyledSpan -> placeStyledSpan.position == uiId }
        currentContent.removeSpan(placeStyledSpanToRemove)
        // Reposts currentContent through updateContent so the view shows the text without the
        // place styling while the watcher skips the next callback.
        updateContent(currentContent)
    }

    /**
     * Public so the screen can add a place directly; replaceMentionWithSelectedOption also calls
     * it.
     */
    fun addPlace(place: TripNotePlace) {
        tripNote.places.add(place)
        postCreateButtonStatus(currentContent)
        updateAttachmentList()
    }

    private fun addLink(link: TripNoteLink) {
        tripNote.links.add(link)
        postCreateButtonStatus(currentContent)
        updateAttachmentList()
    }

    /**
     * Links are rebuilt with their list index as position, e.g. after removing link 0 of [A, B,
     * C], B becomes 0 and C becomes 1. The mapped list is built before clear, so clearing does not
     * empty it.
     */
    private fun updateAttachmentList() {
        // Recompute the position of each link, then rebuild the attachment list from the model

        tripNote.links.mapIndexed { index, tripNoteLink ->
            TripNoteLink(
                    tripNoteLink.description,
                    tripNoteLink.imageUrl,
                    tripNoteLink.openGraphUrl,
                    index,
                    tripNoteLink.siteName,
                    tripNoteLink.title,
                    tripNoteLink.type,
                    tripNoteLink.uiID,
                    tripNoteLink.url
            )
        }.run {
            tripNote.links.clear()
            tripNote.links.addAll(this)
        }


        // Places are copied field by field with no field changed, so only the object instances in
        // the list are replaced.
        tripNote.places.map { tripNotePlace ->
            TripNotePlace(
                    tripNotePlace.cityId,
                    tripNotePlace.date,
                    tripNotePlace.dateTimeZoneId,
                    tripNotePlace.externalPlaceId,
                    tripNotePlace.geocoded,
                    tripNotePlace.latitude,
                    tripNotePlace.longitude,
                    tripNotePlace.mainText,
                    tripNotePlace.secondaryText,
                    tripNotePlace.uiId
            )
        }.run {
            tripNote.places.clear()
            tripNote.places.addAll(this)
        }

        attachmentsList.postValue(getAttachmentListFromModel())
    }

    /**
     * Links come before places. A link without a position gets -1.
     */
    private fun getAttachmentListFromModel(): List<TripNoteListItem> {
        return tripNote.links.map {
            TripNoteListItem.LinkItem(it.imageUrl, it.openGraphUrl, it.title, it.description, it.position ?: -1, true)
        } + tripNote.places.map {
            TripNoteListItem.PlaceItem(it.mainText, it.secondaryText, it.externalPlaceId, true)
        }
    }

    /**
     * Same as getAttachmentListFromModel, with one loading item for the given URL between the
     * links and the places; inside the lambdas it refers to each element, not to the URL.
     */
    private fun getAttachmentListFromModelWithLoadingLink(it: String): List<TripNoteListItem> {
        return tripNote.links.map {
            TripNoteListItem.LinkItem(it.imageUrl, it.openGraphUrl, it.title, it.description, it.position
                    ?: -1, true)
        } + listOf(
                TripNoteListItem.LoadingLinkItem(it)
        ) + tripNote.places.map {
            TripNoteListItem.PlaceItem(it.mainText, it.secondaryText, it.externalPlaceId, true)
        }
    }

    /**
     * Serializes the editor first so the request carries the current text. It then shows the
     * progress dialog and calls edit or create depending on isEditMode, tracking the matching
     * event on success.
     */
    fun saveNote() {
        writeContentIntoNote()

        //send the state to show the progress loader
        uiStatusLiveEvent.value = TripNoteCreateUIStatus(savingNoteDialog = true)
        val itemOrCreateApiFlowable =
                if (isEditMode)
                    controller.editTripNote(tripId, tripNote.encodedNoteId, tripNote).doOnSuccess { TripEventTracking.onNoteUpdated() }
                else
                    controller.createNewTripNote(tripId, tripNote).doOnSuccess { TripEventTracking.onNoteAdded() }

        // Registered in disposables so that onCleared cancels a request still running.
        disposables.add(
                itemOrCreateApiFlowable
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.main())
                        .subscribe(
                                { tripnote -> uiStatusLiveEvent.value = TripNoteCreateUIStatus(tripNoteSaved = tripnote) },
                                { throwable ->
                                    uiStatusLiveEvent.value = TripNoteCreateUIStatus(tripNoteSaveError = true)
                                    // Besides showing the error state, the throwable is logged.
                                    KayakLogger.crashlytics(throwable)
                                }
                        ))
    }

    /**
     * Asks for a save dialog when something has changed; otherwise asks the screen to close.
     */
    fun onBackPressed() {
        if (hasChanges()) uiStatusLiveEvent.value = TripNoteCreateUIStatus(saveDialog = true)
        else uiStatusLiveEvent.value = TripNoteCreateUIStatus(closeScreen = true)
    }

    private fun hasChanges(): Boolean {
        // The original text is parsed again the same way as at construction, so the comparison is
        // made against spanned text. The result is true when the text differs or either list
        // differs from its snapshot.
        val localContent = TripViewUtils.extractTagsFromNote(originalNote.text) as SpannableStringBuilder
        val isNoteSame = currentContent == localContent
        val isLinksSame = originalNote.links != tripNote.links
        val isPlacesSame = originalNote.places != tripNote.places
        return !isNoteSame || isLinksSame || isPlacesSame
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the save request if it is still in flight.
        disposables.dispose()
    }


    /**
     * This class groups different state properties that the screen will be using and observing.
     */
    data class TripNoteCreateUIStatus(
            val saveDialog: Boolean = false,
            val savingNoteDialog: Boolean = false,
            val tripNoteSaved: TripNote? = null,
            val tripNoteSaveError: Boolean = false,
            val focusEditText: Boolean = false,
            val searchPlaces: Pair<Double, Double>? = null,
            val closeScreen: Boolean = false
    )

    companion object {
        /**
         * The (?=\s) lookahead means a URL is recognized only once whitespace follows it, e.g.
         * after the user types a space after a web address.
         */
        private const val URL_REGEX = "([^\\W]?((http|https):\\/\\/)?(www\\.)?[-a-zA-Z0-9@:%._\\+~#=]{2,256}\\.[a-z]{2,6}\\b(\\/([-a-zA-Z0-9@:%_\\+.~#?&//=|^\\]]*))*(?=\\s))"
        private const val MENTION_REGEX = "@.*\$"
        private const val MIN_CHAR_FOR_SEARCH = 3
        /**
         * The text length at or above which both the create button and the character counter are
         * disabled.
         */
        private const val MAX_NUM_CHARS = 5000
    }

}
