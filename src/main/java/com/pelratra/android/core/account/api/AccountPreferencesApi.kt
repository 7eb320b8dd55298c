/*
 * Declares the HTTP endpoints for reading and changing a user's account settings as a Retrofit
 * service: profile fields and picture, preferred and avoided airlines, hotel chains and booking
 * providers, secondary airports, saved places, cashback, data sharing and phone number. Retrofit
 * generates the implementation, and each method returns a cold RxJava Single or Completable, so no
 * request goes out until subscription and each subscription sends a new one. A Single emits the
 * response body converted to its model type. Both types end in an error on a non-2xx status or an
 * I/O failure. Each method carries either @Cacheable or @IrisCheck.
 */
package com.pelratra.android.core.account.api

import com.pelratra.android.core.session.Cacheable
import com.pelratra.android.core.session.IrisCheck
import com.pelratra.android.core.user.models.AccountPreferences
import com.pelratra.android.core.user.models.AirlinesResponse
import com.pelratra.android.core.user.models.AirportsResponse
import com.pelratra.android.core.user.models.AllowDataSharingRequest
import com.pelratra.android.core.user.models.BookingProvidersResponse
import com.pelratra.android.core.user.models.BookingProvidersSourcesResponse
import com.pelratra.android.core.user.models.DataSharingOptOurResponse
import com.pelratra.android.core.user.models.DataSharingOptionsResponse
import com.pelratra.android.core.user.models.GetPlacesResponse
import com.pelratra.android.core.user.models.HotelChainsResponse
import com.pelratra.android.core.user.models.PhoneConfirmationRequest
import com.pelratra.android.core.user.models.PhoneNumberRequest
import com.pelratra.android.core.user.models.PhoneResponse
import com.pelratra.android.core.user.models.PlaceRequest
import com.pelratra.android.core.user.models.RewardsStatus
import com.pelratra.android.core.user.models.UpdateDataSharingOptionsRequest

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Completable

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface AccountPreferencesApi {

    /**
     * The bio goes out as a URL query parameter of a POST, not in the body. Retrofit
     * percent-encodes it, so an & inside the text stays part of the value instead of starting a
     * second parameter.
     */
    @Cacheable
    @POST("/a/api/account/preferences/V1/userbio/update")
    fun updateBio(@Query("bio") bio: String): Completable

    @Cacheable
    @POST("/a/api/account/preferences/V1/publicname/update")
    fun updatePublicName(@Query("publicName") publicName: String): Completable

    @Cacheable
    @POST("/a/api/account/preferences/V1/homeairport/update")
    fun updateHomeAirport(@Query("homeAirport") homeAirport: String): Completable

    /**
     * Must stay multipart. profilePicture has no part name, so Retrofit requires a
     * MultipartBody.Part that carries its own name header. xhint and yhint are sent as parts named
     * by their annotations, with whatever content type each RequestBody holds.
     */
    @Cacheable
    @Multipart
    @POST("/a/api/account/preferences/V1/profilePicture/upload")
    fun uploadProfilePicture(@Part profilePicture: MultipartBody.Part, @Part("xhint") xhint: RequestBody, @Part("yhint") yhint: RequestBody): Completable

    @Cacheable
    @DELETE("/a/api/account/preferences/V1/profilePicture/remove")
    fun removeProfilePicture(): Completable

    @Cacheable
    @FormUrlEncoded
    @POST("/a/api/account/preferences/V1/name/update")
    fun updateRealName(@Field("firstName") firstName: String, @Field("lastName") lastName: String): Completable

    /**
     * The Int is written as decimal text, so 200 produces profilePictureSize=200. The Single emits
     * the converted AccountPreferences.
     */
    @Cacheable
    @GET("/a/api/account/preferences/V1/get")
    fun fetchAccountPreferences(@Query("profilePictureSize") profilePictureSize: Int): Single<AccountPreferences>

    @Cacheable
    @POST("/a/api/account/preferences/V1/delete")
    fun deleteAccount(): Completable


    /**
     * Adds one airline name under the plural query key "preferences", the same key the
     * preferred-airline call uses.
     */
    @Cacheable
    @POST("/i/api/account/preferences/v1/airline/avoid")
    fun addAvoidAirline(@Query("preferences") airlineName: String): Completable

    @Cacheable
    @POST("/i/api/account/preferences/v1/airline/preferred")
    fun addPreferredAirline(@Query("preferences") airlineName: String): Completable

    /**
     * The path names no list. The query key here is the singular "preference", unlike the plural
     * key the two add calls send.
     */
    @Cacheable
    @DELETE("/i/api/account/preferences/v1/airline")
    fun deleteAirlineFromPreferredOrAvoidList(@Query("preference") airlineName: String): Completable

    /**
     * Adding, deleting and reading secondary airports share this path. Add and delete take the
     * same airportCodeList key and differ only in HTTP method.
     */
    @Cacheable
    @POST("/i/api/account/preferences/v1/airport/secondaryAirports")
    fun addSecondaryAirport(@Query("airportCodeList") airportCode: String): Completable

    @Cacheable
    @DELETE("/i/api/account/preferences/v1/airport/secondaryAirports")
    fun deleteSecondaryAirport(@Query("airportCodeList") airportCode: String): Completable

    @Cacheable
    @GET("/i/api/account/preferences/v1/airport/secondaryAirports")
    fun getSecondaryAirports(): Single<AirportsResponse>

    @Cacheable
    @GET("/i/api/account/preferences/v1/airport/suggestedAirports")
    fun getSuggestedAirports(): Single<AirportsResponse>

    @Cacheable
    @GET("/i/api/account/preferences/v1/airline/suggested")
    fun getSuggestedAirlines(): Single<AirlinesResponse>

    @Cacheable
    @GET("/i/api/account/preferences/v1/airline/avoid")
    fun getAvoidAirlines(): Single<AirlinesResponse>

    @Cacheable
    @GET("/i/api/account/preferences/v1/airline/preferred")
    fun getPreferredAirlines(): Single<AirlinesResponse>

    /**
     * Without a leading slash, Retrofit resolves this path against the base URL's path rather than
     * the host root. It reaches the same server location as the slash-prefixed paths only when the
     * base URL has no path segments.
     */
    @Cacheable
    @GET("i/api/account/preferences/v1/hotel_chain/suggested")
    fun getSuggestedHotelChains(): Single<HotelChainsResponse>

    @Cacheable
    @GET("i/api/account/preferences/v1/hotel_chain/avoid")
    fun getAvoidedHotelChains(): Single<HotelChainsResponse>

    @Cacheable
    @GET("i/api/account/preferences/v1/hotel_chain/preferred")
    fun getPreferredHotelChains(): Single<HotelChainsResponse>

    @Cacheable
    @GET("i/api/account/preferences/v1/booking_provider/avoid")
    fun getAvoidedBookingProviders(): Single<BookingProvidersResponse>

    @Cacheable
    @GET("i/api/account/preferences/v1/booking_provider/preferred")
    fun getPreferredBookingProviders(): Single<BookingProvidersResponse>

    @Cacheable
    @GET("i/api/account/preferences/v1/booking_provider/sources")
    fun getBookingProvidersSources(): Single<BookingProvidersSourcesResponse>

    @Cacheable
    @POST("/i/api/account/preferences/v1/hotel_chain/avoid")
    fun addNewAvoidedHotelChain(@Query("preferences") hotelChainId: String): Completable

    @Cacheable
    @POST("/i/api/account/preferences/v1/hotel_chain/preferred")
    fun addNewPreferredHotelChain(@Query("preferences") hotelChainId: String): Completable

    /**
     * Like the airline delete, this path names no list and uses the singular "preference" key,
     * while the hotel chain add calls send "preferences".
     */
    @Cacheable
    @DELETE("i/api/account/preferences/v1/hotel_chain")
    fun removeHotelChain(@Query("preference") hotelChainId: String): Completable

    @Cacheable
    @POST("i/api/account/preferences/v1/booking_provider/avoid")
    fun addNewAvoidedBookingProvider(@Query("preferences") bookingProviderId: String): Completable

    @Cacheable
    @POST("i/api/account/preferences/v1/booking_provider/preferred")
    fun addNewPreferredBookingProvider(@Query("preferences") bookingProviderId: String): Completable

    @Cacheable
    @DELETE("i/api/account/preferences/v1/booking_provider")
    fun removeBookingProvider(@Query("preference") bookingProviderId: String): Completable

    @Cacheable
    @GET("/i/api/account/preferences/v1/places")
    fun getPlaces(): Single<GetPlacesResponse>

    /**
     * The new place is sent as the converted PlaceRequest body with nothing in the path. The edit
     * and delete calls below address an existing place by type and location id instead.
     */
    @Cacheable
    @POST("/i/api/account/preferences/v1/places")
    fun addPlace(@Body request: PlaceRequest): Completable

    @Cacheable
    @PUT("/i/api/account/preferences/v1/places/{placeType}/{locationId}")
    fun editPlace(@Path("placeType") placeType: String, @Path("locationId") locationId: String, @Body request: PlaceRequest): Completable

    @Cacheable
    @DELETE("/i/api/account/preferences/v1/places/{placeType}/{locationId}")
    fun deletePlace(@Path("placeType") placeType: String, @Path("locationId") locationId: String): Completable
    
    /**
     * The cashback calls return the server's RewardsStatus body as a Single rather than completing
     * without a value.
     */
    @IrisCheck
    @PUT("/i/api/account/cashback/v1/optInWithStatus")
    fun cashbackOptIn(): Single<RewardsStatus>

    @IrisCheck
    @PUT("/i/api/account/cashback/v1/optInWithStatus")
    fun cashbackOptOut(): Single<RewardsStatus>

    @IrisCheck
    @GET("/i/api/account/cashback/v1/status")
    fun getCashbackStatus(): Single<RewardsStatus>

    /**
     * The trailing slash is part of the URL. updateDataSharingOptions PUTs to this same path and
     * also receives a DataSharingOptionsResponse.
     */
    @Cacheable
    @GET("/i/api/account/dataSharing/v1/")
    fun getDataSharingOptions(): Single<DataSharingOptionsResponse>

    @Cacheable
    @PUT("/i/api/account/dataSharing/v1/optOut")
    fun allowDataSharing(@Body request: AllowDataSharingRequest): Completable

    @Cacheable
    @GET("/i/api/account/dataSharing/v1/optOut")
    fun getDataSharingPrivacyUrl(): Single<DataSharingOptOurResponse>

    @IrisCheck
    @GET("/i/api/account/profile/v1/phone")
    fun getPhoneNumber(): Single<PhoneResponse>

    /**
     * Sends the PhoneNumberRequest as the converted body. Completion means only that the server
     * answered with a 2xx status.
     */
    @IrisCheck
    @POST("/i/api/account/profile/v1/phone/confirmation/send")
    fun sendPhoneConfirmationCode(@Body request: PhoneNumberRequest): Completable

    @IrisCheck
    @PUT("/i/api/account/profile/v1/phone")
    fun updatePhoneNumber(@Body request: PhoneConfirmationRequest): Completable

    @IrisCheck
    @DELETE("/i/api/account/profile/v1/phone")
    fun deletePhoneNumber(): Completable

    @Cacheable
    @PUT("/i/api/account/dataSharing/v1/")
    fun updateDataSharingOptions(@Body request: UpdateDataSharingOptionsRequest): Single<DataSharingOptionsResponse>

    @IrisCheck
    @PUT("/i/api/account/profile/v1/resendConfirmationEmail")
    fun resendConfirmationEmail(): Completable

}
