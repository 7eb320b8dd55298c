/*
 * Holds the chosen start time of day for a calendar selector and exposes it to data binding. The
 * time is set either as a second-of-day count or as a LocalTime. Each set reports the new value in
 * seconds to startTimeListener and raises the two bound property ids. getStartDateTimeViewModel
 * gives a new TimeSelectorViewModel the parent's start date, the current time and the allowed
 * slots, with a callback that sends picks back through setStartTime. Start and end date updates
 * from the parent only raise the same ids again.
 */
package com.pelratra.android.dateselector.calendar

import androidx.databinding.BaseObservable
import com.pelratra.android.checkfelix.R
import com.pelratra.android.dateselector.DateSelectorUtils
import com.pelratra.android.dateselector.widgets.TimeSelectorViewModel
import java.time.LocalDate
import java.time.LocalTime

class CalendarTimeSelectorViewModel(
    override val showDates: Boolean = true,
    override val layoutId: Int = R.layout.layout_calendar_options_time_selector
) : BaseObservable(), CalendarWidget {
    /**
     * Step in minutes between selectable slots. It is read each time the slot list is built, so a
     * change shows up in the next child view model.
     */
    var minuteIntervals: Long = DEFAULT_MINUTE_INTERVALS

    override var parent: BaseCalendarSelector? = null
    private var includeMinutes: Boolean? = null

    private var startTime: LocalTime = DEFAULT_TIME_SELECTION

    var startTimeListener: (Long) -> Unit = {}

    fun setIncludeMinutes(includeMinutes: Boolean) {
        this.includeMinutes = includeMinutes
    }

    override fun onStartDateUpdated(date: LocalDate) {
        // data-binding property ids of the bound views
        notifyPropertyChanged(75)
        notifyPropertyChanged(16)
    }

    override fun onEndDateUpdated(date: LocalDate?) {
        notifyPropertyChanged(75)
        notifyPropertyChanged(16)
    }

    fun setStartTime(startTimeSeconds: Long) {
        // A value of 0 is read as unset and becomes 12:00, not midnight; any other value is
        // converted by DateSelectorUtils.
        setStartTime(getSafeLocalTime(startTimeSeconds))
    }

    fun setStartTime(startTime: LocalTime) {
        this.startTime = startTime
        // Reports seconds of day, so 12:00 is sent as 43200.
        startTimeListener.invoke(startTime.toSecondOfDay().toLong())
        notifyPropertyChanged(75)
        notifyPropertyChanged(16)
    }

    fun getStartDateTimeViewModel(): TimeSelectorViewModel =
        TimeSelectorViewModel(
            parent?.startDate,
            startTime,
            startTimeSelectableItems,
            includeMinutes
        ) { time: LocalTime ->
            setStartTime(time)
        }

    /**
     * Compares only showDates, layoutId and startTime, the same fields hashCode uses;
     * minuteIntervals, includeMinutes, parent and the listener are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (other is CalendarTimeSelectorViewModel) {
            val that = other
            return showDates == that.showDates
                && layoutId == that.layoutId
                && startTime == that.startTime
        }
        return false
    }

    private fun generateStartTimeSelectableItems(): List<LocalTime> {
        // last selectable slot of the final hour for the given interval
        val endMinute: Long = if (minuteIntervals > 0L) {
            // Integer division drops a partial slot. An interval of 15 gives 60/15*15-15 = 45, so
            // the last slot is 23:45; an interval of 7 gives 56-7 = 49, so the last slot is 23:49.
            MINUTES_IN_HOUR / minuteIntervals * minuteIntervals - minuteIntervals
        } else {
            0L
        }
        val endHour: LocalTime =
            LocalTime.of(MAXIMUM_SELECTABLE_HOUR, endMinute.toInt())
        val startHour: LocalTime = LocalTime.of(MINIMUM_SELECTABLE_HOUR, 0)
        return DateSelectorUtils.generateDayHours(startHour, endHour, minuteIntervals).toList()
    }

    private fun getSafeLocalTime(timeSeconds: Long, plusHours: Long = 0L): LocalTime =
        when (timeSeconds) {
            0L -> DEFAULT_TIME_SELECTION.plusHours(plusHours)
            else -> DateSelectorUtils.localTimeFromSecondOfDay(timeSeconds)
        }

    private val startTimeSelectableItems: List<LocalTime>
        /**
         * Rebuilt on every read, so it always follows the current minuteIntervals.
         */
        private get() = generateStartTimeSelectableItems()

    override fun hashCode(): Int {
        return 31 * (31 * showDates.hashCode() + layoutId) + startTime.hashCode()
    }

    companion object {
        private const val DEFAULT_MINUTE_INTERVALS: Long = 0
        private const val MINIMUM_SELECTABLE_HOUR: Int = 0
        private const val MAXIMUM_SELECTABLE_HOUR: Int = 23
        private const val MINUTES_IN_HOUR: Int = 60

        val DEFAULT_TIME_SELECTION: LocalTime = LocalTime.of(12, 0)
    }
}
