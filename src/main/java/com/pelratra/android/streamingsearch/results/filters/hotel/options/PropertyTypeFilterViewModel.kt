/*
 * Builds the adapter rows for the hotel property-type filter. The options LiveData is rebuilt
 * whenever the search or the visibility flag changes, and it stays empty unless the flag is true
 * and filter data exists. Each property type becomes an option row. When the selected server
 * defines both groups and grouped filter keys, the rows are reordered under one header row per
 * group, and types in no group are dropped. Clicking a row toggles one type, or every type in a
 * group, through updateFilterWithCheck.
 */
package com.pelratra.android.streamingsearch.results.filters.hotel.options

import android.app.Application
import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.FlavorChecker
import com.pelratra.android.appbase.tracking.FilterTracker
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.hotels.filter.viewmodel.HotelFilterViewModel
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.serverproperties.StaysPropertyTypeGroup
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PropertyTypeFilterViewModel(application: Application) :
    HotelFilterViewModel(application), KoinComponent {
    private val serversRepository: ServerSelectionStore by inject()
    private val buildConfigHelper: FlavorChecker by inject()

    val options: LiveData<List<AdapterItem>> = MediatorLiveData<List<AdapterItem>>().apply {
        // The search source passes its active filter and the visibility source reads the current
        // filterData, so a change to either re-runs onOptionsUpdated with the latest pair.
        addSource(search) { searchData -> onOptionsUpdated(visibilityLiveData.value, searchData?.activeFilter) }
        addSource(visibilityLiveData) { isVisible -> onOptionsUpdated(isVisible, filterData.value) }
    }

    val titleResId: Int = R.string.FILTERS_PROPERTY_TYPE_TITLE_V2
//region visibility
    override fun isIndividualResetVisible(filterData: HotelFilterData): Boolean {
        return filterData.propertyTypesHelper.isActive
    }

    override fun isVisible(filterData: HotelFilterData): Boolean {
        return filterData.propertyTypesHelper.isVisible
    }
    override fun resetIndividualFilter(filterData: HotelFilterData) {
        filterData.resetPropertyTypes()
        trackFilterReset(FilterTracker.HotelsFilterType.PROPERTY_TYPE)
    }
//endregion
//region lifecycle
    override fun onCleared() {
        // The collapse event is tracked before the superclass clears its state.
        trackFilterCollapse(FilterTracker.HotelsFilterType.PROPERTY_TYPE)
        super.onCleared()
    }
//endregion
//region prepare group options
    private fun generateFilterOptionViewModel(level1Key: Int, optionFilter: OptionFilter, propertyTypeFilterKeysByGroupId: Map<String, Set<String>>): PropertyTypeOption {
        val formattedPrice = if (optionFilter.price != null) getFormattedPrice(optionFilter.price!!) else null
        val filterValue = optionFilter.value
        val enabled = optionFilter.isEnabled
        // Clicks on disabled options do nothing.
        val onClick: (View) -> Unit = {
            when {
                enabled -> {
                    toggleFilter(filterValue ?: "")
                }
                else -> {
                    /*nop*/
                }
            }
        }
        // Enabled rows are black when buildConfigHelper's flavor flag is set and use the app
        // content color otherwise; disabled rows are dark gray.
        val textColorRes: Int = when {
            buildConfigHelper.isMomondo && enabled -> R.color.text_black
            enabled -> R.color.elevation_app_content
            else -> R.color.text_darkgray
        }
        // Finds the first group whose key set holds this option's value, then takes the value of
        // the last property type in the current filter data that belongs to that group; the result
        // is null when no group matches or there is no data.
        val lowestGroupPriceForOption = filterData.value
            ?.propertyTypes
            ?.run {
                val groupValues = propertyTypeFilterKeysByGroupId.values.firstOrNull { it.contains(optionFilter.value) }
                groupValues?.let {
                    lastOrNull { groupValues.contains(it.value) }?.value
                }
            }
        // Only that last group member hides its minimum price. For example, with group {a, b}
        // listed a then b, b hides it and a keeps it; options with no value or no group keep it.
        val shouldShowMinPriceForOption = optionFilter.value == null || lowestGroupPriceForOption != optionFilter.value
        // Null labels and values become empty strings, and the disabled flag is the inverse of
        // enabled.
        return PropertyTypeOption(context, true, optionFilter.isSelected, optionFilter.label
                ?: "", textColorRes, formattedPrice, onClick, filterValue
                ?: "", !enabled, optionFilter.price, shouldShowMinPriceForOption, enabled)
    }

    /**
     * Maps each group id to the filter keys of the server's stay property types in that group,
     * skipping types with no group id or no filter key. For example, (g1, hotel), (g1, hostel),
     * (null, villa) gives {g1: {hotel, hostel}}. Missing static properties give an empty map.
     */
    private fun getPropertyTypeKeysByGroup(): Map<String, Set<String>> =
            serversRepository
                    .selectedServer
                    .staticProperties
                    ?.staysPropertyTypes
                    ?.filter { it.groupId != null }?.groupBy { it.groupId!! }
                    ?.mapValues {
                        it.value.mapNotNull { propertyType -> propertyType.filterKey }.toSet()
                    } ?: emptyMap()

    private fun groupLevel1Items(level1Items: List<PropertyTypeOption>,
                                 propertyTypeFilterKeysByGroupId: Map<String, Set<String>>)
            : List<PropertyTypeOption> {
        val propertyTypeGroups = serversRepository
                .selectedServer
                .staticProperties
                ?.staysPropertyTypeGroups ?: emptyList()

        // Without groups or grouped keys the flat list is returned unchanged; otherwise the output
        // follows the server's group order.
        return if (propertyTypeGroups.isEmpty() || propertyTypeFilterKeysByGroupId.isEmpty()) {
            level1Items
        } else {
            propertyTypeGroups.fold(mutableListOf()) { acc, propertyTypeGroup ->
                composeGroup(propertyTypeGroup, propertyTypeFilterKeysByGroupId, level1Items, acc)
                acc
            }
        }
    }

    private fun composeGroup(group: StaysPropertyTypeGroup,
                             propertyTypeFilterKeysByGroupId: Map<String, Set<String>>,
                             level1Items: List<PropertyTypeOption>,
                             acc: MutableList<PropertyTypeOption>) {
        // A group id that has no keys matches no rows.
        val groupValues = propertyTypeFilterKeysByGroupId[group.groupId] ?: emptySet()
        val groupLevel1Items = level1Items.filter {
            groupValues.contains(it.key)
        }
        // A group with no matching rows gets no header.
        if (groupLevel1Items.isNotEmpty()) {
            // Disabled members never block the checked state; for example, one checked member plus
            // one unchecked disabled member shows the group as checked.
            val isChecked = groupLevel1Items.all { it.isChecked || it.isDisabled }
            val hasNotDisabledPropertyTypes = groupLevel1Items.any { !it.isDisabled }
            val isDisabled = hasNotDisabledPropertyTypes.not()
            val title = group.title
            val textColorRes: Int = when {
                buildConfigHelper.isMomondo && hasNotDisabledPropertyTypes -> R.color.text_black
                hasNotDisabledPropertyTypes -> R.color.elevation_app_content
                else -> R.color.text_darkgray
            }
            // The header takes the formatted price of the member with the smallest non-null
            // priceValue, or null when no member has a price.
            val minPriceInGroup = groupLevel1Items
                    .filter {
                        it.priceValue != null
                    }
                    .minByOrNull {
                        it.priceValue!!
                    }
            val minPrice = minPriceInGroup?.priceText
            val onClick: (View) -> Unit = {
                when {
                    // Each member is toggled on its own, so in a mixed group the checked members
                    // turn off and the unchecked ones turn on.
                    hasNotDisabledPropertyTypes -> toggleGroup(groupValues)
                    else -> {
                        /*nop*/
                    }
                }
            }
            val filterKey = group.groupId
            val priceValue = minPriceInGroup?.priceValue
            val group2 = PropertyTypeOption(context, false, isChecked, title, textColorRes, minPrice,
                    onClick, filterKey, isDisabled, priceValue, isEnabled = hasNotDisabledPropertyTypes)
            // The header goes directly before its member rows.
            acc.add(group2)
            acc.addAll(groupLevel1Items)
        }
    }

    private fun onOptionsUpdated(isVisible: Boolean?, data: HotelFilterData?) {
        val items: List<AdapterItem> = when {
            // A hidden section or missing data clears the list.
            data == null || isVisible != true -> listOf()
            else -> {
                val propertyTypeFilterKeysByGroupId = getPropertyTypeKeysByGroup()

                val level1Items: List<PropertyTypeOption> = data.propertyTypes
                        .mapIndexed { index: Int, optionFilter: OptionFilter ->
                            generateFilterOptionViewModel(index, optionFilter, propertyTypeFilterKeysByGroupId)
                        }
                groupLevel1Items(level1Items, propertyTypeFilterKeysByGroupId)
            }
        }
        (options as MutableLiveData<List<AdapterItem>>).value = items
    }
//endregion
    private fun toggleFilter(filterValue: String) {
        // The lambda returns true only when a matching property type was found and toggled.
        updateFilterWithCheck { it ->
            val filter = it.propertyTypes.firstOrNull { it.value == filterValue }
            filter?.toggle()
            filter != null
        }
    }

    private fun toggleGroup(groupFilterValues: Set<String>) {
        updateFilterWithCheck { it ->
            val groupFilters = it.propertyTypes.filter { it.value in groupFilterValues }
            groupFilters.forEach { it.toggle() }
            // Reports false when no property type matches the group's keys.
            groupFilters.isNotEmpty()
        }
    }

    private val context: Context
        get() = getApplication()
    companion object {
        // The fragment reports this label through getTrackingLabel.
        const val TRACKING_LABEL = "Property Type"
    }
}
