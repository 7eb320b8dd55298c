/*
 * Holds a sleeping space's localized name, bed type list and bath count, read from JSON by Gson
 * and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, and the nested StayBedType
 * entries are written inline through their own writeToParcel.
 */
package com.pelratra.android.streamingsearch.model.hotel.modular

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RentalSleepingSpace(
    @SerializedName("localizedName")
    val localizedName: String? = null,

    @SerializedName("bedTypes")
    val bedTypes: List<StayBedType>? = emptyList(),

    @SerializedName("baths")
    val baths: Int? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RentalSleepingSpace> {

            override fun createFromParcel(parcel: Parcel) = RentalSleepingSpace(
                parcel.readString(),
                (if (parcel.readInt() != 0) {
                    val count = parcel.readInt()
                    ArrayList<StayBedType>(count).apply {
                        for (i in 0 until count) {
                            // Entries are read with StayBedType's creator directly because they
                            // were written without a class marker.
                            add(StayBedType.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else {
                    null
                }),
                if (parcel.readInt() != 0) parcel.readInt() else null
            )

            override fun newArray(size: Int): Array<RentalSleepingSpace?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Example: two bed types and 2 baths write the name, then 1, 2, two StayBedType records, then
     * 1, 2.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(localizedName)
        if (bedTypes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bedTypes.size)
            bedTypes.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (baths == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(baths)
        }
    }
}
