/*
 * Holds one place of a trip note for Gson and for Parcels. The secondary constructor fills only
 * the id, name, address and uiId, so cityId, date, dateTimeZoneId, geocoded and the coordinates
 * stay null. Parceling writes and reads the fields in primary constructor order. The nullable
 * Long, Boolean and Double fields go through writeValue and readValue so that their nulls survive.
 */
package com.pelratra.android.trips.models.details

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A place attached to a trip note. uiId numbers the places of one note while it is edited.
 */
data class TripNotePlace(
    @SerializedName("cityId") var cityId: String? = null,
    @SerializedName("date") var date: Long? = null,
    @SerializedName("dateTimeZoneId") var dateTimeZoneId: String? = null,
    @SerializedName("externalPlaceId") var externalPlaceId: String? = null,
    @SerializedName("geocoded") var geocoded: Boolean? = null,
    @SerializedName("latitude") var latitude: Double? = null,
    @SerializedName("longitude") var longitude: Double? = null,
    @SerializedName("mainText") var mainText: String? = null,
    @SerializedName("secondaryText") var secondaryText: String? = null,
    @SerializedName("uiId") var uiId: String? = null
) : Parcelable {

    /**
     * A place picked from a place search: its id, its name and the rest of its address.
     */
    constructor(id: String, name: String, address: String, uiId: String? = null) :
        this(externalPlaceId = id, mainText = name, secondaryText = address, uiId = uiId)

    override fun describeContents(): Int = 0

    /**
     * latitude and longitude are written one after the other, and createFromParcel reads them in
     * the same order. Swapping the two in only one method would swap the coordinates without any
     * error.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cityId)
        parcel.writeValue(date)
        parcel.writeString(dateTimeZoneId)
        parcel.writeString(externalPlaceId)
        parcel.writeValue(geocoded)
        parcel.writeValue(latitude)
        parcel.writeValue(longitude)
        parcel.writeString(mainText)
        parcel.writeString(secondaryText)
        parcel.writeString(uiId)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<TripNotePlace> = object : Parcelable.Creator<TripNotePlace> {
            // Reads ten values by position in the order writeToParcel wrote them. The four
            // readValue calls share one class loader and are cast back to their nullable boxed
            // types.
            override fun createFromParcel(parcel: Parcel): TripNotePlace {
                val loader = TripNotePlace::class.java.classLoader
                return TripNotePlace(
                    parcel.readString(),
                    parcel.readValue(loader) as Long?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readValue(loader) as Boolean?,
                    parcel.readValue(loader) as Double?,
                    parcel.readValue(loader) as Double?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<TripNotePlace?> = arrayOfNulls(size)
        }
    }
}
