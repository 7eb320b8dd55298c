/*
 * Travel policy result: whether the item is within policy, an outcome string, and whether approval
 * is needed. Gson fills the fields from JSON by name, and the object moves between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must agree on the order:
 * boolean, string, boolean, or values land in the wrong fields.
 */
package com.pelratra.android.streamingsearch.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.util.ParcelUtils

class TravelPolicy : Parcelable {
    @SerializedName("isInPolicy") val isInPolicy: Boolean
    @SerializedName("policyOutcome") val policyOutcome: String
    @SerializedName("requiresApproval") val requiresApproval: Boolean

    constructor(isInPolicy: Boolean, policyOutcome: String, requiresApproval: Boolean) {
        this.isInPolicy = isInPolicy
        this.policyOutcome = policyOutcome
        this.requiresApproval = requiresApproval
    }

    /**
     * Default when no policy data exists: not in policy, empty outcome, no approval needed.
     */
    constructor() {
        isInPolicy = false
        policyOutcome = ""
        requiresApproval = false
    }

    constructor(`in`: Parcel) {
        isInPolicy = ParcelUtils.readBoolean(`in`)
        // Throws if the parcel holds a null string at this position.
        policyOutcome = `in`.readString()!!
        requiresApproval = ParcelUtils.readBoolean(`in`)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeBoolean(dest, isInPolicy)
        dest.writeString(policyOutcome)
        ParcelUtils.writeBoolean(dest, requiresApproval)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TravelPolicy> {
        override fun createFromParcel(`in`: Parcel): TravelPolicy {
            return TravelPolicy(`in`)
        }

        override fun newArray(size: Int): Array<TravelPolicy?> {
            return arrayOfNulls(size)
        }
    }
}
