/*
 * Feeds a calendar RecyclerView with day cells and month header rows, taken from a fixed list of
 * CalendarItem in its given order. Each view type code maps to one holder factory and one bind
 * branch, so the codes in onCreateViewHolder and onBindViewHolder must stay in step. A tap on a
 * day goes through DateClickListener, which asks CalendarLogic to turn the tap into a start and
 * end position. It then selects that range and reports one position to itemClickedListener. Every
 * range selection, tapped or not, passes CalendarLogic.verifySelectionRange before reaching the
 * base adapter.
 */
package com.pelratra.android.dateselector.calendar

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IntRange
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.appbase.ui.DrawableStrokes
import com.pelratra.android.checkfelix.R
import com.pelratra.android.dateselector.calendar.model.CalendarDayType
import com.pelratra.android.dateselector.widgets.DragSelectRecyclerView
import com.pelratra.android.dateselector.widgets.RangeSelectAdapter
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import com.pelratra.android.R as AppR

class CalendarAdapter(val calendarLogic: CalendarLogic, private val calendarItems: List<CalendarItem>) : RangeSelectAdapter<RecyclerView.ViewHolder>() {

    /**
     * Read only in createDateViewHolder, so itemWidth and itemHeight must be set before day
     * holders are created; later changes do not resize existing holders.
     */
    var itemHeight = 0
    var itemWidth = 0
    /**
     * The default listener does nothing, so clicks are ignored until a caller replaces it.
     */
    var itemClickedListener : (position: Int, calendarItem: CalendarItem) -> Unit = { position: Int, calendarItem: CalendarItem -> Unit }

    private class MonthViewHolder(val v: View, val monthFormat: String?) : RecyclerView.ViewHolder(v) {
        internal fun setMonthAndYearText(yearMonth: YearMonth, showYear: Boolean) {
            val resources = v.context.resources
            val formatter = DateTimeFormatter.ofPattern(monthFormat)

            itemView.findViewById<TextView>(AppR.id.month).text = formatter.format(yearMonth)
            // When showYear is false the year is set to null, so a recycled header does not keep
            // an earlier year.
            itemView.findViewById<TextView>(AppR.id.year).text = when (showYear) {
                true -> DateTimeFormatter.ofPattern(resources.getString(R.string.LONG_YEAR)).format(yearMonth)
                false -> null
            }
        }
    }

    override fun getItemCount()= calendarItems.size

    fun getItem(position: Int) = calendarItems[position]

    inner class DateClickListener : View.OnClickListener {
        /**
         * Must be assigned before the first click, or onClick throws
         * UninitializedPropertyAccessException.
         */
        internal lateinit var calendarItem: CalendarItem

        override fun onClick(v: View) {
            val (start, end) = calendarLogic.verifyItemClick(calendarItem)

            // A value of -1 means no position. For example, (5, -1) selects 5..5 and reports 5,
            // while (-1, -1) does nothing.
            if(start >= 0 || end >= 0) {
                val end = if (end == -1) start else end
                selectRange(start, end)

                // end was already replaced by start when it was -1, so the reported position is
                // the end of the range.
                val selectedItemPosition = getSelectedItemPosition(start, end)
                itemClickedListener(selectedItemPosition, calendarItem)
            }
        }

        private fun getSelectedItemPosition(start: Int, end: Int): Int {
            return when (end) {
                -1 -> start
                else -> end
            }
        }
    }

