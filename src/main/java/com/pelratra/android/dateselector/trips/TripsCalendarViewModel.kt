/*
 * Trips-screen calendar selector that inherits all behavior from BaseCalendarSelector and only
 * overrides contentDescription, the CalendarDayType for the calendar's days. It has two
 * constructors that match the base's. One takes a prebuilt CalendarViewModelParameters, and the
 * other forwards twelve separate date and display settings unchanged.
 */
package com.pelratra.android.dateselector.trips

import com.pelratra.android.dateselector.calendar.BaseCalendarSelector
import com.pelratra.android.dateselector.calendar.CalendarViewModelParameters
import com.pelratra.android.dateselector.calendar.model.CalendarDayType
import com.pelratra.android.dateselector.calendar.net.BuzzRequest
import java.time.LocalDate

class TripsCalendarViewModel : BaseCalendarSelector {
    /**
     * Assigned after the super call in both constructors, so every finished instance has it set.
     */
    override val contentDescription: CalendarDayType

    constructor(
        parameters: CalendarViewModelParameters,
        contentDescription: CalendarDayType
    ) : super(parameters) {
        this.contentDescription = contentDescription
    }

    /**
     * Passes every argument except contentDescription to the base constructor in the same order.
     * endDate, buzzRequest and isColorCodedCalendarEnabled are the only nullable inputs.
     */
    constructor(
        startDate: LocalDate,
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
        contentDescription: CalendarDayType
    ) : super(
        startDate,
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
        allowSameTravelDates
    ) {
        this.contentDescription = contentDescription
    }
}
