/*
 * Holds a point with an optional name, whose latitude and longitude Gson reads from "lat" and
 * "lng". It can be passed between Android components as a Parcelable, and a missing coordinate
 * defaults to 0.0.
 */
package com.pelratra.android.search.iris.v1.hotels.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IrisHotelSearchLatLon(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("lat")
    val latitude: Double = 0.0,

    @SerializedName("lng")
    val longitude: Double = 0.0
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The write order of name, latitude, then longitude must match the reads in CREATOR. A
     * different order would swap or misread the values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IrisHotelSearchLatLon> = object : Parcelable.Creator<IrisHotelSearchLatLon> {
            // readString can return null, which fits the nullable name.
            override fun createFromParcel(`in`: Parcel) = IrisHotelSearchLatLon(`in`.readString(), `in`.readDouble(), `in`.readDouble())
            override fun newArray(size: Int) = arrayOfNulls<IrisHotelSearchLatLon>(size)
        }
    }
}
