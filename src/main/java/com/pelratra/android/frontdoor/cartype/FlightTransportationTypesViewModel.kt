/*
 * Holds the selection state for the flight transportation types offered by the selected server,
 * and exposes it as adapter rows, a done-button flag and one-shot commands. The set of selected
 * keys in selectedTransportationTypes is the single source of truth: each change rebuilds options
 * through the mediator and recomputes doneButtonEnabled. setSelections seeds the set, and tapping
 * a row toggles one key through changeSelections. The done listener turns the current keys back
 * into a key-to-label map taken from the server, and cancel only fires cancelCommand.
 */
package com.pelratra.android.frontdoor.cartype

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.decorations.SkippableDividerItemDecoration
import com.pelratra.android.core.util.Rx3Utils
import app.rx.SchedulerProvider
import io.reactivex.rxjava3.core.Single

class FlightTransportationTypesViewModel(
        app: Application,
        private val schedulersProvider: SchedulerProvider,
        private val serversRepository: ServerSelectionStore) : BaseViewModel(app) {

    /**
     * Keys of the chosen types; null and empty both count as nothing chosen for the done button.
     */
    private val selectedTransportationTypes = MutableLiveData<Set<String>?>()
    val options: LiveData<List<AdapterItem>>
    val itemDecorations: List<SkippableDividerItemDecoration>
    val doneButtonEnabled: LiveData<Boolean>
    val cancelCommand = OneShotLiveData<Unit>()
    val doneCommand = OneShotLiveData<HashMap<String, String>?>()

    init {
        options = MediatorLiveData<List<AdapterItem>>().apply {
            // Rows are rebuilt on every selection change, so options has no value until the first
            // selection arrives.
            addSource(selectedTransportationTypes) { onSelectedTransportationTypesChanged(it) }
        }
        itemDecorations = listOf(SkippableDividerItemDecoration(context, R.drawable.divider_1dp, true))
        doneButtonEnabled = Transformations.map(selectedTransportationTypes) { it.isNullOrEmpty().not() }
    }

    // Computes the new selection off the main thread and publishes it on the main thread.
    private fun changeSelections(source: () -> Set<String>) {
        Single.fromSupplier { source() }
                .subscribeOn(schedulersProvider.computation())
                .observeOn(schedulersProvider.main())
                .subscribe({ selectedTransportationTypes.value = it }, Rx3Utils.rx3LogExceptions())
    }

    private fun generateOption(selectedSet: Set<String>, h: Map.Entry<String, String>): CarTypeOption {
        // Builds a new set from the current value rather than the captured selectedSet, removing
        // the key if present and adding it otherwise: with {A, B}, toggling A gives {B} and
        // toggling C gives {A, B, C}.
        fun toggle() {
            changeSelections {
                val newSet = HashSet<String>()
                var shouldAddThisType = true
                selectedTransportationTypes.value.orEmpty().forEach { type ->
                    if (type == h.key) {
                        shouldAddThisType = false
                    } else {
                        newSet.add(type)
                    }
                }
                if (shouldAddThisType) {
                    newSet.add(h.key)
                }
                newSet
            }
        }

        return CarTypeOption(selectedSet.contains(h.key), h.value) { toggle() }
    }

    private fun getAllFlightTransportationTypes(): HashMap<String, String>? =
            serversRepository.selectedServer.staticProperties?.flightTransportationTypes

    private fun getAllTransportationTypesFromServer(): HashMap<String, String>? =
            serversRepository.selectedServer.staticProperties?.flightTransportationTypes

    private fun onSelectedTransportationTypesChanged(selectedTransportationTypes: Set<String>?) {
        val selected = selectedTransportationTypes.orEmpty()
        val allFlightTransportationTypes = getAllFlightTransportationTypes()
        // Null when the server has no static properties, which leaves options holding a null list.
        val data = allFlightTransportationTypes?.entries?.map { generateOption(selected, it) }
        (options as MutableLiveData<List<AdapterItem>?>).value = data
    }

    fun setSelections(selections: HashMap<String, String>?) {
        // A null or empty map selects every type the server offers.
        val selectionKeys: Set<String>? = if (selections.isNullOrEmpty()) {
            getAllTransportationTypesFromServer()?.entries?.map { it.key }?.toSet()
        } else {
            selections.entries.map { it.key }.toSet()
        }
        // postValue lets callers seed the selection from any thread.
        selectedTransportationTypes.postValue(selectionKeys)
    }

    val onDoneButtonClicked = View.OnClickListener {
        // Iterates the server's map so the result follows its order and keeps only selected keys;
        // the result is null when the server has no static properties.
        val specificCarTypes = selectedTransportationTypes.value.orEmpty().toList().run {
            getAllFlightTransportationTypes()?.entries
                    ?.filter { this.contains(it.key) }
                    ?.associateTo(LinkedHashMap()) { it.key to it.value }
        }

        doneCommand.value = specificCarTypes
    }

    fun onCancelButtonClicked() {
        cancelCommand.call()
    }
}
