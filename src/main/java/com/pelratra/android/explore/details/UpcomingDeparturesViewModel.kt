/*
 * Drives the upcoming-departures list in explore details. update turns an ExploreResult into one
 * row per departure date and switches visibility, while the rows and the find-more button report
 * clicks through one-shot events. Each row reuses the result's trip length, so selecting a
 * departure yields a pair of depart and return dates.
 */
package com.pelratra.android.explore.details

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DividerItemDecoration
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.explore.model.ExploreResult
import com.pelratra.android.explore.model.UpcomingDeparture
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

class UpcomingDeparturesViewModel(app: Application) : BaseViewModel(app) {

    /**
     * The pattern comes from a string resource, so dates follow the localized month-day text.
     */
    private val monthFormatter = DateTimeFormatter.ofPattern(context.getString(R.string.MONTH_DAY))

    val findFlightsEvent = OneShotLiveData<View>()
    val departureSelectedEvent = OneShotLiveData<Triple<View, LocalDate, LocalDate>>()
    val visible = MutableLiveData(false)
    val listItems = MutableLiveData(emptyList<UpcomingDepartureItem>())
    val listDivider = R.drawable.explore_upcoming_departures_list_divider
    val decorations: List<DividerItemDecoration> =
        listOf(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

    fun onFindMoreClick(view: View) {
        findFlightsEvent.value = view
    }

    fun update(showCovidInfo: Boolean, result: ExploreResult) {
        // Hidden when the flag is off or there are no departures; listItems keeps its previous
        // rows in that case.
        if (!showCovidInfo || result.upcomingDepartures.isNullOrEmpty()) {
            visible.value = false
            return
        }

        visible.value = true
        // Example: depart 3 March and return 10 March give 7, so a departure on 20 May selects 20
        // May to 27 May.
        val daysBetween = ChronoUnit.DAYS.between(result.departDate, result.returnDate)
        listItems.value = result.upcomingDepartures!!.map { department: UpcomingDeparture ->
            createItemViewModel(
                department.date,
                daysBetween,
                department.numberOfFlights
            )
        }
    }

    private fun createItemViewModel(
        depart: LocalDate,
        daysBetween: Long,
        numberOfFlights: Int
    ): UpcomingDepartureItem {
        return UpcomingDepartureItem(
            depart.format(monthFormatter),
            getQuantityString(R.plurals.EXPLORE_UPCOMING_FLIGHTS, numberOfFlights),
        ) { view ->
            departureSelectedEvent.value = Triple(
                view,
                depart,
                depart.plusDays(daysBetween)
            )
        }
    }
}
