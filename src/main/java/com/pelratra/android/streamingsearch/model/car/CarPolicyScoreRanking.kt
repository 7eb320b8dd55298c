/*
 * Names a score ranking band and its upper bound, filled by Gson and passed between Android
 * components as a Parcelable. Its fields are written and read in the same order: name, then
 * upperBound.
 */
package com.pelratra.android.streamingsearch.model.car

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CarPolicyScoreRanking(
    @SerializedName("name") val name: String? = null,
    @SerializedName("upperBound") val upperBound: Double? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(name)
            // upperBound is written as a 0 flag for null, or as a 1 flag followed by the double,
            // which matches the flag check in createFromParcel.
            if (upperBound == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(upperBound)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CarPolicyScoreRanking> {
            override fun createFromParcel(parcel: Parcel): CarPolicyScoreRanking {
                return CarPolicyScoreRanking(
                    name = parcel.readString(),
                    upperBound = if (parcel.readInt() == 0) null else parcel.readDouble()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<CarPolicyScoreRanking>(size)
        }
    }
}
