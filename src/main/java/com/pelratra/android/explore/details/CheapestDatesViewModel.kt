/*
 * Drives a cheapest-travel-dates panel. A city's route and dates feed a price prediction request,
 * and the results are filtered by month, sorted, paged and shown both as a list and as a monthly
 * bar chart. Data flows through chained LiveData mediators: update stores cityInfo, which derives
 * airportsAndDates and resets paging; airportsAndDates and nonStop trigger the request;
 * predictions, selectedMonth and searchSort feed filteredSortedPredictions; that list plus
 * visibleResults yields the adapter items and the show-more visibility. The date arrows rewrite
 * airportsAndDates, which refetches, and tapping a listed trip posts a ready round-trip search
 * with tracking data.
 */
package com.pelratra.android.explore.details

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.binding2.DateTimeUtils
import com.pelratra.android.appbase.tracking.ExploreBottomSheetTracker
import com.pelratra.android.appbase.tracking.ExploreDayOfWeekDates
import com.pelratra.android.appbase.tracking.ExploreDayOfWeekFormData
import com.pelratra.android.appbase.tracking.ExploreSearchFormDataDayOfWeekWeekDays as ExploreDayOfWeekRange
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.search.flight.model.CabinClass
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption
import com.pelratra.android.core.command.DistinctMediatorLiveData
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.search.common.model.SearchPageType
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequestLeg
import com.pelratra.android.streamingsearch.params.ptc.PtcParams
import com.pelratra.android.streamingsearch.results.list.flight.dayofweeksearch.FlightPricePredictionService
import com.pelratra.android.streamingsearch.results.list.flight.dayofweeksearch.PricePrediction
import com.pelratra.android.streamingsearch.results.list.flight.dayofweeksearch.SortOrder
import com.pelratra.android.streamingsearch.service.flight.FlightSortOrder
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.koin.core.component.get

class CheapestDatesViewModel(val app: Application) : BaseViewModel(app) {

    /**
     * Both patterns come from string resources, so day and month labels follow the localized
     * formats the resources define.
     */
    private val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern(app.getString(R.string.FULL_DAY_OF_WEEK))
    private val monthYearFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern(app.getString(R.string.SHORT_MONTH_YEAR))

    private val schedulersProvider: SchedulerProvider by lazy { get() }
    /**
     * Holds the in-flight prediction request so that a newer request or onCleared can dispose it
     * before its result lands.
     */
    private var predictionsDisposable: Disposable? = null
    private val priceFormatter: PriceFormatter by lazy { get() }
    private val applicationSettings: AppConfig by lazy { get() }
    private val vestigoExploreTracker: ExploreBottomSheetTracker by lazy { get() }

    private val cityInfo = MutableLiveData<CityCheapestDatesInfo>()
    /**
     * Rebuilt from each new cityInfo, but the date arrow handlers also replace its value directly,
     * so it can drift from cityInfo until the next update.
     */
    private val airportsAndDates = DistinctMediatorLiveData<AirportsAndDates?>().apply {
        addSource(cityInfo) { onAirportsAndDatesUpdated(it) }
    }
    private val searchSort = MutableLiveData(SortOrder.PRICE)
    val nonStop = MutableLiveData(false)
    private val selectedMonth = MutableLiveData<LocalDate?>()
    /**
     * Refetched whenever the route, dates or nonstop flag change; each source passes the other's
     * current value, so a missing route or flag produces an empty list instead of a request.
     */
    private val predictions: MediatorLiveData<List<PricePrediction>> = MediatorLiveData<List<PricePrediction>>().apply {
        addSource(airportsAndDates) { updatePredictions(it, nonStop.value) }
        addSource(nonStop) { updatePredictions(airportsAndDates.value, it) }
    }
    /**
     * Recomputed from whichever of its three inputs changed, reading the other two from their
     * current values; new predictions also rebuild the chart, and clearing the month also clears
     * the chart's month highlight.
     */
    private val filteredSortedPredictions: MediatorLiveData<List<PricePrediction>> = MediatorLiveData<List<PricePrediction>>().apply {
        addSource(predictions) {
            filterSortPredictions(it, selectedMonth.value, searchSort.value)
            updateChart(it)
        }
        addSource(selectedMonth) {
            filterSortPredictions(predictions.value, it, searchSort.value)
            if (null == it) {
                chartViewModel.unSelectMonth()
            }
        }
        addSource(searchSort) {
            filterSortPredictions(predictions.value, selectedMonth.value, it)
        }
    }
    /**
     * Number of sorted predictions shown as rows; every new city starts it again at
     * DEFAULT_VISIBLE_RESULTS.
     */
    private val visibleResults = DistinctMediatorLiveData<Int>().apply {
        addSource(cityInfo) { resetVisibleResults() }
    }

