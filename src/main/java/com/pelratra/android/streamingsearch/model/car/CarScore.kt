/*
 * Holds a car's score text, a message and whether this is the highest score, filled by Gson and
 * passed as a Parcelable. Fields are written and read in the order isHighestScore, message, score,
 * and the two strings are non-null with empty defaults.
 */
package com.pelratra.android.streamingsearch.model.car

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CarScore(
    @SerializedName("isHighestScore") val isHighestScore: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("score") val score: String = ""
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // The Boolean is written as 1 or 0, and createFromParcel reads any nonzero int back as
            // true.
            writeInt(if (isHighestScore) 1 else 0)
            writeString(message)
            writeString(score)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CarScore> {
            override fun createFromParcel(parcel: Parcel): CarScore {
                return CarScore(
                    isHighestScore = parcel.readInt() != 0,
                    message = parcel.readString()!!,
                    score = parcel.readString()!!
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<CarScore>(size)
        }
    }
}
