/*
 * Binds one calendar cell, a CalendarDayView, to a CalendarItem, using the adapter's CalendarLogic
 * for selection, scope and flex ranges. update runs four steps in order: text, click handling and
 * enabled state; then selection styling; then the accessibility description; then the marked flag.
 * The description step reads the view's isSelected, so it has to run after updateSelection. The
 * holder's single click listener is handed the current item on every bind, so a click reports
 * whichever item was bound last.
 */
package com.pelratra.android.dateselector.calendar

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.dateselector.calendar.model.CalendarDayDescriptionData
import java.time.LocalDate
import org.koin.java.KoinJavaComponent

internal class CalendarDayViewHolder(
    view: View,
    private val itemClickListener: CalendarAdapter.DateClickListener
) :
    RecyclerView.ViewHolder(view) {
    var date: LocalDate? = null
    /**
     * The item view must be a CalendarDayView, or constructing the holder throws
     * ClassCastException.
     */
    private val dayView: CalendarDayView = itemView as CalendarDayView

    private fun updateContentDescription(
        calendarDayView: CalendarDayView,
        calendarItem: CalendarItem,
        calendarLogic: CalendarAdapter.CalendarLogic
    ) {
        val date = calendarItem.date
        // Filler cells have no date, so they get a null description.
        val contentDescription = if (date != null) {
            val startFlexRange = calendarLogic.startFlexRange
            val endFlexRange = calendarLogic.endFlexRange
            val dayDescription = calendarDayView.context.getString(
                R.string.ACCESSIBILITY_DAY_OF_MONTH_AND_MONTH,
                date.dayOfMonth, date.month.name
            )

            val selectionType = calendarLogic.getSelectionType(calendarItem)
            // single or start selection
            val isSelectedOrStart = (
                selectionType == 50 ||
                    selectionType == 51
                )
            val isEnd = selectionType == 53
            val isStartFlex = date.isFlexDate(startFlexRange)
            val isEndFlex = date.isFlexDate(endFlexRange)
            val isSameDays = calendarLogic.isSameDaySelection
            // A day inside either flex range is described as dotted. Example: a day in the start
            // flex range with type 54 still gets isDeparture true, because isStartFlex is ORed in.
            val isAlternate = isStartFlex || isEndFlex
            val calendarDayDescriptionData = CalendarDayDescriptionData(
                dateLabel = dayDescription,
                isDeparture = if (isAlternate) isSelectedOrStart || isStartFlex else isSelectedOrStart,
                isReturn = if (isAlternate) isEnd || isEndFlex else isEnd,
                isDotted = isAlternate,
                isSelected = calendarDayView.isSelected,
                isSameDayTravel = isSameDays
            )
            calendarLogic.contentDescription.generateContentDescription(
                calendarDayView.context, calendarDayDescriptionData
            )
        } else {
            null
        }
        // The label is built from the isSelected value that updateSelection has just set.
        calendarDayView.contentDescription = contentDescription
    }

    private fun updateSelection(
        calendarDayView: CalendarDayView,
        calendarItem: CalendarItem,
        calendarLogic: CalendarAdapter.CalendarLogic
    ) {
        // selection types: 50 single, 51 start, 52 middle, 53 end, 54 none, 55 alternate
        when (calendarLogic.getSelectionType(calendarItem)) {
            // Any code not handled below leaves the view's selected and activated state unchanged.
            50 -> {
                calendarDayView.isActivated = false
                calendarDayView.isSelected = true
            }
            51 -> calendarDayView.setStartSelection(true)
            52 -> calendarDayView.setMiddleSelection(true)
            53 -> calendarDayView.setEndSelection(true)
            // For no selection, both flags are cleared, and the item's color is applied only when
            // AppConfig, fetched from Koin on each such bind, enables colored calendars.
            54 -> {
                calendarDayView.isSelected = false
                calendarDayView.isActivated = false
                val appConfig: AppConfig = KoinJavaComponent.get<AppConfig>(AppConfig::class.java)
                if (appConfig.isColorCalendarEnabled()) {
                    calendarDayView.setColor(calendarItem.color)
                }
            }
            // Alternate days are marked through activated, without selected.
            55 -> {
                calendarDayView.isSelected = false
                calendarDayView.isActivated = true
            }
        }
    }

    private fun updateView(
        calendarDayView: CalendarDayView,
        date: LocalDate?,
        calendarLogic: CalendarAdapter.CalendarLogic
    ) {
        // Filler cells lose their text and click handling. The description set to null here is
        // written again later by updateContentDescription.
        if (date == null) {
            calendarDayView.text = null
            calendarDayView.setOnClickListener(null)
            calendarDayView.contentDescription = null
        } else {
            calendarDayView.setDate(date)
            calendarDayView.setOnClickListener(itemClickListener)
        }
        // Only a real date that CalendarLogic accepts as within scope is enabled.
        calendarDayView.isEnabled = date != null && calendarLogic.dateIsWithinScope(date)
    }

    fun update(calendarItem: CalendarItem, calendarLogic: CalendarAdapter.CalendarLogic) {
        date = calendarItem.date
        // The listener is told which item to report before the view is wired to it.
        itemClickListener.calendarItem = calendarItem
        updateView(dayView, date, calendarLogic)
        updateSelection(
            calendarDayView = dayView,
            calendarItem = calendarItem,
            calendarLogic = calendarLogic
        )
        updateContentDescription(dayView, calendarItem, calendarLogic)
        dayView.isShowingMarkedDay = calendarItem.isMarked
    }
}