    /**
     * This and cheapestDates are built in init, and the private methods cast them back to
     * MutableLiveData to publish values.
     */
    val showMoreVisibility: LiveData<Int>
    val cheapestDates: LiveData<List<AdapterItem>>

    val findMoreClickListener = View.OnClickListener {
        findFlightsEvent.postValue(it)
    }

    val decrementDepartureClickListener = View.OnClickListener {
        decrementDeparture()
    }

    val incrementDepartureClickListener = View.OnClickListener {
        incrementDeparture()
    }

    val decrementReturnClickListener = View.OnClickListener {
        decrementReturn()
    }

    val incrementReturnClickListener = View.OnClickListener {
        incrementReturn()
    }

    val changeSortingClickListener = View.OnClickListener {
        changeSorting()
    }

    val departureDateText: LiveData<String> = Transformations.map(airportsAndDates) {
        it?.departureDate?.let { d -> formatter.format(d) } ?: ""
    }
    val returnDateText: LiveData<String> = Transformations.map(airportsAndDates) {
        it?.returnDate?.let { d -> formatter.format(d) } ?: ""
    }
    /**
     * durationInDays is the difference between departure and return, while the text counts both
     * end days, so a difference of 3 is shown as 4 days.
     */
    val tripDurationText: LiveData<String> = Transformations.map(airportsAndDates) {
        it?.durationInDays?.let { duration ->
            context.getResources().getQuantityString(R.plurals.DAY_OF_WEEK_SEARCH_TRIP_DAYS_DURATION,
                    duration + 1, duration + 1)
        } ?: ""
    }

    val sortingText: LiveData<String> = Transformations.map(searchSort) { sortOrder ->
        context.getResources().getString(
                if (sortOrder === SortOrder.PRICE) R.string.DAY_OF_WEEK_SEARCH_SORTING_PRICE else R.string.DAY_OF_WEEK_SEARCH_SORTING_DATE)
    }

    val selectedMonthText: LiveData<String> = Transformations.map(selectedMonth) { date ->
        date?.let {
            val formattedDate = it.format(monthYearFormatter)
            app.getResources().getString(R.string.EXPLORE_CHEAPEST_DATES_ONLY_TRIPS_IN_MONTH, formattedDate)
        } ?: ""
    }
    /**
     * Picks the lowest minPrice, ranking null prices as Int.MAX_VALUE; an empty list, or one whose
     * prices are all null, yields null text.
     */
    val cheapestPriceText: LiveData<String?> = Transformations.map(filteredSortedPredictions) { predictions ->
        predictions?.minByOrNull { it.minPrice ?: Int.MAX_VALUE }?.minPrice?.let {
            context.getString(R.string.EXPLORE_CHEAPEST_DATES_CHEAPEST_ROUNDTRIP, priceFormatter.formatPriceRounded(it))
        }
    }
    val selectedMonthVisibility: LiveData<Int> = Transformations.map(selectedMonth) { date ->
        if (date == null) View.GONE else View.VISIBLE
    }
    val selectedMonthTextClickListener = View.OnClickListener {
        selectedMonth.value = null
    }

    val findFlightsEvent = OneShotLiveData<View>()

    /**
     * The panel shows only once a non-empty prediction list arrives; update can also force it to
     * false.
     */
    val cheapestDatesVisible = MediatorLiveData<Boolean>().apply {
        addSource(predictions) { value = !(it == null || it.isEmpty()) }
    }

    val predictionClicked = OneShotLiveData<DayOfWeekTrackingParams>()

    val listDivider: Int = R.drawable.explore_map_cheapest_dates_list_divider
    val showMoreClickListener = View.OnClickListener { showMoreResults() }
    val chartViewModel: PriceGraphViewModel

    init {

        showMoreVisibility = MediatorLiveData<Int>().apply {
            addSource(filteredSortedPredictions) { determineShowMoreVisibility(it, visibleResults.value) }
            addSource(visibleResults) { determineShowMoreVisibility(filteredSortedPredictions.value, it) }
        }

        cheapestDates = MediatorLiveData<List<AdapterItem>>().apply {
            addSource(filteredSortedPredictions) { mapPredictions(it, visibleResults.value) }
            addSource(visibleResults) { mapPredictions(filteredSortedPredictions.value, it) }
        }

        chartViewModel = PriceGraphViewModel(app)
        // Month taps on the chart flow into selectedMonth, which filters the list and shows the
        // month label.
        chartViewModel.onMonthSelected = { selectedMonth.value = it }
    }

