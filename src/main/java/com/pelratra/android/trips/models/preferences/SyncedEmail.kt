/*
 * Pairs an email address with its mail type and passes it through an Android Parcel. Each type
 * points to a MailPlatform entry, and the email is written before the type.
 */
package com.pelratra.android.trips.models.preferences

import android.os.Parcel
import android.os.Parcelable

data class SyncedEmail(
        val email: String,
        val type: SyncedEmailType) : Parcelable {

    enum class SyncedEmailType(val platform: MailPlatform) {
        GMAIL(MailPlatform.GOOGLE), OUTLOOK(MailPlatform.OUTLOOK)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SyncedEmail> = SyncedEmailCreator()

        private class SyncedEmailCreator : Parcelable.Creator<SyncedEmail> {
            override fun createFromParcel(source: Parcel) = SyncedEmail(
                    email = source.readString()!!,
                    type = SyncedEmailType.valueOf(source.readString()!!)
            )

            override fun newArray(size: Int) = arrayOfNulls<SyncedEmail>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(email)
            writeString(type.name)
        }
    }
}
