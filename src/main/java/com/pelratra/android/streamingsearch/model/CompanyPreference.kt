/*
 * Holds two flags read from JSON and carries them through an Android Parcel as two ints, 1 for
 * true and 0 for false.
 */
package com.pelratra.android.streamingsearch.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Both parameters have defaults, so Kotlin also emits a no-argument constructor.
 */
class CompanyPreference(
    @SerializedName("isPreferred") val isPreferred: Boolean = false,
    @SerializedName("isRecommended") val isRecommended: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // createFromParcel reads the ints back in this same order, isPreferred first, and any
        // nonzero value reads as true.
        writeInt(if (isPreferred) 1 else 0)
        writeInt(if (isRecommended) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompanyPreference> = object : Parcelable.Creator<CompanyPreference> {
            override fun createFromParcel(parcel: Parcel): CompanyPreference {
                return CompanyPreference(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<CompanyPreference?> = arrayOfNulls(size)
        }
    }

}
