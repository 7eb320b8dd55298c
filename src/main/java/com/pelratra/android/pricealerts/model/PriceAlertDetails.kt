/*
 * Defines the Parcelable contract for type-specific alert details, which supply a destination and
 * a start date used for sorting, along with a shared year-month formatter.
 */
package com.pelratra.android.pricealerts.model

import android.os.Parcelable
import java.time.LocalDate
import java.time.format.DateTimeFormatter

interface PriceAlertDetails : Parcelable {

    val sortableDestination: String?

    fun getSortableStartDate(priceAlertType: PriceAlertType): LocalDate?

    companion object {
        val TIME_FRAME_YEAR_MONTH_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyMM")
    }
}
