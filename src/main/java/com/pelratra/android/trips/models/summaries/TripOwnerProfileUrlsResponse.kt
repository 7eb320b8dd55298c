/*
 * Wraps an optional string-to-string map that Gson fills from the tripOwnerImages key and that is
 * passed as a Parcelable. writeToParcel and TripOwnerProfileUrlsResponseCreator share one layout,
 * so a change to either must be mirrored in the other.
 */
package com.pelratra.android.trips.models.summaries

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class TripOwnerProfileUrlsResponse(@SerializedName("tripOwnerImages") val tripOwnerImages: Map<String, String>? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag, then the entry count followed by key/value pairs
        val map = this.tripOwnerImages
        // Null and empty maps stay distinct: null writes only 0, while an empty map writes 1
        // followed by a count of 0.
        if (map == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(map.size)
            for ((key, value) in map) {
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<TripOwnerProfileUrlsResponse> = TripOwnerProfileUrlsResponseCreator()
    }
}
