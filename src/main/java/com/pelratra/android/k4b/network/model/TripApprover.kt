/*
 * Mutable data class for one approver as Gson reads it. firstName, lastName and profilePictureUrl
 * may be null, while email, encodedUid and initials may not. It is Parcelable, writing six strings
 * in declaration order and reading them back in the same order.
 */
package com.pelratra.android.k4b.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TripApprover(
    @SerializedName("firstName") var firstName: String?,
    @SerializedName("lastName") var lastName: String?,
    @SerializedName("email") var email: String,
    @SerializedName("encodedUid") var encodedUid: String,
    @SerializedName("initials") var initials: String,
    @SerializedName("profilePictureUrl") var profilePictureUrl: String?
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Nullable fields are written as they are; Parcel records null, so readString returns null for
     * them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(email)
        dest.writeString(encodedUid)
        dest.writeString(initials)
        dest.writeString(profilePictureUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TripApprover> = object : Parcelable.Creator<TripApprover> {
            // Positions must match writeToParcel, and the !! on the third to fifth reads (email,
            // encodedUid, initials) throws if those slots are null.
            override fun createFromParcel(source: Parcel) =
                TripApprover(source.readString(), source.readString(), source.readString()!!, source.readString()!!,
                        source.readString()!!, source.readString())

            override fun newArray(size: Int): Array<TripApprover?> = arrayOfNulls(size)
        }
    }
}
