/*
 * Holds a nullable list of policy item strings. Gson fills it from JSON, and it crosses a Parcel
 * as a string list.
 */
package com.pelratra.android.streamingsearch.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TravelPolicySummary : Parcelable {
    @SerializedName("policyItems") var policyItems: List<String?>?

    constructor(policyItems: List<String?>?) {
        this.policyItems = policyItems
    }

    /**
     * The no-argument constructor leaves the list null, not empty.
     */
    constructor() : this(null as List<String?>?)

    /**
     * writeStringList writes a null list as a marker that createStringArrayList reads back as
     * null, so null survives the round trip.
     */
    constructor(`in`: Parcel) : this(`in`.createStringArrayList())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(policyItems)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TravelPolicySummary> {
        override fun createFromParcel(`in`: Parcel): TravelPolicySummary {
            return TravelPolicySummary(`in`)
        }

        override fun newArray(size: Int): Array<TravelPolicySummary?> {
            return arrayOfNulls(size)
        }
    }
}
