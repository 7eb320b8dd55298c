/*
 * Holds rental counts and size plus an optional list of units, and flattens them into a Parcel for
 * HotelModularRentalInformationCreator. Nullable ints get a presence flag. Units are written
 * inline through their own writeToParcel, so this format and the units' format together make up
 * one byte layout.
 */
package com.pelratra.android.streamingsearch.model.hotel.modular

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HotelModularRentalInformation(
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
        @SerializedName("units")
        val units: List<HotelResultRentalInformationUnits>? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * A Parcel int cannot hold null, so each nullable Int is written as a flag, 0 for null and 1
     * otherwise, followed by the value only when the flag is 1. For example, beds=2 and
     * bedrooms=null write 1, 2, 0.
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
        // writeString already encodes null, so sizeUnit needs no flag.
        dest.writeString(sizeUnit)
        // The units are written as a flag, then a count, then each unit's fields in turn, with no
        // class name. The reader must therefore call HotelResultRentalInformationUnits.CREATOR
        // directly. An empty list writes 1, 0 and reads back as an empty list, not null.
        if (units == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(units.size)
            units.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<HotelModularRentalInformation> = HotelModularRentalInformationCreator()
    }
}
