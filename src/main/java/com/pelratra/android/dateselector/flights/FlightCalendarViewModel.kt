/*
 * Supplies calendar price data for the flight date selector, building on BaseCalendarSelector.
 * When the current buzzRequest is a FlightBuzzRequest, it turns it into an FPP request, subscribes
 * the fetch on the io scheduler, and maps the response through updateItemsWithFpp. That step
 * colors the shared calendarManager items and updates the color-coded status. Any other request
 * falls back to the base implementation.
 */
package com.pelratra.android.dateselector.flights

import app.rx.SchedulerProvider
import com.pelratra.android.dateselector.calendar.BaseCalendarSelector
import com.pelratra.android.dateselector.calendar.CalendarViewModelParameters
import com.pelratra.android.dateselector.calendar.CalendarWidget
import com.pelratra.android.dateselector.calendar.model.CalendarDayType
import com.pelratra.android.dateselector.calendar.net.BuzzRequest
import com.pelratra.android.dateselector.calendar.net.FPPCalendarResponse
import com.pelratra.android.dateselector.calendar.net.FlightBuzzRequest
import io.reactivex.rxjava3.core.Single
import org.koin.java.KoinJavaComponent.get
import java.time.LocalDate

class FlightCalendarViewModel : BaseCalendarSelector {

    override val contentDescription = CalendarDayType.FLIGHTS

    constructor(parameters: CalendarViewModelParameters, calendarOptionsSelector: CalendarWidget) : super(parameters, calendarOptionsSelector)
    /**
     * Passes every argument to the base constructor unchanged and in the same order.
     */
    constructor(startDate: LocalDate,
                minStartDate: LocalDate,
                endDate: LocalDate?,
                maxEndDate: LocalDate,
                buzzRequest: BuzzRequest?,
                buzzShown: Boolean,
                isColorCodedCalendarEnabled: Boolean?,
                showColorCodedLegend: Boolean,
                maximumDaysScope: Int,
                disableDaysOutsideMaximumScope: Boolean,
                singleDateSelection: Boolean,
                allowSameTravelDates: Boolean,
                calendarOptionsSelector: CalendarWidget?
    ) : super(startDate,
            minStartDate,
            endDate,
            maxEndDate,
            buzzRequest,
            buzzShown,
            isColorCodedCalendarEnabled,
            showColorCodedLegend,
            maximumDaysScope,
            disableDaysOutsideMaximumScope,
            singleDateSelection,
            allowSameTravelDates,
            calendarOptionsSelector
    )


    override fun getCalendarPriceData(): Single<Any> {
        return priceDataSingle
    }


    /**
     * A custom getter runs again on each access, so each getCalendarPriceData call builds a new
     * Single.
     */
    private val priceDataSingle: Single<Any>
        get() {
            // Copied into a local val so the is-check can smart-cast it to FlightBuzzRequest.
            val buzzRequest = buzzRequest
            return if (buzzRequest is FlightBuzzRequest) {
                // The SchedulerProvider is looked up through Koin on each call.
                buzzRequest.toFPPRequest().fetchFPPData()
                        .subscribeOn((get(SchedulerProvider::class.java) as SchedulerProvider).io())
                        .map { this.updateItemsWithFpp(it) }
            } else super.getCalendarPriceData()
        }

    /**
     * Changes the shared calendar items in place, then returns the same response so subscribers
     * still get the data.
     */
    private fun updateItemsWithFpp(fppResponse: FPPCalendarResponse): FPPCalendarResponse {
        val items = calendarManager.calendarItems
        for (calendarItem in items) {
            // only items of view type 13 are colored by price
            if (calendarItem.viewType == 13) {
                val localDate = calendarItem.date
                // Items without a date keep their current color.
                if (localDate != null) {
                    calendarItem.color = fppResponse.getColorForDate(localDate)
                }
            }
        }

        // Runs after the coloring loop, even when no item had view type 13.
        updateColorCodedCalendarStatus(fppResponse.success)

        return fppResponse
    }
}
