/*
 * Carries an error flag, which arrives under the JSON key err, and optional ErrorDetails, and
 * passes both through an Android Parcel.
 */
package com.pelratra.android.streamingsearch.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FlightDetailsError(
    @SerializedName("err") val error: Boolean,
    @SerializedName("errorDetails") val errorDetails: ErrorDetails?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(if (error) 1 else 0)
        // writeParcelable stores the nested object's class with its data, or a null marker.
        // createFromParcel uses this class's loader to find that class again, so errorDetails
        // comes back either null or restored.
        writeParcelable(errorDetails, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FlightDetailsError> = object : Parcelable.Creator<FlightDetailsError> {
            override fun createFromParcel(source: Parcel): FlightDetailsError = FlightDetailsError(
                source.readInt() != 0,
                source.readParcelable(FlightDetailsError::class.java.classLoader)
            )
            override fun newArray(size: Int): Array<FlightDetailsError?> = arrayOfNulls(size)
        }
    }
}
