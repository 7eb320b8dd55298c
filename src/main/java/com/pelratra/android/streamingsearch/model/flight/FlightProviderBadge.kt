/*
 * A Gson-mapped badge with an id, a message and an optional icon URL that can be passed through a
 * Parcel.
 */
package com.pelratra.android.streamingsearch.model.flight

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FlightProviderBadge(
    @SerializedName("id") val id: String,
    @SerializedName("message") val message: String,
    @SerializedName("iconUrl") val iconUrl: String? = null
) : Parcelable {
    /**
     * No-argument constructor that sets all three fields, iconUrl included, to empty strings
     * rather than null.
     */
    constructor() : this("", "", "")

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(message)
        out.writeString(iconUrl)
    }

    companion object CREATOR : Parcelable.Creator<FlightProviderBadge> {
        /**
         * The !! on id and message matches writeToParcel, which writes those two fields from
         * non-null properties.
         */
        override fun createFromParcel(parcel: Parcel) = FlightProviderBadge(parcel.readString()!!, parcel.readString()!!, parcel.readString())

        override fun newArray(size: Int): Array<FlightProviderBadge?> = arrayOfNulls(size)
    }
}
