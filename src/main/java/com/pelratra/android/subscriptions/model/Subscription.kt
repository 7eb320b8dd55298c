/*
 * Holds one subscription preference, read by Gson from the server's JSON names and parcelled by
 * hand. writeToParcel and CREATOR must keep the same field order: three strings, then three
 * booleans written as 1/0 ints.
 */
package com.pelratra.android.subscriptions.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Subscriptions preference
 */
data class Subscription(

    @SerializedName("name")
    val key: String,

    @SerializedName("displayName")
    val displayName: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("email")
    val email: Boolean,

    @SerializedName("push")
    val push: Boolean,

    @SerializedName("pushNotificationsSupported")
    val pushNotificationsSupported: Boolean,

) : Parcelable {

    /**
     * Creates a changed copy that always keeps pushNotificationsSupported. JvmOverloads gives Java
     * callers overloads for the trailing default parameters.
     */
    @JvmOverloads
    fun update(
        key: String = this.key,
        displayName: String = this.displayName,
        description: String = this.description,
        email: Boolean = this.email,
        push: Boolean = this.push
    ) = Subscription(key, displayName, description, email, push, pushNotificationsSupported)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(displayName)
        dest.writeString(description)
        // Booleans are stored as ints, 1 for true and 0 for false.
        dest.writeInt(if (email) 1 else 0)
        dest.writeInt(if (push) 1 else 0)
        dest.writeInt(if (pushNotificationsSupported) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Subscription> = object : Parcelable.Creator<Subscription> {
            override fun createFromParcel(source: Parcel) =
                Subscription(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0
                )

            override fun newArray(size: Int): Array<Subscription?> = arrayOfNulls(size)
        }
    }
}
