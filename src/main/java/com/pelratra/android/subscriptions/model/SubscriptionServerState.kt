/*
 * Carries the server's view of all user subscriptions, with an emptiness flag. When parcelled, a
 * presence marker comes before the list, so a null list and an empty list stay distinct after the
 * round trip.
 */
package com.pelratra.android.subscriptions.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Server state of all user subscriptions
 */
data class SubscriptionServerState(

    @SerializedName("empty")
    val empty: Boolean,

    @SerializedName("subscriptions")
    val subscriptions: List<Subscription>?

) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (empty) 1 else 0)
        // Layout: the empty flag, then 0 for a null list, or 1 followed by the count and each
        // subscription's fields inline.
        if (subscriptions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(subscriptions.size)
            for (i in subscriptions) {
                // Elements are written with no type tag, so reading must call Subscription.CREATOR
                // directly.
                i.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionServerState> = object : Parcelable.Creator<SubscriptionServerState> {
            override fun createFromParcel(source: Parcel): SubscriptionServerState {
                val empty = source.readInt() != 0
                val subscriptions = if (source.readInt() == 0) {
                    null
                } else {
                    val subs = source.readInt()
                    // For example, marker 1 and count 2 read two Subscriptions in turn, each using
                    // three strings and three ints.
                    List(subs) { Subscription.CREATOR.createFromParcel(source) }
                }
                return SubscriptionServerState(empty, subscriptions)
            }

            override fun newArray(size: Int): Array<SubscriptionServerState?> = arrayOfNulls(size)
        }
    }

}
