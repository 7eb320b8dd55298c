package com.pelratra.android.guides

import android.app.Application
import com.pelratra.android.guides.models.Guide
import com.pelratra.android.guides.models.GuideBookFrontDoorResponse
import com.pelratra.android.guides.models.GuideTag
import com.pelratra.android.guides.models.RoadTripPoiResponse
import com.pelratra.android.guides.models.RoadTripRoute
import com.pelratra.android.guides.network.requests.ReorderRequest
import com.pelratra.android.guides.network.requests.RoadTripUpdateRequest
import com.pelratra.android.guides.network.requests.UpdateEntryRequest
import com.pelratra.android.guides.network.requests.UpdateRequest
import g.b.m.b.d0
import g.b.m.b.e_2
import g.b.m.b.n
import g.b.m.b.u

/**
 * Data access for guide books, road trips, entries, sections, tags and the public name. Most edits
 * are declared to return a Guide.
 */
interface GuidesRepository {

    /**
     * Fetches all the guide books for Guides discovery front door.
     * @param isSignedIn whether the user is signed in.
     * @param skipNetwork make sure not to make a network call - return stale data, if it exists.
     * @param lat Latitude passed in order to load roadtrips filtered by location.
     * @param lng Longitude passed in order to load roadtrips filtered by location.
     */
    fun refreshGuidesFrontDoor(isSignedIn: Boolean, skipNetwork: Boolean, lat: Long? = null, lng: Long? = null): u<GuideBookFrontDoorResponse>

    /**
     * Fetches all the guide books for Guides front door.
     */
    fun discoverGuideBooksFrontDoor(): d0<List<Guide>>

    /**
     * skipNetwork has the same meaning as in refreshGuidesFrontDoor.
     */
    fun getGuideBook(guideBookKey: String, skipNetwork: Boolean): u<Guide>

    /**
     * Unlike the other members, this returns directly rather than as a stream. It gives what is
     * cached at the moment of the call.
     */
    fun getCachedRoadTripsRouts() : Map<String, RoadTripRoute>

    fun deleteGuideBook(guideBookKey: String): e_2

    fun updateGuideBook(guideBookKey: String, updatedGuideBook: UpdateRequest): d0<Guide>

    fun cloneGuideBook(guideBookKey: String, guideBook: UpdateRequest): d0<Guide>

    fun isGuideBookCached(guideBookKey: String): d0<Boolean>

    fun createGuideBook(guideBook: UpdateRequest): d0<Guide>

    fun updateRoadTrip(guideBookKey: String, updatedRoadTrip: RoadTripUpdateRequest): d0<Guide>

    fun createRoadTrip(roadTrip: RoadTripUpdateRequest): d0<Guide>

    fun saveGuideBook(guideBookKey: String): e_2

    fun unSaveGuideBook(guideBookKey: String): e_2

    fun createEntry(guideBookKey: String, sectionId: String, newEntry: UpdateEntryRequest): d0<Guide>

    fun updateEntry(guideBookKey: String, entryId: String, updatedEntry: UpdateEntryRequest): d0<Guide>

    /**
     * Entry and section deletes are declared to return a Guide. deleteGuideBook returns no guide.
     */
    fun deleteEntry(guideBookKey: String, entryId: String): d0<Guide>

    fun createSection(guideBookKey: String, sectionTitle: String): d0<Guide>

    fun updateSection(guideBookKey: String, sectionId: String, sectionTitle: String): d0<Guide>

    fun deleteSection(guideBookKey: String, sectionId: String): d0<Guide>

    fun updatePublicName(publicName: String): e_2

    fun updateEntriesOrder(guideBookKey: String, request: ReorderRequest): d0<Guide>

    /**
     * allSources defaults to false, but languageCode and countryCode follow it without defaults. A
     * caller that omits allSources must pass the remaining arguments by name.
     */
    fun queryTags(query: String, allSources: Boolean = false, languageCode: String, countryCode: String): n<List<GuideTag>>

    fun fetchRoadTripRoute(guideKey: String): d0<RoadTripRoute>

    fun getRoadTripPointsOfInterest(roadTripRoute: RoadTripRoute, guideKey: String): d0<RoadTripPoiResponse>

    fun updateGuideBookBio(guideBookKey: String, newBio: String): d0<Guide>

    fun addTag(guideKey: String, tag: String): d0<Guide>

    fun deleteTag(guideKey: String, tag: String): d0<Guide>

    /**
     * lat and lng default to null but app follows them, so a call without coordinates must pass
     * app by name.
     */
    fun discoverRoadTrips(lat: Double? = null, lng: Double? = null, app: Application): d0<List<Guide>>
}
