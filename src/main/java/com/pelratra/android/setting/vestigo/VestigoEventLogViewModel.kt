/*
 * Loads debugging events from a Room database and turns them into selectable row models for a log
 * screen. A new value in eventTypeSelection starts a background fetch whose result lands in
 * refreshInitiatedEvent. items and selectAllState are then rebuilt whenever either that list or
 * the selected-id set changes. Tapping a row toggles its id in the selection. clear deletes every
 * stored event and reloads, and getShareableContent joins the selected events into one JSON-array
 * string.
 */
package com.pelratra.android.setting.vestigo

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.core.vestigo.batch.database.VestigoDebuggingEventHolder
import com.pelratra.android.core.vestigo.batch.database.VestigoEventsRoomDatabase
import com.pelratra.android.core.vestigo.model.VestigoEventType
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.core.component.inject

class VestigoEventLogViewModel(application: Application) : BaseViewModel(application) {

    companion object {
        private const val JSON_ARRAY_START = "["

        private const val JSON_ARRAY_END = "]"

        private const val JSON_ARRAY_SEPARATOR = ","
    }

    private val vestigoEventsRoomDatabase by inject<VestigoEventsRoomDatabase>()

    private val schedulersProvider by inject<SchedulerProvider>()

    /**
     * Holds the load in progress so that a new load can dispose it first, which stops an older
     * result from overwriting a newer one.
     */
    private var refreshDisposable: Disposable? = null

    internal val eventTypeSelection = MutableLiveData<String>()

    /**
     * Each change stores a new set instead of changing the old one, so the observers of items and
     * selectAllState get a fresh value.
     */
    private val selectedLogEntries = MutableLiveData<Set<Int>>()

    private val refreshInitiatedEvent = MediatorLiveData<List<VestigoDebuggingEventHolder>>().apply {
        addSource(eventTypeSelection) { onEventsUpdated(it) }
    }


    /**
     * Each source reads the other source's current value directly, and that value can still be
     * null before the first load or the first click.
     */
    val items : LiveData<List<VestigoDebugLogViewModel>> = MediatorLiveData<List<VestigoDebugLogViewModel>>().apply {
        addSource(refreshInitiatedEvent) { onItemsUpdated(it, selectedLogEntries.value) }
        addSource(selectedLogEntries) { onItemsUpdated(refreshInitiatedEvent.value, it) }
    }

    val loadingVisibility: LiveData<Int> = MutableLiveData(View.GONE)

    /**
     * The first value says whether checkboxes are shown, and the second says whether every loaded
     * event is selected.
     */
    internal val selectAllState : LiveData<Pair<Boolean, Boolean>> = MediatorLiveData<Pair<Boolean, Boolean>>().apply {
        addSource(refreshInitiatedEvent) { onSelectAllStateUpdated(it, selectedLogEntries.value) }
        addSource(selectedLogEntries) { onSelectAllStateUpdated(refreshInitiatedEvent.value, it) }
    }

    private fun logFetchingFlow(eventTypeSelection: String?): Single<List<VestigoDebuggingEventHolder>> {
        return Single.fromSupplier {
            // An empty or unknown selection loads all events
            val selectedType = try {
                VestigoEventType.valueOf(eventTypeSelection.orEmpty())
            } catch (ex: Exception) {
                // Any exception from valueOf is caught here, so a missing selection or a name that
                // is not a constant falls through to the query for all events.
                null
            }
            selectedType
                ?.let { vestigoEventsRoomDatabase.vestigoDebuggingEventsDao().getVestigoDebuggingEventsByType(it.name) }
                ?: vestigoEventsRoomDatabase.vestigoDebuggingEventsDao().getAllVestigoDebuggingEvents()
        }
    }

    /**
     * Toggles one id in the selection: starting from {3}, clicking 3 gives {} and clicking 5 gives
     * {3, 5}.
     */
    private fun logSelectionUpdated(logIds: Int) {
        val selectedLogEntries = selectedLogEntries.value ?: emptySet()
        val newSelectedEntries = HashSet<Int>(selectedLogEntries)

        if (newSelectedEntries.contains(logIds)) {
            newSelectedEntries.remove(logIds)
        } else {
            newSelectedEntries.add(logIds)
        }

        this.selectedLogEntries.value = newSelectedEntries
    }

