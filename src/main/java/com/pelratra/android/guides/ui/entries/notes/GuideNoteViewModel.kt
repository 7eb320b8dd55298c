/*
 * Drives a screen that shows one note from a guide. loadGuideNote stores the guide key and note
 * id, then fetches the guide on the io scheduler and applies the result on the main scheduler. The
 * visibility LiveData fields switch the screen between loading, content and error states.
 * onSuccess fills in the note text, title and creator details, and onError shows the error view.
 * setCallbacks must run before onCloseClick or onEditClick, because their lateinit callbacks are
 * otherwise unassigned.
 */
package com.pelratra.android.guides.ui.entries.notes

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.ProfilePictureTransformation
import com.pelratra.android.guides.GuideResources
import com.pelratra.android.guides.GuidesRepository
import com.pelratra.android.guides.BaseGuidesViewModel
import com.pelratra.android.guides.findEntry
import com.pelratra.android.guides.models.Guide
import app.rx.SchedulerProvider

class GuideNoteViewModel(
        app: Application,
        repository: GuidesRepository,
        private val schedulersProvider: SchedulerProvider
) : BaseGuidesViewModel(app, repository) {

    var contentVisibility = MutableLiveData<Int>(View.GONE)
    var loadingViewVisibility = MutableLiveData<Int>(View.VISIBLE)
    var errorViewVisibility = MutableLiveData<Int>(View.GONE)
    var editButtonVisibility = MutableLiveData<Int>(View.GONE)
    var creatorInitial = MutableLiveData<String>("")
    var title = MutableLiveData<String>("")
    var noteText = MutableLiveData<String>("")
    var creatorProfilePictureUrl = MutableLiveData<String>("")
    var profilePictureTransformation: ProfilePictureTransformation = ProfilePictureTransformation()

    /**
     * Assigned only by loadGuideNote, so calling onRetryClick first throws on this unassigned
     * lateinit field.
     */
    private lateinit var guideKey: String
    private lateinit var noteId: String

    private lateinit var closeCallback: () -> Unit
    private lateinit var editCallback: () -> Unit

    fun loadGuideNote(guideKey: String, noteId: String) {
        this.guideKey = guideKey
        this.noteId = noteId
        fetchNote()
    }

    private fun fetchNote() {
        // Content and error views are hidden before loading is shown, so a retry starts again from
        // a plain loading state.
        contentVisibility.value = View.GONE
        errorViewVisibility.value = View.GONE
        loadingViewVisibility.value = View.VISIBLE
        repository.getGuideBook(guideKey, true)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({ onSuccess(it) }, { onError(it) })
    }

    private fun onSuccess(guideBook: Guide) {
        contentVisibility.value = View.VISIBLE
        errorViewVisibility.value = View.GONE
        loadingViewVisibility.value = View.GONE
        // Nothing sets this back to GONE, so once the button is shown it stays visible through
        // later retries.
        if (guideBook.editPermissions.owner) {
            editButtonVisibility.value = View.VISIBLE
        }
        noteText.value = guideBook.findEntry(noteId).description
        showOwnerInfo(guideBook.creator, guideBook.creatorDetails?.profileImageUrl)
    }

    private fun showOwnerInfo(creator: Guide.Creator, profilePictureUrl: String?) {
        title.value = getString(GuideResources.Strings.GUIDE_NOTE_TITLE, creator.getName(app))
        creatorInitial.value = creator.getInitial(app)
        // A null URL keeps the previous value, which starts as the empty string.
        if (profilePictureUrl != null) {
            creatorProfilePictureUrl.value = profilePictureUrl
        }
    }

    fun onCloseClick() {
        closeCallback()
    }

    fun onEditClick() {
        editCallback()
    }

    fun setCallbacks(closeCallback: () -> Unit, editCallback: () -> Unit) {
        this.closeCallback = closeCallback
        this.editCallback = editCallback
    }

    /**
     * contentVisibility is left as it was; only the loading view is hidden and the error view
     * shown.
     */
    override fun onError(throwable: Throwable) {
        KayakLogger.crashlytics(throwable)
        errorViewVisibility.value = View.VISIBLE
        loadingViewVisibility.value = View.GONE
    }

    fun onRetryClick() {
        fetchNote()
    }

}
