/*
 * Represents one entry of the calendar list. It is a month header when yearMonth is set, a day
 * when date is set, and an empty filler when only startDate and endDate are set. viewType is fixed
 * at construction from yearMonth alone.
 */
package com.pelratra.android.dateselector.calendar

import com.pelratra.android.dateselector.calendar.net.CalendarColor
import java.time.LocalDate
import java.time.YearMonth

data class CalendarItem(
    val yearMonth: YearMonth? = null,
    val showYear: Boolean = false,
    val date: LocalDate? = null,
    val startDate: LocalDate? = null,
    val endDate: LocalDate? = null,
    @EdgePosition val edgePosition: Int = EDGE_ITEM_NONE,
) {
    /**
     * Fillers have no yearMonth, so they also count as day items.
     */
    val viewType: Int = if (yearMonth == null) ITEM_TYPE_DAY else ITEM_TYPE_MONTH
    /**
     * color and isMarked sit outside the constructor, so equals, hashCode and copy ignore them.
     */
    var color: CalendarColor? = null
    var isMarked: Boolean = false

    @Retention(AnnotationRetention.RUNTIME)
    annotation class EdgePosition

    @Retention(AnnotationRetention.RUNTIME)
    annotation class CalendarItemType

    companion object {
        const val ITEM_TYPE_DAY = 13
        const val ITEM_TYPE_MONTH = 14

        const val EDGE_ITEM_LEFT = 20
        const val EDGE_ITEM_RIGHT = 21
        const val EDGE_ITEM_BOTH = 22
        const val EDGE_ITEM_NONE = 23
    }
}
