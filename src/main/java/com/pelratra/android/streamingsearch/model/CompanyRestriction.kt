/*
 * Holds a disabled flag and its message from JSON and carries them through an Android Parcel as an
 * int followed by a string.
 */
package com.pelratra.android.streamingsearch.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CompanyRestriction(
    @SerializedName("isDisabled") val isDisabled: Boolean = false,
    @SerializedName("disabledMessage") val disabledMessage: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(if (isDisabled) 1 else 0)
        // createFromParcel reads this string with readString()!! right after the flag int and puts
        // it into the non-null disabledMessage.
        writeString(disabledMessage)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CompanyRestriction> = object : Parcelable.Creator<CompanyRestriction> {
            override fun createFromParcel(parcel: Parcel): CompanyRestriction {
                return CompanyRestriction(
                    parcel.readInt() != 0,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<CompanyRestriction?> = arrayOfNulls(size)
        }
    }

}
