/*
 * Reads the layout that TripOwnerProfileUrlsResponse.writeToParcel writes (a flag, then a count,
 * then alternating key and value strings) back into a map, or into null when the flag is 0.
 */
package com.pelratra.android.trips.models.summaries

import android.os.Parcel
import android.os.Parcelable

import java.util.LinkedHashMap

class TripOwnerProfileUrlsResponseCreator : Parcelable.Creator<TripOwnerProfileUrlsResponse> {
    override fun createFromParcel(parcel: Parcel): TripOwnerProfileUrlsResponse {
        val tripOwnerImages: MutableMap<String, String>?
        if (parcel.readInt() == 0) {
            tripOwnerImages = null
        } else {
            val size = parcel.readInt()
            // LinkedHashMap keeps entries in the order they were written, and size sets its
            // initial capacity.
            tripOwnerImages = LinkedHashMap(size)
            for (i in 0..size - 1) {
                // The key is read before the value, so a two-entry map consumes four strings; a
                // count of 0 gives an empty range and an empty map.
                tripOwnerImages.put(parcel.readString()!!, parcel.readString()!!)
            }
        }

        return TripOwnerProfileUrlsResponse(tripOwnerImages)
    }

    override fun newArray(size: Int): Array<TripOwnerProfileUrlsResponse?> {
        return arrayOfNulls(size)
    }
}
