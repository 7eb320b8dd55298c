/*
 * Exact-date variant of ExploreSearchDates: a from and to day, each with its own flex option.
 */
package com.pelratra.android.appbase.tracking

import java.time.LocalDate

data class ExploreSearchFormDataDatesExact(
    val from: LocalDate,
    val to: LocalDate,
    val fromFlexOption: FlexDateOption,
    val toFlexOption: FlexDateOption
) : ExploreSearchDates
