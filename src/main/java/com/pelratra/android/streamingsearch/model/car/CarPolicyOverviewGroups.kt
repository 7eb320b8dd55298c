/*
 * Holds one group of a car policy overview, filled by Gson from the JSON keys type, description,
 * score, displayScore and policies, and passed between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order: type,
 * description, score, displayScore, policies. Each nullable field that is not a string gets an int
 * flag first, 0 for null and 1 for present, so a null comes back as null.
 */
package com.pelratra.android.streamingsearch.model.car

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CarPolicyOverviewGroups(
    @SerializedName("type") val type: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("score") val score: Double? = null,
    @SerializedName("displayScore") val displayScore: String? = null,
    @SerializedName("policies") val policies: List<Int>? = listOf()
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(type)
            writeString(description)
            // A lone 0 flag stands for a null score, and createFromParcel reads this flag before
            // deciding whether a double follows.
            if (score == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(score)
            }
            writeString(displayScore)
            // The list is written as a flag, then its size, then each element, so [4, 7] becomes
            // 1, 2, 4, 7 and null becomes just 0.
            if (policies == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(policies.size)
                policies.forEach { writeInt(it) }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CarPolicyOverviewGroups> {
            override fun createFromParcel(parcel: Parcel): CarPolicyOverviewGroups {
                return CarPolicyOverviewGroups(
                    type = parcel.readString(),
                    description = parcel.readString(),
                    score = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    displayScore = parcel.readString(),
                    policies = if (parcel.readInt() == 0) null else ArrayList<Int>().apply {
                        val size = parcel.readInt()
                        repeat(size) { add(parcel.readInt()) }
                    }
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<CarPolicyOverviewGroups>(size)
        }
    }
}
