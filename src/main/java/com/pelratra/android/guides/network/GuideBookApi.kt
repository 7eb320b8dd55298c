/*
 * Declares the guide book endpoints as a Retrofit interface whose methods return RxJava Single or
 * Completable, so each request runs only when the returned source is subscribed. Every path is
 * built from API_PATH in the companion. API_PATH begins with a slash, so Retrofit resolves it from
 * the host root. Methods that edit a guide book take its key as a path segment, a request object
 * from the requests package as the JSON body, and an imageParams map. Most of them answer with the
 * updated Guide.
 */
package com.pelratra.android.guides.network

import com.pelratra.android.core.session.IrisCheck
import com.pelratra.android.guides.models.Guide
import com.pelratra.android.guides.models.GuideBookResponse
import com.pelratra.android.guides.models.RoadTripRoute
import com.pelratra.android.guides.models.TimestampedGuide
import com.pelratra.android.guides.network.requests.AddTagRequest
import com.pelratra.android.guides.network.requests.GuideBookUpdateSectionRequest
import com.pelratra.android.guides.network.requests.ReorderRequest
import com.pelratra.android.guides.network.requests.RoadTripUpdateRequest
import com.pelratra.android.guides.network.requests.UpdateBioRequest
import com.pelratra.android.guides.network.requests.UpdateEntryRequest
import com.pelratra.android.guides.network.requests.UpdateRequest
import com.pelratra.android.guides.network.responses.GuideBooksResponse
import com.pelratra.android.guides.network.responses.GuidesPermissionsResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Completable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Most calls return Single<Guide>, including deletes of sections and entries, so a caller can take the
 * guide from the response rather than refetch it.
 */
interface GuideBookApi {

    @GET("$API_PATH/usersendpointpermissions")
    fun getPermissions(): Single<GuidesPermissionsResponse>

    /**
     * Each imageParams entry becomes its own query parameter. The three include flags default to
     * true, so a Kotlin call with only imageParams sends includeCreated=true, includeSaved=true
     * and includeRecent=true. Passing null for a flag leaves it out of the URL.
     */
    @IrisCheck
    @GET("$API_PATH/mine")
    fun getGuideBooks(
        @QueryMap imageParams: Map<String, Int>,
        @Query("includeCreated") includeCreated: Boolean? = true,
        @Query("includeSaved") includeSaved: Boolean? = true,
        @Query("includeRecent") includeRecent: Boolean? = true
    ): Single<GuideBooksResponse>

    @IrisCheck
    @GET("$API_PATH/{guideBookKey}")
    fun getGuideBook(
        @Path("guideBookKey") guideBookKey: String,
        @QueryMap imageParams: Map<String, Int>
    ): Single<Guide>

    /**
     * Unlike deleteSection and deleteEntry, which answer with the Guide, this returns Completable,
     * so there is no body to read.
     */
    @IrisCheck
    @DELETE("$API_PATH/{guideBookKey}")
    fun deleteGuideBook(@Path("guideBookKey") guideBookKey: String): Completable

    /**
     * createGuideBook and createRoadTrip POST to the bare API_PATH and differ only in their body
     * type, UpdateRequest versus RoadTripUpdateRequest.
     */
    @IrisCheck
    @POST("$API_PATH")
    fun createGuideBook(@Body requestBody: UpdateRequest, @QueryMap imageParams: Map<String, Int>): Single<Guide>

    @IrisCheck
    @POST("$API_PATH")
    fun createRoadTrip(@Body requestBody: RoadTripUpdateRequest, @QueryMap imageParams: Map<String, Int>): Single<Guide>

    /**
     * updateGuideBook, updateRoadTrip and updateGuideBookBio POST to this same URL, so only the
     * body type decides which fields are sent.
     */
    @IrisCheck
    @POST("$API_PATH/{guideBookKey}")
    fun updateGuideBook(
            @Path("guideBookKey") guideBookKey: String,
            @Body requestBody: UpdateRequest, @QueryMap imageParams: Map<String, Int>): Single<Guide>

    @IrisCheck
    @POST("$API_PATH/{guideBookKey}")
    fun updateRoadTrip(
        @Path("guideBookKey") guideBookKey: String,
        @Body requestBody: RoadTripUpdateRequest, @QueryMap imageParams: Map<String, Int>): Single<Guide>

    @POST("$API_PATH/{guideBookKey}")
    fun updateGuideBookBio(@Path("guideBookKey") guideBookKey: String,
                           @Body requestBody: UpdateBioRequest, @QueryMap imageParams: Map<String, Int>): Single<Guide>

    /**
     * Sends an UpdateRequest, the same body used for create and update, to the clone path under
     * the source key.
     */
    @IrisCheck
    @POST("$API_PATH/{guideBookKey}/clone")
    fun cloneGuideBook(@Path("guideBookKey") guideBookKey: String, @Body requestBody: UpdateRequest, @QueryMap imageParams: Map<String, Int>): Single<Guide>

