/*
 * Models a synced inbox subscription, read from JSON through Gson and passed between Android
 * components as a Parcelable. writeToParcel and CREATOR must keep the same field order: strings, a
 * presence marker for the optional expiration date, Booleans as ints, then each CTA list as a
 * count followed by its entries. getType maps the provider string onto a SyncedEmail type, and the
 * two CTA getters pick the currently active call to action.
 */
package com.pelratra.android.trips.models.preferences

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class InboxSubscription(
        @SerializedName("id") val id: String,
        @SerializedName("email") var email: String,
        @SerializedName("expirationDate") var expirationDate: Long? = null,
        @SerializedName("expired") var isExpired: Boolean,
        @SerializedName("provider") val provider: String,
        @SerializedName("unsubscribable") val isUnsubscribable: Boolean,
        @SerializedName("preExpirationCTAs") val preExpirationCTAs: List<ExpirationCTA>,
        @SerializedName("postExpirationCTAs") val postExpirationCTAs: List<ExpirationCTA>
) : Parcelable {

    companion object {
        const val TYPE_GOOGLE = "GOOGLE"

        @JvmField
        val CREATOR: Parcelable.Creator<InboxSubscription> = InboxSubscriptionCreator()

        private class InboxSubscriptionCreator : Parcelable.Creator<InboxSubscription> {
            override fun createFromParcel(source: Parcel) = InboxSubscription(
                    id = source.readString()!!,
                    email = source.readString()!!,
                    expirationDate = if (source.readInt() == 0) null else source.readLong(),
                    isExpired = source.readInt() != 0,
                    provider = source.readString()!!,
                    isUnsubscribable = source.readInt() != 0,
                    preExpirationCTAs = List(source.readInt()) { ExpirationCTA.CREATOR.createFromParcel(source) },
                    postExpirationCTAs = List(source.readInt()) { ExpirationCTA.CREATOR.createFromParcel(source) }
            )

            override fun newArray(size: Int) = arrayOfNulls<InboxSubscription>(size)
        }
    }

    /**
     * Only the exact string GOOGLE maps to GMAIL; any other provider, including a lowercase
     * google, becomes OUTLOOK.
     */
    fun getType(): SyncedEmail.SyncedEmailType = if (provider == TYPE_GOOGLE) {
        SyncedEmail.SyncedEmailType.GMAIL
    } else SyncedEmail.SyncedEmailType.OUTLOOK

    /**
     * Returns the first CTA whose activeNow is true, or null when none is active or the list is
     * empty.
     */
    fun getActivePostExpirationCTA(): ExpirationCTA? = postExpirationCTAs.find { it.activeNow }

    fun getActivePreExpirationCTA(): ExpirationCTA? = preExpirationCTAs.find { it.activeNow }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeString(email)
            if (expirationDate == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(expirationDate!!)
            }
            writeInt(if (isExpired) 1 else 0)
            writeString(provider)
            writeInt(if (isUnsubscribable) 1 else 0)
            writeInt(preExpirationCTAs.size)
            preExpirationCTAs.forEach { it.writeToParcel(this, flags) }
            writeInt(postExpirationCTAs.size)
            postExpirationCTAs.forEach { it.writeToParcel(this, flags) }
        }
    }
}
