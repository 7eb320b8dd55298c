/*
 * Keeps a set of selected car type filter keys and turns it into the option rows, the button
 * states and the apply result for a car type filter screen. Each change to that set rebuilds the
 * rows off the main thread. The rows show live search counts and prices only when the streaming
 * search's request matches the form request given through setSearchFormRequest. Otherwise they
 * list the server's car types without results. Clicking a row calls toggle, which writes a new set
 * and so triggers the next rebuild.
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
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.frontdoor.SearchByCarTypeRequest
import com.pelratra.android.serverproperties.CarClassType
import com.pelratra.android.streamingsearch.model.car.CarTypeInfo
import com.pelratra.android.streamingsearch.service.car.StreamingCarSearchBackgroundJob
import app.rx.SchedulerProvider
import io.reactivex.rxjava3.core.Single

class CarTypeFilterViewModel(app: Application, private val schedulersProvider: SchedulerProvider, private val serversRepository: ServerSelectionStore) : BaseViewModel(app) {

    /**
     * Holds filter keys, not CarClassType objects, and is null until the first selection is set.
     */
    private val selectedCarTypes = MutableLiveData<Set<String>>()
    private val searchFormRequest = MutableLiveData<SearchByCarTypeRequest?>()

    val options: LiveData<List<AdapterItem>>
    val applyButtonEnabled: LiveData<Boolean>
    val allButtonEnabled: LiveData<Boolean>
    val noneButtonEnabled: LiveData<Boolean>

    val cancelCommand = OneShotLiveData<Unit?>()
    val applyCommand = OneShotLiveData<List<CarClassType>?>()

    init {
        // Only changes to selectedCarTypes rebuild the rows; searchFormRequest is read at build
        // time but does not trigger a rebuild.
        options = MediatorLiveData<List<AdapterItem>>().apply {
            addSource(selectedCarTypes) { onSelectedCarTypesChanged(it) }
        }
        applyButtonEnabled = Transformations.map(selectedCarTypes) { !it.isNullOrEmpty() }
        // With 5 server types and 5 selected, this is false; with 3 selected, it is true.
        allButtonEnabled = Transformations.map(selectedCarTypes) { carTypes -> carTypes.orEmpty().size != getAllCarTypesFromServer().size }
        noneButtonEnabled = Transformations.map(selectedCarTypes) { !it.isNullOrEmpty() }
    }

    private fun generateOption(selectedSet: Set<String>, carType: CarClassType): CarTypeOptionViewModel {
        val displayMinTotalPrice = ""
        val resultCount = ""
        return CarTypeOptionViewModel(
                selectedSet.contains(carType.filterKey),
                carType.title,
                resultCount,
                displayMinTotalPrice,
                View.GONE,
                View.GONE
        ) {
            toggle(carType)
        }
    }

    /**
     * The first call cannot fail here, because its only caller first keeps only results whose key
     * is among the server's types.
     */
    private fun generateOptionWithResults(selectedSet: Set<String>, carTypeInfo: CarTypeInfo, carTypes: List<CarClassType>) = carTypes.first { it.filterKey == carTypeInfo.filterKey }.let { type ->
        val resultCount = context.getString(R.string.CAR_BY_TYPE_RESULTS, carTypeInfo.estimatedResultCount ?: 0)
        val displayMinTotalPrice = carTypeInfo.displayMinTotalPrice
        CarTypeOptionViewModel(selectedSet.contains(carTypeInfo.filterKey), type.title, resultCount, displayMinTotalPrice.toString(), (if ((carTypeInfo.estimatedResultCount ?: 0) > 0) View.VISIBLE else View.GONE),
                (if (displayMinTotalPrice.isNullOrBlank()) View.GONE else View.VISIBLE)) {
            toggle(type)
        }
    }

    private fun getAllCarTypesFromServer(): List<CarClassType> = serversRepository.selectedServer.staticProperties?.carClassTypes.orEmpty()

    private fun isFilterKeyIncludedInAllTypes(carTypeInfo: CarTypeInfo) = getAllCarTypesFromServer().any { it.filterKey == carTypeInfo.filterKey }

    private fun onSelectedCarTypesChanged(selectedCarTypes: Set<String>?) {
        // Builds on the computation scheduler and sets the value on main, because
        // LiveData.setValue must run on the main thread.
        Single.fromSupplier { buildOptions(selectedCarTypes) }
                .subscribeOn(schedulersProvider.computation())
                .observeOn(schedulersProvider.main())
                .subscribe({ (options as MutableLiveData<List<AdapterItem>>).value = it }, Rx3Utils.rx3LogExceptions())
    }

    private fun buildOptions(selectedCarTypes: Set<String>?): List<AdapterItem> {
        val selectedSet = selectedCarTypes.orEmpty()
        val carTypeLiveState = StreamingCarSearchBackgroundJob.getCarTypeLiveState()
        val vehicleTypeSearchResults = carTypeLiveState?.value?.pollResponse?.vehicleTypeSearchResults
        val carTypeRequest = carTypeLiveState?.value?.carTypeRequest
        // Search results are only shown when they belong to the request of the current search form
        val searchResults = vehicleTypeSearchResults?.carTypeResults
                .takeIf { carTypeRequest?.equals(searchFormRequest.value) == true }

        // Without matching results, every server type gets a plain row in server order.
        return searchResults?.filter { isFilterKeyIncludedInAllTypes(it) }
                ?.map { generateOptionWithResults(selectedSet, it, getAllCarTypesFromServer()) }
                ?: getAllCarTypesFromServer().map { generateOption(selectedSet, it) }
    }

    /**
     * Rebuilds the set without carType's key; if nothing was removed, the key is added. For
     * example, {A,B} toggling B gives {A}, and toggling C gives {A,B,C}.
     */
    private fun toggle(carType: CarClassType) {
        selectedCarTypes.value = run {
            var wasSelected = false
            val set = selectedCarTypes.value.orEmpty().filterTo(HashSet()) {
                (it != carType.filterKey).also { keep ->
                    if (!keep) {
                        wasSelected = true
                    }
                }
            }
            if (!wasSelected) {
                set.add(carType.filterKey)
            }
            set
        }
    }

    fun onAllButtonClicked() {
        selectedCarTypes.value = getAllCarTypesFromServer().map { it.filterKey }.toSet()
    }

    fun onApplyButtonClicked() {
        val selectedTypes = selectedCarTypes.value.orEmpty()
        val allTypes = getAllCarTypesFromServer()
        // Selecting every type applies an empty list, so 5 of 5 gives [] while 3 of 5 gives those
        // 3 in server order.
        val selectedData = if (selectedTypes.size == allTypes.size) {
            listOf<CarClassType>()
        } else {
            allTypes.filter { selectedTypes.contains(it.filterKey) }
        }
        applyCommand.value = selectedData
    }

    fun onCancelButtonClicked() {
        cancelCommand.call()
    }

    fun onNoneButtonClicked() {
        selectedCarTypes.value = emptySet()
    }

    fun setSearchFormRequest(request: SearchByCarTypeRequest?) {
        searchFormRequest.postValue(request)
    }

    fun setSelections(selections: List<CarClassType>?) {
        // A null or empty list selects every server type, which matches onApplyButtonClicked
        // sending an empty list for "all".
        selectedCarTypes.postValue(selections.orEmpty().takeIf { it.isNotEmpty() }?.map { it.filterKey }?.toSet() ?: getAllCarTypesFromServer().map { it.filterKey }.toSet())
    }
}
