/*
 * Pairs a calendar date with its flexibility option for a flight search.
 */
package com.pelratra.android.appbase.tracking

import java.io.Serializable
import java.time.LocalDate

data class FlightSearchFormDataDate(
    val date: LocalDate,
    val flexOption: FlexDateOption
) : Serializable
