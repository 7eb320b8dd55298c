/*
 * Builds the car search panel shown when there are few or no results. It turns each active filter
 * in a CarFilterData into a removable chip, and picks title text, subtitle text and clear-all
 * visibility from the result count and the number of chips. It also supplies the Flexbox layout
 * and separator decoration for the list. Each chip's click resets its own filter in place on the
 * shared CarFilterData, reports the reset to FilterTracker, then hands that same mutated object to
 * applyFiltersAction. Properties are set up in declaration order, so anything that reads items
 * must be declared after it.
 */
package com.pelratra.android.streamingsearch.results.list.car

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.pelratra.android.appbase.tracking.FilterTracker
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.callback.Action1
import com.pelratra.android.core.callback.Action2
import com.pelratra.android.search.filters.model.CategoryFilter
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.filters.model.PriceRangeFilter
import com.pelratra.android.search.filters.model.RangeFilter
import com.pelratra.android.search.filters.ui.CarFilterLabelFormatter
import com.pelratra.android.streamingsearch.model.car.CarFilterData
import com.pelratra.android.streamingsearch.results.list.common.FilterBlocksViewModel
import com.pelratra.android.streamingsearch.results.list.common.NoOrLowResultsFilterBlockItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.java.KoinJavaComponent

/**
 * Constructor arguments are not stored as fields. They live on only through the closures built
 * during initialization: applyFiltersAction inside each chip, and clearFiltersAction inside the
 * clear-all listener.
 */
