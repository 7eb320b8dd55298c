/*
 * Turns the monthly schedule data of an explore result into bar-chart parameters for the chart
 * state inherited from PriceGraphViewModel, or calls hide(). update builds one bar per month on
 * the computation scheduler. It then switches to the main scheduler, passes the bars to the
 * inherited update and sets the title. The overridden text methods later format each bar's numbers
 * for line titles and tooltips.
 */
package com.pelratra.android.explore.details

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.rx.SchedulerProvider
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.explore.model.ExploreResult
import io.reactivex.rxjava3.core.Single
import java.text.NumberFormat
import java.time.LocalDate

class AvailabilityGraph(
    app: Application,
    private val schedulersProvider: SchedulerProvider
) : PriceGraphViewModel(app) {

    override val value1Color = R.color.exploreBarChartScheduleCurrent
    override val value2Color = R.color.exploreBarChartScheduleOriginal
    override val value3Color = R.color.transparent

    val title = MutableLiveData<String>()

    /**
     * Both labels read the current year once, when the view model is created.
     */
    val currentAvailabilityLabel = getString(R.string.EXPLORE_CURRENT_AVAILABILITY_EXPLANATION, LocalDate.now().year)
    val originalAvailabilityLabel = getString(R.string.EXPLORE_ORIGINAL_AVAILABILITY_EXPLANATION, LocalDate.now().year)

    private val numberFormatter = NumberFormat.getInstance()

    override fun getLineTitle(value: Int): String {
        return numberFormatter.format(value)!!
    }

    override fun getPrimaryText(param: ExploreBarChartBarParams): String {
        return getQuantityString(R.plurals.EXPLORE_UPCOMING_FLIGHTS, param.value1)
    }

    override fun getSecondaryText(param: ExploreBarChartBarParams): String? {
        return getString(R.string.EXPLORE_ORIGINAL_FLIGHT_AVAILABILITY, param.value3!!)
    }

    fun update(showCovidInfo: Boolean, airportCode: String, exploreResult: ExploreResult) {
        // A false flag or missing month data goes straight to hide(), so the non-null assertion
        // below only runs on a non-empty schedule.
        if (showCovidInfo && !exploreResult.scheduleInfo?.months.isNullOrEmpty()) {
            Single.fromCallable {
                exploreResult.scheduleInfo!!.months.map { monthInfo ->
                    val currentAvailability = monthInfo.currentAvailability
                    val originalAvailability = monthInfo.originalAvailability
                    // The second value is set only when the original schedule exceeds the current
                    // one: current 40 and original 55 give 55, while current 60 and original 55
                    // give null. value3 always holds the original count for the tooltip.
                    val lastYearAvailability = originalAvailability.takeIf { it > currentAvailability }
                    ExploreBarChartBarParams(monthInfo.date, currentAvailability, lastYearAvailability, originalAvailability)
                }
            }
                .subscribeOn(schedulersProvider.computation())
                .observeOn(schedulersProvider.main())
                .subscribe({ schedule ->
                    update(schedule)
                    title.value = getString(R.string.EXPLORE_SCHEDULE_GRAPH_TITLE, airportCode, exploreResult.airport.shortName)
                }, {
                    // Any failure while building bars is logged and the chart state goes through
                    // hide().
                    KayakLogger.crashlytics(it)
                    hide()
                })
        } else {
            hide()
        }
    }
}
