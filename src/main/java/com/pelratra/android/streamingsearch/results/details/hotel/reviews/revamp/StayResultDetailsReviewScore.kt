/*
 * Holds one review score: an optional type, a display string, a numeric score and a count, all
 * nullable. writeToParcel puts a 0/1 flag before type, score and count, and writes the value only
 * when the flag is 1. localizedScore goes straight through writeString. The creator reads in the
 * same order, relying on Kotlin evaluating constructor arguments left to right.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StayResultDetailsReviewScore(
    @SerializedName("type")
    val type: StayResultDetailsReviewScoreType? = null,
    @SerializedName("localizedScore")
    val localizedScore: String? = null,
    @SerializedName("score")
    val score: Double? = null,
    @SerializedName("count")
    val count: Int? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The type's two strings are written inline after its flag, with no separate header.
            type.writeToParcel(dest, flags)
        }
        dest.writeString(localizedScore)
        // The flag keeps null apart from 0.0, which a bare writeDouble could not do. The count
        // flag likewise separates null from 0.
        if (score == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(score)
        }
        if (count == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(count)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StayResultDetailsReviewScore> = ScoreCreator()
    }

    private class ScoreCreator : Parcelable.Creator<StayResultDetailsReviewScore> {
        override fun createFromParcel(source: Parcel): StayResultDetailsReviewScore {
            return StayResultDetailsReviewScore(
                when (source.readInt()) {
                    0 -> null
                    else -> StayResultDetailsReviewScoreType.CREATOR.createFromParcel(source)
                },
                source.readString(),
                when (source.readInt()) {
                    0 -> null
                    else -> source.readDouble()
                },
                when (source.readInt()) {
                    0 -> null
                    else -> source.readInt()
                }
            )
        }

        override fun newArray(size: Int): Array<StayResultDetailsReviewScore?> {
            return arrayOfNulls(size)
        }
    }

}
