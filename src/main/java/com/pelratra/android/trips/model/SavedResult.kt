/*
 * Carries a saved result's encoded trip id, trip name, result id and save time. Gson reads it from
 * JSON by the listed field names, and it passes between Android components as a Parcelable. Its
 * Creator rebuilds it by reading the fields back in the order writeToParcel wrote them.
 */
package com.pelratra.android.trips.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SavedResult(
    @SerializedName("encodedTripId") val encodedTripId: String = "",
    @SerializedName("tripName") val tripName: String = "",
    @SerializedName("resultId") val resultId: String = "",
    @SerializedName("timeSaved") val timeSaved: Long = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the three strings, then the long. createFromParcel reads them in this same sequence,
     * so reordering either side shifts every field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(encodedTripId)
        dest.writeString(tripName)
        dest.writeString(resultId)
        dest.writeLong(timeSaved)
    }

    private class SavedResultCreator: Parcelable.Creator<SavedResult> {
        override fun createFromParcel(source: Parcel): SavedResult {
            return SavedResult(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readLong()
            )
        }

        override fun newArray(size: Int): Array<SavedResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SavedResult> = SavedResultCreator()
    }
}
