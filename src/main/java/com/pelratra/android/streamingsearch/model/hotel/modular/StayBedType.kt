/*
 * Describes one bed entry as a code, a count and a localized description, parsed by Gson and
 * carried in parcels, including nested inside RentalSleepingSpace.
 */
package com.pelratra.android.streamingsearch.model.hotel.modular

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StayBedType(
    @SerializedName("code")
    val code: String? = null,

    @SerializedName("count")
    val count: Int = 0,

    @SerializedName("localizedDescription")
    val localizedDescription: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StayBedType> {

            override fun createFromParcel(parcel: Parcel) =
                StayBedType(parcel.readString(), parcel.readInt(), parcel.readString())

            override fun newArray(size: Int): Array<StayBedType?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Writes the fields in the order createFromParcel reads them. RentalSleepingSpace embeds these
     * records inline, so adding or reordering a field here also shifts every value it reads
     * afterwards.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeInt(count)
        parcel.writeString(localizedDescription)
    }
}
