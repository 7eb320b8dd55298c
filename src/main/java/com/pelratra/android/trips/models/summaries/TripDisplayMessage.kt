/*
 * Holds a message's header, body, link text and link URL, filled by Gson from the named JSON keys
 * and passed between Android components as a Parcelable. writeToParcel writes only the four
 * constructor strings, in constructor order, and TripDisplayMessageCreator reads them back by
 * position, so both must change together.
 */
package com.pelratra.android.trips.models.summaries

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TripDisplayMessage(@SerializedName("localizedHeaderText") var localizedHeaderText: String? = null,
                              @SerializedName("localizedText") var localizedText: String? = null,
                              @SerializedName("localizedLinkText") var localizedLinkText: String? = null,
                              @SerializedName("linkUrl") var linkUrl: String? = null) : Parcelable {

    /**
     * Declared in the body, so id and tripDetailsId are outside the data class's equals, hashCode,
     * copy and toString.
     */
    @SerializedName("id") var id: Long = 0
    @SerializedName("tripDetailsId") var tripDetailsId: String? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(localizedHeaderText)
        parcel.writeString(localizedText)
        parcel.writeString(localizedLinkText)
        parcel.writeString(linkUrl)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<TripDisplayMessage> = TripDisplayMessageCreator()
    }
}