class CarNoOrLowResultsFilters(
    visibleResultsCount: Int,
    filterData: CarFilterData?,
    currencyCode: String?,
    clearFiltersAction: Action1<Context>,
    applyFiltersAction: Action2<Context, CarFilterData>,
    context: Context
) : FilterBlocksViewModel, KoinComponent {

    /**
     * The Koin delegate resolves on first access, which happens while items is being built, when
     * the bags, passengers and price labels are computed. It must stay declared above items, or
     * the delegate would not exist yet.
     */
    private val labelGenerator: CarFilterLabelFormatter by inject()

    /**
     * This is a snapshot taken at construction. Resetting a chip's filter does not remove that
     * chip from this list.
     */
    override val items: List<AdapterItem> = generateFilterItems(filterData, currencyCode, applyFiltersAction, context)

    /**
     * If the drawable cannot be loaded, no decoration is added. Otherwise a single decoration
     * draws the separator in both directions between chips.
     */
    override val recyclerViewItemDecorations: List<FlexboxItemDecoration> =
        AppCompatResources.getDrawable(context, R.drawable.streamingsearch_results_listitem_no_or_low_filter_separator)?.let { drawable ->
            FlexboxItemDecoration(context).apply {
                setOrientation(FlexboxItemDecoration.BOTH)
                setDrawable(drawable)
            }.let { listOf(it) }
        } ?: emptyList()

    /**
     * The case order matters. Zero results always gives the zero text, even with no chips. For
     * example, with 3 results: one chip gives the one-filter plural of 3, no chips gives null, and
     * four chips give the general plural of 3.
     */
    override val explanationTitleText = when {
        visibleResultsCount == 0 -> context.getString(R.string.CARS_NO_OR_LOW_RESULTS_ZERO)
        items.size == 1 -> context.resources.getQuantityString(
            R.plurals.CARS_NO_OR_LOW_RESULTS_COUNT_ONE_FILTER, visibleResultsCount, visibleResultsCount
        )
        items.isEmpty() -> null
        else -> context.resources.getQuantityString(R.plurals.CARS_NO_OR_LOW_RESULTS_COUNT, visibleResultsCount, visibleResultsCount)
    }

    /**
     * Depends only on the chip count: two or more gives the general advice, exactly one gives the
     * one-filter advice, and none gives null.
     */
    override val explanationSubtitleText = when {
        items.size > 1 -> context.getString(R.string.CARS_NO_OR_LOW_RESULTS_ADVICE)
        items.isNotEmpty() -> context.getString(R.string.CARS_NO_OR_LOW_RESULTS_ADVICE_ONE_FILTER_NO_RESULTS)
        else -> null
    }

    /**
     * Tracking runs before clearing. The clear action gets the clicked view's context, not the
     * construction context.
     */
    override val onClearAllButtonClick: View.OnClickListener = View.OnClickListener {
        KoinJavaComponent.get<FilterTracker>(FilterTracker::class.java).trackNoOrLowResultsCarsClearAll()
        clearFiltersAction.call(it.context)
    }

    /**
     * Shown only with two or more chips, since a lone chip can already be removed on its own.
     */
    override val clearAllButtonVisibility: Int = if (items.size <= 1) View.GONE else View.VISIBLE

    override val momondoIconResId: Int = R.drawable.ic_car_brand_white

    /**
     * Yields one chip per active option. A null list from the extractor, or a list with no active
     * options, gives an empty result, so callers can add it unconditionally.
     */
    private fun decomposeOptionFilterList(
        filterData: CarFilterData,
        extractionFunction: (CarFilterData) -> List<OptionFilter>?,
        applyFiltersAction: Action2<Context, CarFilterData>,
        context: Context,
        filterName: FilterTracker.CarsFilterType,
        @StringRes labelResId: Int? = null
    ) =
        extractionFunction.invoke(filterData)
            ?.filter(OptionFilter::isActive)
            ?.mapNotNull { mapOptionFilter(it, filterData, applyFiltersAction, context, labelResId, filterName) }
            ?: emptyList()

    private fun generateFilterItems(
        filterData: CarFilterData?,
        currencyCode: String?,
        applyFiltersAction: Action2<Context, CarFilterData>,
        context: Context
    ): List<AdapterItem> {
        // With no filter data there are no chips. The title is then null unless there are zero
        // results, the subtitle is null and clear-all is hidden.
        return if (filterData == null) {
            emptyList()
        } else {
            // The order of these calls fixes the chip order on screen. The pickup, dropoff and
            // agency chips wrap the option label in a negative-phrased string resource, while the
            // other option groups show the bare label.
            ArrayList<AdapterItem>().apply {
                addAll(decomposeOptionFilterList(filterData, { it.pickUpNonAirport }, applyFiltersAction, context, FilterTracker.CarsFilterType.LOCATION, R.string.NO_OR_LOW_CARS_FILTER_NEGATIVE_PICKUP))
                addAll(decomposeOptionFilterList(filterData, { it.pickUpAirport }, applyFiltersAction, context, FilterTracker.CarsFilterType.LOCATION, R.string.NO_OR_LOW_CARS_FILTER_NEGATIVE_PICKUP))
                addAll(decomposeOptionFilterList(filterData, { it.dropOffNonAirport }, applyFiltersAction, context, FilterTracker.CarsFilterType.LOCATION, R.string.NO_OR_LOW_CARS_FILTER_NEGATIVE_DROPOFF))
                addAll(decomposeOptionFilterList(filterData, { it.dropOffAirport }, applyFiltersAction, context, FilterTracker.CarsFilterType.LOCATION, R.string.NO_OR_LOW_CARS_FILTER_NEGATIVE_DROPOFF))
                addAll(decomposeOptionFilterList(filterData, { it.agency }, applyFiltersAction, context, FilterTracker.CarsFilterType.AGENCY, R.string.NO_OR_LOW_CARS_FILTER_NEGATIVE))
                addAll(decomposeOptionFilterList(filterData, { it.carClass }, applyFiltersAction, context, FilterTracker.CarsFilterType.TYPE))
                addAll(decomposeOptionFilterList(filterData, { it.ecoFriendly }, applyFiltersAction, context, FilterTracker.CarsFilterType.ECO_FRIENDLY))
                addAll(decomposeOptionFilterList(filterData, { it.features }, applyFiltersAction, context, FilterTracker.CarsFilterType.OPTIONS))
                addAll(decomposeOptionFilterList(filterData, { it.policies }, applyFiltersAction, context, FilterTracker.CarsFilterType.POLICIES))
                // Price, bags and passengers each add at most one chip, and only when the range
                // filter is present and active.
                mapPriceFilter(filterData, applyFiltersAction, currencyCode, context)?.let { add(it) }
                mapBagsFilter(filterData, applyFiltersAction, context)?.let { add(it) }
                mapPassengersFilter(filterData, applyFiltersAction, context)?.let { add(it) }
                addAll(decomposeOptionFilterList(filterData, { it.sites }, applyFiltersAction, context, FilterTracker.CarsFilterType.PROVIDER))
                // All four fee chips report under the same KNOWN_FEES tracking type, so tracking
                // cannot tell them apart.
                mapCategoryFilter(filterData, { it.youngDriverFee }, applyFiltersAction, context, FilterTracker.CarsFilterType.KNOWN_FEES)?.let { add(it) }
                mapCategoryFilter(filterData, { it.seniorDriverFee }, applyFiltersAction, context, FilterTracker.CarsFilterType.KNOWN_FEES)?.let { add(it) }
                mapCategoryFilter(filterData, { it.oneWayFee }, applyFiltersAction, context, FilterTracker.CarsFilterType.KNOWN_FEES)?.let { add(it) }
                mapCategoryFilter(filterData, { it.afterHoursFee }, applyFiltersAction, context, FilterTracker.CarsFilterType.KNOWN_FEES)?.let { add(it) }
            }
        }
    }

    private fun mapBagsFilter(
        filterData: CarFilterData,
        applyFiltersAction: Action2<Context, CarFilterData>,
        context: Context
    ) = mapRangeFilter(filterData, { it.bags }, applyFiltersAction, { labelGenerator.generateLabelForCarsBags(context, it) }, FilterTracker.CarsFilterType.BAGS)

    /**
     * Produces at most one chip for a single category filter. It returns null when the filter is
     * absent or inactive.
     */
    private fun mapCategoryFilter(
        filterData: CarFilterData,
        extractionFunction: (CarFilterData) -> CategoryFilter?,
        applyFiltersAction: Action2<Context, CarFilterData>,
        context: Context,
        filterName: FilterTracker.CarsFilterType,
        @StringRes labelResId: Int? = null
    ) =
        extractionFunction.invoke(filterData)
            ?.takeIf(CategoryFilter::isActive)
            ?.let {
                // When a resource is given, the filter's label is formatted into it as the
                // argument. Otherwise the raw label is shown.
                val label = labelResId?.let { labelResId -> context.getString(labelResId, it.label) } ?: it.label
                NoOrLowResultsFilterBlockItem(label) { context: Context ->
                    it.reset()
                    trackIndividualFilterReset(filterName)
                    applyFiltersAction.call(context, filterData)
                }
            }

    private fun mapOptionFilter(
        optionFilter: OptionFilter,
        filterData: CarFilterData,
        applyFiltersAction: Action2<Context, CarFilterData>,
        context: Context,
        @StringRes labelResId: Int? = null,
        filterName: FilterTracker.CarsFilterType
    ): AdapterItem {
        // Same labelling rule as for category filters: the option label goes into the resource as
        // its format argument, or is shown as it is.
        val label = labelResId?.let { labelResId -> context.getString(labelResId, optionFilter.label) } ?: optionFilter.label
        return NoOrLowResultsFilterBlockItem(label) { context: Context ->
            optionFilter.reset()
            trackIndividualFilterReset(filterName)
            applyFiltersAction.call(context, filterData)
        }
    }

    private fun mapPassengersFilter(
        filterData: CarFilterData,
        applyFiltersAction: Action2<Context, CarFilterData>,
        context: Context
    ) = mapRangeFilter(filterData, { it.passengers }, applyFiltersAction, { labelGenerator.generateLabelForCarsPassengers(context, it) }, FilterTracker.CarsFilterType.PASSENGERS)

    /**
     * Relies on prices being a PriceRangeFilter; the cast throws when the label is computed if it
     * is any other range type.
     */
    private fun mapPriceFilter(
        filterData: CarFilterData,
        applyFiltersAction: Action2<Context, CarFilterData>,
        currencyCode: String?,
        context: Context
    ) = mapRangeFilter(filterData, { it.prices }, applyFiltersAction, { labelGenerator.generateLabelForPrice(context, it as PriceRangeFilter, currencyCode) }, FilterTracker.CarsFilterType.PRICE)

    /**
     * Shared by price, bags and passengers. The caller's label function may return null, and that
     * null is passed to the chip unchanged.
     */
    private fun mapRangeFilter(
        filterData: CarFilterData,
        extractionFunction: (CarFilterData) -> RangeFilter?,
        applyFiltersAction: Action2<Context, CarFilterData>,
        labelFunction: (RangeFilter) -> String?,
        filterName: FilterTracker.CarsFilterType
    ) =
        extractionFunction.invoke(filterData)
            ?.takeIf { it.isActive }
            ?.let {
                NoOrLowResultsFilterBlockItem(labelFunction.invoke(it)) { context: Context ->
                    it.reset()
                    trackIndividualFilterReset(filterName)
                    applyFiltersAction.call(context, filterData)
                }
            }

    /**
     * Builds a new manager for each call, using the context passed in here rather than the one
     * given at construction.
     */
    override fun getRecyclerViewLayoutManager(context: Context): RecyclerView.LayoutManager =
        FlexboxLayoutManager(context).apply {
            flexDirection = 0
            flexWrap = 1
            justifyContent = 2
        }

    companion object {
        /**
         * Looks up FilterTracker from Koin on every call instead of using an injected field, so
         * this companion function works without an instance. Every chip callback goes through it.
         */
        private fun trackIndividualFilterReset(filter: FilterTracker.CarsFilterType) {
            KoinJavaComponent.get<FilterTracker>(FilterTracker::class.java).trackNoOrLowResultsIndividualCarsFilterReset(filter)
        }
    }

}