    @IrisCheck
    @POST("$API_PATH/{guideBookKey}/sections")
    fun createSection(@Path("guideBookKey") guideBookKey: String, @Body updateSectionRequest: GuideBookUpdateSectionRequest, @QueryMap imageParams: Map<String, Int>): Single<Guide>

    @IrisCheck
    @POST("$API_PATH/{guideBookKey}/sections/{sectionId}")
    fun updateSection(@Path("guideBookKey") guideBookKey: String, @Path("sectionId") sectionId: String, @Body updateSectionRequest: GuideBookUpdateSectionRequest, @QueryMap imageParams: Map<String, Int>): Single<Guide>

    @IrisCheck
    @DELETE("$API_PATH/{guideBookKey}/sections/{sectionId}")
    fun deleteSection(@Path("guideBookKey") guideBookKey: String, @Path("sectionId") sectionId: String, @QueryMap imageParams: Map<String, Int>): Single<Guide>

    @IrisCheck
    @POST("$API_PATH/{guideBookKey}/sections/{sectionId}/entries")
    fun createEntry(@Path("guideBookKey") guideBookKey: String, @Path("sectionId") sectionId: String, @Body newEntry: UpdateEntryRequest, @QueryMap imageParams: Map<String, Int>): Single<Guide>

    /**
     * Entries are addressed by guide book key and entry ID, without their section, so updating or
     * deleting one needs no section ID, while createEntry must name the section it goes into.
     */
    @IrisCheck
    @POST("$API_PATH/{guideBookKey}/entries/{entryId}")
    fun updateEntry(@Path("guideBookKey") guideBookKey: String, @Path("entryId") entryId: String, @Body entry: UpdateEntryRequest, @QueryMap imageParams: Map<String, Int>): Single<Guide>

    @IrisCheck
    @DELETE("$API_PATH/{guideBookKey}/entries/{entryId}")
    fun deleteEntry(@Path("guideBookKey") guideBookKey: String, @Path("entryId") entryId: String, @QueryMap imageParams: Map<String, Int>): Single<Guide>

    /**
     * The ReorderRequest body lists, for each section, its ID and its entry IDs.
     */
    @IrisCheck
    @POST("$API_PATH/{guideBookKey}/reorder")
    fun updateEntriesOrder(@Path("guideBookKey") guideBookKey: String, @Body request: ReorderRequest, @QueryMap imageParams: Map<String, Int>): Single<Guide>

    /**
     * addTag and deleteTag take no imageParams map. deleteTag puts the tag text in the path, which
     * Retrofit URL-encodes by default.
     */
    @POST("$API_PATH/{guideBookKey}/tag")
    fun addTag(@Path("guideBookKey") guideBookKey: String, @Body addTagRequest: AddTagRequest): Single<Guide>

    @DELETE("$API_PATH/{guideBookKey}/tag/{tag}")
    fun deleteTag(@Path("guideBookKey") guideBookKey: String, @Path("tag") tag: String): Single<Guide>

    /**
     * saveGuideBook and unSaveGuideBook use the same /save path, with POST and DELETE
     * respectively.
     */
    @IrisCheck
    @POST("$API_PATH/{guideBookKey}/save")
    fun saveGuideBook(@Path("guideBookKey") guideBookKey: String): Completable

    @IrisCheck
    @DELETE("$API_PATH/{guideBookKey}/save")
    fun unSaveGuideBook(@Path("guideBookKey") guideBookKey: String): Completable

    @IrisCheck
    @GET("$API_PATH/{guideBookKey}/route")
    fun getRoadTripRoute(@Path("guideBookKey") guideBookKey: String): Single<RoadTripRoute>

    /**
     * lat and lng default to null and are then left out, so a call with no arguments sends only
     * limit=10.
     */
    @IrisCheck
    @GET("$API_PATH/discover/roadtrips")
    fun discoverRoadTrips(@Query("limit") limit: Int = 10,
                          @Query("lat") lat: Double? = null,
                          @Query("lng") lng: Double? = null): Single<List<TimestampedGuide>>

    @IrisCheck
    @GET("$API_PATH/discover/frontdoor")
    fun discoverGuideBooksFrontDoor(@Query("limit") limit: Int = 10): Single<List<Guide>>

    /**
     * Unlike the other two discover calls, this answers with a GuideBookResponse wrapper rather
     * than a bare list.
     */
    @IrisCheck
    @GET("$API_PATH/discover")
    fun discoverGuideBooks(
        @Query("limit") limit: Int = 10,
        @Query("lat") lat: Long? = null,
        @Query("lng") lng: Long? = null,
    ): Single<GuideBookResponse>

    companion object {
        // PoiApi declares its own API_PATH with a different prefix, and each interface's
        // annotations use their own constant.
        const val API_PATH = "/a/api/guidebooks/v1"
    }
}
