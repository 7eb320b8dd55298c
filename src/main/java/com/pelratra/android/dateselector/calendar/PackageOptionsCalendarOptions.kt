package com.pelratra.android.dateselector.calendar

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.pelratra.android.checkfelix.R
import com.pelratra.android.dateselector.calendar.model.DateRange
import com.pelratra.android.dateselector.widgets.FlexDatesViewModel
import java.time.LocalDate

class PackageOptionsCalendarOptions(override val showDates: Boolean = true,
                                    override val layoutId: Int = R.layout.layout_calendar_options_packages_flex_options,
                                    val dateRange: DateRange) : BaseObservable(), CalendarWidget {
    override var parent: BaseCalendarSelector? = null

    var packageOptionViewViewModel: FlexDatesViewModel = FlexDatesViewModel(dateRange)
        @Bindable
        get
        set(value) {
            field = value
            notifyPropertyChanged(51)
        }

    override fun onStartDateUpdated(date: LocalDate) {
        this.packageOptionViewViewModel.onStartDateUpdated(date)
    }

    override fun onEndDateUpdated(date: LocalDate?) {
        if (date != null) {
            this.packageOptionViewViewModel.onEndDateUpdated(date)
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is PackageOptionsCalendarOptions
                && showDates == other.showDates
                && layoutId == other.layoutId
                && dateRange == other.dateRange
    }

    override fun hashCode(): Int {
        var result = showDates.hashCode()
        result = 31 * result + layoutId
        result = 31 * result + dateRange.hashCode()
        return result
    }
}
