/*
 * Backs a flexible-date option widget with state fixed at construction. It builds a title from the
 * date or a fallback text, and a list of display string ids for every DatePickerFlexibleDateOption
 * in enum order. It also finds the position of the preselected option and supplies a spinner
 * listener that maps positions back to options. A refreshed widget gets a new instance, and
 * mergeNonTemporalFields lets it inherit formatting and colors that it left unset from the
 * previous one.
 */
package com.pelratra.android.dateselector.widgets

import android.view.View
import android.widget.AdapterView
import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class FlexibleDateOptionViewModel(
        private val date: LocalDate? = null,
        private val preSelectionOption: DatePickerFlexibleDateOption? = DatePickerFlexibleDateOption.EXACT,
        private val listener: (DatePickerFlexibleDateOption) -> Unit = {},
        private val dateFormat: String = "",
        private val inactiveTitle: String = "",
        private val inactiveTitleColor: Int?,
        private val activeTitleColor: Int?,
        val itemsVisibility: Boolean = false
) {

    // Computed once from date, dateFormat and inactiveTitle, so a changed date needs a new
    // instance.
    val title: String = createTitle()
    val options: Array<DatePickerFlexibleDateOption> = DatePickerFlexibleDateOption.values()
    val items: List<Int>
    val selectedItemPosition: Int
    val itemSelectedListener: AdapterView.OnItemSelectedListener

    init {
        // items and options share indices: items[i] is the string id of options[i], which both the
        // preselection and the listener rely on.
        val itemList = ArrayList<Int>(options.size)
        options.forEach { option -> itemList.add(option.displayStringId) }
        items = itemList

        // indexOf gives -1 when preSelectionOption is null, since no enum entry equals null.
        selectedItemPosition = options.indexOf(preSelectionOption)

        itemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The spinner position indexes options directly, which holds only while the
                // adapter lists items in the same order.
                listener.invoke(options[position])
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Nothing to do here...
            }
        }
    }

    // Only the presence of a date decides this; it selects the title text in createTitle and the
    // color in getTitleColor.
    val active: Boolean
        get() = date != null

    fun getTitleColor(): Int? {
        return if (active) activeTitleColor else inactiveTitleColor
    }

    // Only display fields are merged: an empty string or a null color here falls back to
    // oldViewModel's value, so a new model with dateFormat "" and an old one with "dd.MM." yields
    // "dd.MM.". The date, preSelectionOption, listener and itemsVisibility always come from this
    // instance.
    fun mergeNonTemporalFields(oldViewModel: FlexibleDateOptionViewModel): FlexibleDateOptionViewModel {
        val dateFormatValue = if (dateFormat.isEmpty()) oldViewModel.dateFormat else this.dateFormat
        val inactiveTitleValue = if (inactiveTitle.isEmpty()) oldViewModel.inactiveTitle else inactiveTitle
        val inactiveTitleColorValue = if (inactiveTitleColor != null) inactiveTitleColor else oldViewModel.inactiveTitleColor
        val activeTitleColorValue = if (activeTitleColor != null) activeTitleColor else oldViewModel.activeTitleColor

        return FlexibleDateOptionViewModel(
                date,
                preSelectionOption,
                listener,
                dateFormatValue,
                inactiveTitleValue,
                inactiveTitleColorValue,
                activeTitleColorValue,
                itemsVisibility
        )
    }

    /**
     * View Model for the FlexibleDateOption Widget.
     *
     * @param date The preselect date. Accepts `null`.
     * @param preSelectionOption The preselect flex option. Accepts `null`.
     * @param itemsVisibility The visibility of the options list.
     * @param inactiveTitle The text to display when `date == null`
     * @param listener The selected option callback
     */
    constructor(
            date: LocalDate?,
            preSelectionOption: DatePickerFlexibleDateOption?,
            itemsVisibility: Boolean,
            inactiveTitle: String,
            listener: (DatePickerFlexibleDateOption) -> Unit
    ) : this(date, preSelectionOption, listener, "", inactiveTitle, null, null, itemsVisibility)

    private fun createTitle(): String {
        // DateTimeFormatter.ofPattern throws IllegalArgumentException for an invalid pattern, so
        // dateFormat must be a valid pattern whenever date is set.
        return if (date != null) DateTimeFormatter.ofPattern(dateFormat).format(date) else inactiveTitle
    }

}