    private fun onEventsUpdated(eventTypeSelection: String?) {
        // Disposing runs the old chain's doFinally, which hides the loader. Setting VISIBLE after
        // that step keeps the loader shown for the new load.
        refreshDisposable?.dispose()
        (loadingVisibility as MutableLiveData).value = View.VISIBLE
        // The query runs on the computation scheduler, and the result is posted on main because
        // LiveData values are set there.
        refreshDisposable = logFetchingFlow(eventTypeSelection)
                .subscribeOn(schedulersProvider.computation())
                .observeOn(schedulersProvider.main())
                .doFinally {
                    loadingVisibility.value = View.GONE
                }
                .subscribe({
                    refreshInitiatedEvent.value = it
                }, Rx3Utils.rx3LogExceptions())
    }

    private fun onItemsUpdated(
            events: List<VestigoDebuggingEventHolder>?,
            selectedLogEntries: Set<Int>?
    ) {
        val safeEvents = events ?: emptyList()
        val safeSelectedLogEntries = selectedLogEntries ?: emptySet()

        // Checkboxes are shown as soon as any entry is selected
        val isCheckboxVisible = safeEvents.any { safeSelectedLogEntries.contains(it.id) }

        val collection = safeEvents.map {
            toViewModel(it, safeSelectedLogEntries.contains(it.id) && isCheckboxVisible, isCheckboxVisible)
        }
        (items as MutableLiveData).value = collection
    }

    private fun onSelectAllStateUpdated(
            events: List<VestigoDebuggingEventHolder>?,
            selectedLogEntries: Set<Int>?
    ) {
        val safeEvents = events ?: emptyList()
        val safeSelectedLogEntries = selectedLogEntries ?: emptySet()

        val isCheckboxVisible = safeEvents.any { safeSelectedLogEntries.contains(it.id) }
        // isSelectAll also requires isCheckboxVisible, so an empty list gives (false, false) even
        // though all() on an empty list is true.
        val isSelectAll = isCheckboxVisible && safeEvents.all { safeSelectedLogEntries.contains(it.id) }
        (selectAllState as MutableLiveData).value = isCheckboxVisible to isSelectAll
    }

    private fun toViewModel(
            event: VestigoDebuggingEventHolder,
            isSelected: Boolean,
            isCheckboxVisible: Boolean
    ) = VestigoDebugLogViewModel(event, isSelected, isCheckboxVisible) {
        logSelectionUpdated(event.id)
    }

    fun clear() {
        refreshDisposable?.dispose()
        (loadingVisibility as MutableLiveData).value = View.VISIBLE
        // The delete and the reload run in one chain, so the reload for the current type sees the
        // table after the flush.
        refreshDisposable = Completable.fromAction { vestigoEventsRoomDatabase.vestigoDebuggingEventsDao().flushAllVestigoDebuggingEvents() }
                .andThen(logFetchingFlow(eventTypeSelection.value))
                .subscribeOn(schedulersProvider.computation())
                .observeOn(schedulersProvider.main())
                .doFinally {
                    loadingVisibility.value = View.GONE
                }
                .subscribe({
                    refreshInitiatedEvent.value = it
                }, Rx3Utils.rx3LogExceptions())
    }

    fun getShareableContent(): String {
        val selectedLogEntries = selectedLogEntries.value ?: emptySet()
        val currentList = refreshInitiatedEvent.value ?: emptyList()

        // Keeps the loaded order and joins the raw event strings without escaping them: events a,
        // b, c with ids 1, 2, 3 and selection {1, 3} give "[a,c]", and no selection gives "[]".
        return currentList.filter { selectedLogEntries.contains(it.id) }
                .joinToString(prefix = JSON_ARRAY_START, separator = JSON_ARRAY_SEPARATOR, postfix = JSON_ARRAY_END) { it.event }
    }

    fun refresh() {
        // Reloads with the current type directly, because setting the same value again is the only
        // other way to trigger the mediator.
        onEventsUpdated(eventTypeSelection.value)
    }

    fun selectOrDeselectAll() {
        val currentList = refreshInitiatedEvent.value ?: emptyList()
        val selectedLogEntries = selectedLogEntries.value ?: emptySet()

        val isAllSelected = currentList.all { selectedLogEntries.contains(it.id) }
        // With ids 1 and 2 loaded, selection {1} becomes {1, 2}, and calling again gives {}. An
        // empty list counts as all selected and clears the selection.
        val newSelectedLogEntries = if (isAllSelected) emptySet() else currentList.map { it.id }.toSet()
        this.selectedLogEntries.value = newSelectedLogEntries
    }
}
