/*
 * Holds a serializable pair of java.time weekdays marking a range's start and end.
 */
package com.pelratra.android.appbase.tracking

import java.io.Serializable
import java.time.DayOfWeek

data class ExploreSearchFormDataDayOfWeekWeekDays(
    val from: DayOfWeek,
    val to: DayOfWeek
) : Serializable
