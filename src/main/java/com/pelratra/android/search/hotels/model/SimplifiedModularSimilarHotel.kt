/*
 * Carries one hotel id, read by Gson from the JSON key "hid", and moves it across Android Parcels
 * as a single string.
 */
package com.pelratra.android.search.hotels.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.google.gson.annotations.SerializedName

data class SimplifiedModularSimilarHotel(@SerializedName("hid") val hotelId: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(hotelId)
    }

    companion object {
        @JvmField
        val CREATOR: Creator<SimplifiedModularSimilarHotel> = ParcelCreator()

        private class ParcelCreator : Creator<SimplifiedModularSimilarHotel> {
            override fun createFromParcel(source: Parcel): SimplifiedModularSimilarHotel {
                // Reads the one string in the order writeToParcel wrote it, and throws if the
                // parcel held null.
                return SimplifiedModularSimilarHotel(source.readString()!!)
            }

            override fun newArray(size: Int): Array<SimplifiedModularSimilarHotel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
