/*
 * Manages a multi-select property-type filter whose single source of truth is the set of filter
 * keys in selectedPropertyTypes. Each change to that set rebuilds the adapter rows on the
 * computation scheduler (group headers, each followed by its indented members, then ungrouped
 * types) and recomputes the three button flags. Row and header toggles also compute the new set
 * off the main thread and write it back on main, while All, None and setSelections write it
 * directly. Apply turns the set back into property types and sends an empty list when every type
 * is selected, matching setSelections, which reads an empty or null list as everything selected.
 */
package com.pelratra.android.frontdoor.cartype

import android.app.Application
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
import com.pelratra.android.serverproperties.StaysPropertyType
import com.pelratra.android.serverproperties.StaysPropertyTypeGroup
import app.rx.SchedulerProvider
import io.reactivex.rxjava3.core.Single

class StaysPropertyTypeFilterViewModel(
    app: Application,
    private val schedulersProvider: SchedulerProvider,
    private val serversRepository: ServerSelectionStore
) : BaseViewModel(app) {

    /**
     * Holds filter keys, not types; it stays null until a value is set, and every mapping below
     * treats null as empty.
     */
    private val selectedPropertyTypes = MutableLiveData<Set<String>>()

    val options: LiveData<List<AdapterItem>>
    val applyButtonEnabled: LiveData<Boolean>
    val allButtonEnabled: LiveData<Boolean>
    val noneButtonEnabled: LiveData<Boolean>

    val cancelCommand = OneShotLiveData<Unit>()
    val applyCommand = OneShotLiveData<List<StaysPropertyType>>()

    init {
        // options is exposed as LiveData but backed by this mediator, which is why
        // onSelectedPropertyTypesChanged can cast it back to MutableLiveData to publish rows.
        val optionsResult = MediatorLiveData<List<AdapterItem>>()
        optionsResult.addSource(selectedPropertyTypes) { propertyTypes -> onSelectedPropertyTypesChanged(propertyTypes) }
        options = optionsResult
        applyButtonEnabled = Transformations.map(selectedPropertyTypes) { !it.isNullOrEmpty() }
        // Compares counts only: with 5 known types and 5 selected keys, All is disabled.
        allButtonEnabled = Transformations.map(selectedPropertyTypes) { it.orEmpty().size != getAllPropertyTypes().size }
        noneButtonEnabled = Transformations.map(selectedPropertyTypes) { !it.isNullOrEmpty() }
    }

    private fun changeSelections(source: () -> Set<String>) {
        // The new set is computed on the computation scheduler and assigned on main; an exception
        // is logged and leaves the selection unchanged.
        Single.fromCallable(source)
            .subscribeOn(schedulersProvider.computation())
            .observeOn(schedulersProvider.main())
            .subscribe({ selectedPropertyTypes.value = it }, Rx3Utils.rx3LogExceptions())
    }

    private fun generateOption(selectedSet: Set<String>, propertyType: StaysPropertyType, isPaddingNeeded: Boolean) =
        PropertyTypeOptionItem(selectedSet.contains(propertyType.filterKey), propertyType.title, if (isPaddingNeeded) context.resources.getDimensionPixelSize(R.dimen.gap_xxx_large) else 0) { toggle(propertyType) }

    private fun getAllPropertyTypeGroups() = serversRepository.selectedServer.staticProperties?.staysPropertyTypeGroups ?: emptyList<StaysPropertyTypeGroup>()

    private fun getAllPropertyTypes() = serversRepository.selectedServer.staticProperties?.staysPropertyTypes ?: emptyList<StaysPropertyType>()

    private fun onSelectedPropertyTypesChanged(selectedPropertyTypes: Set<String>?) {
        Single.fromCallable {
            val set = selectedPropertyTypes.orEmpty()
            val allPropertyTypeGroups = getAllPropertyTypeGroups()
            val allPropertyTypes = getAllPropertyTypes()
            val typesByGroup = mutableMapOf<StaysPropertyTypeGroup, MutableList<StaysPropertyType>>()
            for (type in allPropertyTypes) {
                // Types whose groupId matches no server group are collected under NO_GROUP, which
                // is not in the server list and so is rendered only by the trailing step.
                val group = allPropertyTypeGroups.firstOrNull { type.groupId == it.groupId } ?: NO_GROUP
                typesByGroup.getOrPut(group) { mutableListOf() }.add(type)
            }
            val list = mutableListOf<AdapterItem>()
            // Walking the server group list fixes header order, and a group with no types produces
            // no header.
            for (group in allPropertyTypeGroups) {
                typesByGroup[group]?.takeIf { it.isNotEmpty() }?.let { propertyTypes ->
                    val setOfFilterKeys = propertyTypes.map { it.filterKey }.toSet()
                    // A header is checked only when all of its keys are selected: group {a,b} with
                    // selection {a} gives unchecked.
                    val checked = set.containsAll(setOfFilterKeys)
                    list.add(PropertyTypeOptionItem(checked, group.title, 0) { toggleGroup(setOfFilterKeys) })
                    list.addAll(propertyTypes.map { generateOption(set, it, true) })
                }
            }
            // Ungrouped types follow every group, without indentation.
            typesByGroup[NO_GROUP]?.let { types -> list.addAll(types.map { generateOption(set, it, false) }) }
            list
        }
            .subscribeOn(schedulersProvider.computation())
            .observeOn(schedulersProvider.main())
            .subscribe({ (options as MutableLiveData<List<AdapterItem>>).value = it }, Rx3Utils.rx3LogExceptions())
    }

    private fun toggle(propertyType: StaysPropertyType) {
        // Builds a fresh set instead of mutating the current one, removing the key if present and
        // adding it otherwise: {a,b} toggling b gives {a}, toggling c gives {a,b,c}.
        changeSelections {
            val set = hashSetOf<String>()
            var wasSelected = false
            for (elem in selectedPropertyTypes.value.orEmpty()) {
                if (elem == propertyType.filterKey) {
                    wasSelected = true
                } else {
                    set.add(elem)
                }
            }
            if (!wasSelected) set.add(propertyType.filterKey)
            set
        }
    }

    // Selects the whole group, or deselects it when all of its keys are already selected
    private fun toggleGroup(filterKeys: Set<String>) {
        changeSelections {
            val currentSelectedPropertyTypes = selectedPropertyTypes.value.orEmpty()
            // True when at least one group key is missing: group {a,b} with {a} selected gives
            // {a,b}; with {a,b,c} selected it is false and the result is {c}.
            val selectGroup = filterKeys.all { currentSelectedPropertyTypes.contains(it) }.not()
            val set = hashSetOf<String>()
            for (s in currentSelectedPropertyTypes) {
                if (selectGroup || filterKeys.contains(s).not()) {
                    set.add(s)
                }
            }
            if (selectGroup) set.addAll(filterKeys)
            set
        }
    }

    fun onAllButtonClicked() {
        val allPropertyTypes = getAllPropertyTypes()
        // Written synchronously on the caller's thread, unlike the toggles.
        selectedPropertyTypes.value = allPropertyTypes.map { it.filterKey }.toSet()
    }

    fun onApplyButtonClicked() {
        val selectedPropertyTypes = this.selectedPropertyTypes.value.orEmpty()
        val allPropertyTypes = getAllPropertyTypes()
        // Equal counts mean everything is chosen, sent as an empty list for no restriction;
        // otherwise matching types are kept in server order.
        applyCommand.value = if (selectedPropertyTypes.size == allPropertyTypes.size) {
            emptyList()
        } else {
            allPropertyTypes.filter { selectedPropertyTypes.contains(it.filterKey) }
        }
    }

    fun onCancelButtonClicked() {
        cancelCommand.call()
    }

    fun onNoneButtonClicked() {
        selectedPropertyTypes.value = emptySet()
    }

    fun setSelections(selections: List<StaysPropertyType>?) {
        // Null or empty input is shown as every type selected, the inverse of the empty list sent
        // by apply.
        val set = if (selections == null || selections.isEmpty()) {
            getAllPropertyTypes().map { it.filterKey }.toSet()
        } else {
            selections.map { it.filterKey }.toSet()
        }
        // postValue lets this be called off the main thread; the value lands on a later main-loop
        // pass.
        selectedPropertyTypes.postValue(set)
    }

    companion object {
        /**
         * Sentinel key for property types that belong to no server group.
         */
        private val NO_GROUP = StaysPropertyTypeGroup("NO_GROUP_GROUP_ID", "NO_GROUP_TITLE")
    }
}
