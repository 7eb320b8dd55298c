/*
 * Carries the pickup and dropoff locations, codes, dates and times of a car search, mapped by Gson
 * from lowercase JSON keys and passed between Android components as a Parcelable. All eight fields
 * are nullable strings, written and read back in their declared order. No null flags are needed,
 * because Parcel.writeString and readString carry null themselves.
 */
package com.pelratra.android.streamingsearch.model.car

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CarQueryInfo(
    @SerializedName("pickuplocation") val pickupLocation: String? = null,
    @SerializedName("pickupcode") val pickupCode: String? = null,
    @SerializedName("dropofflocation") val dropoffLocation: String? = null,
    @SerializedName("dropoffcode") val dropoffCode: String? = null,
    @SerializedName("pickupdate") val pickupDate: String? = null,
    @SerializedName("pickuptime") val pickupTime: String? = null,
    @SerializedName("dropoffdate") val dropoffDate: String? = null,
    @SerializedName("dropofftime") val dropoffTime: String? = null
) : Parcelable {

    /**
     * This is a round trip when both codes match, which includes both being null, or when no
     * dropoff code is given. Pickup "A" with dropoff null gives true, and pickup null with dropoff
     * "B" gives false.
     */
    fun isRoundTrip() = pickupCode == dropoffCode || dropoffCode == null

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(pickupLocation)
            writeString(pickupCode)
            writeString(dropoffLocation)
            writeString(dropoffCode)
            writeString(pickupDate)
            writeString(pickupTime)
            writeString(dropoffDate)
            writeString(dropoffTime)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CarQueryInfo> {
            override fun createFromParcel(parcel: Parcel): CarQueryInfo {
                return CarQueryInfo(
                    pickupLocation = parcel.readString(),
                    pickupCode = parcel.readString(),
                    dropoffLocation = parcel.readString(),
                    dropoffCode = parcel.readString(),
                    pickupDate = parcel.readString(),
                    pickupTime = parcel.readString(),
                    dropoffDate = parcel.readString(),
                    dropoffTime = parcel.readString()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<CarQueryInfo>(size)
        }
    }
}
