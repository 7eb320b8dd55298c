package com.pelratra.android.dateselector.calendar

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.pelratra.android.checkfelix.R
import com.pelratra.android.dateselector.DateSelectorUtils
import com.pelratra.android.dateselector.widgets.TimeSelectorViewModel
import java.time.LocalDate
import java.time.LocalTime

class TimeRangeCalendarOptions(
        override val showDates: Boolean = true,
        override val layoutId: Int = R.layout.layout_calendar_options_time_range_selector) : BaseObservable(), CalendarWidget {
    override var parent: BaseCalendarSelector? = null
    private var startTime: LocalTime = DEFAULT_TIME_SELECTION
    private var endTime: LocalTime = startTime.plusHours(1)
    var startTimeListener: (Long) -> Unit = {}
    var endTimeListener: (Long) -> Unit = {}

    // Refresh both bound time selector view models
    override fun onEndDateUpdated(date: LocalDate?) {
        notifyPropertyChanged(75)
        notifyPropertyChanged(16)
    }

    override fun onStartDateUpdated(date: LocalDate) {
        notifyPropertyChanged(75)
        notifyPropertyChanged(16)
    }

    private val endTimeSelectableItems: List<LocalTime>
        get() = generateEndTimeSelectableItems()

    private fun generateEndTimeSelectableItems(): List<LocalTime> {
        var selectableStartTime = LocalTime.of(0, 0)
        val parent = parent
        // On a same-day range the end time must come after the start time
        if (parent?.endDate?.isEqual(parent.startDate) == true) {
            selectableStartTime = startTime.plusHours(1)
        }
        return DateSelectorUtils.generateDayHours(selectableStartTime, LocalTime.of(MAXIMUM_SELECTABLE_HOUR, 0))
    }

    private val startTimeSelectableItems: List<LocalTime>
        get() = generateStartTimeSelectableItems()

    private fun generateStartTimeSelectableItems(): List<LocalTime> =
            DateSelectorUtils.generateDayHours(LocalTime.of(MINIMUM_SELECTABLE_HOUR, 0), LocalTime.of(MAXIMUM_SELECTABLE_HOUR, 0))

    @Bindable
    fun getEndDateTimeViewModel(): TimeSelectorViewModel =
            TimeSelectorViewModel(
                    date = parent?.endDate,
                    preSelectedTime = endTime,
                    selectableTimes = endTimeSelectableItems,
                    listener = { setEndTime(it) })

    @Bindable
    fun getStartDateTimeViewModel(): TimeSelectorViewModel =
            TimeSelectorViewModel(
                    date = parent?.startDate,
                    preSelectedTime = startTime,
                    selectableTimes = startTimeSelectableItems,
                    listener = { setStartTime(it) })

    fun setEndTime(endTimeSeconds: Long) {
        this.setEndTime(getSafeLocalTime(endTimeSeconds))
    }

    fun setEndTime(endTime: LocalTime) {
        this.endTime = endTime

        restrictEndTime(startTime)
        endTimeListener(endTime.toSecondOfDay().toLong())

        notifyPropertyChanged(75)
        notifyPropertyChanged(16)
    }

    fun setStartTime(startTimeSeconds: Long) {
        this.setStartTime(getSafeLocalTime(startTimeSeconds))
    }

    fun setStartTime(startTime: LocalTime) {
        this.startTime = startTime
        startTimeListener(startTime.toSecondOfDay().toLong())
        restrictEndTime(startTime)

        notifyPropertyChanged(75)
        notifyPropertyChanged(16)
    }

    private fun getSafeLocalTime(timeSeconds: Long, plusHours: Long = 0L): LocalTime =
            if (timeSeconds == 0L) {
                DEFAULT_TIME_SELECTION.plusHours(plusHours)
            } else DateSelectorUtils.localTimeFromSecondOfDay(timeSeconds)


    private fun restrictEndTime(startTime: LocalTime) {
        val parent = parent
        if (parent?.endDate?.isEqual(parent.startDate) == true && startTime.isAfter(endTime)) {
            endTime = startTime
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is TimeRangeCalendarOptions
                && this.showDates == other.showDates
                && this.layoutId == other.layoutId
                && this.startTime == other.startTime
                && this.endTime == other.endTime
    }

    override fun hashCode(): Int {
        var result = showDates.hashCode()
        result = 31 * result + layoutId
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        return result
    }

    companion object {
        private const val MAXIMUM_SELECTABLE_HOUR = 23
        private const val MINIMUM_SELECTABLE_HOUR = 0
        val DEFAULT_TIME_SELECTION: LocalTime = LocalTime.of(12, 0)

    }
}
