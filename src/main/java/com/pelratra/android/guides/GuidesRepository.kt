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
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable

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
    fun refreshGuidesFrontDoor(isSignedIn: Boolean, skipNetwork: Boolean, lat: Long? = null, lng: Long? = null): Observable<GuideBookFrontDoorResponse>

    /**
     * Fetches all the guide books for Guides front door.
     */
    fun discoverGuideBooksFrontDoor(): Single<List<Guide>>

    /**
     * skipNetwork has the same meaning as in refreshGuidesFrontDoor.
     */
    fun getGuideBook(guideBookKey: String, skipNetwork: Boolean): Observable<Guide>

    /**
     * Unlike the other members, this returns directly rather than as a stream. It gives what is
     * cached at the moment of the call.
     */
    val cachedRoadTripsRouts: Map<String, RoadTripRoute>

    fun deleteGuideBook(guideBookKey: String): Completable

    fun updateGuideBook(guideBookKey: String, updatedGuideBook: UpdateRequest): Single<Guide>

    fun cloneGuideBook(guideBookKey: String, guideBook: UpdateRequest): Single<Guide>

    fun isGuideBookCached(guideBookKey: String): Single<Boolean>

    fun createGuideBook(guideBook: UpdateRequest): Single<Guide>

    fun updateRoadTrip(guideBookKey: String, updatedRoadTrip: RoadTripUpdateRequest): Single<Guide>

    fun createRoadTrip(roadTrip: RoadTripUpdateRequest): Single<Guide>

    fun saveGuideBook(guideBookKey: String): Completable

    fun unSaveGuideBook(guideBookKey: String): Completable

    fun createEntry(guideBookKey: String, sectionId: String, newEntry: UpdateEntryRequest): Single<Guide>

    fun updateEntry(guideBookKey: String, entryId: String, updatedEntry: UpdateEntryRequest): Single<Guide>

    /**
     * Entry and section deletes are declared to return a Guide. deleteGuideBook returns no guide.
     */
    fun deleteEntry(guideBookKey: String, entryId: String): Single<Guide>

    fun createSection(guideBookKey: String, sectionTitle: String): Single<Guide>

    fun updateSection(guideBookKey: String, sectionId: String, sectionTitle: String): Single<Guide>

    fun deleteSection(guideBookKey: String, sectionId: String): Single<Guide>

    fun updatePublicName(publicName: String): Completable

    fun updateEntriesOrder(guideBookKey: String, request: ReorderRequest): Single<Guide>

    /**
     * allSources defaults to false, but languageCode and countryCode follow it without defaults. A
     * caller that omits allSources must pass the remaining arguments by name.
     */
    fun queryTags(query: String, allSources: Boolean = false, languageCode: String, countryCode: String): Maybe<List<GuideTag>>

    fun fetchRoadTripRoute(guideKey: String): Single<RoadTripRoute>

    fun getRoadTripPointsOfInterest(roadTripRoute: RoadTripRoute, guideKey: String?): Single<RoadTripPoiResponse>

    fun updateGuideBookBio(guideBookKey: String, newBio: String): Single<Guide>

    fun addTag(guideKey: String, tag: String): Single<Guide>

    fun deleteTag(guideKey: String, tag: String): Single<Guide>

    /**
     * lat and lng default to null but app follows them, so a call without coordinates must pass
     * app by name.
     */
    fun discoverRoadTrips(lat: Double? = null, lng: Double? = null, app: Application): Single<List<Guide>>
}
