/*
 * Backs a time selector widget with state fixed at construction. It shows a title from a date or a
 * fallback text, marks the preselected entry among selectableTimes, and reports the time the user
 * picks through listener. Updates create a new instance, and mergeNonTemporalFields carries
 * formatting, colors and includeMinutes over from the previous instance when the new one leaves
 * them unset.
 */
package com.pelratra.android.dateselector.widgets

import android.view.View
import android.widget.AdapterView
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter

class TimeSelectorViewModel(
        private val date: LocalDate? = null,
        private val preSelectedTime: LocalTime? = null,
        val selectableTimes: List<LocalTime> = emptyList(),
        private val listener: (LocalTime) -> Unit = {},
        private val dateFormat: String = "",
        private val inactiveTitle: String = "",
        private val inactiveTitleColor: Int?,
        private val activeTitleColor: Int?,
        val includeMinutes: Boolean? = null
) {

    val title: String = createTitle()
    val selectedItemPosition: Int = createSelectedItem()
    // An inner class, so it reads listener and selectableTimes of this instance.
    val itemSelectedListener: AdapterView.OnItemSelectedListener = TimeItemSelectedListener()

    val active: Boolean
        get() = date != null

    // Returns null when the color for the current state was never supplied here or by a merge.
    fun getTitleColor(): Int? {
        return if (active) activeTitleColor else inactiveTitleColor
    }

    // Empty strings and null values here take oldViewModel's value: includeMinutes null with an
    // old value of true gives true. The date, preSelectedTime, selectableTimes and listener always
    // stay from this instance.
    fun mergeNonTemporalFields(oldViewModel: TimeSelectorViewModel): TimeSelectorViewModel {
        val dateFormatValue = if (dateFormat.isEmpty()) oldViewModel.dateFormat else this.dateFormat
        val inactiveTitleValue = if (inactiveTitle.isEmpty()) oldViewModel.inactiveTitle else inactiveTitle
        val inactiveTitleColorValue = if (inactiveTitleColor != null) inactiveTitleColor else oldViewModel.inactiveTitleColor
        val activeTitleColorValue = if (activeTitleColor != null) activeTitleColor else oldViewModel.activeTitleColor
        val includeMinutesValue = if (includeMinutes != null) includeMinutes else oldViewModel.includeMinutes

        return TimeSelectorViewModel(
                date,
                preSelectedTime,
                selectableTimes,
                listener,
                dateFormatValue,
                inactiveTitleValue,
                inactiveTitleColorValue,
                activeTitleColorValue,
                includeMinutesValue
        )
    }

    /**
     * View Model for the TimeSelectorWidget.
     *
     * @param date The preselect date. Accepts `null`.
     * @param preSelectedTime The preselect time. Accepts `null`.
     * @param selectableTimes The possible selectable times.
     * @param includeMinutes If minutes should be added to the time label
     * @param listener The select times callback
     */
    constructor(
            date: LocalDate?,
            preSelectedTime: LocalTime?,
            selectableTimes: List<LocalTime>,
            includeMinutes: Boolean? = false,
            listener: (LocalTime) -> Unit
    ) : this(date, preSelectedTime, selectableTimes, listener, "", "", null, null, includeMinutes)

    private fun createSelectedItem(): Int {
        // Uses LocalTime equality, which includes seconds and nanoseconds, so 10:00:30 does not
        // match 10:00. The result is -1 when preSelectedTime is null or absent, for example 10:30
        // against [10:00, 11:00].
        return selectableTimes.indexOf(preSelectedTime)
    }

    private fun createTitle(): String {
        // Formats only when a date exists; ofPattern throws for an invalid pattern, so dateFormat
        // must be valid in that case.
        return if (date != null) DateTimeFormatter.ofPattern(dateFormat).format(date) else inactiveTitle
    }

    /**
     * A listener to notify when time is selected.
     */
    private inner class TimeItemSelectedListener : AdapterView.OnItemSelectedListener {

        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // The position indexes selectableTimes, so the spinner's adapter must list those times
            // in the same order.
            listener.invoke(selectableTimes[position])
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
            // Nothing to do here
        }
    }

}
