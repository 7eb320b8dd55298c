/*
 * Holds a header and an optional list of AirlinePolicyItem entries filled by Gson, and flattens
 * them into a Parcel. writeToParcel and createFromParcel must use the same order: header, null
 * flag, size, then each item through AirlinePolicyItem's own writer and creator.
 */
package com.pelratra.android.streamingsearch.model.flight

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AirlinePolicy(
    @SerializedName("header")      val header: String?                 = null,
    @SerializedName("policies")    val policies: List<AirlinePolicyItem>? = null,
) : Parcelable {

    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(header)
        // 0 marks a null list, 1 is followed by the size and the items
        if (policies == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(policies.size)
            policies.forEach { it.writeToParcel(out, flags) }
        }
    }
    companion object CREATOR : Parcelable.Creator<AirlinePolicy> {
            override fun createFromParcel(parcel: Parcel) : AirlinePolicy {
            return AirlinePolicy(
                parcel.readString()
                ,if (parcel.readInt() == 0) null else ArrayList<AirlinePolicyItem>().apply {
                    // The range is built once from the size read here, so a list written as empty
                    // (flag 1, size 0) gives 1..0, runs no iterations and comes back as an empty
                    // list, not null.
                    for (i in 1..parcel.readInt()) {
                        add(AirlinePolicyItem.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }
        override fun newArray(size: Int): Array<AirlinePolicy?> { return arrayOfNulls(size) }
    }
}
