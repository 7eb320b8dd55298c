/*
 * Routes back and save presses for guide entry editors, leaving change detection and saving to
 * subclasses and screen actions to callbacks that must be set before use. Saving runs through the
 * online-check callback, and a new entry with no entryId needs a section first: the user picks
 * one, or it is taken automatically when getSections had to create a default section.
 */
package com.pelratra.android.guides.actions

import android.app.Application
import com.pelratra.android.guides.GuidesRepository
import com.pelratra.android.guides.BaseGuidesViewModel
import com.pelratra.android.guides.R
import com.pelratra.android.guides.models.GuideBookSection
import io.reactivex.rxjava3.core.Single

abstract class BaseGuideEditViewModel(app: Application, repository: GuidesRepository) : BaseGuidesViewModel(app, repository) {

    protected lateinit var guideKey: String
    protected var entryId: String? = null
    protected lateinit var selectedSection: GuideBookSection
    protected lateinit var sections: List<GuideBookSection>
    protected var isRoadTrip = false

    protected lateinit var exitScreenCallback: () -> Unit
    protected lateinit var showDiscardChangesDialogCallback: () -> Unit
    protected lateinit var showSectionsCallback: (List<GuideBookSection>) -> Unit
    protected lateinit var doIfOnlineCallback: (() -> Unit) -> Unit

    // Set when the guide had no sections and a default section was created for it
    private var guideHadNoSections = false

    fun onBackPressed() {
        if (hasContentChanged()) {
            showDiscardChangesDialogCallback()
        } else {
            exitScreenCallback()
        }
    }

    fun onSaveClick() {
        doIfOnlineCallback {
            // An empty id also counts as a new entry, while existing entries save without choosing
            // a section.
            if (entryId.isNullOrEmpty()) {
                if (guideHadNoSections) {
                    // Assumes sections is already filled, since first() throws on an empty list.
                    selectedSection = sections.first()
                    saveEntry()
                } else {
                    showSectionsCallback(sections)
                }
            } else {
                saveEntry()
            }
        }
    }

    protected abstract fun hasContentChanged(): Boolean

    protected abstract fun saveEntry()

    protected fun getSections(): Single<List<GuideBookSection>> {
        return repository.getGuideBook(guideKey, true).firstOrError().flatMap { guideBook ->
            if (guideBook.sections.isNullOrEmpty()) {
                guideHadNoSections = true
                // The flag is set before the create call so onSaveClick skips the section picker,
                // and the section list comes from the guide book that createSection returns.
                repository.createSection(guideKey, getString(R.string.GUIDE_DEFAULT_SECTION_NAME)).map { it.sections!! }
            } else {
                Single.just(guideBook.sections!!)
            }
        }
    }
}
