/*
 * Java-serializable package search form snapshot; locations and flex option may be null, but dates
 * and adult count may not.
 */
package com.pelratra.android.appbase.tracking

import java.io.Serializable
import java.time.LocalDate

data class PackageSearchFormData(
    val origin: SearchFormDataLocation?,
    val destination: SearchFormDataLocation?,
    val checkIn: LocalDate,
    val checkout: LocalDate,
    val flexDatesOption: FlexDatesOption?,
    val adultCount: Int,
    val childAges: List<Int>
) : Serializable
