/*
 * Bundles a BookingOptionIdentifier with an approver id and an optional trip id, serialised by
 * Gson under the JSON keys shown and also Parcelable.
 */
package com.pelratra.android.k4b.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The property approverUid is sent under the JSON key approverEncodedUid, and encodedTripId
 * defaults to null.
 */
class RequestTripApprovalRequest(
    @SerializedName("bookingOptionIdentifier") val bookingOptionIdentifier: BookingOptionIdentifier,
    @SerializedName("approverEncodedUid") val approverUid: String,
    @SerializedName("encodedTripId") val encodedTripId: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the identifier's three strings inline with no marker, so createFromParcel must
        // read them first through BookingOptionIdentifier.CREATOR.
        bookingOptionIdentifier.writeToParcel(dest, flags)
        dest.writeString(approverUid)
        dest.writeString(encodedTripId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequestTripApprovalRequest> = object : Parcelable.Creator<RequestTripApprovalRequest> {
            // Order mirrors writeToParcel: three identifier strings, then the approver id (the !!
            // throws on null), then the trip id, which may stay null.
            override fun createFromParcel(source: Parcel) =
                RequestTripApprovalRequest(
                    BookingOptionIdentifier.CREATOR.createFromParcel(source),
                    source.readString()!!,
                    source.readString())

            override fun newArray(size: Int): Array<RequestTripApprovalRequest?> = arrayOfNulls(size)
        }
    }
}
