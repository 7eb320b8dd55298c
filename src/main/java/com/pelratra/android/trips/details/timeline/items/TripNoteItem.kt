/*
 * Mutable timeline row for a trip note, filled by from(), which copies a TripNote's fields and
 * turns its places and links into note list items.
 */
package com.pelratra.android.trips.details.timeline.items

import com.pelratra.android.trips.models.details.TripNote
import com.pelratra.android.trips.notes.model.TripNoteListItem.LinkItem
import com.pelratra.android.trips.notes.model.TripNoteListItem.PlaceItem

class TripNoteItem : ListItem() {

    /**
     * Every field stays null or empty until from() or a caller sets it.
     */
    var avatarUrl: String? = null
    var canEdit: Boolean? = null
    var creationDate: Long? = null
    var displayName: String? = null
    var encodedCreatorUID: String? = null
    var encodedNoteId: String? = null
    var encodedTripId: String? = null
    var firstName: String? = null
    var hashedEmail: String? = null
    var lastName: String? = null
    var modificationDate: Long? = null
    var text: String? = null
    var tripNote: TripNote? = null
    /**
     * Defaults are empty lists, so a row built without from() has no places or links.
     */
    var places: List<PlaceItem> = mutableListOf()
    var links: List<LinkItem> = mutableListOf()
    
    companion object {
        @JvmStatic
        fun from(tripNote: TripNote): TripNoteItem {
            return TripNoteItem().apply {
                avatarUrl = tripNote.avatarUrl
                creationDate = tripNote.creationDate
                displayName = tripNote.displayName
                encodedCreatorUID = tripNote.encodedCreatorUID
                encodedNoteId = tripNote.encodedNoteId
                encodedTripId = tripNote.encodedTripId
                firstName = tripNote.firstName
                lastName = tripNote.lastName
                hashedEmail = tripNote.hashedEmail
                modificationDate = tripNote.modificationDate
                // Each place becomes a PlaceItem in the same order; an empty place list gives an
                // empty result.
                places = tripNote.places.map { place ->
                    PlaceItem(
                        place.mainText,
                        place.secondaryText,
                        place.externalPlaceId,
                        false
                    )
                }
                text = tripNote.text
                // A link with no position gets -1, e.g. position null becomes -1 while position 3
                // stays 3.
                links = tripNote.links.map { link ->
                    LinkItem(
                        link.imageUrl,
                        link.openGraphUrl,
                        link.title,
                        link.description,
                        link.position ?: -1,
                        false
                    )
                }
                canEdit = tripNote.canEdit
                // The this. prefix is needed because the parameter shadows the property; the
                // source note is kept next to the copied fields.
                this.tripNote = tripNote
            }
        }
    }
}
