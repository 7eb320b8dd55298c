/*
 * Describes a location with case counts, coordinates and an optional travel warning, decoded from
 * JSON by Gson field names and passed between components as a Parcelable. writeToParcel writes the
 * nine plain fields in declaration order, then a presence flag and, when it is set, the warning's
 * own parcel data. createFromParcel must read everything back in exactly that sequence. The
 * warning is restored through the parcelize creator for TravelWarning, so its layout is whatever
 * that type writes.
 */
package com.pelratra.android.explore.net

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class AffectedArea(
    @SerializedName("id") val id: String,
    @SerializedName("country") val country: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("region") val region: String?,
    @SerializedName("activeCases") val activeCases: Int,
    @SerializedName("confirmedCases") val confirmedCases: Int,
    @SerializedName("activeCasesIndex") val activeCasesIndex: Int,
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
    @SerializedName("travelWarning") val travelWarning: TravelWarning?
) : Parcelable {

    constructor() : this("", "", "", "", 0, 0, 0, 0.0, 0.0, null)

    /**
     * Prefers region and falls back to country, ignoring city; the result is null only when both
     * are null.
     */
    val displayName: String? get() = region ?: country

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(country)
        dest.writeString(city)
        dest.writeString(region)
        dest.writeInt(activeCases)
        dest.writeInt(confirmedCases)
        dest.writeInt(activeCasesIndex)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        // A leading 0/1 marks whether a travel warning follows
        if (travelWarning == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            travelWarning.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<AffectedArea> {
        override fun createFromParcel(parcel: Parcel): AffectedArea {
            // Reads follow the write order exactly; id is non-nullable, so its string is asserted
            // non-null.
            return AffectedArea(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble(),
                if (parcel.readInt() == 0) {
                    // The flag decides whether nested warning data follows; if it is ignored,
                    // every later read from the parcel is misaligned.
                    null
                } else {
                    parcelableCreator<TravelWarning>().createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<AffectedArea?> {
            return arrayOfNulls(size)
        }
    }
}
