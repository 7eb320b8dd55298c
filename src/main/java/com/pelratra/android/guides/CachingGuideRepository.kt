/*
 * Serves guide books, road trips, tags and the guides front door by combining network calls with a
 * local store held in roomDelegate and a few in-memory maps. Most edits go through saveAndGet,
 * which writes the server's returned guide to the local store and hands back the stored copy.
 * Edits to entries, entry order or a road trip also drop that guide's cached route and points of
 * interest. Reads such as getGuideBook and getGuideBooks emit the local copy first and then the
 * network result. The network services are looked up from Koin on every access rather than held in
 * fields.
 */
package com.pelratra.android.guides

import android.app.Application
import com.pelratra.android.core.connectivity.NetworkUtils
import com.pelratra.android.core.account.api.AccountPreferencesApi
import com.pelratra.android.guides.database.GuideRepository
import com.pelratra.android.guides.models.Guide
import com.pelratra.android.guides.models.GuideBookFrontDoorResponse
import com.pelratra.android.guides.models.GuideBookResponse
import com.pelratra.android.guides.models.GuideTag
import com.pelratra.android.guides.models.IrisGuidesGeoPoint
import com.pelratra.android.guides.models.RoadTripPoiResponse
import com.pelratra.android.guides.models.RoadTripRoute
import com.pelratra.android.guides.network.GuideBookApi
import com.pelratra.android.guides.network.GuideTagApi
import com.pelratra.android.guides.network.PoiApi
import com.pelratra.android.guides.network.requests.AddTagRequest
import com.pelratra.android.guides.network.requests.ReorderRequest
import com.pelratra.android.guides.network.requests.UpdateBioRequest
import com.pelratra.android.guides.network.requests.UpdateEntryRequest
import com.pelratra.android.guides.network.requests.UpdateRequest
import com.pelratra.android.guides.network.requests.GuideBookUpdateSectionRequest
import com.pelratra.android.guides.network.requests.RoadTripUpdateRequest
import com.pelratra.android.guides.network.responses.GuideBooksResponse
import app.rx.SchedulerProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import org.koin.java.KoinJavaComponent

/**
 * imageWidth and imageHeight are used only to build imageQueryParams, which goes out with most
 * guide requests.
 */
