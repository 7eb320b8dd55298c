/*
 * Wraps a nullable list of policy groups that defaults to empty. It is parceled as a presence
 * flag, then the list size, then each group's own data in list order. The creator reverses this by
 * building a list of exactly that size from the group creator.
 */
package com.pelratra.android.streamingsearch.model.car

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CarPolicyOverview(
    @SerializedName("groups")
    val groups: List<CarPolicyOverviewGroups>? = emptyList(),
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A list of two groups writes 1, 2 and then both groups' data. An empty list writes 1 and 0,
     * so it comes back as an empty list rather than null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (groups == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(groups.size)
            groups.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CarPolicyOverview> {
            override fun createFromParcel(source: Parcel): CarPolicyOverview {
                return CarPolicyOverview(
                    if (source.readInt() == 0) null else List(source.readInt()) {
                        CarPolicyOverviewGroups.CREATOR.createFromParcel(source)
                    }
                )
            }

            override fun newArray(size: Int): Array<CarPolicyOverview?> {
                return arrayOfNulls(size)
            }
        }
    }

}
