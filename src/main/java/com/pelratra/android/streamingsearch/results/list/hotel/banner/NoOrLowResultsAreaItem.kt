/*
 * Builds the banner shown in a hotel results list when a search returns no or few results. It
 * turns each active filter in a HotelFilterData into a removable chip item, then picks the title,
 * subtitle and clear-all visibility from how many chips it made. Properties run in declaration
 * order: the chip list is built first, and the init block then reads its size. A chip click asks
 * cloneCurrentFilterDataFunction for a copy, resets only that chip's filter in the copy, records
 * the reset and passes the copy to applyFiltersAction. The filterData given to the constructor is
 * not touched by any chip.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.banner

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.pelratra.android.appbase.tracking.FilterTracker
import com.pelratra.android.appbase.tracking.FilterTracker.HotelsFilterType
import com.pelratra.android.appbase.tracking.FilterTracker.HotelsFilterType.AMENITIES
import com.pelratra.android.appbase.tracking.FilterTracker.HotelsFilterType.CITIES
import com.pelratra.android.appbase.tracking.FilterTracker.HotelsFilterType.FREEBIES
import com.pelratra.android.appbase.tracking.FilterTracker.HotelsFilterType.LOCATION
import com.pelratra.android.appbase.tracking.FilterTracker.HotelsFilterType.NEIGHBORHOOD
import com.pelratra.android.appbase.tracking.FilterTracker.HotelsFilterType.OTHER
import com.pelratra.android.appbase.tracking.FilterTracker.HotelsFilterType.PRICE
import com.pelratra.android.appbase.tracking.FilterTracker.HotelsFilterType.PROPERTY_TYPE
import com.pelratra.android.appbase.tracking.FilterTracker.HotelsFilterType.PROVIDER
import com.pelratra.android.appbase.tracking.FilterTracker.HotelsFilterType.REVIEWS
import com.pelratra.android.appbase.tracking.FilterTracker.HotelsFilterType.STARS
import com.pelratra.android.appbase.tracking.FilterTracker.HotelsFilterType.STYLE
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.hotels.search.HotelFilterLabelGenerator
import com.pelratra.android.search.filters.model.CategoryFilter
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.filters.model.RangeFilter
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.streamingsearch.results.list.common.FilterBlocksViewModel
import com.pelratra.android.streamingsearch.results.list.common.NoOrLowResultsFilterBlockItem
import com.pelratra.android.tracking.analytics2.HotelSearchResultsTracker
import org.koin.java.KoinJavaComponent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * visibleResultsCount only affects the title text. A null filterData produces no chips.
 * clearFiltersAction gets the context of the clicked view, not the constructor's context.
 */
