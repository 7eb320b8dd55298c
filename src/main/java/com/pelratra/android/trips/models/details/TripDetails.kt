/*
 * Holds one trip's details as a data class that Gson fills from JSON through the SerializedName
 * keys, and that is passed between Android components as a Parcelable. writeToParcel writes every
 * field in a fixed order. TripDetailsCreator, exposed as CREATOR, reads the fields back in that
 * same order, so adding, removing or moving a field means changing both sides together. The helper
 * methods answer questions about the current user's share, the owner and the permissions, and
 * return false or null when permissions or lists are missing.
 */
package com.pelratra.android.trips.models.details

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.models.summaries.TripDisplayMessage

data class TripDetails(
    @SerializedName("encodedTripId")
    var encodedTripId: String = "",

    @SerializedName("tripName")
    var tripName: String? = null,

    @SerializedName("destination")
    var destination: String? = null,

    @SerializedName("destinationId")
    var destinationId: String? = null,

    @SerializedName("destinationImageUrl")
    var destinationImageUrl: String? = null,

    @SerializedName("destinationLat")
    var destinationLat: Double? = null,

    @SerializedName("destinationLng")
    var destinationLon: Double? = null,

    @SerializedName("notes")
    var notes: String? = null,

    @SerializedName("shareUrl")
    var shareUrl: String? = null,

    @SerializedName("upcoming")
    var upcoming: Boolean = false,

    @SerializedName("startTimestamp")
    var startTimestamp: Long = 0,

    @SerializedName("endTimestamp")
    var endTimestamp: Long = 0,

    @SerializedName("mtime")
    var modificationTimestamp: Long = 0,

    @SerializedName("focusTripEventId")
    var focusTripEventId: Int = 0,

    @SerializedName("focusLegnum")
    var focusLegnum: Int = 0,

    @SerializedName("focusSegnum")
    var focusSegnum: Int = 0,

    @SerializedName("permissions")
    var permissions: Permissions? = null,

    @SerializedName("userNotificationPreferences")
    var userNotificationPreferences: UserNotificationPreferences? = null,

    @SerializedName("timeline")
    var days: List<TripDay>? = null,

    @SerializedName("tripShares")
    var tripShares: List<TripShare> = emptyList(),

    @SerializedName("eventDetails")
    var eventDetails: List<EventDetails>? = null,

    var tripNotes: MutableList<TripNote>? = null,

    @SerializedName("publicAccess")
    var publicAccess: Boolean,

    @SerializedName("displayMessages")
    var displayMessages: List<TripDisplayMessage>? = null,

    @SerializedName("business")
    var isBusiness: Boolean = false
) : Parcelable{

    // This no-argument constructor sets the text fields to empty strings rather than null and
    // gives tripShares and displayMessages empty lists. The other nullable fields stay null, and
    // publicAccess is false.
    constructor() : this(
        "", "", "", "", "", null, null, "", "", false, 0L, 0L, 0L, 0, 0, 0,
        null, null, null, emptyList(), null, null, false, emptyList(), false
    )

    // singleOrNull returns null when no share is marked as the current user and also when more
    // than one is, so a name comes back only for exactly one match.
    fun getDisplayName() = tripShares.singleOrNull { it.isCurrentUser }?.displayName

    // The same rule as getDisplayName applies here: the result is null unless exactly one share is
    // marked as owner.
    fun getOwnerDetail() = tripShares.singleOrNull { it.isOwner }

    // Returns true when any event is booked or is not a saved event. A null or empty eventDetails
    // gives false, because the safe call yields null and null == true is false.
    fun hasBookedEvents(): Boolean {
        return eventDetails?.any { it.isBooked || !it.isSavedEvent } == true
    }

    fun isOwner(): Boolean {
        return permissions?.isOwner ?: false
    }

    // Null permissions count as neither owner nor editor.
    fun isOwnerOrEditor(): Boolean {
        return permissions?.let { it.isOwner || it.isEditor } ?: false
    }

    // The field order here must match TripDetailsCreator.createFromParcel step for step. Each
    // nullable double and list is preceded by a 1/0 presence flag, which keeps null and empty
    // apart: a null days writes just 0, while an empty one writes 1 and then size 0.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.encodedTripId)
        out.writeString(this.tripName)
        out.writeString(this.destination)
        out.writeString(this.destinationId)
        out.writeString(this.destinationImageUrl)
        if (this.destinationLat == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeDouble(this.destinationLat!!)
        }
        if (this.destinationLon == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeDouble(this.destinationLon!!)
        }
        out.writeString(this.notes)
        out.writeString(this.shareUrl)
        out.writeInt(if (this.upcoming) 1 else 0)
        out.writeLong(this.startTimestamp)
        out.writeLong(this.endTimestamp)
        out.writeLong(this.modificationTimestamp)
        out.writeInt(this.focusTripEventId)
        out.writeInt(this.focusLegnum)
        out.writeInt(this.focusSegnum)
        // writeParcelable stores the class name together with the object, which is why the reader
        // passes a class loader.
        out.writeParcelable(this.permissions, flags)
        out.writeParcelable(this.userNotificationPreferences, flags)
        if (this.days == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(this.days!!.size)
            for (item in this.days!!) {
                out.writeParcelable(item, flags)
            }
        }
        // tripShares is non-null, so it gets no presence flag, only its size.
        out.writeInt(this.tripShares.size)
        for (item in this.tripShares) {
            out.writeParcelable(item, flags)
        }
        if (this.eventDetails == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(this.eventDetails!!.size)
            for (item in this.eventDetails!!) {
                out.writeParcelable(item, flags)
            }
        }
        if (this.tripNotes == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(this.tripNotes!!.size)
            for (item in this.tripNotes!!) {
                // Notes are written without a class name, so the reader rebuilds each one directly
                // through TripNote.CREATOR, and the element type must stay TripNote.
                item.writeToParcel(out, flags)
            }
        }
        out.writeInt(if (this.publicAccess) 1 else 0)

        if (this.displayMessages == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(this.displayMessages!!.size)
            for (item in this.displayMessages!!) {
                item.writeToParcel(out, flags)
            }
        }
        out.writeInt(if (this.isBusiness) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TripDetails> = TripDetailsCreator()
    }
}
