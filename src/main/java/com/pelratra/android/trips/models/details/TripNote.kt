/*
 * Holds one trip note as Gson reads it from the server and as it moves between Android components
 * in a Parcel. writeToParcel and CREATOR.createFromParcel must follow the same field order, which
 * is the order of the primary constructor. Attached places and links are parceled through the
 * CREATOR objects of TripNotePlace and TripNoteLink.
 */
package com.pelratra.android.trips.models.details

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A note written on a trip by one of its travelers: text plus attached places and links.
 * creationDate and modificationDate are epoch milliseconds; modificationDate stays null until the
 * note is edited.
 */
data class TripNote(
    @SerializedName("avatarUrl") var avatarUrl: String? = null,
    @SerializedName("canEdit") var canEdit: Boolean? = null,
    @SerializedName("creationDate") var creationDate: Long? = null,
    @SerializedName("displayName") var displayName: String? = null,
    @SerializedName("encodedCreatorUID") var encodedCreatorUID: String? = null,
    @SerializedName("encodedNoteId") var encodedNoteId: String? = null,
    @SerializedName("encodedTripId") var encodedTripId: String? = null,
    @SerializedName("firstName") var firstName: String? = null,
    @SerializedName("hashedEmail") var hashedEmail: String? = null,
    @SerializedName("lastName") var lastName: String? = null,
    @SerializedName("modificationDate") var modificationDate: Long? = null,
    @SerializedName("text") var text: String? = "",
    @SerializedName("places") var places: MutableList<TripNotePlace> = mutableListOf(),
    @SerializedName("links") var links: MutableList<TripNoteLink> = mutableListOf()
) : Parcelable {

    /**
     * A new note by the signed-in account, shown with its avatar and display name.
     */
    constructor(avatarUrl: String?, account: String?) : this(avatarUrl = avatarUrl, displayName = account)

    /**
     * Zero because none of the fields is a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * Fields are written in primary constructor order, and createFromParcel passes what it reads
     * back by position. A new field must go at the same place in both methods, or every later
     * value is read into the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatarUrl)
        // The nullable Boolean and Long fields go through writeValue, which also writes null, so a
        // null canEdit, creationDate or modificationDate is read back as null.
        parcel.writeValue(canEdit)
        parcel.writeValue(creationDate)
        parcel.writeString(displayName)
        parcel.writeString(encodedCreatorUID)
        parcel.writeString(encodedNoteId)
        parcel.writeString(encodedTripId)
        parcel.writeString(firstName)
        parcel.writeString(hashedEmail)
        parcel.writeString(lastName)
        parcel.writeValue(modificationDate)
        parcel.writeString(text)
        // writeTypedList writes the size and then each element through its own writeToParcel, so
        // the field order of TripNotePlace and TripNoteLink matters here as well.
        parcel.writeTypedList(places)
        parcel.writeTypedList(links)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<TripNote> = object : Parcelable.Creator<TripNote> {
            override fun createFromParcel(parcel: Parcel): TripNote {
                val loader = TripNote::class.java.classLoader
                // The fourteen values are read in the order writeToParcel wrote them.
                // createTypedArrayList returns null for a list that was written as null, and the
                // ?: fallback keeps places and links non-null.
                return TripNote(
                    parcel.readString(),
                    parcel.readValue(loader) as Boolean?,
                    parcel.readValue(loader) as Long?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readValue(loader) as Long?,
                    parcel.readString(),
                    parcel.createTypedArrayList(TripNotePlace.CREATOR) ?: mutableListOf(),
                    parcel.createTypedArrayList(TripNoteLink.CREATOR) ?: mutableListOf()
                )
            }

            override fun newArray(size: Int): Array<TripNote?> = arrayOfNulls(size)
        }
    }
}
