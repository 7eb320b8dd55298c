package com.pelratra.android.dateselector.calendar

import android.annotation.SuppressLint
import android.os.Parcelable
import com.pelratra.android.dateselector.calendar.net.BuzzRequest
import kotlinx.parcelize.Parcelize
import java.time.LocalDate

/**
 * The parameters needed when creating the CalendarViewModel.
 * @property showOptionSelection whether to show selection options
 * @property buzzRequest contains details for the previously selected date range
 * @property minSelectedDate the min date in the range or single date
 * @property maxSelectedDate the max date in the range
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class CalendarViewModelParameters @JvmOverloads constructor(
    val showOptionSelection: Boolean,
    val buzzRequest: BuzzRequest? = null,
    val minSelectedDate: LocalDate? = null,
    val maxSelectedDate: LocalDate? = null
) : Parcelable
