/*
 * Rebuilds a TripDisplayMessage by reading four strings by position into the constructor, matching
 * writeToParcel's order; newArray returns an all-null array of the requested size.
 */
package com.pelratra.android.trips.models.summaries

import android.os.Parcel
import android.os.Parcelable

class TripDisplayMessageCreator : Parcelable.Creator<TripDisplayMessage> {
    override fun createFromParcel(parcel: Parcel): TripDisplayMessage {
        return TripDisplayMessage(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
    }

    override fun newArray(size: Int): Array<TripDisplayMessage?> {
        return arrayOfNulls(size)
    }
}
