/*
 * A screen model for writing a new guide note or editing an existing one, reporting its state
 * through LiveData visibility flags and caller-supplied callbacks. init picks the mode: with no
 * note id it loads the guide's sections so one can be chosen, otherwise it fetches the note's
 * current text. Save, delete and load requests run on the io scheduler and deliver on the main
 * one, and each subscription is kept in pending until onCleared disposes them. showLoading and
 * onError are the only shared paths that switch the buttons, loading and error views. setCallbacks
 * must run before any result arrives, since the callbacks are lateinit.
 */
package com.pelratra.android.guides.ui.entries.notes.edit

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.rx.SchedulerProvider
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.guides.GuideBindingIds
import com.pelratra.android.guides.GuideResources
import com.pelratra.android.guides.GuidesRepository
import com.pelratra.android.guides.actions.BaseGuideEditViewModel
import com.pelratra.android.guides.findEntry
import com.pelratra.android.guides.models.GuideBookEntry
import com.pelratra.android.guides.models.GuideBookSection
import com.pelratra.android.guides.network.requests.UpdateEntryRequest
import io.reactivex.rxjava3.disposables.CompositeDisposable

class NoteEditViewModel(app: Application, repository: GuidesRepository, private val schedulersProvider: SchedulerProvider) : BaseGuideEditViewModel(app, repository) {
    var loadingIndicatorMessage: MutableLiveData<Int> = MutableLiveData(GuideResources.Strings.GUIDE_NOTE_SAVING)
    var buttonsVisibility: MutableLiveData<Int> = MutableLiveData(View.VISIBLE)
    var deleteButtonVisibility: MutableLiveData<Int> = MutableLiveData(View.GONE)
    var loadingViewVisibility: MutableLiveData<Int> = MutableLiveData(View.GONE)
    var errorViewVisibility: MutableLiveData<Int> = MutableLiveData(View.GONE)
    /**
     * Invoking any of these before setCallbacks throws UninitializedPropertyAccessException.
     */
    private lateinit var noteUpdatedCallback: () -> Unit
    private lateinit var noteDeletedCallback: () -> Unit
    private lateinit var errorCallback: () -> Unit
    private lateinit var deleteCallback: () -> Unit
    private var noteText: String? = null
    /**
     * Baseline for hasContentChanged; it stays null for a new note.
     */
    private var originalNoteText: String? = null
    private val pending = CompositeDisposable()

    fun getNoteText(): String? = noteText

    fun setNoteText(noteText: String) {
        // Setting the same text again sends no change notification.
        if (this.noteText != noteText) {
            this.noteText = noteText
            notifyPropertyChanged(GuideBindingIds.noteText)
        }
    }

    fun setCallbacks(
            noteUpdatedCallback: () -> Unit,
            noteDeletedCallback: () -> Unit,
            deleteCallback: () -> Unit,
            errorCallback: () -> Unit,
            closeCallback: () -> Unit,
            showSectionsCallback: (List<GuideBookSection>) -> Unit,
            doIfOnlineCallback: (() -> Unit) -> Unit,
            showDiscardChangesDialogCallback: () -> Unit
    ) {
        this.noteUpdatedCallback = noteUpdatedCallback
        this.noteDeletedCallback = noteDeletedCallback
        this.deleteCallback = deleteCallback
        this.errorCallback = errorCallback
        this.showSectionsCallback = showSectionsCallback
        this.doIfOnlineCallback = doIfOnlineCallback
        this.showDiscardChangesDialogCallback = showDiscardChangesDialogCallback
        this.exitScreenCallback = closeCallback
    }

