package com.pelratra.android.streamingsearch.results.list.flight.dayofweeksearch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import com.pelratra.android.appbase.binding2.DateTimeUtils
import com.pelratra.android.search.flight.model.CabinClass
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.connectivity.NetworkUtils
import com.pelratra.android.preferences.AppSettings
import com.pelratra.android.preferences.PreferencesClient
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequestLeg
import com.pelratra.android.streamingsearch.params.AbsFlightSearchParamsDelegate
import com.pelratra.android.streamingsearch.results.list.StreamingSearchResultsIntents
import com.pelratra.android.streamingsearch.service.flight.FlightSortOrder
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import kotlinx.android.synthetic.main.day_of_week_search_activity.*

class DayOfWeekSearchActivity : BaseDrawerActivity() {
    private val adapter: PricePredictionAdapter = PricePredictionAdapter()
    private lateinit var request: StreamingFlightSearchRequest
    private lateinit var startDate: LocalDate
    private var duration: Int = 0
    private var sort: SortOrder = SortOrder.PRICE
    private var hasDirectFlight = true

    private lateinit var viewModel: FlightPricePredictionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.day_of_week_search_activity)

        explanation.visibility = if (!AppSettings.wasDayOfWeekSearchExplanationDismissed()) View.VISIBLE else View.GONE
        ivExplanationAnchor.visibility =
            if (!AppSettings.wasDayOfWeekSearchExplanationDismissed()) View.VISIBLE else View.GONE
        closeExplanation.setOnClickListener {
            PreferencesClient.getInstance().setDayOfWeekSearchExplanationDismissed()
            explanation.visibility = View.GONE
            ivExplanationAnchor.visibility = View.GONE
        }

        // set up prices list
        list.also {
            it.adapter = adapter

            val drawable = ContextCompat.getDrawable(this, R.drawable.responsive_divider_base)!!
            val divider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
            divider.setDrawable(drawable)
            it.addItemDecoration(divider)
        }
        failureOrEmpty.setClickListener { onFailureOrEmptyClicked() }

        sortByTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(this, R.drawable.ic_swap_vertical), null)
        sortByTitle.setOnClickListener { onSortByTitleClicked() }

        viewModel = ViewModelProviders.of(this).get(FlightPricePredictionViewModel::class.java)
        viewModel.getLiveState().observe(this, Observer {
            handleResponse(it)
        })
        request = intent.getParcelableExtra(EXTRA_FLIGHT_REQUEST)!!
        title = getString(R.string.FLIGHT_SEARCH_RESULT_DETAIL_HEADER_LABEL_TO, request.origin.airportCode, request.destination.airportCode)

        if (savedInstanceState == null) {
            initDates()
            showLoading()
            fetchPrices()
        } else {
            startDate = savedInstanceState.getSerializable(KEY_START_DATE) as LocalDate
            duration = savedInstanceState.getInt(KEY_DURATION)
            sort = savedInstanceState.getSerializable(KEY_SORT) as SortOrder
            nonstopOnly.isChecked = savedInstanceState.getBoolean(KEY_NONSTOP)
        }

        nonstopOnly.setOnClickListener { onNonStopOnlyClicked() }

        initSteppers()
        updateDates()
    }

    private fun onNonStopOnlyClicked() {
        if (nonstopOnly.isChecked) {
            DayOfWeekTracker.trackNonstopFilterEnabled()
        } else {
            DayOfWeekTracker.trackNonstopFilterDisabled()
        }
        showLoading()
        fetchPrices()
    }

    private fun onFailureOrEmptyClicked() {
        if (NetworkUtils.deviceIsOnline(this)) {
            if (nonstopOnly.isChecked && !hasDirectFlight) {
                hasDirectFlight = true
                nonstopOnly.isChecked = false
            }
            showLoading()
            fetchPrices()
        } else {
            showError(R.string.NO_INTERNET_CONNECTIVITY)
        }
    }

    private fun onSortByTitleClicked() {
        if (sort == SortOrder.PRICE) {
            DayOfWeekTracker.trackSortByDate()
            setSort(SortOrder.DATE)
        } else {
            DayOfWeekTracker.trackSortByPrice()
            setSort(SortOrder.PRICE)
        }
    }

    private fun setSort(newSort: SortOrder) {
        sort = newSort
        sortByTitle.setText(
            if (sort == SortOrder.PRICE) R.string.DAY_OF_WEEK_SEARCH_SORTING_PRICE else R.string.DAY_OF_WEEK_SEARCH_SORTING_DATE
        )
        adapter.sortPrices(sort)
    }

    private fun initDates() {
        startDate = request.departureDate
        val endDate = if (request.tripType == StreamingFlightSearchRequest.TripType.ROUNDTRIP) request.returnDate!! else startDate.plusDays(
            DEFAULT_TRIP_DURATION_DAYS.toLong()
        )
        duration = DateTimeUtils.daysBetween(startDate, endDate)
        if (duration > MAX_TRIP_DURATION_DAYS) {
            duration = getAdjustedDuration(endDate)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.also {
            it.putSerializable(KEY_START_DATE, startDate)
            it.putInt(KEY_DURATION, duration)
            it.putSerializable(KEY_SORT, sort)
            it.putBoolean(KEY_NONSTOP, nonstopOnly.isChecked)
        }
    }

    private fun initSteppers() {
        departureStepper.setup({ _ ->
            DayOfWeekTracker.trackDepartDateDecreased()
            startDate = startDate.minusDays(1)
            duration++
            if (duration > MAX_TRIP_DURATION_DAYS) duration = 0
            updateDates()
            fetchPrices()
        }, { _ ->
            DayOfWeekTracker.trackDepartDateIncreased()
            startDate = startDate.plusDays(1)
            duration--
            if (duration < 0) duration = MAX_TRIP_DURATION_DAYS
            updateDates()
            fetchPrices()
        })
        returnStepper.setup({ _ ->
            DayOfWeekTracker.trackReturnDateDecreased()
            duration--
            if (duration < 0) duration = MAX_TRIP_DURATION_DAYS
            updateDates()
            fetchPrices()
        }, { _ ->
            DayOfWeekTracker.trackReturnDateIncreased()
            duration++
            if (duration > MAX_TRIP_DURATION_DAYS) duration = 0
            updateDates()
            fetchPrices()
        })
    }

    private fun updateDates() {
        departureStepper.setDate(startDate)
        returnStepper.setDate(startDate.plusDays(duration.toLong()))
        tripDuration.text = resources.getQuantityString(
            R.plurals.DAY_OF_WEEK_SEARCH_TRIP_DAYS_DURATION,
            duration + 1,
            duration + 1
        )
    }

    private fun fetchPrices() {
        if (NetworkUtils.deviceIsOnline(this)) {
            // a start date in the past is moved to the next matching day of week
            val fixedStartDate = if (this.startDate.isBefore(LocalDate.now())) {
                LocalDate.now().with(TemporalAdjusters.next(startDate.dayOfWeek))
            } else {
                this.startDate
            }
            viewModel.getFlightPricePrediction(
                request.origin.airportCode,
                request.destination.airportCode,
                fixedStartDate,
                fixedStartDate.plusDays(duration.toLong()),
                nonstopOnly.isChecked
            )
        } else {
            showError(R.string.NO_INTERNET_CONNECTIVITY)
        }
    }

    private fun handleResponse(response: PredictionResponse?) {
        if (response == null || !response.success || response.insights == null) {
            showError(failureMsg = R.string.DAY_OF_WEEK_SEARCH_PRICE_LOADING_ERROR)
            return
        }
        if (nonstopOnly.isChecked && !hasPrice(response.insights.pricePredictions)) {
            showNoFlights()
            return
        }
        adapter.setPrices(response.insights.pricePredictions)
        setSort(sort)
        showContent()
    }

    private fun hasPrice(prediction: List<PricePrediction>) = prediction.any { it.minPrice != null }

    private fun showNoFlights() {
        hasDirectFlight = false
        list.visibility = View.GONE
        divider_bottom.visibility = View.GONE
        loading.visibility = View.GONE
        setSort(sort)
        failureOrEmpty.visibility = View.VISIBLE
        failureOrEmpty.setTitleSubtitle(
            R.string.DAY_OF_WEEK_SEARCH_NONSTOP_UNAVAILABLE,
            R.string.DAY_OF_WEEK_SEARCH_SHOW_FLIGHTS_WITH_STOPS
        )
    }

    private fun showLoading() {
        list.visibility = View.GONE
        divider_bottom.visibility = View.GONE
        failureOrEmpty.visibility = View.GONE
        loading.visibility = View.VISIBLE
    }

    private fun showContent() {
        failureOrEmpty.visibility = View.GONE
        loading.visibility = View.GONE
        list.visibility = View.VISIBLE
        divider_bottom.visibility = View.VISIBLE
    }

    private fun showError(failureMsg: Int) {
        list.visibility = View.GONE
        divider_bottom.visibility = View.GONE
        loading.visibility = View.GONE
        setSort(sort)
        failureOrEmpty.also {
            it.visibility = View.VISIBLE
            it.setTitleSubtitle(failureMsg, R.string.TRY_AGAIN)
        }
    }

    fun onPriceClick(pricePrediction: PricePrediction) {
        DayOfWeekTracker.trackDateSelected()
        val legs = ArrayList<StreamingFlightSearchRequestLeg>(2)
        legs.add(
            StreamingFlightSearchRequestLeg(
                request.origin,
                request.destination,
                pricePrediction.startLocalDate,
                DatePickerFlexibleDateOption.EXACT
            )
        )
        legs.add(
            StreamingFlightSearchRequestLeg(
                request.destination,
                request.origin,
                pricePrediction.endLocalDate,
                DatePickerFlexibleDateOption.EXACT
            )
        )
        val newRequest = StreamingFlightSearchRequest(
            request.ptcParams,
            CabinClass.ECONOMY,
            legs,
            request.pageType
        )
        if (sort == SortOrder.PRICE) {
            newRequest.setSort(FlightSortOrder.CHEAPEST)
        }
        if (nonstopOnly.isChecked) {
            newRequest.setEncodedDeeplinkFilterState(NONSTOP_DEEP_LINK_FILTER)
        }
        val intent = StreamingSearchResultsIntents.createInterstitialIntentToClearStack(this, newRequest)
        AbsFlightSearchParamsDelegate.persistFlightRequest(this, newRequest)
        startActivity(intent)
        finish()
    }

    private fun getAdjustedDuration(endDate: LocalDate): Int {
        val newStartDate = startDate.plusDays(MAX_TRIP_DURATION_DAYS.toLong())
        val newEndDate = newStartDate.with(
            TemporalAdjusters.previousOrSame(endDate.dayOfWeek)
        )
        return DateTimeUtils.daysBetween(startDate, newEndDate)
    }

    companion object {
        private const val EXTRA_FLIGHT_REQUEST = "DayOfWeekSearchActivity.EXTRA_AIRPORT_CODE"
        private const val KEY_START_DATE = "DayOfWeekSearchActivity.KEY_START_DATE"
        private const val KEY_DURATION = "DayOfWeekSearchActivity.KEY_DURATION"
        private const val KEY_SORT = "DayOfWeekSearchActivity.KEY_SORT"
        private const val KEY_NONSTOP = "DayOfWeekSearchActivity.KEY_NONSTOP"
        private const val DEFAULT_TRIP_DURATION_DAYS = 2
        private const val MAX_TRIP_DURATION_DAYS = 14
        private const val NONSTOP_DEEP_LINK_FILTER = "stops=0"

        @JvmStatic
        fun startActivity(context: Context, request: StreamingFlightSearchRequest) {
            val intent = Intent(context, DayOfWeekSearchActivity::class.java)
            intent.putExtra(EXTRA_FLIGHT_REQUEST, request)
            context.startActivity(intent)
        }
    }
}
