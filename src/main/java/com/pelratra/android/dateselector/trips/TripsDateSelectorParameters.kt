/*
 * Immutable inputs for a trips date selector: the preselected date as a Long, the allowed date
 * bounds and the calendar day type. It is made Parcelable by hand so it can be passed through
 * Android bundles. writeToParcel and CREATOR.createFromParcel must handle the same four fields in
 * the same order, or reading will misalign.
 */
package com.pelratra.android.dateselector.trips

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.dateselector.calendar.model.CalendarDayType
import java.time.LocalDate

@SuppressLint("ParcelCreator")
data class TripsDateSelectorParameters(
    val selectedDate: Long,
    val minSelectedDate: LocalDate,
    val maxSelectedDate: LocalDate,
    val calendarDayDescription: CalendarDayType
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Dates are written as Java-serialized objects. The enum is written by its name, so reading it
     * back needs a constant with exactly that name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(selectedDate)
        writeSerializable(minSelectedDate)
        writeSerializable(maxSelectedDate)
        writeString(calendarDayDescription.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TripsDateSelectorParameters> = object : Parcelable.Creator<TripsDateSelectorParameters> {
            override fun createFromParcel(parcel: Parcel): TripsDateSelectorParameters = with(parcel) {
                TripsDateSelectorParameters(
                    readLong(),
                    readSerializable() as LocalDate,
                    readSerializable() as LocalDate,
                    CalendarDayType.valueOf(readString()!!)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<TripsDateSelectorParameters>(size)
        }
    }
}