    fun init(guideKey: String, noteId: String?) {
        this.guideKey = guideKey
        // A null or empty id means a new note. A failed section load passes false to onError, so
        // the error view with its retry shows instead of the buttons.
        if (noteId.isNullOrEmpty()) {
            getSections()
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.main())
                    .subscribe({
                        sections = it
                        loadingViewVisibility.value = View.GONE
                    }, { onError(false, it) }).also { pending.add(it) }
        } else {
            entryId = noteId
            deleteButtonVisibility.value = View.VISIBLE
            fetchNote()
        }
    }

    fun onDeleteClick() {
        deleteCallback()
    }

    fun onRetryClick() {
        // With no entry id, the failure came from loading sections. init does not call
        // showLoading, so the views are reset here first, while fetchNote resets them itself.
        if (entryId.isNullOrEmpty()) {
            errorViewVisibility.value = View.GONE
            loadingViewVisibility.value = View.VISIBLE
            init(guideKey, null)
        } else fetchNote()
    }

    override fun onCleared() {
        pending.dispose()
        super.onCleared()
    }

    fun deleteNote() {
        showLoading(GuideResources.Strings.GUIDE_NOTE_DELETING)

        // Requires entryId, which init sets only in edit mode.
        repository.deleteEntry(guideKey, entryId!!)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({ noteDeletedCallback() }, { onError(true, it) }).also { pending.add(it) }
    }

    override fun saveEntry() {
        showLoading(GuideResources.Strings.GUIDE_NOTE_SAVING)

        // A new note goes into selectedSection, which saveNoteIntoSection sets just before calling
        // here.
        val request = if (entryId.isNullOrEmpty()) {
            repository.createEntry(guideKey, selectedSection.id, buildRequest())
        } else {
            repository.updateEntry(guideKey, entryId!!, buildRequest())
        }

        request
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({ noteUpdatedCallback() }, { onError(true, it) }).also { pending.add(it) }
    }

    fun saveNoteIntoNewSection(sectionName: String) {
        showLoading(GuideResources.Strings.GUIDE_NOTE_SAVING)

        // createSection emits the updated guide book, and flatMap chains the entry creation onto
        // it. If either non-null assertion fails, the exception reaches onError like a network
        // failure.
        repository.createSection(guideKey, sectionName)
                .flatMap { guideBook ->
                    // The new section is found by its trimmed title
                    val section = guideBook.sections!!.find { it.title == sectionName.trim() }!!
                    repository.createEntry(guideKey, section.id, buildRequest())
                }
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({ noteUpdatedCallback() }, { onError(true, it) }).also { pending.add(it) }
    }

    fun saveNoteIntoSection(sectionId: String) {
        // The id must match one of the sections loaded by init, or this throws.
        selectedSection = sections.find { it.id == sectionId }!!
        saveEntry()
    }

    private fun fetchNote() {
        showLoading(GuideResources.Strings.GUIDES_NOTE_LOADING)

        // map comes after observeOn, so findEntry runs on the main scheduler.
        repository.getGuideBook(guideKey, true)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .map { it.findEntry(entryId!!) }
                .subscribe({ onNoteFetched(it) }, { onError(false, it) }).also { pending.add(it) }
    }

    private fun onNoteFetched(note: GuideBookEntry) {
        errorViewVisibility.value = View.GONE
        loadingViewVisibility.value = View.GONE
        buttonsVisibility.value = View.VISIBLE

        setNoteText(note.description ?: "")
        // A null or empty description both become "", the same value passed to setNoteText, so an
        // untouched note compares as unchanged.
        originalNoteText = if (note.description.isNullOrEmpty()) "" else note.description
    }

    override fun hasContentChanged(): Boolean {
        return when {
            // A new note counts as changed once it has text: "abc" gives true. With null text it
            // falls through to null != null, which is false. An existing note with original "x"
            // and text "x" also gives false.
            entryId.isNullOrEmpty() && !noteText.isNullOrEmpty() -> true
            else -> originalNoteText != noteText
        }
    }

    private fun showLoading(messageResId: Int) {
        buttonsVisibility.value = View.GONE
        errorViewVisibility.value = View.GONE
        loadingViewVisibility.value = View.VISIBLE
        loadingIndicatorMessage.value = messageResId
    }

    /**
     * true for save and delete failures keeps the buttons so the action can be repeated. false for
     * load failures shows the error view instead.
     */
    private fun onError(showButtons: Boolean, error: Throwable) {
        KayakLogger.crashlytics(error)

        loadingViewVisibility.value = View.GONE
        if (showButtons) buttonsVisibility.value = View.VISIBLE
        else errorViewVisibility.value = View.VISIBLE

        errorCallback()
    }

    private fun buildRequest(): UpdateEntryRequest {
        // Only the middle argument carries the note text; the other two are left null.
        return UpdateEntryRequest(null, noteText, null)
    }
}
