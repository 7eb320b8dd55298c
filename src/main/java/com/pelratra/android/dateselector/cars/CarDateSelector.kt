/*
 * Builds a cars date-range selection that also carries a start and end time of day, and reports
 * what was chosen. createFragmentViewModel makes a CarsCalendarViewModel with a
 * TimeRangeCalendarOptions and pushes the current dates, times and calendar rules into it. The
 * time listeners it installs write each change back into startTimeSeconds and endTimeSeconds, so
 * this object always holds the latest times. createDoneIntent then returns the selected range with
 * both times, and trackCalendarApplied compares the prefilled values with the selected ones.
 */
package com.pelratra.android.dateselector.cars

import android.content.Intent
import com.pelratra.android.appbase.vestigo.VestigoVertical
import com.pelratra.android.dateselector.DatePickerResultIntents
import com.pelratra.android.dateselector.DateSelectorViewModel
import com.pelratra.android.dateselector.DateSelectorBaseViewModel
import com.pelratra.android.dateselector.DateSelectorUtils
import com.pelratra.android.dateselector.calendar.BaseCalendarSelector
import com.pelratra.android.dateselector.calendar.CalendarViewModelParameters
import com.pelratra.android.dateselector.calendar.TimeRangeCalendarOptions
import com.pelratra.android.dateselector.calendar.model.DateRange
import com.pelratra.android.dateselector.calendar.tracking.payload.CalendarVestigoPayload
import com.pelratra.android.tracking.calendar.TrackingPageType

class CarDateSelector : DateSelectorViewModel {

    /**
     * Mutable because the time listeners in updateCalendarViewModel overwrite these while the user
     * picks; createDoneIntent and tracking read the latest values.
     */
    var startTimeSeconds: Long
    var endTimeSeconds: Long
    /**
     * Fixed after construction; only trackCalendarApplied reads them, as the prefilled times to
     * set against the selected ones.
     */
    val originalStartTimeSeconds: Long
    val originalEndTimeSeconds: Long
    val searchFormType: String
    /**
     * Chooses the tracked event and, via the inline check in trackCalendarApplied, the component
     * id.
     */
    val calendarEvent: TrackingPageType

    /**
     * Full constructor that lets the prefilled dates and times differ from the current ones.
     */
    constructor(
        startDate: Long, endDate: Long, originalStartDate: Long, originalEndDate: Long, singleDateSelection: Boolean, startTimeSeconds: Long, endTimeSeconds: Long, originalStartTimeSeconds: Long, originalEndTimeSeconds: Long, searchFormType: String, calendarEvent: TrackingPageType
    ) : super(startDate, endDate, originalStartDate, originalEndDate, singleDateSelection) {
        this.startTimeSeconds = startTimeSeconds
        this.endTimeSeconds = endTimeSeconds
        this.originalStartTimeSeconds = originalStartTimeSeconds
        this.originalEndTimeSeconds = originalEndTimeSeconds
        this.searchFormType = searchFormType
        this.calendarEvent = calendarEvent
    }

    /**
     * JvmOverloads gives Java callers a version without calendarEvent that defaults to
     * CAR_SEARCH_FRONT_DOOR; the original times are copied from the starting times, so prefilled
     * and selected times match until the user edits.
     */
    @JvmOverloads
    constructor(parameters: CarDateSelectorParameters, calendarEvent: TrackingPageType = TrackingPageType.CAR_SEARCH_FRONT_DOOR) : super(parameters.startDate, parameters.endDate) {
        startTimeSeconds = parameters.startTimeSeconds
        endTimeSeconds = parameters.endTimeSeconds
        originalStartTimeSeconds = parameters.startTimeSeconds
        originalEndTimeSeconds = parameters.endTimeSeconds
        searchFormType = parameters.searchFormType
        this.calendarEvent = calendarEvent
    }

    companion object {
        /**
         * Passed as maximumDaysScope to the calendar view model.
         */
        private const val MAXIMUM_DAYS_SCOPE_ONE_YEAR = 365
    }

    private fun updateCalendarViewModel(calendarViewModel: BaseCalendarSelector) {
        calendarViewModel.setStartDate(startDate)
        calendarViewModel.setEndDate(endDate)
        // The 365-day scope is set while disableDaysOutsideMaximumScope is left false.
        calendarViewModel.maximumDaysScope = MAXIMUM_DAYS_SCOPE_ONE_YEAR
        calendarViewModel.allowSameTravelDates = true
        calendarViewModel.disableDaysOutsideMaximumScope = false
        calendarViewModel.singleDateSelection = singleDateSelection
        // The cast throws if the options selector is not a TimeRangeCalendarOptions.
        // createFragmentViewModel always supplies one.
        val timeRangeSelectorViewModel = calendarViewModel.calendarOptionsSelector as TimeRangeCalendarOptions
        // After the initial times are pushed, the listeners copy every later change back into this
        // selector's fields.
        timeRangeSelectorViewModel.setStartTime(startTimeSeconds)
        timeRangeSelectorViewModel.setEndTime(endTimeSeconds)
        timeRangeSelectorViewModel.startTimeListener = { startTime -> startTimeSeconds = startTime }
        timeRangeSelectorViewModel.endTimeListener = { endTime -> endTimeSeconds = endTime }
    }

    override fun createFragmentViewModel(): DateSelectorBaseViewModel {
        val calendarViewModelParameters = CalendarViewModelParameters(true, null)
        val calendarViewModel = CarsCalendarViewModel(calendarViewModelParameters, TimeRangeCalendarOptions())
        updateCalendarViewModel(calendarViewModel)
        return calendarViewModel
    }

    override fun createDoneIntent(): Intent {
        // The range comes from the inherited createSelectedDateRange. Each time is converted from
        // a count of seconds, e.g. 36000 seconds becomes 10:00.
        val selectedDateRange: DateRange = createSelectedDateRange()
        return DatePickerResultIntents.createDateRangeTimesResult(
            selectedDateRange, DateSelectorUtils.localTimeFromSecondOfDay(startTimeSeconds), DateSelectorUtils.localTimeFromSecondOfDay(endTimeSeconds)
        )
    }

    override fun trackCalendarApplied() {
        // Only CAR_SEARCH_INLINE counts as inline; the default front-door event and any other
        // value do not.
        val isInline = calendarEvent == TrackingPageType.CAR_SEARCH_INLINE
        val calendarVestigoPayload = CalendarVestigoPayload.Builder()
            .setExactPrefilledDate(originalStartDate, originalEndDate)
            .setExactPrefilledTime(originalStartTimeSeconds, originalEndTimeSeconds)
            .setExactSelectedDate(startDate, endDate)
            .setExactSelectedTime(startTimeSeconds, endTimeSeconds)
            .setComponentId(componentIdUtil.getComponentId(VestigoVertical.CARS, isInline))
            .setSearchFormType(searchFormType)
            .build()
        calendarVestigoTracker.trackCalendarEvent(calendarVestigoPayload, calendarEvent)
    }
}
