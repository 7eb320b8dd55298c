/*
 * Loads monthly weather for an airport and shows it as bar-chart parameters. Highs and lows are
 * the two values, and precipitation goes into the tooltip. update requests the weather service on
 * the io scheduler. generateWeatherItems then builds one bar per month on the computation
 * scheduler and passes the list to the inherited update on the main scheduler. The metric setting
 * is read at each call, both for the request flag and for the degree and precipitation text.
 */
package com.pelratra.android.explore.details

import android.app.Application
import app.rx.SchedulerProvider
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.core.util.KayakLogger
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import org.koin.core.component.inject
import java.text.DecimalFormat
import java.time.LocalDate

class WeatherGraph(app: Application) : PriceGraphViewModel(app) {

    private val schedulersProvider: SchedulerProvider by inject()
    private val applicationSettings: AppConfig by inject()

    private val decimalFormat = DecimalFormat("0.#")

    override val value1Color = R.color.exploreBarChartWeatherHigh
    override val value2Color = R.color.exploreBarChartWeatherLow
    override val valueMultiplier = VALUE_MULTIPLIER

    private fun generateWeatherItems(weatherDetails: WeatherDetails) {
        Single.fromCallable {
            // Only as many months as the shortest list are used, and a missing list counts as
            // zero. With zero items the result is an empty list, and the non-null assertions below
            // never run.
            val itemCount = minOf(weatherDetails.precipitation?.size ?: 0, weatherDetails.temperatureHighs?.size
                    ?: 0, weatherDetails.temperatureLows?.size ?: 0)

            val now = LocalDate.now()
            val currentMonthIndex = now.monthValue - 1

            // items start at the current month and wrap around
            (0 until itemCount).map { i ->
                val monthIndex = (i + currentMonthIndex) % itemCount
                val date = LocalDate.of(now.year, monthIndex + 1, 1)
                val precipitationValue = weatherDetails.precipitation!![monthIndex]
                val temperatureHigh = weatherDetails.temperatureHighs!![monthIndex]
                val temperatureLow = weatherDetails.temperatureLows!![monthIndex]
                ExploreBarChartBarParams(date, temperatureHigh, temperatureLow, precipitationValue = precipitationValue.toFloat())
            }
        }
                .subscribeOn(schedulersProvider.computation())
                .observeOn(schedulersProvider.main())
                .subscribe({ items ->
                    update(items)
                }, {
                    KayakLogger.crashlytics(it)
                    hide()
                })
    }

    private val degreeUnit: String
        get() = if (applicationSettings.isMetric) CELSIUS else FAHRENHEIT

    private fun getPrecipitationString(value: Float): String {
        val units: String

        if (applicationSettings.isMetric) {
            // Metric precipitation is truncated to whole millimetres, so 12.7 becomes 12. Inches
            // keep at most one decimal, so 2.0 prints as 2.
            units = getString(R.string.EXPLORE_WEATHER_PRECIPITATION_IN_MILLIMETERS, value.toInt())
        } else {
            val formattedValue = decimalFormat.format(value)
            units = getString(R.string.EXPLORE_WEATHER_PRECIPITATION_IN_INCHES, formattedValue)
        }

        return units
    }

    override fun getLineTitle(value: Int): String {
        return "$value$degreeUnit"
    }

    override fun getPrimaryText(param: ExploreBarChartBarParams): String {
        return "${param.value1}$degreeUnit"
    }

    override fun getSecondaryText(param: ExploreBarChartBarParams): String {
        val temperature2 = "${param.value2}$degreeUnit"
        // The tooltip joins the second temperature and the precipitation with the separator.
        // precipitationValue is asserted non-null because generateWeatherItems sets it on every
        // bar it builds.
        val precipitation = getPrecipitationString(param.precipitationValue!!)
        return "$temperature2 $SEPARATOR $precipitation"
    }

    override fun trackClick() {
        vestigoExploreTracker.trackExploreBottomSheetWeatherGraphClickAction()
    }

    override fun trackScroll() {
        vestigoExploreTracker.trackExploreBottomSheetWeatherGraphScrollAction()
    }

    fun update(airportCode: String?) {
        if (airportCode == null) {
            hide()
            return
        }
        ServiceFactory.newService(AirportWeatherService::class.java)
                .getWeatherDetails(airportCode, !applicationSettings.isMetric)
                .flatMapMaybe { Maybe.fromCallable { it.weather } }
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(Consumer { data ->
                    generateWeatherItems(data)
                }, Consumer {
                    KayakLogger.crashlytics(it)
                    hide()
                }, Action {
                    hide()
                })
    }

    companion object {
        private const val CELSIUS = "°C"
        private const val FAHRENHEIT = "°F"
        private const val SEPARATOR = "|"
        private const val VALUE_MULTIPLIER = 5
    }
}
