/*
 * Holds an approval message and state. The no-arg constructor yields an empty message in PENDING,
 * and parcelling writes the enum through ParcelUtils.
 */
package com.pelratra.android.k4b.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.util.ParcelUtils

class TripApprovalDetails(
    @SerializedName("approvalMessage") val approvalMessage: String,
    @SerializedName("approvalState") val approvalState: ApprovalState
) : Parcelable {

    /**
     * Gson can build through this no-arg constructor, so fields missing from the JSON keep these
     * defaults.
     */
    constructor() : this("", ApprovalState.PENDING)

    /**
     * Reads in the order writeToParcel writes: the message string first, then the enum through
     * ParcelUtils.readEnum.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, ParcelUtils.readEnum(parcel, ApprovalState::class.java))

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(approvalMessage)
        ParcelUtils.writeEnum(dest, approvalState)
    }

    /**
     * Each apiKey matches both its constant's name and its JSON value.
     */
    enum class ApprovalState(val apiKey: String) {
        @SerializedName("PENDING")
        PENDING("PENDING"),

        @SerializedName("APPROVED")
        APPROVED("APPROVED"),

        @SerializedName("REJECTED")
        REJECTED("REJECTED");
    }

    companion object CREATOR : Parcelable.Creator<TripApprovalDetails> {
        override fun createFromParcel(source: Parcel) = TripApprovalDetails(source)

        override fun newArray(size: Int): Array<TripApprovalDetails?> = arrayOfNulls(size)
    }
}