    /**
     * Toggles between the two orders; a null current value counts as PRICE, so the first tap
     * switches to DATE.
     */
    private fun changeSorting() {
        val searchSort = searchSort.value ?: SortOrder.PRICE
        if (searchSort === SortOrder.PRICE) {
            vestigoExploreTracker.trackExploreBottomSheetDayOfWeekSortByDateAction()
            this.searchSort.setValue(SortOrder.DATE)
        } else {
            vestigoExploreTracker.trackExploreBottomSheetDayOfWeekSortByCheapestAction()
            this.searchSort.setValue(SortOrder.PRICE)
        }
    }

    /**
     * Moves departure a day earlier and adds a day to the duration, so the return date stays put;
     * past MAX_TRIP_DURATION_DAYS the duration wraps to 0, e.g. 14 becomes 0 and the return falls
     * on the new departure day.
     */
    private fun decrementDeparture() {
        airportsAndDates.value?.let {
            it.copy(
                    departureDate = it.departureDate.minusDays(1),
                    durationInDays = if (it.durationInDays + 1 > MAX_TRIP_DURATION_DAYS) 0 else it.durationInDays + 1
            )
        }?.let {
            airportsAndDates.setValue(it)
        }
    }

    /**
     * Shortens the trip by a day; below 0 it wraps to MAX_TRIP_DURATION_DAYS, so 0 becomes 14.
     */
    private fun decrementReturn() {
        airportsAndDates.value?.let {
            airportsAndDates.setValue(it.copy(durationInDays = (it.durationInDays - 1).takeIf { duration -> duration >= 0 } ?: MAX_TRIP_DURATION_DAYS))
        }
    }

    /**
     * Mirror of decrementDeparture: departure a day later, duration a day shorter to hold the
     * return date; a duration of 0 wraps to 14, pushing the return two weeks past the new
     * departure.
     */
    private fun incrementDeparture() {
        airportsAndDates.value?.let {
            it.copy(
                    departureDate = it.departureDate.plusDays(1),
                    durationInDays = if (it.durationInDays - 1 < 0) MAX_TRIP_DURATION_DAYS else it.durationInDays - 1
            )
        }?.let {
            airportsAndDates.setValue(it)
        }
    }

    /**
     * Lengthens the trip by a day; beyond MAX_TRIP_DURATION_DAYS it wraps to 0.
     */
    private fun incrementReturn() {
        airportsAndDates.value?.let {
            airportsAndDates.setValue(it.copy(
                    durationInDays = (it.durationInDays + 1).takeIf { duration -> duration <= MAX_TRIP_DURATION_DAYS } ?: 0
            ))
        }
    }

    /**
     * Shown only while some but not all filtered items are listed: with 12 items and 5 visible it
     * shows; with 0 visible or all 12 visible it hides.
     */
    private fun determineShowMoreVisibility(filteredSortedPredictions: List<PricePrediction>?, visibleResults: Int?) {
        val visible = visibleResults ?: 0
        (showMoreVisibility as MutableLiveData<Int>).value = if (filteredSortedPredictions != null && visible > 0 && visible < filteredSortedPredictions.size) View.VISIBLE else View.GONE
    }

    /**
     * A null list counts as empty. The month filter keeps predictions whose start date, moved to
     * the first of its month, equals selectedMonth exactly. The sort key is minPrice for PRICE and
     * the start date otherwise, including a null order; compareValues ranks null before any value,
     * so unpriced predictions lead a price sort.
     */
    private fun filterSortPredictions(predictions: List<PricePrediction>?, selectedMonth: LocalDate?, searchSort: SortOrder?) {
        var list = (predictions ?: listOf())
        selectedMonth?.let { sm -> list = list.filter { it.startLocalDate.withDayOfMonth(1) == sm } }
        filteredSortedPredictions.value = list.sortedWith(Comparator { a, b -> compareValues(if (searchSort === SortOrder.PRICE) a.minPrice else a.startLocalDate, if (searchSort === SortOrder.PRICE) b.minPrice else b.startLocalDate) })
    }

