/*
 * Turns a successful explore search state into a country-grouped list for the shared adapter.
 * update() runs only after onFilterChanged() has set the dirty flag. It sorts the filtered results
 * off the main thread with sortExploreResults. Then, on the main thread, it builds a disclaimer, a
 * title and a nested destinations adapter per country, and a trailing spacer. The sorted map is
 * kept in sortedExploreResults so that a title's see-all click can post that country's full list
 * through showCountryDestinationsCommand. clearList() empties both the adapter and that map.
 */
package com.pelratra.android.explore.countries

import android.app.Application
import android.util.Pair
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.ObservableAppViewModel
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.ItemAdapter
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.util.ImageUrlResizer
import com.pelratra.android.explore.RestrictionInfoFormatter
import com.pelratra.android.explore.model.ExploreResult
import com.pelratra.android.explore.net.ExploreUIState
import com.pelratra.android.preferences.AppSettings
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.time.format.DateTimeFormatter
import java.util.concurrent.atomic.AtomicBoolean

class ExploreListViewModel(
        app: Application,
        private val disposables: CompositeDisposable,
        private val schedulersProvider: SchedulerProvider,
        val priceFormatter: PriceFormatter,
        val appConfig: ExtendedAppConfig,
        private val resizeServlet: ImageUrlResizer
) : ObservableAppViewModel(app) {

    /**
     * Dirty flag that starts false, so update() does nothing until onFilterChanged() has been
     * called; update() clears it before sorting, so repeated updates without a filter change are
     * skipped.
     */
    private var filtersHaveChanged: Boolean = false

    val adapter = ItemAdapter<AdapterItem>()
    /**
     * Carries a country name and its sorted results; the list part is null if the country is
     * absent from sortedExploreResults, for example after clearList().
     */
    val showCountryDestinationsCommand = OneShotLiveData<Pair<String, List<ExploreResult>>>()

    val paddingTop: Int = getDimensionPixelSize(R.dimen.explore_horizontal_filters_view_height)
    private val monthDayFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern(app.getString(R.string.WEEKDAY_COMMA_MONTH_DAY))

    private val imageWidth: Int
    private val imageHeight: Int

    /**
     * Maps each country name to its cheapest-per-city results, cheapest first, with countries
     * ordered by their cheapest result; it is replaced on each completed sort.
     */
    private var sortedExploreResults: Map<String, List<ExploreResult>> = emptyMap()

    /**
     * Handle to the latest sort; CompositeDisposable.remove disposes it, so a newer update cancels
     * an older sort before that sort can overwrite the list.
     */
    private var sortDisposable: Disposable? = null

    init {
        imageWidth = getDimensionPixelSize(R.dimen.explore_list_view_destination_card_width)
        imageHeight = getDimensionPixelSize(R.dimen.explore_list_view_search_destination_card_height)
    }

    private fun createCountryDestinationsAdapter(
            destinations: Map.Entry<String, List<ExploreResult>>,
            exploreUIState: ExploreUIState.Success,
            airportParams: FlightSearchAirportParams,
            showExploreCovidInfo: Boolean
    ): ItemAdapter<AdapterItem> {
        val countryAdapter = ItemAdapter<AdapterItem>()
        // getAndSet returns true only once, so only the first card gets the larger gap_base top
        // margin and every later card gets gap_x_small.
        val first = AtomicBoolean(true)

        // Makes one card per result, in the country's sorted order; a null resize URL becomes an
        // empty string, and the availability badge shows only when COVID info is enabled and the
        // result has restriction info.
        val adapterItems = destinations.value.map { destination ->
            ExploreDestinationViewModel(
                    cardWidth = getDimensionPixelSize(R.dimen.explore_list_view_destination_card_width),
                    cardStartMargin = getDimensionPixelSize(R.dimen.gap_x_small),
                    cardTopMargin = getDimensionPixelSize(if (first.getAndSet(false)) R.dimen.gap_base else R.dimen.gap_x_small),
                    cardEndMargin = 0,
                    destinationImageUrl = resizeServlet.getImageResizeUrl(destination.city.imageUrl, imageWidth, imageHeight, true) ?: "",
                    destinationName = destination.city.name,
                    dates = app.getString(R.string.DATE_RANGE, destination.departDate.format(monthDayFormatter), destination.returnDate.format(monthDayFormatter)),
                    price = app.getString(R.string.MM_EXPLORE_PRICE_FORMAT, priceFormatter.formatPriceRounded(destination.flightInfo.price, AppSettings.getCurrencyCode())),
                    cabinType = getString(R.string.EXPLORE_CABIN_TYPE_ECONOMY),
                    availabilityVisible = showExploreCovidInfo && destination.restrictionInfo != null,
                    availabilityLabel = destination.restrictionInfo?.let { RestrictionInfoFormatter.getLabel(it, context) },
                    availabilityColor = destination.restrictionInfo?.let { RestrictionInfoFormatter.getColorResId(it) },
                    exploreResult = destination,
                    filterState = exploreUIState.filterState,
                    airportParams = airportParams
            )
        }

        countryAdapter.addItems(adapterItems.toList())
        // An EmptySpaceItem always ends the nested list, after the last card.
        countryAdapter.addItem(EmptySpaceItem())
        return countryAdapter
    }

    private fun createTitleViewModel(destinations: Map.Entry<String, List<ExploreResult>>): ExploreDestinationsTitleViewModel {
        // See all is shown only with two or more destinations; a click passes the country name to
        // onSeeAllCountryDestinationsClicked.
        return ExploreDestinationsTitleViewModel(
                country = destinations.key,
                destinationsCountText = getQuantityString(R.plurals.EXPLORE_DESTINATIONS, destinations.value.size),
                seeAllTextVisibility = destinations.value.size > 1,
                onSeeAllTextClicked = { onSeeAllCountryDestinationsClicked(it) }
        )
    }

    private fun onSeeAllCountryDestinationsClicked(country: String) {
        showCountryDestinationsCommand.postValue(Pair.create(country, sortedExploreResults[country]))
    }

    private fun sortExploreResults(exploreUIState: ExploreUIState.Success): Map<String, List<ExploreResult>> {
        // LinkedHashMap keeps countries in first-seen order, and the stable sort at the end
        // preserves that order for countries whose cheapest prices are equal.
        val resultsPerCountry = LinkedHashMap<String, MutableList<ExploreResult>>()
        exploreUIState.results.filter {
            exploreUIState.filterState.passesFilters(it)
        }.forEach { singleResult ->
            val mappedResult = resultsPerCountry[singleResult.country.name]
            if (mappedResult != null) {
                // only the cheapest result per city is kept
                val destination = mappedResult.firstOrNull { it.city.name == singleResult.city.name }
                // The comparison is strictly less-than: a cheaper result for a known city replaces
                // the old one and moves to the end of the list, while an equal or dearer one is
                // dropped. For example, Paris 200, Lyon 150, Paris 120 gives [Lyon 150, Paris
                // 120], which is later sorted to [Paris 120, Lyon 150].
                if (destination != null && singleResult.flightInfo.price < destination.flightInfo.price) {
                    resultsPerCountry[singleResult.country.name] = mappedResult
                            .filter { it.city.name != destination.city.name }
                            .toMutableList()
                            .apply { add(singleResult) }
                } else if (destination == null) {
                    mappedResult.add(singleResult)
                }
            } else {
                resultsPerCountry[singleResult.country.name] = mutableListOf(singleResult)
            }
        }

        // Each list must be sorted ascending before GroupPriceComparator runs, because that
        // comparator ranks a country by its first element.
        resultsPerCountry.forEach { if (it.value.size > 1) it.value.sortWith(ResultPriceComparator()) }
        return resultsPerCountry.toList()
                .sortedWith(GroupPriceComparator())
                .toMap()
    }

    /**
     * Empties the visible list and the map that see-all clicks read; the dirty flag is left
     * unchanged.
     */
    fun clearList() {
        adapter.updateItems(emptyList())
        sortedExploreResults = emptyMap()
    }

    fun onFilterChanged() {
        filtersHaveChanged = true
    }

    /**
     * state feeds both the sorting and, through its filterState, each destination card;
     * airportParams and showCovidInfo pass straight through to the cards.
     */
    fun update(state: ExploreUIState.Success, airportParams: FlightSearchAirportParams, showCovidInfo: Boolean) {

        if (!filtersHaveChanged) {
            return
        }
        filtersHaveChanged = false

        sortDisposable?.let { disposables.remove(it) }
        // Sorting runs on the io scheduler and the adapter is rebuilt on the main scheduler; a
        // failure goes to onError and leaves the current items and sortedExploreResults untouched.
        disposables.add(Single.fromCallable { sortExploreResults(state) }
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({
                    sortedExploreResults = it
                    val items = mutableListOf<AdapterItem>()
                    // Items go in this order: the price disclaimer, then a title and a nested
                    // destinations item for each country in sorted order, then a spacer of
                    // gap_xxxx_large.
                    items.add(PriceDisclaimerItem())
                    sortedExploreResults.toMap().entries.forEach { group ->
                        items.add(createTitleViewModel(group))
                        items.add(ExploreDestinationsViewModel(createCountryDestinationsAdapter(group, state, airportParams = airportParams, showExploreCovidInfo = showCovidInfo)))
                    }
                    items.add(ExploreSpacerViewModel(getDimensionPixelSize(R.dimen.gap_xxxx_large)))

                    adapter.updateItems(items)
                }, {
                    onError(it)
                }).also { sortDisposable = it })
    }

}
