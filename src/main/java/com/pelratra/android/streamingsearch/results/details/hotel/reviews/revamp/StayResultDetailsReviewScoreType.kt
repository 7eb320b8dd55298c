/*
 * Pairs a score type code with its display name; both default to empty strings. They are parcelled
 * as two strings, in the order code and then localizedName.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StayResultDetailsReviewScoreType(
    @SerializedName("code")
    val code: String = "",
    @SerializedName("localizedName")
    val localizedName: String = ""
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StayResultDetailsReviewScoreType> = ScoreTypeCreator()
    }

    private class ScoreTypeCreator : Parcelable.Creator<StayResultDetailsReviewScoreType> {
        override fun createFromParcel(source: Parcel): StayResultDetailsReviewScoreType {
            // readString()!! throws if either string is null. A parcel produced by writeToParcel
            // always holds two non-null strings, because both properties are non-null.
            return StayResultDetailsReviewScoreType(
                source.readString()!!,
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<StayResultDetailsReviewScoreType?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the creator: code first, then localizedName.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(localizedName)
    }
}
