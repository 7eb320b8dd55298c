/*
 * Describes a named call to action with an activation time and a flag for whether it is active
 * now, read from JSON through Gson and passed between Android components as a Parcelable.
 * writeToParcel writes the three fields, and CREATOR reads them back in the same order.
 */
package com.pelratra.android.trips.models.preferences

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ExpirationCTA(
        @SerializedName("name") val name: String,
        @SerializedName("activationDate") val activationDate: Long,
        @SerializedName("activeNow") val activeNow: Boolean) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ExpirationCTA> = ExpirationCtaCreator()

        private class ExpirationCtaCreator : Parcelable.Creator<ExpirationCTA> {
            override fun createFromParcel(source: Parcel): ExpirationCTA {
                // The read order must match writeToParcel, and an int other than 0 is read as
                // true.
                return ExpirationCTA(source.readString()!!, source.readLong(), source.readInt() != 0)
            }

            override fun newArray(size: Int): Array<ExpirationCTA?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeLong(activationDate)
        // The Boolean is written as an int: 1 for true and 0 for false.
        dest.writeInt(if (activeNow) 1 else 0)
    }
}
