/*
 * Carries a day's label and the selection flags that CalendarDayType reads to pick its
 * accessibility description.
 */
package com.pelratra.android.dateselector.calendar.model

data class CalendarDayDescriptionData(
    val dateLabel: String,
    val isDeparture: Boolean = false,
    val isReturn: Boolean = false,
    val isDotted: Boolean = false,
    val isSelected: Boolean = false,
    val isSameDayTravel: Boolean = false
)
