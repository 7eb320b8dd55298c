/*
 * Holds an airport position that Gson parses from airportLatitude and airportLongitude, with each
 * value defaulting to 0.0 when absent. It is parceled as two raw doubles, latitude first, and the
 * creator reads them back in that same order.
 */
package com.pelratra.android.streamingsearch.model.car

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.map.LatLng

data class CarAirportCoordinates(
    @SerializedName("airportLatitude")
    val lat: Double = 0.0,
    @SerializedName("airportLongitude")
    val lng: Double = 0.0,
) : Parcelable {

    /**
     * Converts to the map module's LatLng, passing latitude then longitude.
     */
    fun toLatLng() = LatLng(lat, lng)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(lat)
        dest.writeDouble(lng)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CarAirportCoordinates> {
            override fun createFromParcel(source: Parcel): CarAirportCoordinates {
                return CarAirportCoordinates(
                    source.readDouble(),
                    source.readDouble()
                )
            }

            override fun newArray(size: Int): Array<CarAirportCoordinates?> {
                return arrayOfNulls(size)
            }
        }
    }

}
