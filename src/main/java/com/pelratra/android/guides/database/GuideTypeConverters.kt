/*
 * Converts guide and entry model values to and from strings for storage, pairing each from method
 * with a to method. Guide type is stored as its bare enum name. A null type is written as
 * DESTINATION, and an unknown name is read back as DESTINATION after the exception is reported to
 * the logger. Every other value goes through JSON with a new Gson instance on each call. TypeToken
 * supplies the element type for the two list conversions.
 */
package com.pelratra.android.guides.database

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.guides.models.Guide.Creator
import com.pelratra.android.guides.models.Guide.CreatorDetails
import com.pelratra.android.guides.models.Guide.EditPermissions
import com.pelratra.android.guides.models.Guide.GuideType
import com.pelratra.android.guides.models.Guide.Location
import com.pelratra.android.guides.models.Guide.SavedState
import com.pelratra.android.guides.models.GuideBookEntry.EntryType
import com.pelratra.android.guides.models.GuideBookEntry.PlaceAddress
import com.pelratra.android.guides.models.GuideBookEntry.PlacePhoto
import com.pelratra.android.guides.models.GuideBookEntry.PlaceReference
import com.pelratra.android.guides.models.GuideBookEntry.PlaceType
import com.pelratra.android.guides.models.GuideBookEntry.ReviewRating
import com.pelratra.android.guides.models.GuideBookEntry.StayPrice
import com.pelratra.android.guides.models.GuideTag

class GuideTypeConverters {

    fun fromGuideType(type: GuideType?): String {
        // Example: a null type writes "DESTINATION", and toGuideType reads that text back as
        // GuideType.DESTINATION.
        return type?.name ?: "DESTINATION"
    }

    fun toGuideType(type: String): GuideType {
        return try {
            // valueOf is case sensitive and needs the exact constant name; any other text throws
            // IllegalArgumentException.
            GuideType.valueOf(type)
        } catch (e: IllegalArgumentException) {
            KayakLogger.crashlytics(e)
            // The failure is reported and a default returned, so a bad stored name does not fail
            // the read.
            GuideType.DESTINATION
        }
    }

    fun fromGuideTags(guideTags: List<GuideTag>?): String {
        // A null list becomes the JSON text null rather than a Kotlin null, so this method always
        // returns a string.
        return Gson().toJson(guideTags)
    }

    fun toGuideTags(guideTags: String?): List<GuideTag>? {
        // The anonymous TypeToken subclass keeps the List element type, so Gson builds GuideTag
        // objects instead of generic maps. A null input or the text null gives a null list.
        return Gson().fromJson(guideTags, object : TypeToken<List<GuideTag>>() {}.type)
    }

    fun fromSavedState(savedState: SavedState?): String {
        return Gson().toJson(savedState)
    }

    fun toSavedState(savedState: String?): SavedState? {
        return Gson().fromJson(savedState, SavedState::class.java)
    }

    fun fromEditPermissions(editPermissions: EditPermissions?): String {
        return Gson().toJson(editPermissions)
    }

    fun toEditPermissions(editPermissions: String?): EditPermissions? {
        return Gson().fromJson(editPermissions, EditPermissions::class.java)
    }

    fun fromCreatorDetails(creatorDetails: CreatorDetails?): String {
        return Gson().toJson(creatorDetails)
    }

    fun toCreatorDetails(creatorDetails: String?): CreatorDetails? {
        return Gson().fromJson(creatorDetails, CreatorDetails::class.java)
    }

    fun fromCreator(creator: Creator?): String {
        return Gson().toJson(creator)
    }

    fun toCreator(creator: String?): Creator? {
        return Gson().fromJson(creator, Creator::class.java)
    }

    fun fromLocation(location: Location?): String {
        return Gson().toJson(location)
    }

    fun toLocation(location: String?): Location? {
        return Gson().fromJson(location, Location::class.java)
    }

    fun fromEntryTYpe(entryType: EntryType?): String {
        // Unlike fromGuideType, this value is written as JSON text rather than by name, and a null
        // is stored as the text null.
        return Gson().toJson(entryType)
    }

    fun toEntryType(entryType: String?): EntryType? {
        return Gson().fromJson(entryType, EntryType::class.java)
    }

    fun fromPlaceAddress(placeAddress: PlaceAddress?): String {
        return Gson().toJson(placeAddress)
    }

    fun toPlaceAddress(placeAddress: String?): PlaceAddress? {
        return Gson().fromJson(placeAddress, PlaceAddress::class.java)
    }

    fun fromPlacePhotos(placePhotos: List<PlacePhoto>?): String {
        return Gson().toJson(placePhotos)
    }

    fun toPlacePhotos(placePhotos: String?): List<PlacePhoto>? {
        // Uses the same TypeToken approach as toGuideTags, yielding PlacePhoto elements.
        return Gson().fromJson(placePhotos, object : TypeToken<List<PlacePhoto>>() {}.type)
    }

    fun fromPlaceType(placeType: PlaceType?): String {
        return Gson().toJson(placeType)
    }

    fun toPlaceType(placeType: String?): PlaceType? {
        return Gson().fromJson(placeType, PlaceType::class.java)
    }

    fun fromPlaceReference(placeReference: PlaceReference?): String {
        return Gson().toJson(placeReference)
    }

    fun toPlaceReference(placeReference: String?): PlaceReference? {
        return Gson().fromJson(placeReference, PlaceReference::class.java)
    }

    fun fromReviewRating(guideTags: ReviewRating?): String {
        return Gson().toJson(guideTags)
    }

    fun toReviewRating(price: String?): ReviewRating? {
        // Like the other single-value readers, this gives null for a null input or the text null.
        // It throws on text that is not valid JSON for the type.
        return Gson().fromJson(price, ReviewRating::class.java)
    }

    fun fromStayPrice(guideTags: StayPrice?): String {
        return Gson().toJson(guideTags)
    }

    fun toStayPrice(price: String?): StayPrice? {
        return Gson().fromJson(price, StayPrice::class.java)
    }
}
