/*
 * A calendar selector for ground transfers that differs from BaseCalendarSelector only by tagging
 * its days with the GROUND_TRANSFER day type. Both constructors pass every argument straight to
 * the base class unchanged. The presenter in this package builds it from
 * CalendarViewModelParameters plus a time selector widget, then sets the dates and limits
 * afterwards.
 */
package com.pelratra.android.dateselector.groundtransfer

import com.pelratra.android.dateselector.calendar.BaseCalendarSelector
import com.pelratra.android.dateselector.calendar.CalendarViewModelParameters
import com.pelratra.android.dateselector.calendar.CalendarWidget
import com.pelratra.android.dateselector.calendar.model.CalendarDayType
import com.pelratra.android.dateselector.calendar.net.BuzzRequest
import java.time.LocalDate

internal class GroundTransferCalendarViewModel : BaseCalendarSelector {

    /**
     * Day type the base class reads for this calendar; this override is the class's only change
     * from the base.
     */
    override val contentDescription: CalendarDayType = CalendarDayType.GROUND_TRANSFER

    /**
     * The options selector defaults to null here, so callers may build the calendar without a
     * widget.
     */
    constructor(
        parameters: CalendarViewModelParameters,
        calendarOptionsSelector: CalendarWidget? = null
    ) : super(
        parameters,
        calendarOptionsSelector
    )

    /**
     * Full form that takes every calendar setting explicitly; endDate and buzzRequest may be null.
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