class CachingGuideRepository(
    private val roomDelegate: GuideRepository,
    private val schedulersProvider: SchedulerProvider,
    imageWidth: Int,
    imageHeight: Int
) : GuidesRepository {

    /**
     * Holds the last front door list that came back non-empty; null or empty means the next call
     * goes to the network. No method here clears it.
     */
    private var cachedDiscoverGuidesFrontDoor: List<Guide>? = null
    /**
     * Points of interest per guide key. Entries are added only when a key is supplied and are
     * removed only by clearRoadTripCache, so there is no size limit.
     */
    private val cachedRoadTripsPoiList: MutableMap<String, RoadTripPoiResponse> = LinkedHashMap()
    /**
     * Routes per guide key. The interface exposes this map, so callers can read or change it too;
     * fetchRoadTripRoute fills it.
     */
    override val cachedRoadTripsRouts: MutableMap<String, RoadTripRoute> = LinkedHashMap()
    /**
     * Sent as query parameters with most guide requests. addTag, deleteTag and the first call of
     * saveGuideBook go without it.
     */
    private val imageQueryParams = mapOf("locationImageWidth" to imageWidth, "locationImageHeight" to imageHeight)

    /**
     * Called after edits to entries, entry order or a road trip. The next fetchRoadTripRoute and
     * getRoadTripPointsOfInterest for that guide then go back to the network instead of serving
     * data built from the old entries.
     */
    private fun clearRoadTripCache(guideBookKey: String) {
        cachedRoadTripsRouts.remove(guideBookKey)
        cachedRoadTripsPoiList.remove(guideBookKey)
    }

    override fun addTag(guideKey: String, tag: String): Single<Guide> {
        val addTagRequest = AddTagRequest(tag)
        return saveAndGet(retrofitService.addTag(guideKey, addTagRequest))
    }

    override fun cloneGuideBook(guideBookKey: String, guideBook: UpdateRequest): Single<Guide> {
        return saveAndGet(retrofitService.cloneGuideBook(guideBookKey, guideBook, imageQueryParams))
    }


    override fun createEntry(guideBookKey: String, sectionId: String, newEntry: UpdateEntryRequest): Single<Guide> {
        // The cache is cleared with the key from the server's response, not guideBookKey, and only
        // on success; a failed request leaves it alone.
        return saveAndGet(
            retrofitService.createEntry(guideBookKey, sectionId, newEntry, imageQueryParams)
                .doAfterSuccess { clearRoadTripCache(it.guideKey) }
        )
    }

    override fun createGuideBook(guideBook: UpdateRequest): Single<Guide> {
        return saveAndGet(retrofitService.createGuideBook(guideBook, imageQueryParams))
    }

    override fun createRoadTrip(roadTrip: RoadTripUpdateRequest): Single<Guide> {
        return saveAndGet(retrofitService.createRoadTrip(roadTrip, imageQueryParams))
    }

    override fun createSection(guideBookKey: String, sectionTitle: String): Single<Guide> {
        val request = GuideBookUpdateSectionRequest(sectionTitle)
        return saveAndGet(retrofitService.createSection(guideBookKey, request, imageQueryParams))
    }

    override fun deleteEntry(guideBookKey: String, entryId: String): Single<Guide> {
        return saveAndGet(
            retrofitService.deleteEntry(guideBookKey, entryId, imageQueryParams)
                .doAfterSuccess { clearRoadTripCache(it.guideKey) }
        )
    }

    /**
     * The local copy is removed only once the server call completes; on error the store is
     * unchanged.
     */
    override fun deleteGuideBook(guideBookKey: String): Completable {
        return retrofitService.deleteGuideBook(guideBookKey)
            .doOnComplete { roomDelegate.deleteGuideBook(guideBookKey) }
    }

    override fun deleteSection(guideBookKey: String, sectionId: String): Single<Guide> {
        return saveAndGet(retrofitService.deleteSection(guideBookKey, sectionId, imageQueryParams))
    }

    override fun deleteTag(guideKey: String, tag: String): Single<Guide> {
        return saveAndGet(retrofitService.deleteTag(guideKey, tag))
    }

    override fun discoverGuideBooksFrontDoor(): Single<List<Guide>> {
        // An empty cached list counts as missing, so a front door that came back empty is fetched
        // again on each call. A non-empty one is served for the life of this object.
        return if (cachedDiscoverGuidesFrontDoor.isNullOrEmpty()) {
            retrofitService.discoverGuideBooksFrontDoor()
                .doOnSuccess { cachedDiscoverGuidesFrontDoor = it }
        } else {
            Single.just(cachedDiscoverGuidesFrontDoor!!)
        }
    }

    /**
     * lat and lng reach the server only when no recent enough local road trips exist.
     */
    override fun discoverRoadTrips(lat: Double?, lng: Double?, app: Application): Single<List<Guide>> {
        // The cutoffs are computed from the current time on each access. Offline, road trips up
        // to a week old still count as usable.
        val maxCacheAge = if (NetworkUtils.deviceIsOffline(app)) OFFLINE_CACHE_MAX_TIME else CACHE_MAX_TIME

        // getRoadTrips gets a cutoff timestamp, not a duration. No scheduler is set here, so this
        // read runs on the subscribing thread.
        return Single.fromSupplier { roomDelegate.getRoadTrips(maxCacheAge) }
            .flatMap { localRoadTrips ->
                if (localRoadTrips.isNotEmpty()) {
                    Single.just(localRoadTrips)
                } else {
                    // A network error becomes an empty list, so this Single never fails on the
                    // network call. Whatever list arrives replaces all stored road trips.
                    retrofitService.discoverRoadTrips(lat = lat, lng = lng)
                        .onErrorReturn { emptyList() }
                        .map { networkRoadTrips ->
                            roomDelegate.deleteRoadTrips()
                            roomDelegate.saveRoadTrips(networkRoadTrips)
                            networkRoadTrips
                        }
                }
            }
    }

    override fun fetchRoadTripRoute(guideKey: String): Single<RoadTripRoute> {
        // A cached route with null or empty coordinates is treated as missing and fetched again,
        // and the new result overwrites it.
        return if (cachedRoadTripsRouts[guideKey]?.coordinates.isNullOrEmpty()) {
            retrofitService.getRoadTripRoute(guideKey)
                .doOnSuccess { cachedRoadTripsRouts[guideKey] = it }
        } else {
            Single.just(cachedRoadTripsRouts[guideKey]!!)
        }
    }


    /**
     * Emits up to two guides: the local copy if one exists, then a newer server copy. With no
     * local copy it emits the server copy, or nothing when skipNetwork is true. For example, local
     * timestamp 100 and server 120 give the local copy and then the re-read server copy. Equal
     * timestamps give only the local copy, and the stream then completes.
     */
    override fun getGuideBook(guideBookKey: String, skipNetwork: Boolean): Observable<Guide> {
        return Observable.create({ emitter ->
            Maybe.fromSupplier { roomDelegate.getGuideBook(guideBookKey) }
                .subscribeOn(schedulersProvider.io())
                .doOnSuccess { localGuideBook -> emitter.onNext(localGuideBook) }
                .flatMap { localGuideBook ->
                    if (skipNetwork) {
                        Maybe.just(localGuideBook)
                    } else {
                        // Ends with localGuideBook whether or not the server copy differs, so the
                        // Maybe is never empty and switchIfEmpty does not start a second fetch.
                        retrofitService.getGuideBook(guideBookKey, imageQueryParams)
                            .filter { networkGuideBook -> networkGuideBook.modificationTimestamp != localGuideBook.modificationTimestamp }
                            .map { networkGuideBook ->
                                roomDelegate.saveGuideBook(networkGuideBook)
                                // The guide is read back after saving so listeners get the stored
                                // form. A null read throws here and ends the stream with an error.
                                roomDelegate.getGuideBook(networkGuideBook.guideKey)!!
                            }
                            .doOnSuccess { freshLocalGuideBook -> emitter.onNext(freshLocalGuideBook) }
                            .ignoreElement()
                            .andThen(Maybe.just(localGuideBook))
                    }
                }
                .switchIfEmpty(
                    if (skipNetwork) {
                        // switchIfEmpty needs a source, and ignoreElement below drops this value.
                        // With no local copy and skipNetwork, the Observable therefore completes
                        // without emitting.
                        Single.just(Guide()) // Fake and not emitted
                    } else {
                        retrofitService.getGuideBook(guideBookKey, imageQueryParams)
                            .map { networkGuideBook ->
                                roomDelegate.saveGuideBook(networkGuideBook)
                                // Unlike the path with a local copy, a null read here falls back
                                // to the network copy instead of failing.
                                roomDelegate.getGuideBook(networkGuideBook.guideKey) ?: networkGuideBook
                            }
                            .doOnSuccess { emitter.onNext(it) }
                    }
                )
                .ignoreElement()
                .subscribe({
                    // The inner chain's completion and errors are forwarded, so network and store
                    // failures reach the Observable's subscriber.
                    emitter.onComplete()
                }, {
                    emitter.onError(it)
                })

        })
    }

    override fun getRoadTripPointsOfInterest(roadTripRoute: RoadTripRoute, guideKey: String?): Single<RoadTripPoiResponse> {
        // The lookup uses guideKey only and ignores roadTripRoute on a hit, so a different route
        // with the same key still returns the cached points.
        return if (cachedRoadTripsPoiList[guideKey] != null) {
            Single.just(cachedRoadTripsPoiList[guideKey]!!)

        } else{
            // Each route coordinate is mapped to the request's point type. When guideKey is null
            // the result is fetched but not cached.
            irisRetrofitService.getPoiListForRoute(route = roadTripRoute.coordinates
                    .map { IrisGuidesGeoPoint.mapFrom(it) })
                    .doOnSuccess{ guideKey?.let { guideKey-> cachedRoadTripsPoiList[guideKey] = it } }

        }

    }

    override fun isGuideBookCached(guideBookKey: String): Single<Boolean> {
        // True when the store counts at least one row for the key. The count runs on io and the
        // comparison on computation.
        return Single.fromSupplier { roomDelegate.getGuideBookCount(guideBookKey) }
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.computation())
            .map { count -> count > 0 }
    }

    override fun queryTags(query: String, allSources: Boolean, languageCode: String, countryCode: String): Maybe<List<GuideTag>> {
        // Any error becomes an empty list, so the Maybe emits instead of failing. The service
        // takes query as its last argument.
        return smartyTagsService.queryTags(allSources, languageCode, countryCode, query)
            .map { it }
            .onErrorResumeNext { Maybe.just(emptyList()) }
    }

    override fun refreshGuidesFrontDoor(isSignedIn: Boolean, skipNetwork: Boolean, lat: Long?, lng: Long?): Observable<GuideBookFrontDoorResponse> {
        // combineLatest emits only after both sources have emitted, then again on each new value.
        // Signed in without skipNetwork, getGuideBooks emits local then network data, giving up to
        // two front door responses. Signed out uses an empty GuideBooksResponse.
        return Observable.combineLatest(
            if (isSignedIn) getGuideBooks(skipNetwork) else Observable.just(GuideBooksResponse()),
            discoverGuideBooks(lat, lng),
            { userResponse: GuideBooksResponse, discoverResponse: GuideBookResponse ->
                GuideBookFrontDoorResponse(
                    userResponse,
                    discoverResponse
                )
            })
    }

    override fun saveGuideBook(guideBookKey: String): Completable {
        // The server save must complete before the guide is fetched and written locally; if either
        // call fails, nothing is stored.
        return retrofitService.saveGuideBook(guideBookKey)
            .andThen(retrofitService.getGuideBook(guideBookKey, imageQueryParams)
                .map { roomDelegate.saveGuideBook(it) }
                .ignoreElement()
            )
    }
    override fun unSaveGuideBook(guideBookKey: String): Completable {
        // As in deleteGuideBook, the local copy is dropped only after the server call completes.
        return retrofitService.unSaveGuideBook(guideBookKey)
            .doOnComplete { roomDelegate.deleteGuideBook(guideBookKey) }
    }

    override fun updateEntriesOrder(guideBookKey: String, request: ReorderRequest): Single<Guide> {
        return saveAndGet(
            retrofitService.updateEntriesOrder(guideBookKey, request, imageQueryParams)
                .doAfterSuccess { clearRoadTripCache(it.guideKey) }
        )
    }

    override fun updateEntry(guideBookKey: String, entryId: String, updatedEntry: UpdateEntryRequest): Single<Guide> {
        return saveAndGet(
            retrofitService.updateEntry(guideBookKey, entryId, updatedEntry, imageQueryParams)
                .doAfterSuccess { clearRoadTripCache(it.guideKey) }
        )
    }

    override fun updateGuideBook(guideBookKey: String, updatedGuideBook: UpdateRequest): Single<Guide> {
        return saveAndGet(retrofitService.updateGuideBook(guideBookKey, updatedGuideBook, imageQueryParams))
    }

    override fun updateGuideBookBio(guideBookKey: String, newBio: String): Single<Guide> {
        return saveAndGet(retrofitService.updateGuideBookBio(guideBookKey, UpdateBioRequest(newBio), imageQueryParams))
    }

    override fun updatePublicName(publicName: String): Completable {
        // Goes straight to the account service; nothing is cached or stored locally.
        return accountRetrofitService.updatePublicName(publicName)
    }

    override fun updateRoadTrip(guideBookKey: String, updatedRoadTrip: RoadTripUpdateRequest): Single<Guide> {
        return saveAndGet(
            retrofitService.updateRoadTrip(guideBookKey, updatedRoadTrip, imageQueryParams)
                .doAfterSuccess { clearRoadTripCache(it.guideKey) }
        )
    }

    override fun updateSection(guideBookKey: String, sectionId: String, sectionTitle: String): Single<Guide> {
        val request = GuideBookUpdateSectionRequest(sectionTitle)
        return saveAndGet(retrofitService.updateSection(guideBookKey, sectionId, request, imageQueryParams))
    }

    /**
     * Being a getter, this resolves the service from Koin on every access, and so do the three
     * below.
     */
    private val retrofitService: GuideBookApi
        get() = KoinJavaComponent.get(GuideBookApi::class.java)

    private val irisRetrofitService: PoiApi
        get() = KoinJavaComponent.get(PoiApi::class.java)

    private val smartyTagsService: GuideTagApi
        get() = KoinJavaComponent.get(GuideTagApi::class.java)

    private val accountRetrofitService: AccountPreferencesApi
        get() = KoinJavaComponent.get(AccountPreferencesApi::class.java)

    private fun discoverGuideBooks(lat: Long?, lng: Long?): Observable<GuideBookResponse> {
        // Errors become an empty GuideBookResponse, so a failed discover call does not end
        // combineLatest in refreshGuidesFrontDoor.
        return retrofitService.discoverGuideBooks(lat = lat, lng = lng)
            .toObservable()
            .onErrorReturn { GuideBookResponse() }
    }

    private fun getGuideBooks(skipNetwork: Boolean): Observable<GuideBooksResponse> {
        // Local books are sorted newest first by modificationTimestamp, then split by the owner
        // flag: true goes first, false second, and a missing group yields null. For example,
        // timestamps 5 owned, 9 not owned and 7 owned give owned [7, 5] and others [9].
        return Single.fromSupplier { roomDelegate.getGuideBooks() }
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.computation())
            .map { guides ->
                guides
                    .sortedByDescending { it.modificationTimestamp }
                    .groupBy { it.editPermissions.owner }
                    .run { GuideBooksResponse(this[true], this[false], null) }
            }
            .flatMapObservable { localGuideBooks ->
                if (skipNetwork) {
                    // With skipNetwork only the local grouping is emitted. Otherwise it is emitted
                    // first and the server's response follows, which is not saved locally.
                    Observable.just(localGuideBooks)
                } else {
                    retrofitService.getGuideBooks(imageQueryParams)
                        .subscribeOn(schedulersProvider.io())
                        .toObservable()
                        .startWithItem(localGuideBooks)
                }
            }
    }

    /**
     * The network call runs first; its guide is then saved and read back on io. If the read
     * returns null, the network copy is returned instead, so the Single still succeeds.
     */
    private fun saveAndGet(saveAndGetSource: Single<Guide>): Single<Guide> {
        return saveAndGetSource
            .flatMap { networkGuideBook ->
                Single.fromSupplier {
                    roomDelegate.saveGuideBook(networkGuideBook)
                    roomDelegate.getGuideBook(networkGuideBook.guideKey) ?: networkGuideBook
                }
                    .subscribeOn(schedulersProvider.io())
            }
    }

    /**
     * Both values are recomputed on every read, so each is a cutoff timestamp relative to the
     * current time. At now = T, getRoadTrips receives T minus 3,600,000 ms online and T minus
     * 604,800,000 ms offline.
     */
    companion object {
        // Oldest road trip cache timestamp accepted while offline - one week before now
        val OFFLINE_CACHE_MAX_TIME: Long
            get() = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7)

        // Oldest road trip cache timestamp accepted while online - one hour before now
        val CACHE_MAX_TIME: Long
            get() = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(1)
    }
}