    /**
     * Only the first visibleResults items become rows, and a null count shows none; each row's
     * click handler carries that prediction's start and end dates.
     */
    private fun mapPredictions(filteredSortedPredictions: List<PricePrediction>?, visibleResults: Int?) {
        val predictions = filteredSortedPredictions ?: emptyList()
        val activePredictions = predictions.take(visibleResults ?: 0)
        val selectedCurrencyCode = applicationSettings.selectedCurrencyCode
        (cheapestDates as MutableLiveData).value = activePredictions.map { prediction -> CheapestDateItem(appContext, prediction, priceFormatter, selectedCurrencyCode, View.OnClickListener { v -> predictionClicked(v, Pair(prediction.startLocalDate, prediction.endLocalDate)) }) }
    }

    /**
     * Duration is the day count between departure and return, capped at MAX_TRIP_DURATION_DAYS, so
     * a 20-day stay becomes 14; a null cityInfo clears the route.
     */
    private fun onAirportsAndDatesUpdated(cityInfo: CityCheapestDatesInfo?) {
        airportsAndDates.setValue(if (cityInfo == null) null
        else {
            AirportsAndDates(
                    originAirportCode = cityInfo.originAirportCode,
                    destinationAirportCode = cityInfo.destinationAirportCode,
                    departureDate = cityInfo.departureDate,
                    durationInDays = minOf(MAX_TRIP_DURATION_DAYS, DateTimeUtils.daysBetween(cityInfo.departureDate, cityInfo.returnDate))
            )
        })
    }

    /**
     * Builds a one-adult economy round trip: outbound from origin to destination on the first
     * date, return the reverse on the second, both as exact dates. Nothing is posted unless
     * origin, destination, the nonstop flag and the sort order are all non-null.
     */
    private fun predictionClicked(view: View, dates: Pair<LocalDate, LocalDate>) {
        val airportsAndDates = airportsAndDates.value
        val origin = airportsAndDates?.originAirportCode?.let {
            FlightSearchAirportParams.Builder().setAirportCode(it).setDisplayName(it).setSearchFormPrimary(it).build()
        }
        val destination = airportsAndDates?.destinationAirportCode.let {
            FlightSearchAirportParams.Builder().setAirportCode(it).setDisplayName(it).setSearchFormPrimary(it).build()
        }
        val isNonstop = nonStop.value
        val sort = searchSort.value
        if (origin != null &&
                destination != null &&
                isNonstop != null &&
                sort != null
        ) {
            val dateOption = DatePickerFlexibleDateOption.EXACT
            val flightSearchLegs = listOf(
                    StreamingFlightSearchRequestLeg(origin, destination, dates.first, dateOption),
                    StreamingFlightSearchRequestLeg(destination, origin, dates.second, dateOption)
            )
            val flightSearchParams = StreamingFlightSearchRequest(PTC_PARAMS, CabinClass.ECONOMY, flightSearchLegs, SearchPageType.FRONT_DOOR).apply {
                // Nonstop results are narrowed through the deep link filter state, and a price
                // sort maps to the cheapest order; a date sort leaves the request's sort unset.
                if (isNonstop) {
                    setEncodedDeeplinkFilterState(NONSTOP_DEEP_LINK_FILTER)
                }
                if (sort === SortOrder.PRICE) {
                    setSort(FlightSortOrder.CHEAPEST)
                }
            }

            // Tracking records the weekdays of both dates, the day span between them, the current
            // month filter, the nonstop flag and the dates themselves.
            val trackingDaysOfWeek = ExploreDayOfWeekRange(dates.first.dayOfWeek, dates.second.dayOfWeek)
            val tripDurationDays = dates.first.until(dates.second).days
            val trackingDates = ExploreDayOfWeekDates(dates.first, dates.second)
            val selectedMonth = selectedMonth.value
            val trackingParams = ExploreDayOfWeekFormData(trackingDaysOfWeek, tripDurationDays, selectedMonth, isNonstop, trackingDates)
            predictionClicked.postValue(DayOfWeekTrackingParams(view, flightSearchParams, trackingParams))
        }
    }

    private fun resetVisibleResults() {
        (visibleResults as MutableLiveData<Int>).value = DEFAULT_VISIBLE_RESULTS
    }

    /**
     * Compares against the full, unfiltered prediction count and grows by
     * VISIBLE_RESULTS_INCREMENT: with 12 predictions, 5 becomes 10, then 15, after which further
     * taps only track.
     */
    private fun showMoreResults() {
        vestigoExploreTracker.trackExploreBottomSheetSeeMoreDatesClickAction()
        val size = predictions.value?.size ?: 0
        val visible = visibleResults.value ?: DEFAULT_VISIBLE_RESULTS
        if (size > visible) {
            visibleResults.setValue(visible + VISIBLE_RESULTS_INCREMENT)
        }
    }

