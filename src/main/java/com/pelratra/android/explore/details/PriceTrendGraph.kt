/*
 * Fetches a price prediction for a route and turns this year's and last year's monthly averages
 * into bar-chart parameters, or calls hide(). update checks the flag and calls loadData. loadData
 * requests the service on the io scheduler, maps the response into bars and delivers them on the
 * main scheduler to the inherited update. getSecondaryText then turns each bar's current and old
 * price into a percentage tooltip.
 */
package com.pelratra.android.explore.details

import android.app.Application
import app.rx.SchedulerProvider
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.core.util.DateStrings
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.explore.model.ExploreResult
import com.pelratra.android.streamingsearch.results.list.flight.dayofweeksearch.FlightPricePredictionService
import com.pelratra.android.streamingsearch.results.list.flight.dayofweeksearch.MonthAverage
import java.time.LocalDate
import kotlin.math.roundToInt

class PriceTrendGraph(
    app: Application,
    private val schedulersProvider: SchedulerProvider
) : PriceGraphViewModel(app) {

    override val value1Color = R.color.exploreBarChartPriceCurrent
    override val value3Color = R.color.transparent

    /**
     * The labels use the current year and the year before, read once at construction.
     */
    val currentYearPriceLabel = getString(R.string.EXPLORE_YEAR_PRICE_EXPLANATION, LocalDate.now().year)
    val previousYearPriceLabel = getString(R.string.EXPLORE_YEAR_PRICE_EXPLANATION, LocalDate.now().year - 1)

    private fun loadData(from: String, to: String, departDate: LocalDate, returnDate: LocalDate) {
        ServiceFactory.newService(FlightPricePredictionService::class.java)
                .getFlightPricePrediction(from, to, DateStrings.toString(departDate), DateStrings.toString(returnDate), true)
                .map {
                    val currentYearResult = it.insights
                    val lastYearResult = it.historicalInsights
                    // Both insight blocks are needed; if either is missing, an empty list is
                    // emitted and the subscriber calls hide().
                    if (currentYearResult != null && lastYearResult != null) {
                        val currentYearPriceByDateMap = mapPriceToMonth(currentYearResult.monthAverage)
                        val lastYearPriceByDateMap = mapPriceToMonth(lastYearResult.monthAverage)

                        val graphBars = currentYearPriceByDateMap.map { monthAndPrice ->
                            val lastYearPrice = lastYearPriceByDateMap.entries.find { it.key.month == monthAndPrice.key.month }?.value
                            // the second bar is only shown when last year's price was higher
                            val higherLastYearPrice = lastYearPrice?.takeIf { it > monthAndPrice.value }
                            ExploreBarChartBarParams(monthAndPrice.key, monthAndPrice.value, higherLastYearPrice, lastYearPrice)
                        }
                        graphBars
                    } else {
                        emptyList<ExploreBarChartBarParams>()
                    }
                }
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({ data ->
                    if (data.isNullOrEmpty()) {
                        hide()
                    } else {
                        update(data)
                    }
                }, {
                    // Errors are logged and followed by hide(). These include the exception that
                    // first() throws on an empty monthAverage list.
                    Rx3Utils.rx3LogExceptions().accept(it)
                    hide()
                })
    }

    private fun mapPriceToMonth(monthAverages: List<MonthAverage>) =
            monthAverages.run {
                // Anchors the first average to its month in the current year and gives each later
                // entry the next month: a first month of 11 gives November, December, then January
                // of the next year.
                val startDate = LocalDate.now().withMonth(first().month)
                mapIndexed { index, monthAverage ->
                    startDate.plusMonths(index.toLong()) to monthAverage.average
                }.toMap()
            }

    override fun getSecondaryText(param: ExploreBarChartBarParams): String? {
        val currentValue = param.value1
        val oldValue = param.value3
        // No tooltip is shown when there is no old price or when the two prices are equal.
        return if (oldValue == null || currentValue == oldValue) {
            null
        } else if (currentValue > oldValue) {
            // The increase is the rise relative to the old price: 120 against 100 gives 20.
            getString(R.string.EXPLORE_PRICE_GRAPH_TOOLTIP_PRICE_INCREASE, (((currentValue - oldValue).toFloat() / oldValue.toFloat()) * 100).roundToInt())
        } else {
            // The drop is the share below the old price: 80 against 100 gives 100 - 80 = 20.
            getString(R.string.EXPLORE_PRICE_GRAPH_TOOLTIP_PRICE_DROP, (100 - (currentValue.toFloat() / oldValue.toFloat()) * 100).roundToInt())
        }
    }

    fun update(showCovidInfo: Boolean, originAirportCode: String, result: ExploreResult) {
        if (showCovidInfo) {
            loadData(originAirportCode, result.airport.shortName, result.departDate, result.returnDate)
        } else {
            hide()
        }
    }
}
