package com.pelratra.android.dateselector.calendar

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption
import com.pelratra.android.core.callback.Action1
import com.pelratra.android.dateselector.widgets.FlexibleDateOptionViewModel
import java.time.LocalDate

class FlexHoursCalendarOptions(
    override val showDates: Boolean = true,
    override val layoutId: Int = R.layout.layout_calendar_options_flex_hours,
    var inactiveOptionTitle: String = ""
) : BaseObservable(), CalendarWidget {
    override var parent: BaseCalendarSelector? = null
    var departureFlexOptionListener: Action1<DatePickerFlexibleDateOption> = Action1 {}
    var returnFlexOptionListener: Action1<DatePickerFlexibleDateOption> = Action1 {}
    var returnFlexOptionsVisibility = true
    var flexOptionsVisibility = true

    constructor(
        showDates: Boolean,
        layoutId: Int,
        inactiveOptionTitle: String,
        returnFlexVisibility: Boolean,
        flexOptionsVisibility: Boolean
    ) : this(showDates, layoutId, inactiveOptionTitle) {
        this.returnFlexOptionsVisibility = returnFlexVisibility
        this.flexOptionsVisibility = flexOptionsVisibility
    }

    // Refresh both bound flex option view models
    override fun onStartDateUpdated(date: LocalDate) {
        notifyPropertyChanged(76)
        notifyPropertyChanged(17)
    }

    override fun onEndDateUpdated(date: LocalDate?) {
        notifyPropertyChanged(76)
        notifyPropertyChanged(17)
    }

    @Bindable
    fun getEndFlexOptionsViewModel() = FlexibleDateOptionViewModel(
            date = parent?.endDate,
            preSelectionOption = parent?.flexEndOption,
            itemsVisibility = flexOptionsVisibility,
            inactiveTitle = inactiveOptionTitle,
            listener = {
                returnFlexOptionListener.call(it)
            })

    @Bindable
    fun getStartFlexOptionsViewModel() =
        FlexibleDateOptionViewModel(
            date = parent?.startDate,
            preSelectionOption = parent?.flexStartOption,

            itemsVisibility = flexOptionsVisibility,
            inactiveTitle = inactiveOptionTitle,
            listener = {
                departureFlexOptionListener.call(it)
            })

    override fun equals(other: Any?): Boolean {
        return other is FlexHoursCalendarOptions
                && this.showDates == other.showDates
                && this.layoutId == other.layoutId
                && this.inactiveOptionTitle == other.inactiveOptionTitle
                && this.returnFlexOptionsVisibility == other.returnFlexOptionsVisibility
                && this.flexOptionsVisibility == other.flexOptionsVisibility
    }

    override fun hashCode(): Int {
        var result = showDates.hashCode()
        result = 31 * result + layoutId
        result = 31 * result + inactiveOptionTitle.hashCode()
        result = 31 * result + returnFlexOptionsVisibility.hashCode()
        result = 31 * result + flexOptionsVisibility.hashCode()
        return result
    }
}
