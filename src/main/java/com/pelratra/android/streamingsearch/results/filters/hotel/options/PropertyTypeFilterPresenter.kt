/*
 * Builds the property-type section of the hotel filters screen. At construction it matches the
 * given property-type options against the selected server's group definitions and turns each group
 * with at least one matching option into one checkable row. The rows are computed once, so
 * visibility and clear state reflect only the filter data passed in. Clicking a row flips
 * selection for the group's enabled options on the active filter and passes that filter to the
 * search controller. Clear resets property types on a copy, and see more tracks the expansion and
 * opens the full property-type fragment through the hosting navigator.
 */
package com.pelratra.android.streamingsearch.results.filters.hotel.options

import android.content.Context
import android.view.View
import com.pelratra.android.appbase.tracking.FilterTracker
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.core.decorations.SkippableDividerItemDecoration
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.serverproperties.StaysPropertyTypeGroup
import com.pelratra.android.streamingsearch.results.filters.hotel.HotelFilterNavigator
import com.pelratra.android.tracking.FilterTracker as Tracker
import com.pelratra.android.hotels.config.HotelSearchLiveData
import com.pelratra.android.hotels.search.HotelSearchController
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PropertyTypeFilterPresenter(
        filterData: HotelFilterData?,
        context: Context,
) : OptionSectionState, KoinComponent {

    /**
     * These Koin delegates resolve lazily on first access.
     */
    private val hotelSearchLiveData: HotelSearchLiveData by inject()
    private val hotelSearchController: HotelSearchController by inject()
    private val vestigoFilterChangesTracker: FilterTracker by inject()
    private val serversRepository: ServerSelectionStore by inject()
    private val priceFormatter: PriceFormatter by inject()

    /**
     * Must stay below the injected delegates, because initializers run in declaration order and
     * generateItems reads serversRepository and priceFormatter.
     */
    private val exposedLayoutItems: List<PropertyTypeFilterItem> = generateItems(filterData, context)

    override val clearClickListener = View.OnClickListener { onClearClicked() }

    private fun onClearClicked() {
        val searchState = hotelSearchLiveData.value ?: return
        // Without search state or an active filter the click does nothing; otherwise the reset is
        // applied to the deepCopy result, not to the active filter itself.
        val filterData = searchState.activeFilter?.deepCopy() ?: return
        filterData.resetPropertyTypes()
        vestigoFilterChangesTracker.trackHotelsExpandCollapseReset(searchState.searchId,
                FilterTracker.HotelsFilterType.PROPERTY_TYPE,
                FilterTracker.ExpandCollapseAction.RESET)
        hotelSearchController.setFilter(filterData)
    }

    override val seeMoreClickListener = View.OnClickListener { view -> onSeeMoreClicked(view) }

    override val isLayoutVisible: Boolean get() = exposedLayoutItems.isNotEmpty()

    /**
     * Clear is offered only when at least one row contains an option that reports isActive.
     */
    override val isClearVisible: Boolean get() = exposedLayoutItems.any(PropertyTypeFilterItem::isActive)

    override val items: List<PropertyTypeFilterItem> get() = exposedLayoutItems

    override val itemDecorations: List<SkippableDividerItemDecoration> = listOf(SkippableDividerItemDecoration(context, R.drawable.divider_1dp, true))

    private fun generateItem(
            group: StaysPropertyTypeGroup,
            filters: List<OptionFilter>,
            context: Context,
    ): PropertyTypeFilterItem {
        // Disabled options are ignored, so a group is checked when every enabled option is
        // selected; a group whose options are all disabled also counts as checked.
        val isChecked = filters.none { !it.isSelected && it.isEnabled }
        val isEnabled = filters.any { it.isEnabled }
        // This is the lowest price among the options that have a price.
        val minPrice = filters.mapNotNull { it.price }.minOrNull()?.let(priceFormatter::formatPriceRounded)
        // Only the ids in GROUP_TITLES get resource strings; any other id falls back to the
        // server's group title and leaves the subtitle null, which hides it.
        val title = GROUP_TITLES[group.groupId]
        val subtitle = GROUP_SUBTITLES[group.groupId]
        val clickListener = if (isEnabled) {
            // Null option values become empty strings here.
            val filterValues = filters.map { it.value.orEmpty() }.toSet()
            // The target state is fixed when the row is built: with two of three enabled options
            // selected, isChecked is false, so a click selects all of them.
            View.OnClickListener { onGroupClicked(filterValues, !isChecked) }
        } else {
            // Disabled rows get a no-op listener rather than null.
            View.OnClickListener {}
        }
        val isActive = filters.any { it.isActive }
        return PropertyTypeFilterItem(title?.let(context::getString) ?: group.title,
                subtitle?.let(context::getString), isChecked, minPrice, clickListener, isEnabled, isActive)
    }

    private fun generateItems(
            filterData: HotelFilterData?,
            context: Context,
    ): List<PropertyTypeFilterItem> {
        // With no property-type options the server config is never read and the list is empty,
        // which hides the section.
        return filterData?.propertyTypes.orEmpty().takeIf { it.isNotEmpty() }?.let { filters ->
            val groups = serversRepository.selectedServer.staticProperties?.staysPropertyTypeGroups.orEmpty()
            val propertyTypes = serversRepository.selectedServer.staticProperties?.staysPropertyTypes.orEmpty()
            // Maps each group id to the filter keys of its property types, dropping null keys.
            val groupIdToPropertyTypeFilterKeys =
                    propertyTypes
                            .groupBy { it.groupId }
                            .mapValues { (_, groups) -> groups.mapNotNull { it.filterKey }.toSet() }
            // Rows follow the server's group order, and a group with no matching option yields no
            // row.
            groups.mapNotNull { group ->
                val propertyTypeFilterKeys = groupIdToPropertyTypeFilterKeys[group.groupId].orEmpty()
                val propertyTypeFilters = propertyTypeFilterKeys
                        .mapNotNull { propertyTypeFilterKey -> filters.find { it.value == propertyTypeFilterKey } }
                        .takeIf { it.isNotEmpty() }
                propertyTypeFilters?.let { generateItem(group, it, context) }
            }
        }.orEmpty()
    }

    /**
     * Unlike clear, this changes the active filter's options in place before handing the same
     * object to setFilter.
     */
    private fun onGroupClicked(values: Set<String>, newIsSelected: Boolean) {
        val filterData = hotelSearchLiveData.value?.activeFilter ?: return
        filterData.propertyTypes.filter { values.contains(it.value) }
                .filter { it.isEnabled }
                .forEach { it.isSelected = newIsSelected }
        hotelSearchController.setFilter(filterData)
    }

    /**
     * Tracking runs before the navigator lookup, so it is recorded even when no fragment opens.
     */
    private fun onSeeMoreClicked(v: View) {
        vestigoFilterChangesTracker.trackHotelsExpandCollapseReset(hotelSearchLiveData.value?.searchId,
                FilterTracker.HotelsFilterType.PROPERTY_TYPE,
                FilterTracker.ExpandCollapseAction.EXPAND)
        val fragment = PropertyTypeFilterFragment()
        Tracker.trackHotelEvent(ACTION_FILTER_SELECTED, fragment.getTrackingLabel())
        // If the context cannot be cast to HotelFilterNavigator, the exception is logged and the
        // fragment is not opened.
        val filterNavigator = try {
            ContextUtils.castContextTo(v.context, HotelFilterNavigator::class.java)
        } catch (e: IllegalArgumentException) {
            KayakLogger.crashlytics(e)
            return
        }
        filterNavigator?.openFilterFragment(fragment)
    }

    companion object {

        private const val ACTION_FILTER_SELECTED = "filter-selected"

        /**
         * Group ids missing from these maps fall back as described in generateItem.
         */
        private val GROUP_TITLES = mapOf(
                "hotels" to R.string.PROPERTY_TYPE_GROUP_TITLE_HOTELS,
                "rentals" to R.string.PROPERTY_TYPE_GROUP_TITLE_RENTALS,
                "unique" to R.string.PROPERTY_TYPE_GROUP_TITLE_UNIQUE
        )

        private val GROUP_SUBTITLES = mapOf(
                "hotels" to R.string.PROPERTY_TYPE_GROUP_DESCRIPTION_HOTELS,
                "rentals" to R.string.PROPERTY_TYPE_GROUP_DESCRIPTION_RENTALS,
                "unique" to R.string.PROPERTY_TYPE_GROUP_DESCRIPTION_UNIQUE
        )
    }
}
