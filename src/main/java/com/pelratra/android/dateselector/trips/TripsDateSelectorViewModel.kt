/*
 * Date selector view model for the trips flow that holds TripsDateSelectorParameters and a
 * tracking page type. createFragmentViewModel turns the parameters' date bounds and day type into
 * a TripsCalendarViewModel. It then forces that calendar into single-date mode, starting at this
 * selector's startDate. trackCalendarApplied sends the prefilled and the chosen date pairs to the
 * inherited calendarVestigoTracker, tagged with calendarEvent.
 */
package com.pelratra.android.dateselector.trips

import com.pelratra.android.dateselector.calendar.BaseCalendarSelector
import com.pelratra.android.dateselector.calendar.CalendarViewModelParameters
import com.pelratra.android.dateselector.calendar.tracking.payload.CalendarVestigoPayload
import com.pelratra.android.dateselector.DateSelectorBaseViewModel
import com.pelratra.android.dateselector.DateSelectorViewModel
import com.pelratra.android.tracking.calendar.TrackingPageType

class TripsDateSelectorViewModel : DateSelectorViewModel {
    val calendarEvent: TrackingPageType
    /**
     * Declared as var so it can be replaced. createFragmentViewModel reads the current value each
     * time it runs.
     */
    var parameters: TripsDateSelectorParameters

    /**
     * Uses the parameters' selectedDate as the start and passes 0L as the end date.
     */
    constructor(
        parameters: TripsDateSelectorParameters,
        calendarEvent: TrackingPageType
    ) : super(parameters.selectedDate, 0L) {
        this.parameters = parameters
        this.calendarEvent = calendarEvent
    }

    constructor(
        startDate: Long,
        endDate: Long,
        originalStartDate: Long,
        originalEndDate: Long,
        singleDateSelection: Boolean,
        parameters: TripsDateSelectorParameters,
        calendarEvent: TrackingPageType
    ) : super(
        startDate,
        endDate,
        originalStartDate,
        originalEndDate,
        singleDateSelection
    ) {
        this.parameters = parameters
        this.calendarEvent = calendarEvent
    }

    /**
     * The qualified this makes startDate come from this selector rather than from the calendar
     * receiver inside apply. Single-date selection is switched on no matter what the calendar was
     * built with.
     */
    private fun updateCalendarViewModel(calendarViewModel: BaseCalendarSelector) {
        calendarViewModel.apply {
            setStartDate(this@TripsDateSelectorViewModel.startDate)
            singleDateSelection = true
        }
    }

    override fun createFragmentViewModel(): DateSelectorBaseViewModel {
        // The first two arguments are false and null. Only the min and max selectable dates come
        // from parameters.
        val calendarViewModelParameters = CalendarViewModelParameters(
            false,
            null,
            parameters.minSelectedDate,
            parameters.maxSelectedDate
        )

        val calendarDayDescription = parameters.calendarDayDescription

        return TripsCalendarViewModel(
            calendarViewModelParameters,
            calendarDayDescription
        ).apply {
            updateCalendarViewModel(this)
        }
    }

    /**
     * Reports originalStartDate and originalEndDate as the prefilled pair, and the current
     * startDate and endDate as the selected pair, under the page type given at construction.
     */
    override fun trackCalendarApplied() {
        val payloadBuilder = CalendarVestigoPayload.Builder()
        val payload = payloadBuilder.setExactPrefilledDate(originalStartDate, originalEndDate)
            .setExactSelectedDate(startDate, endDate)
            .build()

        calendarVestigoTracker.trackCalendarEvent(payload, calendarEvent)
    }
}
