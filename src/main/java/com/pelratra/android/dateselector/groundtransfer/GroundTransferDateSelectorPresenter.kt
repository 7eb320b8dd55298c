/*
 * Presenter for the ground transfer date picker: it holds the selected dates from
 * DateSelectorViewModel plus a start time in seconds, builds the calendar view model the fragment
 * shows, and turns the final choice into a result Intent. createFragmentViewModel pairs a
 * GroundTransferCalendarViewModel with a CalendarTimeSelectorViewModel whose listener writes each
 * picked time back into startTimeSeconds, which createDoneIntent then reads. trackCalendarApplied
 * reports the prefilled dates next to the selected ones.
 */
package com.pelratra.android.dateselector.groundtransfer

import android.content.Intent
import com.pelratra.android.appbase.vestigo.VestigoVertical
import com.pelratra.android.dateselector.DateSelectorBaseViewModel
import com.pelratra.android.dateselector.DateSelectorViewModel
import com.pelratra.android.dateselector.DatePickerResultIntents
import com.pelratra.android.dateselector.DateSelectorUtils
import com.pelratra.android.dateselector.calendar.BaseCalendarSelector
import com.pelratra.android.dateselector.calendar.CalendarTimeSelectorViewModel
import com.pelratra.android.dateselector.calendar.CalendarViewModelParameters
import com.pelratra.android.dateselector.calendar.tracking.payload.CalendarVestigoPayload
import com.pelratra.android.tracking.calendar.TrackingPageType

/**
 * Date selector for the Ground Transfer vertical: single date selection within one year, with a time selector.
 */
internal class GroundTransferDateSelectorPresenter : DateSelectorViewModel {

  val calendarEvent: TrackingPageType = TrackingPageType.GROUND_TRANSFER_FRONT_DOOR
  /**
   * Start time in seconds; stays 0 until a constructor or the time listener sets it.
   */
  var startTimeSeconds = 0L

  /**
   * Passes 0 as the end date to the base and reads only startDate and startTimeSeconds from the
   * parameters; single-date mode is switched on here.
   */
  constructor(parameters: GroundTransferDateSelectorParameters) : super( parameters.startDate, 0) {
    startTimeSeconds = parameters.startTimeSeconds
    singleDateSelection = true
  }

  constructor(
    startDate: Long,
    endDate: Long,
    originalStartDate: Long,
    originalEndDate: Long,
    startTimeSeconds: Long
  ) : super(startDate, endDate, originalStartDate, originalEndDate, true) {
    this.startTimeSeconds = startTimeSeconds
  }

  override fun createFragmentViewModel(): DateSelectorBaseViewModel {
    val initialParameters = CalendarViewModelParameters(true, null)
    // The selector must stay a CalendarTimeSelectorViewModel, or the cast in updateCalendarViewModel
    // throws.
    val calendar = GroundTransferCalendarViewModel(initialParameters, CalendarTimeSelectorViewModel())

    // Configuration runs after construction because it copies the presenter's current dates and
    // start time into the calendar and its time selector.
    updateCalendarViewModel(calendar)
    return calendar
  }

  private fun updateCalendarViewModel(calendarViewModel: BaseCalendarSelector) {
    calendarViewModel.apply {
      setStartDate(this@GroundTransferDateSelectorPresenter.startDate)
      setEndDate(this@GroundTransferDateSelectorPresenter.endDate)
      // Limits selection to 365 days and disables any day outside that range.
      maximumDaysScope = MAXIMUM_DAYS_SCOPE_ONE_YEAR
      disableDaysOutsideMaximumScope = true
      singleDateSelection = true

      calendarOptionsSelector.let {

        (it as CalendarTimeSelectorViewModel).apply {
          setStartTime(startTimeSeconds)
          minuteIntervals = MINUTE_INTERVALS
          setIncludeMinutes(true)
          // Updates startTimeSeconds whenever the user picks a new time, so the done intent
          // carries the latest choice.
          startTimeListener = {
            startTimeSeconds = it
          }
        }

      }
    }
  }

  /**
   * Only the start date and start time go into the result; endDate is not included.
   */
  override fun createDoneIntent(): Intent {
    return with(DateSelectorUtils) {
      DatePickerResultIntents.createDateTimeResult(
        localDateFromEpochMillis(startDate),
        localTimeFromSecondOfDay(startTimeSeconds)
      )
    }
  }

  override fun trackCalendarApplied() {
    // The original dates are what the screen opened with and the selected dates are the current
    // ones, so the event shows whether the user changed the prefill.
    val payload = CalendarVestigoPayload.Builder()
      .setExactPrefilledDate(originalStartDate, originalEndDate)
      .setExactSelectedDate(startDate, endDate)
      .setComponentId(componentIdUtil.getComponentId(VestigoVertical.GROUND_TRANSFER, false))
      .build()
    calendarVestigoTracker.trackCalendarEvent(payload, TrackingPageType.GROUND_TRANSFER_FRONT_DOOR)
  }

  companion object {
    /**
     * The time picker steps in 15-minute increments.
     */
    private const val MINUTE_INTERVALS = 15L
    private const val MAXIMUM_DAYS_SCOPE_ONE_YEAR = 365
  }
}
