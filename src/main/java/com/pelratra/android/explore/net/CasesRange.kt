/*
 * Holds a max and min case count from JSON and parcels them as two ints, max first.
 */
package com.pelratra.android.explore.net

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CasesRange(@SerializedName("max") val max: Int, @SerializedName("min") val min: Int) : Parcelable {
    constructor() : this(0, 0)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(max)
        writeInt(min)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CasesRange> = object : Parcelable.Creator<CasesRange> {
            // Kotlin evaluates arguments left to right, so the first int read becomes max,
            // matching the write order; nothing here checks that min is at most max.
            override fun createFromParcel(source: Parcel) = CasesRange(source.readInt(), source.readInt())

            override fun newArray(size: Int) = arrayOfNulls<CasesRange>(size)
        }
    }
}
