/*
 * Carries time-range calendar options across Android parcels: whether dates are shown and the
 * layout id to use.
 */
package com.pelratra.android.dateselector

import android.os.Parcel
import android.os.Parcelable

data class TimeRangeCalendarOptionsBundle(
    val timeRangeSelectorShowDates: Boolean,
    val timeRangeSelectorLayoutId: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The boolean is stored as an int, 1 for true and 0 for false. The write order must match the
     * read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (timeRangeSelectorShowDates) 1 else 0)
        parcel.writeInt(timeRangeSelectorLayoutId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeRangeCalendarOptionsBundle> =
            object : Parcelable.Creator<TimeRangeCalendarOptionsBundle> {
                // Reads the fields in write order, and any nonzero first int counts as true.
                override fun createFromParcel(parcel: Parcel): TimeRangeCalendarOptionsBundle {
                    return TimeRangeCalendarOptionsBundle(
                        parcel.readInt() != 0,
                        parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<TimeRangeCalendarOptionsBundle?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
