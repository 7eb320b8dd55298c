/*
 * Rebuilds a TripDetails from a Parcel by reading values in exactly the order
 * TripDetails.writeToParcel writes them. Any mismatch shifts every later read and corrupts or
 * breaks the result.
 */
package com.pelratra.android.trips.models.details

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.models.summaries.TripDisplayMessage

class TripDetailsCreator : Parcelable.Creator<TripDetails> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): TripDetails {
        // The writer always stores a non-null string here, so the non-null assertion holds for
        // parcels made by TripDetails; a null would throw.
        val encodedTripId = parcel.readString()!!
        val tripName = parcel.readString()
        val destination = parcel.readString()
        val destinationId = parcel.readString()
        val destinationImageUrl = parcel.readString()
        // A 0 flag means null and skips the double; otherwise the double follows the flag.
        val destinationLat: Double? = if (parcel.readInt() == 0) null else parcel.readDouble()
        val destinationLon: Double? = if (parcel.readInt() == 0) null else parcel.readDouble()
        val notes = parcel.readString()
        val shareUrl = parcel.readString()
        val upcoming = parcel.readInt() != 0
        val startTimestamp = parcel.readLong()
        val endTimestamp = parcel.readLong()
        val modificationTimestamp = parcel.readLong()
        val focusTripEventId = parcel.readInt()
        val focusLegnum = parcel.readInt()
        val focusSegnum = parcel.readInt()
        // The TripDetails class loader is used to resolve the class names that writeParcelable
        // stored.
        val permissions = parcel.readParcelable<Permissions>(TripDetails::class.java.classLoader)
        val notificationPreferences =
            parcel.readParcelable<UserNotificationPreferences>(TripDetails::class.java.classLoader)
        // The layout is a presence flag, then a count, then that many elements. MutableList runs
        // its initializer once per index, in order, so the elements are read one after another.
        val days: List<TripDay>? =
            if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { parcel.readParcelable<TripDay>(TripDetails::class.java.classLoader) }
        // No flag precedes tripShares, which matches the writer. The cast only relabels the list
        // that readParcelable fills with nullable elements; it does not check them.
        val tripShares = MutableList(parcel.readInt()) { parcel.readParcelable<TripShare>(TripDetails::class.java.classLoader) } as List<TripShare>
        val eventDetails: List<EventDetails>? =
            if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { parcel.readParcelable<EventDetails>(TripDetails::class.java.classLoader) }
        // Notes were written without class names, so each is read directly through
        // TripNote.CREATOR, and the array is copied into a MutableList to fit the tripNotes type.
        val tripNotes: MutableList<TripNote>? =
            if (parcel.readInt() == 0) null else Array(parcel.readInt()) { TripNote.CREATOR.createFromParcel(parcel) }.asList().toMutableList()
        val publicAccess = parcel.readInt() != 0
        val displayMessages: List<TripDisplayMessage>? =
            if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { TripDisplayMessage.CREATOR.createFromParcel(parcel) }
        val isBusiness = parcel.readInt() != 0

        return TripDetails(
            encodedTripId,
            tripName,
            destination,
            destinationId,
            destinationImageUrl,
            destinationLat,
            destinationLon,
            notes,
            shareUrl,
            upcoming,
            startTimestamp,
            endTimestamp,
            modificationTimestamp,
            focusTripEventId,
            focusLegnum,
            focusSegnum,
            permissions,
            notificationPreferences,
            days,
            tripShares,
            eventDetails,
            tripNotes,
            publicAccess,
            displayMessages,
            isBusiness
        )
    }

    /**
     * Following the Parcelable.Creator contract, this returns an array of the given size with
     * every slot null.
     */
    override fun newArray(size: Int): Array<TripDetails?> = arrayOfNulls(size)
}
