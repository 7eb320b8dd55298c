/*
 * Drives a screen for reordering a guide's sections and entries, kept as two parallel lists: a
 * flat list of section headers each followed by its entries, and a list of section items carrying
 * titles and entry counts. setCallbacks must run before loadGuide, since the fetch result is
 * pushed through the lateinit callbacks. Drags in either list are mirrored into the other by
 * updateSectionsOrder and updateEntriesOrder, both of which group the flat list with
 * createSectionsWithEntriesMap. Done sends that grouping as a ReorderRequest and closes on
 * success. Deletes send a request, then prune the local lists against the guide the server
 * returns.
 */
package com.pelratra.android.guides.ui.reorder

import android.app.Application
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.lifecycle.MutableLiveData
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.guides.GuideResources
import com.pelratra.android.guides.GuidesRepository
import com.pelratra.android.guides.BaseGuidesViewModel
import com.pelratra.android.guides.hasEntry
import com.pelratra.android.guides.hasSection
import com.pelratra.android.guides.models.Guide
import com.pelratra.android.guides.models.GuideBookEntry
import com.pelratra.android.guides.network.requests.ReorderRequest
import com.pelratra.android.guides.ui.reorder.items.DraggableNoteItem
import com.pelratra.android.guides.ui.reorder.items.DraggablePlaceItem
import com.pelratra.android.guides.ui.reorder.items.DraggableSectionItem
import com.pelratra.android.guides.ui.reorder.items.GuideDraggableItem
import com.pelratra.android.guides.ui.reorder.items.ReorderingSectionItem

/**
 * View model for reordering guide sections and entries.
 *
 * @param app                parent application
 * @param repository         Guides repository
 * @param schedulersProvider Rx schedulers provider
 */
