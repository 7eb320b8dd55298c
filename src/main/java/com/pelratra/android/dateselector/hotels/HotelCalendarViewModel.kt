/*
 * A calendar selector for hotels that differs from BaseCalendarSelector only by tagging its days
 * with the HOTELS day type. Both constructors forward every argument to the base class unchanged.
 */
package com.pelratra.android.dateselector.hotels

import com.pelratra.android.dateselector.calendar.BaseCalendarSelector
import com.pelratra.android.dateselector.calendar.CalendarViewModelParameters
import com.pelratra.android.dateselector.calendar.CalendarWidget
import com.pelratra.android.dateselector.calendar.model.CalendarDayType
import com.pelratra.android.dateselector.calendar.net.BuzzRequest
import java.time.LocalDate

class HotelCalendarViewModel : BaseCalendarSelector {

  override val contentDescription: CalendarDayType = CalendarDayType.HOTELS

  /**
   * Unlike the full constructor, this one requires a non-null options selector.
   */
  constructor(parameters: CalendarViewModelParameters, calendarOptionsSelector: CalendarWidget) : super(parameters, calendarOptionsSelector)

  /**
   * Full form with every calendar setting given explicitly; endDate, buzzRequest and the
   * colour-coding flag may be null.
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
      calendarOptionsSelector: CalendarWidget?) :
    super(startDate, minStartDate, endDate, maxEndDate, buzzRequest, buzzShown, isColorCodedCalendarEnabled, showColorCodedLegend, maximumDaysScope, disableDaysOutsideMaximumScope, singleDateSelection, allowSameTravelDates, calendarOptionsSelector)
}
