package com.pelratra.android.dateselector.calendar.net

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.util.DateStrings
import java.time.LocalDate
import kotlinx.parcelize.Parcelize

/**
 * The response from the FPP API.
 */
@Parcelize
data class FPPCalendarResponse(
        @SerializedName("success")
        val success: Boolean = false,
        @SerializedName("error")
        val error: String? = null,
        @SerializedName("calendar")
        val calendar: Map<String, FPPData>? = null) : Parcelable {
    /**
     * Get the color for the given date.
     *
     * @param date The date.
     * @return The color for the date, or null if there is no data for the date.
     */
    fun getColorForDate(date: LocalDate): CalendarColor? {
        return if (calendar == null) {
            null
        } else calendar[DateStrings.toString(date)]?.color
    }
}
