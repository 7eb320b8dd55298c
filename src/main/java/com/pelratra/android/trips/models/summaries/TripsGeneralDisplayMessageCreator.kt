/*
 * Rebuilds a TripsGeneralDisplayMessage by reading four strings by position into the constructor,
 * in the same order writeToParcel wrote them; newArray returns an all-null array of the requested
 * size.
 */
package com.pelratra.android.trips.models.summaries

import android.os.Parcel
import android.os.Parcelable

class TripsGeneralDisplayMessageCreator : Parcelable.Creator<TripsGeneralDisplayMessage> {
    override fun createFromParcel(parcel: Parcel): TripsGeneralDisplayMessage {
        return TripsGeneralDisplayMessage(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
    }

    override fun newArray(size: Int): Array<TripsGeneralDisplayMessage?> {
        return arrayOfNulls(size)
    }
}
