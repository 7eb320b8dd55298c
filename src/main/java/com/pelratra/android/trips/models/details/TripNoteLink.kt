/*
 * Holds one link of a trip note for Gson and for Parcels. writeToParcel and createFromParcel both
 * follow the primary constructor's field order. position is the only field that is not a String,
 * and writeValue and readValue keep a null position null.
 */
package com.pelratra.android.trips.models.details

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A web link attached to a trip note, with the Open Graph preview of the page. position is the
 * link's index among the note's links.
 */
data class TripNoteLink(
    @SerializedName("description") var description: String? = null,
    @SerializedName("imageUrl") var imageUrl: String? = null,
    @SerializedName("openGraphUrl") var openGraphUrl: String? = null,
    @SerializedName("position") var position: Int? = null,
    @SerializedName("siteName") var siteName: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("uiID") var uiID: String? = null,
    @SerializedName("url") var url: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Must match the positional reads in createFromParcel. For example, moving siteName before
     * openGraphUrl in this method alone would read the site name into openGraphUrl.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(imageUrl)
        parcel.writeString(openGraphUrl)
        parcel.writeValue(position)
        parcel.writeString(siteName)
        parcel.writeString(title)
        parcel.writeString(type)
        parcel.writeString(uiID)
        parcel.writeString(url)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<TripNoteLink> = object : Parcelable.Creator<TripNoteLink> {
            // readValue returns the boxed Integer or null that writeValue stored, and the cast to
            // Int? keeps both cases.
            override fun createFromParcel(parcel: Parcel): TripNoteLink = TripNoteLink(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(TripNoteLink::class.java.classLoader) as Int?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<TripNoteLink?> = arrayOfNulls(size)
        }
    }
}