    /**
     * When showCovidInfo is true the city is not stored, so no request starts and the panel is
     * hidden instead.
     */
    fun update(showCovidInfo: Boolean, cityInfo: CityCheapestDatesInfo) {
        if (!showCovidInfo) {
            this.cityInfo.value = cityInfo
        } else {
            cheapestDatesVisible.value = false
        }
    }

    /**
     * A null list hides the chart; otherwise bars are built on the computation scheduler and
     * delivered on main, and any error is logged and hides the chart.
     */
    private fun updateChart(pricePredictions: List<PricePrediction>?) {
        if (pricePredictions == null) {
            chartViewModel.hide()
        } else {
            Single.fromCallable { buildChartBars(pricePredictions) }
                    .subscribeOn(schedulersProvider.computation())
                    .observeOn(schedulersProvider.main())
                    .subscribe({ chartViewModel.update(it) },
                            {
                                KayakLogger.crashlytics(it)
                                chartViewModel.hide()
                            })
        }
    }

    /**
     * Groups priced predictions by the first day of their start month and keeps each month's
     * lowest price; prices 200 and 150 on the 3rd and 20th of one month and 300 on the 1st of the
     * next give two bars, 150 and 300. mutableMapOf keeps insertion order, so bars follow each
     * month's first appearance in the input.
     */
    private fun buildChartBars(pricePredictions: List<PricePrediction>): List<ExploreBarChartBarParams> {
        val predictions = pricePredictions.filter { it.minPrice != null }
        val groupedPredictions = mutableMapOf<LocalDate, MutableList<PricePrediction>>()
        predictions.forEach {
            val startDay = it.startLocalDate.withDayOfMonth(1)
            val list = groupedPredictions.getOrPut(startDay) { mutableListOf() }
            list.add(it)
        }
        val resultList = groupedPredictions.map { (key, value) -> ExploreBarChartBarParams(key, value.minByOrNull { it.minPrice!! }!!.minPrice!!) }
        return resultList
    }

    /**
     * Without an origin code or a nonStop flag the source is an immediate empty list, which still
     * clears predictions and hides the panel. A failed response, missing insights, or any zero
     * price under nonstop drops the whole list.
     */
    private fun updatePredictions(airportsAndDates: AirportsAndDates?, nonStop: Boolean?) {
        val observable =
                airportsAndDates?.originAirportCode?.let { originCode ->
                    nonStop?.let { currentNonStop ->
                        val service = ServiceFactory.newService(FlightPricePredictionService::class.java)
                        service.getFlightPricePrediction(originCode,
                                airportsAndDates.destinationAirportCode,
                                airportsAndDates.canonicalDepartureDate,
                                airportsAndDates.canonicalReturnDate,
                                currentNonStop)
                                .map { response ->
                                    val insights = response.insights
                                    val usefulPredictions = response.success &&
                                            insights != null &&
                                            // for non-stop we filter out empty predictions (min price 0)
                                            (!currentNonStop || insights.pricePredictions.none { it.minPrice == 0 })
                                    if (usefulPredictions) insights!!.pricePredictions else emptyList()
                                }
                    }
                }
                        ?: Single.just(emptyList())

        // Disposing first keeps a slower earlier response from overwriting results for a newer
        // route or flag.
        predictionsDisposable?.dispose()
        predictionsDisposable = observable.subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({ predictions ->
                    this.predictions.setValue(predictions)
                    // Each new result resets the month filter and paging, so an old month choice
                    // or page size never carries over to a new list.
                    selectedMonth.value = null
                    visibleResults.setValue(DEFAULT_VISIBLE_RESULTS)
                }, Rx3Utils.rx3LogExceptions())
    }

    override fun onCleared() {
        predictionsDisposable?.dispose()
        super.onCleared()
    }

    companion object {

        /**
         * Fixed passenger mix of one adult, used for every search that predictionClicked builds.
         */
        private val PTC_PARAMS = PtcParams.PtcParamsBuilder()
                .setAdultsCount(1)
                .setChildrenCount(0)
                .setLapInfantsCount(0).setSeatInfantsCount(0)
                .setYouthsCount(0)
                .setSeniorsCount(0)
                .buildUnsafe()

        private const val DEFAULT_VISIBLE_RESULTS = 5
        private const val VISIBLE_RESULTS_INCREMENT = 5

        private const val NONSTOP_DEEP_LINK_FILTER = "stops=0"
        /**
         * Caps the initial trip span and sets the wrap point for the date arrows.
         */
        private const val MAX_TRIP_DURATION_DAYS = 14
    }

}
