/*
 * Holds one unit's counts, size and sleeping spaces, and writes them to a Parcel using the same
 * flag-then-value layout as HotelModularRentalInformation. The parent calls this writeToParcel
 * inline, so any change here alters bytes inside the parent's parcel. Such a change must also be
 * matched in HotelResultRentalInformationUnitsCreator.
 */
package com.pelratra.android.streamingsearch.model.hotel.modular

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * sleepingSpaces defaults to an empty list, so a unit built without it parcels as flag 1 and count
 * 0. An explicit null parcels as flag 0 and reads back as null.
 */
data class HotelResultRentalInformationUnits(
        @SerializedName("beds")
        val beds: Int? = null,
        @SerializedName("bedrooms")
        val bedrooms: Int? = null,
        @SerializedName("baths")
        val baths: Int? = null,
        @SerializedName("maxGuests")
        val maxGuests: Int? = null,
        @SerializedName("roomSize")
        val roomSize: Int? = null,
        @SerializedName("sizeUnit")
        val sizeUnit: String? = null,
        @SerializedName("sleepingSpaces")
        val sleepingSpaces: List<RentalSleepingSpace>? = emptyList()
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Each nullable Int is written as flag 0 when null, or flag 1 followed by the value. For
     * example, baths=1 writes 1, 1.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (beds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(beds)
        }
        if (bedrooms == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(bedrooms)
        }
        if (baths == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(baths)
        }
        if (maxGuests == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(maxGuests)
        }
        if (roomSize == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(roomSize)
        }
        // writeString carries null itself, so no flag is written here.
        dest.writeString(sizeUnit)
        // Sleeping spaces are written inline as flag, count, then each element's fields, so the
        // reader must use RentalSleepingSpace.CREATOR directly.
        if (sleepingSpaces == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sleepingSpaces.size)
            sleepingSpaces.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<HotelResultRentalInformationUnits> = HotelResultRentalInformationUnitsCreator()
    }
}
