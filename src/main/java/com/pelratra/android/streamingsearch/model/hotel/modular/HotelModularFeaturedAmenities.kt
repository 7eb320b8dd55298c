/*
 * Holds one featured amenity's id, description, title and image source from JSON, and flattens
 * them into a Parcel as four strings. writeToParcel and createFromParcel must keep the same order
 * (id, description, title, imageSrc) because values are read back by position only.
 */
package com.pelratra.android.streamingsearch.model.hotel.modular

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HotelModularFeaturedAmenities(
        @SerializedName("id") val id: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("imageSrc") val imageSrc: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeString(this.description)
        parcel.writeString(this.title)
        parcel.writeString(this.imageSrc)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<HotelModularFeaturedAmenities> = object : Parcelable.Creator<HotelModularFeaturedAmenities> {
            // Each readString consumes one value, and a string written as null reads back as null.
            // So all four properties, including nulls, survive the round trip unchanged.
            override fun createFromParcel(source: Parcel): HotelModularFeaturedAmenities =
                    HotelModularFeaturedAmenities(
                            source.readString(),
                            source.readString(),
                            source.readString(),
                            source.readString()
                    )

            // Returns a null-filled array of the requested length.
            override fun newArray(size: Int): Array<HotelModularFeaturedAmenities?> = arrayOfNulls(size)
        }
    }
}
