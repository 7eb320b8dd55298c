/*
 * Carries an optional place name and coordinates, read from JSON through the Gson keys and passed
 * between Android components as a Parcelable.
 */
package com.pelratra.android.search.filters.model.filterselection

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FilterSelectionPoint(
    @SerializedName("name") val name: String? = null,
    @SerializedName("lat") val latitude: Double? = null,
    @SerializedName("lng") val longitude: Double? = null,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        // Each nullable coordinate is written as a presence flag, 0 for null and 1 otherwise,
        // followed by the double only when it is present.
        if (latitude == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(latitude)
        }
        if (longitude == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(longitude)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterSelectionPoint> = FilterSelectionPointCreator()
    }

    private class FilterSelectionPointCreator : Parcelable.Creator<FilterSelectionPoint> {
        override fun createFromParcel(input: Parcel): FilterSelectionPoint {
            val name = input.readString()
            val hasLatitude = input.readInt()
            // Any nonzero flag reads a double; for latitude null and longitude 2.5 the parcel
            // holds name, 0, 1, 2.5, which reads back as null and 2.5.
            val latitude = if (hasLatitude == 0) null else input.readDouble()
            val hasLongitude = input.readInt()
            val longitude = if (hasLongitude == 0) null else input.readDouble()
            return FilterSelectionPoint(name, latitude, longitude)
        }

        override fun newArray(size: Int): Array<FilterSelectionPoint?> {
            return arrayOfNulls(size)
        }
    }
}
