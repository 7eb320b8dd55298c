/*
 * Wraps a list of monthly schedules and parcels it as a count followed by each month, written in
 * turn by MonthScheduleInfo's own parcel code.
 */
package com.pelratra.android.explore.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ScheduleInfo(@SerializedName("months") val months: List<MonthScheduleInfo>) : Parcelable {
    constructor() : this(emptyList())

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The size goes first so the reader knows how many entries to read; an empty list writes
        // just 0.
        writeInt(months.size)
        months.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScheduleInfo> = object : Parcelable.Creator<ScheduleInfo> {
            override fun createFromParcel(source: Parcel): ScheduleInfo {
                val numberOfItems = source.readInt()
                val entries = ArrayList<MonthScheduleInfo>(numberOfItems)
                // Entries are rebuilt in the order they were written, so a count of 3 yields three
                // months.
                repeat(numberOfItems) { entries.add(MonthScheduleInfo.CREATOR.createFromParcel(source)) }
                return ScheduleInfo(entries)
            }

            override fun newArray(size: Int) = arrayOfNulls<ScheduleInfo>(size)
        }
    }
}
