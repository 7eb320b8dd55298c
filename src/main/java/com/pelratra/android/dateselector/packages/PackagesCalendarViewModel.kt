/*
 * Supplies the packages date selector with a calendar view model that passes all construction to
 * BaseCalendarSelector and only overrides the day type it reports. It can be built either from
 * each calendar setting given separately or from a CalendarViewModelParameters plus a
 * CalendarWidget.
 */
package com.pelratra.android.dateselector.packages

import com.pelratra.android.dateselector.calendar.CalendarViewModelParameters
import com.pelratra.android.dateselector.calendar.BaseCalendarSelector
import com.pelratra.android.dateselector.calendar.CalendarWidget
import com.pelratra.android.dateselector.calendar.model.CalendarDayType
import com.pelratra.android.dateselector.calendar.net.BuzzRequest
import java.time.LocalDate

internal class PackagesCalendarViewModel : BaseCalendarSelector {

    /**
     * Forwards every argument to the base constructor unchanged and in the same order; endDate,
     * buzzRequest, isColorCodedCalendarEnabled and calendarOptionsSelector may be null here.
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
                allowSameTravelDates: Boolean, calendarOptionsSelector: CalendarWidget?) : super(startDate, minStartDate, endDate, maxEndDate, buzzRequest, buzzShown, isColorCodedCalendarEnabled, showColorCodedLegend, maximumDaysScope, disableDaysOutsideMaximumScope, singleDateSelection, allowSameTravelDates, calendarOptionsSelector)

    /**
     * Used by PackagesDateSelectorViewModel.createFragmentViewModel, which passes a
     * PackageOptionsCalendarOptions as the widget; the widget is non-null in this form.
     */
    constructor(parameters: CalendarViewModelParameters, calendarOptionsSelector: CalendarWidget) : super(parameters, calendarOptionsSelector) {}

    /**
     * Reports FLIGHTS as the day type even though the calendar serves package searches.
     */
    override val contentDescription: CalendarDayType
        get() = CalendarDayType.FLIGHTS
}
