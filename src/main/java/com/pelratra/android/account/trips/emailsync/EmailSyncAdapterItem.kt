/*
 * Carries one synced email row (id, address, type, expired and unsubscribable flags) through a
 * Parcel. writeToParcel writes the five values in a fixed order and the private creator reads them
 * back in that same order. The type travels as its enum name and each flag as the int 1 or 0.
 */
package com.pelratra.android.account.trips.emailsync

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.trips.models.preferences.SyncedEmail.SyncedEmailType

data class EmailSyncAdapterItem(
    val id: String,
    val email: String,
    val type: SyncedEmailType,
    val isExpired: Boolean,
    val isUnsubscribable: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(email)
        out.writeString(type.name)
        out.writeInt(if (isExpired) 1 else 0)
        out.writeInt(if (isUnsubscribable) 1 else 0)
    }

    private class EmailSyncAdapterItemCreator : Parcelable.Creator<EmailSyncAdapterItem> {

        override fun createFromParcel(parcel: Parcel): EmailSyncAdapterItem {
            return EmailSyncAdapterItem(id = parcel.readString()!!,
                email = parcel.readString()!!,
                type = SyncedEmailType.valueOf(parcel.readString()!!),
                isExpired = parcel.readInt() != 0,
                isUnsubscribable = parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<EmailSyncAdapterItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmailSyncAdapterItem> = EmailSyncAdapterItemCreator()
    }

}
