/*
 * Calendar view model for the cars flow, which only adds CalendarDayType.CARS as its content
 * description. Both constructors forward their arguments unchanged to BaseCalendarSelector.
 * CarDateSelector uses the first one, passing a TimeRangeCalendarOptions as the options selector.
 */
package com.pelratra.android.dateselector.cars

import com.pelratra.android.dateselector.calendar.BaseCalendarSelector
import com.pelratra.android.dateselector.calendar.CalendarViewModelParameters
import com.pelratra.android.dateselector.calendar.CalendarWidget
import com.pelratra.android.dateselector.calendar.model.CalendarDayType
import com.pelratra.android.dateselector.calendar.net.BuzzRequest
import java.time.LocalDate

class CarsCalendarViewModel : BaseCalendarSelector {

    override val contentDescription: CalendarDayType = CalendarDayType.CARS

    /**
     * Takes prebuilt parameters; the options selector defaults to null when none is given.
     */
    constructor(calendarViewModelParameters: CalendarViewModelParameters, calendarOptionsSelector: CalendarWidget? = null) :
            super(calendarViewModelParameters, calendarOptionsSelector)

    /**
     * Takes every calendar setting separately, in the same order the superclass constructor
     * expects.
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
        calendarOptionsSelector: CalendarWidget?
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
        allowSameTravelDates,
        calendarOptionsSelector
    )
}