class NoOrLowResultsAreaItem(
    visibleResultsCount: Int,
    filterData: HotelFilterData?,
    currencyCode: String?,
    isStarsProhibited: Boolean,
    clearFiltersAction: (context: Context) -> Unit,
    applyFiltersAction: (context: Context, hotelFilterData: HotelFilterData) -> Unit,
    cloneCurrentFilterDataFunction: () -> HotelFilterData?,
    context: Context,
) : AdapterItem, FilterBlocksViewModel, KoinComponent {

    /**
     * This is a lazy Koin delegate, and it must stay declared above items. generateFilterItems
     * reads it while items is being initialized, and a delegate declared later would not exist yet
     * at that point.
     */
    private val labelGenerator: HotelFilterLabelGenerator by inject()

    /**
     * Chips come in a fixed order: stars, reviews, price, hotel names, the option lists, the flag
     * filters, and location last. The init block below depends on this list already being filled.
     */
    override val items: List<AdapterItem> = generateFilterItems(filterData, currencyCode, isStarsProhibited, applyFiltersAction, cloneCurrentFilterDataFunction, context)
    /**
     * If the separator drawable cannot be resolved, getDrawable yields null and the list is empty,
     * so the chips get no separators. Otherwise a single Flexbox decoration draws the drawable in
     * both directions between chips.
     */
    override val recyclerViewItemDecorations = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.streamingsearch_results_listitem_no_or_low_filter_separator)
        ?.let {
            listOf(
                FlexboxItemDecoration(context)
                    .apply {
                        setOrientation(FlexboxItemDecoration.BOTH)
                        setDrawable(it)
                    },
            )
        }
        .orEmpty()

    /**
     * These five values have no initializers here and are assigned exactly once in the init block,
     * after items is built.
     */
    override val explanationTitleText: String?
    override val explanationSubtitleText: String?
    override val onClearAllButtonClick: View.OnClickListener
    override val clearAllButtonVisibility: Int
    override val momondoIconResId: Int

    init {
        // Branch order matters. Zero results is checked before the empty-chips case, so a search
        // with no results still gets a title even when no filter is active; the feature flag
        // chooses between the stays and hotels strings. Example: 3 results and 4 chips fall
        // through to the plural HOTELS_NO_OR_LOW_RESULTS_COUNT with quantity 3. With 3 results and
        // 1 chip the one-filter plural is used, and with 3 results and no chips the title is null.
        explanationTitleText = when {
            visibleResultsCount == 0 -> context.getString(if (KoinJavaComponent.get<ExtendedAppConfig>(ExtendedAppConfig::class.java).Feature_Stay_Renaming()) R.string.STAYS_NO_OR_LOW_RESULTS_ZERO else R.string.HOTELS_NO_OR_LOW_RESULTS_ZERO)
            items.size == 1 -> context.resources.getQuantityString(R.plurals.HOTELS_NO_OR_LOW_RESULTS_COUNT_ONE_FILTER, visibleResultsCount, visibleResultsCount)
            items.isEmpty() -> null
            else -> context.resources.getQuantityString(R.plurals.HOTELS_NO_OR_LOW_RESULTS_COUNT, visibleResultsCount, visibleResultsCount)
        }

        // With two or more chips the general advice is shown, with exactly one the single-filter
        // advice, and with none there is no subtitle.
        explanationSubtitleText = when {
            items.size > 1 -> context.getString(R.string.HOTELS_NO_OR_LOW_RESULTS_ADVICE)
            items.isNotEmpty() -> context.getString(R.string.HOTELS_NO_OR_LOW_RESULTS_ADVICE_ONE_FILTER_NO_RESULTS)
            else -> null
        }

        // Tapping clear-all reports the click to two trackers and then clears filters through the
        // callback, using the tapped view's context.
        onClearAllButtonClick = View.OnClickListener { v ->
            HotelSearchResultsTracker.onNoOrLowResultsClearAllFiltersClick()
            KoinJavaComponent.get<FilterTracker>(FilterTracker::class.java).trackNoOrLowResultsStaysClearAll()
            clearFiltersAction.invoke(v.context)
        }
        // Clear-all is shown only for two or more chips; with one chip, tapping that chip already
        // removes the only filter.
        clearAllButtonVisibility = if (items.size <= 1) View.GONE else View.VISIBLE
        momondoIconResId = R.drawable.ic_bed_brand_white
    }

    /**
     * Returns a new FlexboxLayoutManager, built on the given context, on every call, with its flex
     * settings given as plain numbers.
     */
    override fun getRecyclerViewLayoutManager(context: Context): RecyclerView.LayoutManager {
        return FlexboxLayoutManager(context).apply {
            flexDirection = 0
            flexWrap = 1
            justifyContent = 2
        }
    }

    // 38 is the data binding variable id of the layout
    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.streamingsearch_results_listitem_no_or_low_results_area_v2, 38)

    /**
     * Makes one chip per active option in the extracted list. A null list counts as empty, and
     * inactive options are dropped before mapping. mapOptionFilter never returns null, so
     * mapNotNull keeps every active option.
     */
    private fun decomposeOptionFilterList(
        filterData: HotelFilterData,
        extractionFunction: (HotelFilterData) -> List<OptionFilter>?,
        applyFiltersAction: (context: Context, hotelFilterData: HotelFilterData) -> Unit,
        cloneCurrentFilterDataFunction: () -> HotelFilterData?,
        context: Context,
        filterName: HotelsFilterType,
        labelResId: Int? = null,
    ): List<AdapterItem> {
        val activeFilters = extractionFunction.invoke(filterData)
            .orEmpty()
            .filter(OptionFilter::isActive)

        return activeFilters.mapNotNull {
            mapOptionFilter(it, extractionFunction, applyFiltersAction, cloneCurrentFilterDataFunction, context, labelResId, filterName)
        }
    }

    /**
     * With null filter data there are no chips, which hides clear-all and leaves the title null
     * unless the result count is zero.
     */
    private fun generateFilterItems(
        filterData: HotelFilterData?,
        currencyCode: String?,
        isStarsProhibited: Boolean,
        applyFiltersAction: (context: Context, hotelFilterData: HotelFilterData) -> Unit,
        cloneCurrentFilterDataFunction: () -> HotelFilterData?,
        context: Context,
    ): List<AdapterItem> {
        if (filterData == null) {
            return emptyList()
        }

        val items = ArrayList<AdapterItem>()
        mapRangedStarsFilter(filterData, applyFiltersAction, isStarsProhibited, cloneCurrentFilterDataFunction, context)?.let(items::add)
        mapRangedReviewsFilter(filterData, applyFiltersAction, cloneCurrentFilterDataFunction, context)?.let(items::add)
        mapPriceFilter(filterData, applyFiltersAction, currencyCode, cloneCurrentFilterDataFunction, context)?.let(items::add)

        // Unlike other list filters (amenities, cities, etc), the hotel names list requires explicit processing
        items += mapNamesFilter(filterData, applyFiltersAction, cloneCurrentFilterDataFunction, context)

        // Each option list adds one chip per active option, in list order. Only property types
        // pass a label resource, so their labels are formatted through that string.
        items += decomposeOptionFilterList(filterData, HotelFilterData::getAmenities, applyFiltersAction, cloneCurrentFilterDataFunction, context, AMENITIES)
        items += decomposeOptionFilterList(filterData, HotelFilterData::getAmbience, applyFiltersAction, cloneCurrentFilterDataFunction, context, STYLE)
        items += decomposeOptionFilterList(filterData, HotelFilterData::getNeighborhoods, applyFiltersAction, cloneCurrentFilterDataFunction, context, NEIGHBORHOOD)
        items += decomposeOptionFilterList(filterData, HotelFilterData::getCities, applyFiltersAction, cloneCurrentFilterDataFunction, context, CITIES)
        items += decomposeOptionFilterList(filterData, HotelFilterData::getPropertyTypes, applyFiltersAction, cloneCurrentFilterDataFunction, context, PROPERTY_TYPE, R.string.NO_OR_LOW_PROPERTY_TYPE_FILTER_V2)
        items += decomposeOptionFilterList(filterData, HotelFilterData::getSites, applyFiltersAction, cloneCurrentFilterDataFunction, context, PROVIDER)

        // These three flags each add at most one chip, and all three record their reset under
        // OTHER.
        mapCategoryFilter(filterData, HotelFilterData::getNoPrice, applyFiltersAction, cloneCurrentFilterDataFunction, context, OTHER)?.let(items::add)
        mapCategoryFilter(filterData, HotelFilterData::getDealsOnly, applyFiltersAction, cloneCurrentFilterDataFunction, context, OTHER)?.let(items::add)
        mapCategoryFilter(filterData, HotelFilterData::getNoPhotos, applyFiltersAction, cloneCurrentFilterDataFunction, context, OTHER)?.let(items::add)

        // Each freebie flag yields at most one chip, and every one of them records its reset under
        // FREEBIES.
        mapCategoryFilter(filterData, HotelFilterData::getFreeCancel, applyFiltersAction, cloneCurrentFilterDataFunction, context, FREEBIES)?.let(items::add)
        mapCategoryFilter(filterData, HotelFilterData::getInternet, applyFiltersAction, cloneCurrentFilterDataFunction, context, FREEBIES)?.let(items::add)
        mapCategoryFilter(filterData, HotelFilterData::getBreakfast, applyFiltersAction, cloneCurrentFilterDataFunction, context, FREEBIES)?.let(items::add)
        mapCategoryFilter(filterData, HotelFilterData::getParking, applyFiltersAction, cloneCurrentFilterDataFunction, context, FREEBIES)?.let(items::add)
        mapCategoryFilter(filterData, HotelFilterData::getShuttle, applyFiltersAction, cloneCurrentFilterDataFunction, context, FREEBIES)?.let(items::add)

        // The in-city flag and the location filter both record their resets as LOCATION.
        mapCategoryFilter(filterData, HotelFilterData::getOnlyHotelsInCity, applyFiltersAction, cloneCurrentFilterDataFunction, context, LOCATION)?.let(items::add)
        mapLocationFilter(filterData, applyFiltersAction, cloneCurrentFilterDataFunction, context)?.let(items::add)

        return items
    }

    /**
     * Returns null when the extracted filter is missing or inactive. On click the same extraction
     * function is run on the copy, so the flag found there is the one reset. If the copy or its
     * flag is null, the click does nothing and nothing is recorded.
     */
    private fun mapCategoryFilter(
        filterData: HotelFilterData,
        extractionFunction: (HotelFilterData) -> CategoryFilter?,
        applyFiltersAction: (context: Context, hotelFilterData: HotelFilterData) -> Unit,
        cloneCurrentFilterDataFunction: () -> HotelFilterData?,
        context: Context,
        filterName: HotelsFilterType,
        labelResId: Int? = null,
    ): AdapterItem? {
        val activeFilter = extractionFunction.invoke(filterData)?.takeIf(CategoryFilter::isActive) ?: return null
        // With a label resource, the filter's label is passed as the format argument; otherwise
        // the raw label is shown.
        val label = labelResId?.let { context.getString(it, activeFilter.label) } ?: activeFilter.label
        return NoOrLowResultsFilterBlockItem(label) { ctx ->
            cloneCurrentFilterDataFunction.invoke()?.let { clone ->
                extractionFunction.invoke(clone)?.let { toReset ->
                    toReset.reset()
                    // The reset is recorded before the copy is applied, and only when a filter was
                    // actually found to reset.
                    trackIndividualFilterReset(filterName)
                    applyFiltersAction.invoke(ctx, clone)
                }
            }
        }
    }

    /**
     * The label comes from the label generator, and the chip appears only when location is present
     * and active. On click the whole location filter in the copy is reset.
     */
    private fun mapLocationFilter(
        filterData: HotelFilterData,
        applyFiltersAction: (context: Context, hotelFilterData: HotelFilterData) -> Unit,
        cloneCurrentFilterDataFunction: () -> HotelFilterData?,
        context: Context,
    ): AdapterItem? {
        val activeFilter = filterData.location?.takeIf { it.isActive() } ?: return null
        val label = labelGenerator.generateLabelForStaysLocation(context, activeFilter)
        return NoOrLowResultsFilterBlockItem(label) { ctx ->
            cloneCurrentFilterDataFunction.invoke()?.let { clone ->
                clone.location?.let { toReset ->
                    toReset.reset()
                    trackIndividualFilterReset(LOCATION)
                    applyFiltersAction.invoke(ctx, clone)
                }
            }
        }
    }

    /**
     * Every name in the list becomes a chip, with no isActive check. The caller passes no
     * labelResId, so the raw name label is shown. Matching in the copy is by label text: if two
     * names share a label, the first one is removed.
     */
    private fun mapNamesFilter(
        filterData: HotelFilterData,
        applyFiltersAction: (context: Context, hotelFilterData: HotelFilterData) -> Unit,
        cloneCurrentFilterDataFunction: () -> HotelFilterData?,
        context: Context,
        labelResId: Int? = null,
    ): List<AdapterItem> {
        return filterData.names.names.map {
            val label = labelResId?.let { resId -> context.getString(resId, it.label) } ?: it.label
            // The label is captured while the chip is built because the click handler searches the
            // copy by this text, not by object.
            val filterLabel = it.label
            NoOrLowResultsFilterBlockItem(label) { ctx ->
                cloneCurrentFilterDataFunction.invoke()?.let { clone ->
                    clone.names?.let { namesFilter ->
                        val filterToReset = namesFilter.names?.firstOrNull { nameFilter -> nameFilter.label == filterLabel }

                        // If no name in the copy matches the label, the click does nothing and
                        // nothing is recorded.
                        filterToReset?.let {
                            // Hotel names are explicitly removed instead of being reset
                            namesFilter.removeName(filterToReset)

                            trackIndividualFilterReset(HotelsFilterType.HOTEL_NAME)
                            applyFiltersAction.invoke(ctx, clone)
                        }
                    }
                }
            }
        }
    }

    /**
     * The click finds the option in the copy whose value equals this option's value and resets
     * only that option. If no value matches, nothing is reset or recorded.
     */
    private fun mapOptionFilter(
        optionFilter: OptionFilter,
        extractionFunction: (HotelFilterData) -> List<OptionFilter>?,
        applyFiltersAction: (context: Context, hotelFilterData: HotelFilterData) -> Unit,
        cloneCurrentFilterDataFunction: () -> HotelFilterData?,
        context: Context,
        labelResId: Int? = null,
        filterName: HotelsFilterType,
    ): AdapterItem {
        val label = labelResId?.let { context.getString(it, optionFilter.label) } ?: optionFilter.label

        return NoOrLowResultsFilterBlockItem(label) { ctx ->
            cloneCurrentFilterDataFunction.invoke()?.let { clone ->
                extractionFunction.invoke(clone)?.firstOrNull { it.value == optionFilter.value }?.let {
                    it.reset()
                    trackIndividualFilterReset(filterName)
                    applyFiltersAction.invoke(ctx, clone)
                }
            }
        }
    }

    /**
     * The price chip's label is built from the price filter and currencyCode, which may be null.
     * On click the whole price filter in the copy is reset.
     */
    private fun mapPriceFilter(
        filterData: HotelFilterData,
        applyFiltersAction: (context: Context, hotelFilterData: HotelFilterData) -> Unit,
        currencyCode: String?,
        cloneCurrentFilterDataFunction: () -> HotelFilterData?,
        context: Context,
    ): AdapterItem? {
        val priceFilter = filterData.prices?.takeIf { it.isActive() } ?: return null
        val filterLabel = labelGenerator.generateLabelForPrice(context, priceFilter, currencyCode)

        return NoOrLowResultsFilterBlockItem(filterLabel) { ctx ->
            cloneCurrentFilterDataFunction.invoke()?.let { clone ->
                clone.prices?.let {
                    it.reset()
                    trackIndividualFilterReset(PRICE)
                    applyFiltersAction.invoke(ctx, clone)
                }
            }
        }
    }

    /**
     * Two checks must both pass: at least one option is active and at least one is selected. The
     * whole ranged list becomes a single chip, and its click resets every option in the copy's
     * list at once.
     */
    private fun mapRangedReviewsFilter(
        filterData: HotelFilterData,
        applyFiltersAction: (context: Context, hotelFilterData: HotelFilterData) -> Unit,
        cloneCurrentFilterDataFunction: () -> HotelFilterData?,
        context: Context,
    ): AdapterItem? {
        val filters = filterData.rangedReviews?.takeIf { filters -> filters.any(OptionFilter::isActive) } ?: return null

        val isActive = filters.any(OptionFilter::isSelected)
        if (!isActive) {
            return null
        }

        val filterLabel = labelGenerator.generateLabelForStaysReviews(context, filters)
        return NoOrLowResultsFilterBlockItem(filterLabel) { ctx ->
            cloneCurrentFilterDataFunction.invoke()?.let { clone ->
                clone.rangedReviews?.let {
                    OptionFilter.resetAll(it)
                    trackIndividualFilterReset(REVIEWS)
                    applyFiltersAction.invoke(ctx, clone)
                }
            }
        }
    }

    /**
     * This follows the same two checks as reviews. isStarsProhibited only changes the label the
     * generator builds; the chip and its reset behave the same either way.
     */
    private fun mapRangedStarsFilter(
        filterData: HotelFilterData,
        applyFiltersAction: (context: Context, hotelFilterData: HotelFilterData) -> Unit,
        isStarsProhibited: Boolean,
        cloneCurrentFilterDataFunction: () -> HotelFilterData?,
        context: Context,
    ): AdapterItem? {
        val filters = filterData.rangedStars?.takeIf { filters -> filters.any(OptionFilter::isActive) } ?: return null

        val isActive = filters.any(OptionFilter::isSelected)
        if (!isActive) {
            return null
        }

        val filterLabel = labelGenerator.generateLabelForStaysStars(context, isStarsProhibited, filters)
        return NoOrLowResultsFilterBlockItem(filterLabel) { ctx ->
            cloneCurrentFilterDataFunction.invoke()?.let { clone ->
                clone.rangedStars?.let {
                    OptionFilter.resetAll(it)
                    trackIndividualFilterReset(STARS)
                    applyFiltersAction.invoke(ctx, clone)
                }
            }
        }
    }

    companion object {
        /**
         * Looks up the FilterTracker from Koin on every call, so each chip click resolves it
         * again.
         */
        private fun trackIndividualFilterReset(filter: HotelsFilterType) {
            KoinJavaComponent.get<FilterTracker>(FilterTracker::class.java).trackNoOrLowResultsIndividualStaysFilterReset(filter)
        }
    }
}
