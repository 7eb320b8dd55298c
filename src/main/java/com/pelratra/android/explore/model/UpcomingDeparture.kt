/*
 * Records a departure day as a yyyyMMdd string together with its flight count, decoded from JSON
 * by Gson and parcelled as a string, then an int.
 */
package com.pelratra.android.explore.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class UpcomingDeparture(
    @SerializedName("date") val dateString: String,
    @SerializedName("numberOfFlights") val numberOfFlights: Int
) : Parcelable {

    constructor() : this("", 0)

    /**
     * The string is parsed on each read with no guard, so an empty or malformed string throws
     * DateTimeParseException; "20240315" gives 2024-03-15.
     */
    val date: LocalDate
        get() = LocalDate.parse(dateString, DateTimeFormatter.ofPattern("yyyyMMdd"))

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dateString)
        dest.writeInt(numberOfFlights)
    }

    /**
     * Naming the companion CREATOR lets it serve directly as the static CREATOR field that Android
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<UpcomingDeparture> {
        override fun createFromParcel(parcel: Parcel): UpcomingDeparture {
            return UpcomingDeparture(
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<UpcomingDeparture?> {
            return arrayOfNulls(size)
        }
    }
}
