/*
 * Holds a policy entry whose code, quality and description are all nullable strings mapped from
 * the same-named JSON keys. It is parceled as three strings in field order, and the creator reads
 * three strings back and passes them to the constructor by position.
 */
package com.pelratra.android.streamingsearch.model.car

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CarPolicy(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("quality")
    val quality: String? = null,
    @SerializedName("description")
    val description: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel.writeString accepts null, and readString returns it as null, so these fields need no
     * presence flag, unlike the nested objects in other models.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(quality)
        dest.writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CarPolicy> {
            override fun createFromParcel(source: Parcel): CarPolicy {
                return CarPolicy(
                    source.readString(),
                    source.readString(),
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<CarPolicy?> {
                return arrayOfNulls(size)
            }
        }
    }

}