class GuideReorderViewModel(
    app: Application,
    repository: GuidesRepository,
    private val schedulersProvider: SchedulerProvider,
) : BaseGuidesViewModel(app, repository) {

    /**
     * Receives the work to run; onRetryClick and onDoneClick pass fetchGuide and updateGuide
     * through it instead of calling them directly.
     */
    private lateinit var doIfOnlineCallback: ((() -> Unit) -> Unit)

    private lateinit var updateEntriesCallback: (List<AdapterItem>) -> Unit

    private lateinit var updateSectionsCallback: (List<AdapterItem>) -> Unit

    private lateinit var closeCallback: () -> Unit

    private lateinit var showDiscardChangesDialogCallback: () -> Unit

    var loadingIndicatorMessage: MutableLiveData<Int> = MutableLiveData(GuideResources.Strings.GUIDE_LOADING)

    var loadingViewVisibility: MutableLiveData<Int> = MutableLiveData(VISIBLE)

    var errorViewVisibility: MutableLiveData<Int> = MutableLiveData(GONE)

    var doneButtonVisibility: MutableLiveData<Int> = MutableLiveData(GONE)

    /**
     * Guards showGuideIdReady, since reading the lateinit lists before the first fetch succeeds
     * would throw.
     */
    private var guideLoaded = false
    /**
     * Set only by onContentChanged and never reset here; it decides what onBackPressed does.
     */
    private var contentChanged = false
    private lateinit var guideKey: String
    private lateinit var sectionsListItemViewModels: List<AdapterItem>
    /**
     * Must hold each header followed by its entries, because createSectionsWithEntriesMap groups
     * by position. updateSectionsOrder stores the caller's list object itself, so a later clear
     * and refill in updateEntriesOrder changes that same object.
     */
    private lateinit var sectionsWithEntriesListItemViewModels: MutableList<AdapterItem>

    fun setCallbacks(
        updateEntriesCallback: (List<AdapterItem>) -> Unit,
        updateSectionsCallback: (List<AdapterItem>) -> Unit,
        closeCallback: () -> Unit,
        doIfOnlineCallback: ((() -> Unit) -> Unit),
        showDiscardChangesDialogCallback: () -> Unit,
    ) {
        this.updateEntriesCallback = updateEntriesCallback
        this.updateSectionsCallback = updateSectionsCallback
        this.closeCallback = closeCallback
        this.doIfOnlineCallback = doIfOnlineCallback
        this.showDiscardChangesDialogCallback = showDiscardChangesDialogCallback
    }

    /**
     * Pushes the lists already built, without refetching; before the first fetch completes it does
     * nothing.
     */
    fun showGuideIdReady() {
        if (guideLoaded) {
            updateEntriesCallback(sectionsWithEntriesListItemViewModels)
            updateSectionsCallback(sectionsListItemViewModels)
        }
    }

    fun onContentChanged() {
        contentChanged = true
    }

    fun onBackPressed() = if (contentChanged) {
        showDiscardChangesDialogCallback()
    } else {
        closeCallback()
    }

    fun onRetryClick() {
        doIfOnlineCallback { fetchGuide() }
    }

    fun onDoneClick() {
        doIfOnlineCallback { updateGuide() }
    }

    /**
     * Every repository call here reads guideKey, so this must run before retry, done or any
     * delete.
     */
    fun loadGuide(guideKey: String) {
        this.guideKey = guideKey
        fetchGuide()
    }

    /**
     * Called after entries move in the flat list; the section list is rebuilt from it so each
     * title and entriesCount match the new grouping.
     */
    fun updateSectionsOrder(entries: MutableList<AdapterItem>) {
        rebuildSections(entries)
        updateSectionsCallback(sectionsListItemViewModels)
    }

    /**
     * Example: flat list [S1, A, B, S2, C] gives section items S1 with count 2 and S2 with count
     * 1, with titles from createSectionTitle.
     */
    private fun rebuildSections(entries: MutableList<AdapterItem>) {
        sectionsWithEntriesListItemViewModels = entries
        val sectionsMap: Map<ReorderingSectionItem, List<GuideDraggableItem>> = createSectionsWithEntriesMap()
        sectionsListItemViewModels = sectionsMap.keys.map {
            DraggableSectionItem(
                title = createSectionTitle(it.title, sectionsMap[it]?.size),
                entriesCount = sectionsMap[it]!!.size,
                id = it.id
            )
        }.toMutableList()
    }

    /**
     * The reverse of updateSectionsOrder: the flat list is regrouped to follow the new section
     * order. Example: sections [S2, S1] over flat [S1, A, S2, C] give [S2, C, S1, A].
     */
    fun updateEntriesOrder(sections: List<AdapterItem>) {
        sectionsListItemViewModels = sections
        val sectionsMap: Map<ReorderingSectionItem, List<GuideDraggableItem>> = createSectionsWithEntriesMap()
        // The map was built from this list just above and holds its own entry lists, so clearing
        // it now loses no entries; clearing first would leave the map empty.
        sectionsWithEntriesListItemViewModels.clear()
        sectionsListItemViewModels.map {
            it as DraggableSectionItem
        }.forEach { sectionItem ->
            val newSectionKey: ReorderingSectionItem = sectionsMap.keys.firstOrNull { it.id == sectionItem.id }!!
            sectionsWithEntriesListItemViewModels.add(newSectionKey)
            sectionsMap[newSectionKey]?.let {
                sectionsWithEntriesListItemViewModels.addAll(it)
            }
        }
        updateEntriesCallback(sectionsWithEntriesListItemViewModels)
    }

    /**
     * Sends the current arrangement first; flatMap starts the delete only after the reorder call
     * succeeds, and a failure in either step reaches onError.
     */
    fun deleteSection(sectionId: String) {
        showLoading(GuideResources.Strings.GUIDE_UPDATING)
        repository.updateEntriesOrder(guideKey, createGuideBookReorderRequest())
            .flatMap { repository.deleteSection(guideKey, sectionId) }
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe(::onGuideUpdated, ::onError)
    }

    /**
     * Unlike deleteSection, no reorder request is sent before the delete.
     */
    fun deleteEntry(entryId: String) {
        showLoading(GuideResources.Strings.GUIDE_UPDATING)
        repository.deleteEntry(guideKey, entryId)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe(::onGuideUpdated, ::onError)
    }

    /**
     * On success the screen closes without rebuilding the lists.
     */
    private fun updateGuide() {
        showLoading(GuideResources.Strings.GUIDE_UPDATING)
        repository.updateEntriesOrder(guideKey, createGuideBookReorderRequest())
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe({ closeCallback() }, ::onError)
    }

    /**
     * Example: [S1, A, B, S2] gives S1 with entry ids [A, B] and S2 with an empty list, because
     * every header gets a map entry.
     */
    private fun createGuideBookReorderRequest(): ReorderRequest {
        val sectionsMap: Map<ReorderingSectionItem, List<GuideDraggableItem>> = createSectionsWithEntriesMap()
        val sectionsParams = sectionsMap.map {
            ReorderRequest.SectionParams(
                sectionId = it.key.id,
                entryIds = it.value.map { guideDraggableItem ->
                    guideDraggableItem.id
                }
            )
        }
        return ReorderRequest(sections = sectionsParams)
    }

    /**
     * Walks the flat list once, collecting entries until the next header. LinkedHashMap keeps
     * headers in list order. Entries before the first header go into a list that is dropped when
     * the first header arrives, and items of other types are ignored.
     */
    private fun createSectionsWithEntriesMap(): MutableMap<ReorderingSectionItem, List<GuideDraggableItem>> {
        val sectionWithEntriesMap: LinkedHashMap<ReorderingSectionItem, List<GuideDraggableItem>> = linkedMapOf()

        var currentSection: ReorderingSectionItem? = null
        var currentSectionEntriesList = mutableListOf<GuideDraggableItem>()

        sectionsWithEntriesListItemViewModels.forEach {
            when (it) {
                is ReorderingSectionItem -> {
                    if (currentSection != null) {
                        sectionWithEntriesMap[currentSection!!] = currentSectionEntriesList
                    }
                    currentSectionEntriesList = mutableListOf()
                    currentSection = it
                }
                is GuideDraggableItem -> {
                    currentSectionEntriesList.add(it)
                }
            }
        }

        // The loop stores a section only when the next header appears, so the last one is stored
        // here.
        if (currentSection != null) {
            sectionWithEntriesMap[currentSection!!] = currentSectionEntriesList
        }
        return sectionWithEntriesMap
    }

    private fun createSectionsViewModels(guideBook: Guide): List<AdapterItem> {
        return mutableListOf<AdapterItem>().apply {
            guideBook.sections?.forEach {
                add(
                    DraggableSectionItem(
                        title = createSectionTitle(it.title, it.entries?.size),
                        entriesCount = it.entries?.size ?: 0,
                        id = it.id
                    )
                )
            }
        }
    }

    private fun createSectionsWithEntriesViewModels(guideBook: Guide): MutableList<AdapterItem> {
        val list: MutableList<AdapterItem> = mutableListOf()

        guideBook.sections?.forEach { section ->
            list.add(
                ReorderingSectionItem(id = section.id, title = section.title)
            )
            // Null entries are skipped; PLACE entries become place items and every other type
            // becomes a note item.
            section.entries?.filterNotNull()?.forEach { entry ->
                if (entry.entryType == GuideBookEntry.EntryType.PLACE) {
                    list.add(
                        DraggablePlaceItem(
                            guideBookEntry = entry
                        )
                    )
                } else {
                    list.add(
                        DraggableNoteItem(
                            guideBookEntry = entry
                        )
                    )
                }
            }
        }
        return list
    }

    private fun fetchGuide() {
        showLoading(GuideResources.Strings.GUIDE_LOADING)
        repository.getGuideBook(guideKey, true)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe(::onGuideFetched, ::onError)
    }

    /**
     * Replaces both lists from the server copy, so any local order not yet sent is discarded.
     */
    private fun onGuideFetched(guide: Guide) {
        guideLoaded = true
        sectionsListItemViewModels = createSectionsViewModels(guide)
        sectionsWithEntriesListItemViewModels = createSectionsWithEntriesViewModels(guide)
        showContent()
    }

    /**
     * Keeps the local order and drops only the items the returned guide no longer has. Example:
     * after B is deleted, [S1, A, B] becomes [S1, A] and S1's count drops to 1.
     */
    private fun onGuideUpdated(guide: Guide) {
        rebuildSections(sectionsWithEntriesListItemViewModels.filter { isInGuide(it, guide) }.toMutableList())
        showContent()
    }

    /**
     * Swaps the loading view for the error view and hides Done; onRetryClick refetches from there.
     */
    override fun onError(throwable: Throwable) {
        KayakLogger.crashlytics(throwable)
        errorViewVisibility.value = VISIBLE
        loadingViewVisibility.value = GONE
        doneButtonVisibility.value = GONE
    }

    /**
     * Items of any other type are treated as absent and so are dropped by onGuideUpdated.
     */
    private fun isInGuide(item: AdapterItem, guideBook: Guide) = when (item) {
        is ReorderingSectionItem -> guideBook.hasSection(item.id)
        is DraggableSectionItem -> guideBook.hasSection(item.id)
        is GuideDraggableItem -> guideBook.hasEntry(item.id)
        else -> false
    }

    /**
     * A null count is shown as 0.
     */
    private fun createSectionTitle(name: String, entriesCount: Int?) =
        getString(GuideResources.Strings.EDIT_GUIDE_SECTION_NAME, name, entriesCount ?: 0)

    /**
     * Hides Done while a request runs, so it cannot be pressed again during the call.
     */
    private fun showLoading(loadingMessage: Int) {
        errorViewVisibility.value = GONE
        doneButtonVisibility.value = GONE
        loadingViewVisibility.value = VISIBLE
        loadingIndicatorMessage.value = loadingMessage
    }

    /**
     * Pushes both lists to the view before switching from loading to content.
     */
    private fun showContent() {
        updateEntriesCallback(sectionsWithEntriesListItemViewModels)
        updateSectionsCallback(sectionsListItemViewModels)
        errorViewVisibility.value = GONE
        loadingViewVisibility.value = GONE
        doneButtonVisibility.value = VISIBLE
    }
}
