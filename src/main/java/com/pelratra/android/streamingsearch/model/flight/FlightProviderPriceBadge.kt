/*
 * A Gson-mapped price badge with three strings, written to a Parcel in declaration order. Its id
 * decides which special kind it is, through the two Boolean properties.
 */
package com.pelratra.android.streamingsearch.model.flight

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class FlightProviderPriceBadge(
    @SerializedName("id") val id: String = "",
    @SerializedName("message") val message: String = "",
    @SerializedName("fontColor") val fontColor: String = ""
) : Parcelable {

    /**
     * Each check compares id with a private constant in the companion, so an id that matches
     * neither gives false for both.
     */
    val isExclusiveRate: Boolean
        get() = EXCLUSIVE_RATE == id

    val isPrivateDeal: Boolean
        get() = PRIVATE_DEAL == id

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(message)
        out.writeString(fontColor)
    }

    companion object CREATOR : Parcelable.Creator<FlightProviderPriceBadge> {
        private const val EXCLUSIVE_RATE = "exclusiveRate"
        private const val PRIVATE_DEAL = "privateDeal"

        /**
         * All three properties are non-null and are written as such, so the !! reads match
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = FlightProviderPriceBadge(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<FlightProviderPriceBadge?> = arrayOfNulls(size)
    }
}
