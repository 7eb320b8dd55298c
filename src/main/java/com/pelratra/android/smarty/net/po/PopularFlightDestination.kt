/*
 * Models one popular flight destination that Gson reads from JSON and that can be written to a
 * Parcel. Gson fills the fields by their serialized names. writeToParcel and CREATOR flatten and
 * rebuild the same eight values in one fixed order. getDestinationAirportParams turns the item
 * into flight-search airport parameters.
 */
package com.pelratra.android.smarty.net.po

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams

/**
 * SerializedName on each backing field fixes the JSON key Gson uses, so renaming a property does
 * not change the key.
 */
data class PopularFlightDestination(
    @field:SerializedName("cityImageUrl") val cityImageUrl: String,
    @field:SerializedName("cityName") val cityName: String,
    @field:SerializedName("ctid") val ctid: String,
    @field:SerializedName("currency") val currency: String,
    @field:SerializedName("departureDate") val departureDate: Long,
    @field:SerializedName("destinationAirport") val destinationAirport: String,
    @field:SerializedName("price") val price: Double,
    @field:SerializedName("returnDate") val returnDate: Long
) : Parcelable {

    /**
     * The airport code becomes the primary form text and the city name becomes the display and
     * secondary text. For example, Paris with CDG gives primary "CDG" and secondary "Paris".
     */
    fun getDestinationAirportParams(includeNearbyAirports: Boolean): FlightSearchAirportParams {
        return FlightSearchAirportParams.Builder()
                .setAirportCode(destinationAirport)
                .setCityName(cityName)
                .setCityId(ctid)
                .setDisplayName(cityName)
                .setSearchFormPrimary(destinationAirport)
                .setSearchFormSecondary(cityName)
                .setIncludeNearbyAirports(includeNearbyAirports)
                .build()
    }

    /**
     * The order must match createFromParcel exactly: four strings, a long, a string, a double,
     * then a long. Swapping two writes shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cityImageUrl)
        out.writeString(cityName)
        out.writeString(ctid)
        out.writeString(currency)
        out.writeLong(departureDate)
        out.writeString(destinationAirport)
        out.writeDouble(price)
        out.writeLong(returnDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PopularFlightDestination> {
            override fun createFromParcel(parcel: Parcel): PopularFlightDestination {
                return PopularFlightDestination(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<PopularFlightDestination?> {
                return arrayOfNulls(size)
            }
        }
    }
}
