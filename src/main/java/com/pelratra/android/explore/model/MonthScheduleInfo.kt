/*
 * Holds one month's availability figures, decoded from JSON by their Gson field names and passed
 * between Android components as a Parcelable. The month arrives as a yyyyMM string and becomes the
 * first day of that month only when date is read. writeToParcel and createFromParcel must handle
 * the same four values in the same order: the string, then three ints.
 */
package com.pelratra.android.explore.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter

class MonthScheduleInfo(
    @SerializedName("month") val monthString: String,
    @SerializedName("currentAvailability") val currentAvailability: Int,
    @SerializedName("originalAvailability") val originalAvailability: Int,
    @SerializedName("reopened") val reopened: Int
) : Parcelable {
    /**
     * Defaults leave monthString empty, so reading date on such an instance throws
     * DateTimeParseException.
     */
    constructor() : this("", 0, 0, 0)

    val date: LocalDate
        get() {
            val formatter = DateTimeFormatter.ofPattern("yyyyMM")
            // Parsed on every access and not cached; for example "202403" gives 2024-03-01.
            return YearMonth.parse(monthString, formatter).atDay(1)
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(monthString)
        writeInt(currentAvailability)
        writeInt(originalAvailability)
        writeInt(reopened)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MonthScheduleInfo> = object : Parcelable.Creator<MonthScheduleInfo> {
            // The non-null assertion relies on monthString being non-nullable, so the string
            // written to the parcel is never null.
            override fun createFromParcel(source: Parcel) = MonthScheduleInfo(
                source.readString()!!,
                source.readInt(),
                source.readInt(),
                source.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<MonthScheduleInfo>(size)
        }
    }
}
