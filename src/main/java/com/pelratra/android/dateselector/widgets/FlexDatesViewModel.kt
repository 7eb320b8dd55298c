package com.pelratra.android.dateselector.widgets

import android.view.View
import android.widget.AdapterView
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.pelratra.android.dateselector.calendar.model.DateRange
import com.pelratra.android.dateselector.calendar.model.GermanFlexDateOptions
import java.time.LocalDate

class FlexDatesViewModel(
        private var dateRange: DateRange,
        selectedDuration: GermanFlexDateOptions? = null,
        private val flexOptionListener: (Boolean) -> Unit = {},
        private val flexDurationListener: (GermanFlexDateOptions) -> Unit = {}
) : BaseObservable() {

    // Notifies binding observers on every assignment, including the one from init.
    var selectedItemPosition: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(68)
        }

    var selectedDuration: GermanFlexDateOptions? = null

    var flexChecked: Boolean = false
        @Bindable get
        set(value) {
            field = value
            // Recomputed only when flexChecked is assigned. Setting hasDateRangeOption alone
            // leaves it unchanged.
            dateRangeVisibility = value && hasDateRangeOption
            notifyPropertyChanged(19)
        }

    var hasDateRangeOption: Boolean = false

    // Must stay above items, because initialisers run in order and loadItems() reads
    // flexDateOptions and dateRange.
    private val flexDateOptions = GermanFlexDateOptions.values()

    private var startDate: LocalDate = dateRange.start

    // The initial value bypasses the setter, so nothing is notified or reselected here. The init
    // block sets the position.
    var items: List<GermanFlexDateOptions> = loadItems()
        @Bindable get
        set(value) {
            field = value
            notifyPropertyChanged(31)
            // After a reload, selects the previous duration again, or the last item if that
            // duration no longer fits.
            selectedItemPosition = getSelectedPosition(selectedDuration)
        }

    var dateRangeVisibility: Boolean = false
        @Bindable get
        set(value) {
            field = value
            notifyPropertyChanged(12)
        }

    /**
     * Listens to changes in `selectedItemPosition`
     */
    val itemSelectedListener: AdapterView.OnItemSelectedListener = object : AdapterView.OnItemSelectedListener {

        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // Stored so that a later items reload can find the same duration again.
            this@FlexDatesViewModel.selectedDuration = items[position]
            flexDurationListener.invoke(items[position])
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
            // Do nothing
        }
    }

    init {
        this.selectedDuration = selectedDuration
        this.selectedItemPosition = getSelectedPosition(selectedDuration)
    }

    /**
     * Returns the position of currently selected duration or default.
     * @param selectedOption The currently selected duration.
     * @return The position in dates list of currently selected duration, or the last position of the newly loaded
     * dates list if current duration is no longer available.
     */
    private fun getSelectedPosition(selectedOption: GermanFlexDateOptions?): Int {
        if (selectedOption == null) {
            return 0
        }

        val selectedPosition = items.indexOf(selectedOption)
        // If the option was filtered out, this falls back to the last index, e.g. 1 for a two-item
        // list. If items is empty, it returns -1.
        return if (selectedPosition == -1) items.size - 1 else selectedPosition
    }

    /**
     * Loads the available flexible durations in the given date range.
     *
     * @return The list of flexible dates available for the current date range.
     */
    private fun loadItems(): List<GermanFlexDateOptions> {
        val options = ArrayList<GermanFlexDateOptions>()

        flexDateOptions
                .filterTo(options) { it.nights <= dateRange.daysBetween() }

        return options
    }

    fun onCheckedChanged(isChecked: Boolean) {
        flexChecked = isChecked
        flexOptionListener.invoke(isChecked)
    }

    /**
     * Updates start date according to selector's callback.
     *
     * @param date The update start date.
     */
    fun onStartDateUpdated(date: LocalDate) {
        // The start is only stored here. dateRange and items refresh when the end date arrives, so
        // the start must be reported first.
        this.startDate = date
    }

    /**
     * Updates end date according to selector's callback.
     *
     * @param date The update end date.
     */
    fun onEndDateUpdated(date: LocalDate) {
        dateRange = DateRange.create(this.startDate, date)

        items = loadItems()
    }
}
