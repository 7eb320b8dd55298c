/*
 * Holds the traveler count for ground transportation and parcels it as a single int. The increment
 * and decrement methods keep the count within MIN_TRAVELERS..MAX_TRAVELERS (1..6) by refusing to
 * step past either bound. The constructor and the data-class copy do not check the range.
 */
package com.pelratra.android.streamingsearch.params.ptc

import android.os.Parcel
import android.os.Parcelable

data class GroundTransportationPTCDelegate(var travelersCount: Int) : Parcelable {

    fun decrementAdults() {
        if (travelersCount > MIN_TRAVELERS) {
            travelersCount--
        }
    }

    fun incrementAdults() {
        if (travelersCount < MAX_TRAVELERS) {
            travelersCount++
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(travelersCount)
    }

    companion object {
        const val DEFAULT_TRAVELERS: Int = 1
        const val MIN_TRAVELERS: Int = 1
        const val MAX_TRAVELERS: Int = 6

        @JvmField
        val CREATOR: Parcelable.Creator<GroundTransportationPTCDelegate> = object : Parcelable.Creator<GroundTransportationPTCDelegate> {
            // Reads back the one int that writeToParcel wrote.
            override fun createFromParcel(parcel: Parcel) = GroundTransportationPTCDelegate(parcel.readInt())

            override fun newArray(size: Int): Array<GroundTransportationPTCDelegate?> = arrayOfNulls(size)
        }
    }
}
