/*
 * True when the range is enabled and the date lies between start and end, both ends inclusive.
 */
package com.pelratra.android.dateselector.calendar

import java.time.LocalDate

internal fun LocalDate.isFlexDate(range: FlexDateRange): Boolean = range.isEnabled &&
    (this.isEqual(range.startDate) || this.isEqual(range.endDate) ||
        (this.isAfter(range.startDate) && this.isBefore(range.endDate)))
