/*
 * Loads the flight deals for an airport code and exposes them as carousel adapter items, plus
 * title, dates and visibility state for the surrounding card, which is itself an adapter item.
 * Calling `update()` reads the airport code from the deals source. It stores that code in
 * `airportCode` when the currency changed, the last refresh is stale, or the airport differs. The
 * `deals` mediator reacts by calling `fetchDeals`, whose result flows through `adapterItems` into
 * `FlightDealAdapterItem`s. The scroll listener and the click callback read the same `deals` list
 * to show the snapped deal's dates and to send tracking events.
 */
package com.pelratra.android.frontdoor.flightdeals

import android.app.Application
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.google.gson.Gson
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.banner.DynamicStyles
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.util.ImageUrlResizer
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.dynamicunits.components.EdgeGapItemDecoration
import com.pelratra.android.frontdoor.FrontDoorTracker
import com.pelratra.android.frontdoor.deals.FrontDoorDealsSource
import com.pelratra.android.frontdoor.flightdeals2.FlightDeal
import com.pelratra.android.preferences.currency.PriceFormatter
import app.rx.SchedulerProvider
import io.reactivex.rxjava3.disposables.Disposable
import java.math.BigDecimal
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import org.json.JSONObject

open class FlightDealsViewModel(
    app: Application,
    private val schedulers: SchedulerProvider,
    private val flightDealsRepository: FrontDoorDealsSource,
    private val applicationSettings: AppConfig,
    private val priceFormatter: PriceFormatter,
    private val tracker: FrontDoorTracker,
    private val resizeServlet: ImageUrlResizer
) : BaseViewModel(app), AdapterItem {

    val titleText: MutableLiveData<String> = MutableLiveData("")
    val datesText: MutableLiveData<String> = MutableLiveData("")
    /**
     * Starts hidden; `fetchDeals` sets it to true only when a fetch returns at least one deal.
     */
    val isVisible = MutableLiveData(false)

    val showTermsAndConditionsDialogCommand = OneShotLiveData<Unit>()

    /**
     * `currency` and `updatedTime` record the state of the last accepted refresh. `updatedTime`
     * stays null until the first refresh, so the first `update()` always refetches.
     */
    private var currency: String? = null
    private var updatedTime: LocalDateTime? = null

    val listSnapHelper: SnapHelper = DynamicStyles.getCarouselSnapHelper(context)

    private val airportCode: MutableLiveData<String> = MutableLiveData()
    /**
     * LiveData only observes a mediator's sources while the mediator has active observers, so
     * `fetchDeals` runs only while `adapterItems` (and through it `deals`) is observed.
     */
    private val deals: MediatorLiveData<List<FlightDeal>> = MediatorLiveData<List<FlightDeal>>().apply {
        addSource(airportCode) { airportCode ->
            fetchDeals(airportCode)
        }
    }

    /**
     * Holds only the latest fetch; it is disposed before each new fetch so a slower older request
     * cannot overwrite newer deals.
     */
    private var dealsDisposable: Disposable? = null

    /**
     * Rebuilt on every `deals` change; each list index becomes the item's position for click
     * tracking.
     */
    val adapterItems: LiveData<List<AdapterItem>> = Transformations.map(deals) {
        it.mapIndexed { index, flightDeal ->
            flightDeal.toAdapterItem(index)
        }
    }

    override fun onCleared() {
        dealsDisposable?.dispose()
        super.onCleared()
    }

    fun onInfoIconClicked() {
        showTermsAndConditionsDialogCommand.call()
    }

    fun update() {
        // The success, error and completion callbacks show that the source emits at most one
        // airport code.
        flightDealsRepository.getAirportCode()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe({
                val currencyUpdate = applicationSettings.selectedCurrencyCode != currency
                val timeUpdate = updatedTime?.let {
                    // `MINUTES.between` truncates to whole minutes, and the check is strictly
                    // greater than 15. Example: a refresh at 10:00 followed by a call at 10:16
                    // gives 16, which triggers a refresh; a call at 10:15:59 gives 15, which does
                    // not.
                    ChronoUnit.MINUTES.between(it, LocalDateTime.now()) > UPDATE_INTERVAL_IN_MINUTES
                } ?: true
                val airportUpdate = it != airportCode.value

                // The currency is recorded before the refresh decision, so a changed currency
                // counts only once.
                currency = applicationSettings.selectedCurrencyCode

                if (currencyUpdate || timeUpdate || airportUpdate) {
                    updatedTime = LocalDateTime.now()
                    // Setting the same code again still notifies the mediator, so a currency
                    // change or a stale timer alone triggers a refetch.
                    airportCode.value = it
                }
            }, {
                // On failure, the card stays visible only if deals from an earlier fetch are still
                // held.
                isVisible.value = !deals.value.isNullOrEmpty()

                KayakLogger.crashlytics(it)
            }, {
                // Runs when no airport code is emitted.
                isVisible.value = !deals.value.isNullOrEmpty()
            })
    }

    fun decorations(): List<EdgeGapItemDecoration> {
        return listOf(EdgeGapItemDecoration(context.resources.getDimensionPixelSize(R.dimen.cheddar_carousel_item_gap)))
    }

    private fun fetchDeals(airportCode: String) {
        dealsDisposable?.dispose()
        dealsDisposable = flightDealsRepository.getDeals(airportCode)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe({
                // An empty result hides the card but leaves the previous deals and title in place.
                if (it.flightDeals.isNotEmpty()) {
                    titleText.value = it.title
                    deals.value = it.flightDeals
                    isVisible.value = true
                } else {
                    isVisible.value = false
                }
            }, {
                KayakLogger.crashlytics(it)
                isVisible.value = false
            })
    }

    private fun getFormattedDateString(departureDate: LocalDate, returnDate: LocalDate): String {
        val departurePattern: Int
        val returnPattern: Int

        // The year is left out only when both dates fall in the current year. Example: a departure
        // of Dec 28 this year with a return of Jan 3 next year formats both dates with the year.
        if (departureDate.year == returnDate.year && LocalDate.now().year == departureDate.year) {
            departurePattern = R.string.SHORT_DAY_OF_WEEK_MONTH_DAY
            returnPattern = if (LocalDate.now().year == returnDate.year) {
                R.string.SHORT_DAY_OF_WEEK_MONTH_DAY
            } else {
                R.string.SHORT_DAY_OF_WEEK_MONTH_DAY_YEAR
            }
        } else {
            departurePattern = R.string.SHORT_DAY_OF_WEEK_MONTH_DAY_YEAR
            returnPattern = R.string.SHORT_DAY_OF_WEEK_MONTH_DAY_YEAR
        }

        // Patterns come from string resources, so the date layout follows the app's localized
        // resources.
        val departureFormatter = DateTimeFormatter.ofPattern(getString(departurePattern))
        val returnFormatter = DateTimeFormatter.ofPattern(getString(returnPattern))

        return getString(
            R.string.DATE_RANGE,
            departureFormatter.format(departureDate),
            returnFormatter.format(returnDate)
        )
    }

    private fun FlightDeal.toAdapterItem(position: Int): FlightDealAdapterItem {
        // Example: a price of 80 against an average of 100 gives 100 - 8000/100 = 20, so "20". A
        // price above the average gives a negative value, which hides the price drop label.
        val discountPercent = (FULL_PERCENTAGE - ((price.price * FULL_PERCENTAGE) / averagePrice.price)).toInt()
        // The screen width in pixels is used for both the width and height of the image request;
        // for example, 360dp at density 3.0 gives 1080 px.
        val minImageSize = (resources.configuration.screenWidthDp * resources.displayMetrics.density).toInt()

        return FlightDealAdapterItem(
            this,
            position,
            this@FlightDealsViewModel::trackFlightDealsClickAction,
            Uri.parse(applicationSettings.getServerUrl(dealUrl)),
            resizeServlet.getImageResizeUrl(destination.imageUrl, minImageSize, minImageSize, true),
            priceDropTextVisibility = discountPercent > 0,
            priceDropText = getString(R.string.FRONT_DOOR_PRICE_DROP, discountPercent),
            destinationText = destination.name,
            strikeThroughPriceText = priceFormatter.formatPriceRoundedHalfUp(BigDecimal(averagePrice.price.toString()), averagePrice.currency),
            dealPriceText = priceFormatter.formatPriceRoundedHalfUp(BigDecimal(price.price.toString()), price.currency),
            airlineText = airline.name,
            stopsText = when (stops) {
                0 -> getString(R.string.FRONT_DOOR_FLIGHT_DEALS_NONSTOP)
                1 -> getString(R.string.FRONT_DOOR_FLIGHT_DEALS_ONE_STOP)
                else -> getString(R.string.FRONT_DOOR_FLIGHT_DEALS_MORE_THEN_ONE_STOP)
            },
            datesText = getFormattedDateString(
                LocalDate.parse(departureDate),
                LocalDate.parse(returnDate)
            )
        )
    }

    /**
     * Shows the dates of the snapped deal and tracks a scroll once the snapped deal is past the first one
     */
    val flightDealsListScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            deals.value?.let {
                if (it.isNotEmpty()) {
                    listSnapHelper.findSnapView(recyclerView.layoutManager)?.let { view ->
                        val position = recyclerView.layoutManager!!.getPosition(view)
                        val departureDate = LocalDate.parse(it[position].departureDate)
                        val returnDate = LocalDate.parse(it[position].returnDate)

                        datesText.value = getFormattedDateString(departureDate, returnDate)

                        // This check runs on every scroll callback, so the scroll event can be
                        // sent many times while a later deal is snapped.
                        if (position > 0) {
                            trackFlightDealsScrollAction()
                        }
                    }
                }
            }
        }
    }

    private fun trackFlightDealsClickAction(flightDeal: FlightDeal, position: Int) {
        // The deal is serialized to JSON with Gson and wrapped in a `JSONObject` for the tracker.
        tracker.trackFlightDealsClickAction(JSONObject(Gson().toJson(flightDeal)), position)
    }

    private fun trackFlightDealsScrollAction() {
        tracker.trackFlightDealsScrollAction()
    }

    override fun getBindingGenerator() = AdapterItem.BindingGenerator(R.layout.front_door_flight_deals, 86)

    companion object {
        private const val FULL_PERCENTAGE = 100f

        // `update()` compares the minutes since the last refresh against this value to decide
        // whether cached deals are stale.
        const val UPDATE_INTERVAL_IN_MINUTES = 15
    }
}
