package com.pelratra.android.dateselector.calendar.net

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Data containing the calendar color for a date.
 */
@Parcelize
data class FPPData(
        @SerializedName("color")
        val color: CalendarColor? = null) : Parcelable
