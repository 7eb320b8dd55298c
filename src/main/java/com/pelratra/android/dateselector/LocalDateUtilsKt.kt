/*
 * Adds LocalDate predicates and a conversion for calendar cells. Week checks follow the default
 * locale through DateSelectorUtils, and epoch millis mean local midnight in the system zone.
 */
@file:JvmName("LocalDateUtilsKt")

package com.pelratra.android.dateselector

import java.time.LocalDate
import java.time.ZoneId

fun LocalDate.isFirstDayInWeek() = DateSelectorUtils.getFirstDateOfWeek(this).isEqual(this)

fun LocalDate.isLastDayInWeek() = DateSelectorUtils.getLastDateOfWeek(this).isEqual(this)

fun LocalDate.isLastDayInMonth() = this.withDayOfMonth(this.lengthOfMonth()).isEqual(this)

fun LocalDate.isFirstDayInMonth() = this.dayOfMonth == 1

fun LocalDate.isThisYear() = this.year == LocalDate.now().year

fun LocalDate.epochMillisFromLocalDate(): Long {
    return this.atTime(0, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
}
