/*
 * Holds a car-type summary that Gson fills from filterCode, estimatedResultCount and
 * displayMinTotalPrice, and that moves between Android components as a Parcelable. writeToParcel
 * and createFromParcel must keep the same field order: key, count flag, optional count, then
 * price.
 */
package com.pelratra.android.streamingsearch.model.car

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CarTypeInfo(
    @SerializedName("filterCode")
    val filterKey: String = "",
    @SerializedName("estimatedResultCount")
    val estimatedResultCount: Int? = null,
    @SerializedName("displayMinTotalPrice")
    val displayMinTotalPrice: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(filterKey)
        // Presence flag first, then the count itself when it is set
        parcel.writeInt(estimatedResultCount?.let { 1 } ?: 0)
        estimatedResultCount?.let {
            parcel.writeInt(it)
        }
        parcel.writeString(displayMinTotalPrice)
    }

    companion object CREATOR : Parcelable.Creator<CarTypeInfo> {
        override fun createFromParcel(parcel: Parcel): CarTypeInfo {
            // The !! holds because filterKey is non-null, so writeString always stored a real
            // string.
            return CarTypeInfo(
                parcel.readString()!!,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Reached only when the flag was 1, so this reads the count written right
                    // after it; a count of 12 is stored as 1 then 12, and null as a lone 0.
                    parcel.readInt()
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CarTypeInfo?> {
            return arrayOfNulls(size)
        }
    }
}
