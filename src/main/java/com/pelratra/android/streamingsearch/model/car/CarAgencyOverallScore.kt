/*
 * Holds an agency's overall rating: a numeric score, its display text, a description and a review
 * count stored as a string under the JSON key reviewCount. Gson builds it from JSON, and a private
 * Creator, exposed as the static CREATOR field, moves it through Parcels.
 */
package com.pelratra.android.streamingsearch.model.car

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CarAgencyOverallScore(
    @SerializedName("score")
    val score: Double? = null,
    @SerializedName("displayScore")
    val displayScore: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("reviewCount")
    val numberOfReviews: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel has no nullable double, so a 0 or 1 flag comes before the value. A score of 4.5
        // writes 1 then 4.5, and a null score writes only 0.
        if (score == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(score!!)
        }
        parcel.writeString(displayScore)
        parcel.writeString(description)
        parcel.writeString(numberOfReviews)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CarAgencyOverallScore> = CarAgencyOverallScoreCreator()
    }

    private class CarAgencyOverallScoreCreator : Parcelable.Creator<CarAgencyOverallScore> {
        override fun createFromParcel(input: Parcel): CarAgencyOverallScore = CarAgencyOverallScore(
            if (input.readInt() == 0) null else input.readDouble(),
            input.readString(),
            input.readString(),
            input.readString(),
        )

        override fun newArray(size: Int): Array<CarAgencyOverallScore?> = arrayOfNulls(size)
    }
}
