/*
 * Carries three string ids that Gson reads from JSON and that Android can pass in a Parcel;
 * writeToParcel and createFromParcel must keep the same field order.
 */
package com.pelratra.android.k4b.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class BookingOptionIdentifier(
    @SerializedName("searchId") val searchId: String,
    @SerializedName("resultId") val resultId: String,
    @SerializedName("bookingId") val bookingId: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(searchId)
        dest.writeString(resultId)
        dest.writeString(bookingId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookingOptionIdentifier> = object : Parcelable.Creator<BookingOptionIdentifier> {
            // Reads searchId, resultId, then bookingId, the order they were written; !! throws
            // NullPointerException if any slot holds null.
            override fun createFromParcel(source: Parcel) =
                BookingOptionIdentifier(source.readString()!!, source.readString()!!, source.readString()!!)

            override fun newArray(size: Int): Array<BookingOptionIdentifier?> = arrayOfNulls(size)
        }
    }
}