    private fun createDateViewHolder(parent: ViewGroup) : CalendarDayViewHolder {
        // Inflating through the themed wrapper applies the day style to the view and to its
        // selection drawable.
        val contextThemeWrapper = DrawableStrokes.getContextThemeWrapper(parent.context, R.attr.cf_dayViewStyle)
        val view = LayoutInflater.from(contextThemeWrapper).inflate(R.layout.layout_calendar_day_view, parent, false) as CalendarDayView
        view.setSelectionResource(R.drawable.selector_circle_calendar_date_accessible, contextThemeWrapper)
        view.setTextColourStateResource(R.color.color_selector_calendar_date_text)
        view.setDayMarkerSize(view.resources.getDimensionPixelSize(R.dimen.calendar_day_marker_size).toFloat())
        view.dayMarkerOutlineSize =
            view.resources.getDimensionPixelSize(R.dimen.calendar_day_marker_outline_size).toFloat()
        view.separatorHeight =
            view.resources.getDimensionPixelSize(R.dimen.calendar_day_separator_height)

        // Indices 1 to 3 are read with defaults. recycle() releases the TypedArray, so it must not
        // be read after that call.
        val array = contextThemeWrapper.theme.obtainStyledAttributes(AppR.styleable.CalendarDayView)
        view.dayMarkerColour = array.getColor(1, Color.WHITE)
        view.isDayMarkerRectangle = array.getBoolean(2, true)
        view.isShowingMarkedDayBounds = array.getBoolean(3, true)
        array.recycle()

        // Set the desired day size for the view
        view.layoutParams = ViewGroup.LayoutParams(itemWidth, itemHeight)
        // Add a bottom margin below the day view
        val params = ViewGroup.MarginLayoutParams(view.layoutParams)
        params.bottomMargin = view.resources.getDimension(R.dimen.gap_xxx_small).toInt()
        view.layoutParams = params

        return CalendarDayViewHolder(view, DateClickListener())
    }

    @CalendarItem.CalendarItemType
    override fun getItemViewType(position: Int) = calendarItems[position].viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @CalendarItem.CalendarItemType position: Int) {
        val item = calendarItems[position]

        // Any other type code binds nothing.
        when (getItemViewType(position)) {
            // day cell
            13 -> {
                val calendarDayViewHolder = holder as CalendarDayViewHolder
                calendarDayViewHolder.update(item, calendarLogic)
            }
            // month header
            14 -> {
                val monthViewHolder = holder as MonthViewHolder
                val showYear = item.showYear
                // A header with a null yearMonth keeps whatever text its holder showed before.
                item.yearMonth?.let { monthViewHolder.setMonthAndYearText(it, showYear) }
            }
        }
    }

    private fun createMonthViewHolder(parent: ViewGroup) : MonthViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_calendar_month_view, parent, false)
        // The month format comes from index 0 of the month style. A null format passed on to
        // MonthViewHolder reaches DateTimeFormatter.ofPattern.
        val contextThemeWrapper = DrawableStrokes.getContextThemeWrapper(view.context, R.attr.cf_monthViewStyle)
        val monthVewFormat = DrawableStrokes.getStringFromAttribute(contextThemeWrapper, AppR.styleable.CalendarMonthView, 0)
        return MonthViewHolder(view, monthVewFormat)
    }

    override fun onCreateViewHolder(parent: ViewGroup, @CalendarItem.CalendarItemType viewType: Int) : RecyclerView.ViewHolder {
        // Any code other than these two throws, so every item's viewType must be one of them.
        return when (viewType) {
            13 -> createDateViewHolder(parent)
            14 -> createMonthViewHolder(parent)
            else -> throw IllegalStateException("Invalid viewType")
        }
    }

    override fun selectRange(@IntRange(from = 0) fromPosition: Int, @IntRange(from = 0) toPosition: Int) {
        // When the logic rejects a range, it is dropped without error. The current drag handle
        // lets the logic judge which end is moving.
        if(calendarLogic.verifySelectionRange(fromPosition, toPosition, currentPressedHandle)) {
            super.selectRange(fromPosition, toPosition)
        }
    }

    interface CalendarLogic {
        val contentDescription: CalendarDayType

        @BaseCalendarSelector.SelectionType
        fun getSelectionType(calendarItem: CalendarItem): Int

        val isFlexRange: Boolean

        val isSameDaySelection: Boolean

        /**
         * Returns a start and end position, either of which may be -1, as onClick handles.
         */
        fun verifyItemClick(calendarItem: CalendarItem): Pair<Int, Int>

        fun verifySelectionRange(fromPosition: Int, toPosition: Int, currentPressedHandle: DragSelectRecyclerView.DragHandle): Boolean

        val startFlexRange: FlexDateRange
        val endFlexRange: FlexDateRange

        fun dateIsWithinScope(dateTime: LocalDate): Boolean
    }

}
