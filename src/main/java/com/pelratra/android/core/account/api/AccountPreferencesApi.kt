package com.pelratra.android.core.account.api

import com.pelratra.android.core.session.Cacheable
import com.pelratra.android.core.session.IrisCheck
import com.pelratra.android.core.user.models.AccountPreferences
import com.pelratra.android.core.user.models.AirlinesResponse
import com.pelratra.android.core.user.models.AirportsResponse
import com.pelratra.android.core.user.models.AllowDataSharingRequest
import com.pelratra.android.core.user.models.BookingProvidersResponse
import com.pelratra.android.core.user.models.BookingProvidersSourcesResponse
import com.pelratra.android.core.user.models.DataSharingOptOutResponse
import com.pelratra.android.core.user.models.DataSharingOptionsResponse
import com.pelratra.android.core.user.models.GetPlacesResponse
import com.pelratra.android.core.user.models.HotelChainsResponse
import com.pelratra.android.core.user.models.PhoneConfirmationRequest
import com.pelratra.android.core.user.models.PhoneNumberRequest
import com.pelratra.android.core.user.models.PhoneResponse
import com.pelratra.android.core.user.models.Place2
import com.pelratra.android.core.user.models.RewardsStatus
import com.pelratra.android.core.user.models.UpdateDataSharingOptionsRequest

import g.b.m.b.d0
import g.b.m.b.e_2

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

    @Cacheable
    @POST("/a/api/account/preferences/V1/userbio/update")
    fun updateBio(@Query("bio") bio: String): e_2

    @Cacheable
    @POST("/a/api/account/preferences/V1/publicname/update")
    fun updatePublicName(@Query("publicName") publicName: String): e_2

    @Cacheable
    @POST("/a/api/account/preferences/V1/homeairport/update")
    fun updateHomeAirport(@Query("homeAirport") homeAirport: String): e_2

    /**
     * The image part carries its own name and content type. xhint and yhint are named here and
     * sent as plain RequestBody parts.
     */
    @Cacheable
    @Multipart
    @POST("/a/api/account/preferences/V1/profilePicture/upload")
    fun uploadProfilePicture(@Part profilePicture: MultipartBody.Part, @Part("xhint") xhint: RequestBody, @Part("yhint") yhint: RequestBody): e_2

    @Cacheable
    @DELETE("/a/api/account/preferences/V1/profilePicture/remove")
    fun removeProfilePicture(): e_2

    /**
     * Form-encoded, so both names travel in the request body, unlike the query-string updates
     * above.
     */
    @Cacheable
    @FormUrlEncoded
    @POST("/a/api/account/preferences/V1/name/update")
    fun updateRealName(@Field("firstName") firstName: String, @Field("lastName") lastName: String): e_2

    @Cacheable
    @GET("/a/api/account/preferences/V1/get")
    fun fetchAccountPreferences(@Query("profilePictureSize") profilePictureSize: Int): d0<AccountPreferences>

    @Cacheable
    @POST("/a/api/account/preferences/V1/delete")
    fun deleteAccount(): e_2


    /**
     * Adding sends the name as "preferences" but deletion reads "preference". The two spellings
     * must stay as they are.
     */
    @Cacheable
    @POST("/i/api/account/preferences/v1/airline/avoid")
    fun addAvoidAirline(@Query("preferences") airlineName: String): e_2

    @Cacheable
    @POST("/i/api/account/preferences/v1/airline/preferred")
    fun addPreferredAirline(@Query("preferences") airlineName: String): e_2

    @Cacheable
    @DELETE("/i/api/account/preferences/v1/airline")
    fun deleteAirlineFromPreferredOrAvoidList(@Query("preference") airlineName: String): e_2

    /**
     * Add, delete and list use one path and differ only by HTTP method.
     */
    @Cacheable
    @POST("/i/api/account/preferences/v1/airport/secondaryAirports")
    fun addSecondaryAirport(@Query("airportCodeList") airportCode: String): e_2

    @Cacheable
    @DELETE("/i/api/account/preferences/v1/airport/secondaryAirports")
    fun deleteSecondaryAirport(@Query("airportCodeList") airportCode: String): e_2

    @Cacheable
    @GET("/i/api/account/preferences/v1/airport/secondaryAirports")
    fun getSecondaryAirports(): d0<AirportsResponse>

    @Cacheable
    @GET("/i/api/account/preferences/v1/airport/suggestedAirports")
    fun getSuggestedAirports(): d0<AirportsResponse>

    @Cacheable
    @GET("/i/api/account/preferences/v1/airline/suggested")
    fun getSuggestedAirlines(): d0<AirlinesResponse>

    @Cacheable
    @GET("/i/api/account/preferences/v1/airline/avoid")
    fun getAvoidAirlines(): d0<AirlinesResponse>

    @Cacheable
    @GET("/i/api/account/preferences/v1/airline/preferred")
    fun getPreferredAirlines(): d0<AirlinesResponse>

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path instead
     * of the host root.
     */
    @Cacheable
    @GET("i/api/account/preferences/v1/hotel_chain/suggested")
    fun getSuggestedHotelChains(): d0<HotelChainsResponse>

    @Cacheable
    @GET("i/api/account/preferences/v1/hotel_chain/avoid")
    fun getAvoidedHotelChains(): d0<HotelChainsResponse>

    @Cacheable
    @GET("i/api/account/preferences/v1/hotel_chain/preferred")
    fun getPreferredHotelChains(): d0<HotelChainsResponse>

    @Cacheable
    @GET("i/api/account/preferences/v1/booking_provider/avoid")
    fun getAvoidedBookingProviders(): d0<BookingProvidersResponse>

    @Cacheable
    @GET("i/api/account/preferences/v1/booking_provider/preferred")
    fun getPreferredBookingProviders(): d0<BookingProvidersResponse>

    @Cacheable
    @GET("i/api/account/preferences/v1/booking_provider/sources")
    fun getBookingProvidersSources(): d0<BookingProvidersSourcesResponse>

    @Cacheable
    @POST("/i/api/account/preferences/v1/hotel_chain/avoid")
    fun addNewAvoidedHotelChain(@Query("preferences") hotelChainId: String): e_2

    @Cacheable
    @POST("/i/api/account/preferences/v1/hotel_chain/preferred")
    fun addNewPreferredHotelChain(@Query("preferences") hotelChainId: String): e_2

    @Cacheable
    @DELETE("i/api/account/preferences/v1/hotel_chain")
    fun removeHotelChain(@Query("preference") hotelChainId: String): e_2

    @Cacheable
    @POST("i/api/account/preferences/v1/booking_provider/avoid")
    fun addNewAvoidedBookingProvider(@Query("preferences") bookingProviderId: String): e_2

    @Cacheable
    @POST("i/api/account/preferences/v1/booking_provider/preferred")
    fun addNewPreferredBookingProvider(@Query("preferences") bookingProviderId: String): e_2

    @Cacheable
    @DELETE("i/api/account/preferences/v1/booking_provider")
    fun removeBookingProvider(@Query("preference") bookingProviderId: String): e_2

    @Cacheable
    @GET("/i/api/account/preferences/v1/places")
    fun getPlaces(): d0<GetPlacesResponse>

    @Cacheable
    @POST("/i/api/account/preferences/v1/places")
    fun addPlace(@Body request: Place2): e_2

    /**
     * Retrofit URL-encodes both path values, so a locationId containing a slash stays one segment.
     */
    @Cacheable
    @PUT("/i/api/account/preferences/v1/places/{placeType}/{locationId}")
    fun editPlace(@Path("placeType") placeType: String, @Path("locationId") locationId: String, @Body request: Place2): e_2

    @Cacheable
    @DELETE("/i/api/account/preferences/v1/places/{placeType}/{locationId}")
    fun deletePlace(@Path("placeType") placeType: String, @Path("locationId") locationId: String): e_2
    
    @IrisCheck
    @PUT("/i/api/account/cashback/v1/optInWithStatus")
    fun cashbackOptIn(): d0<RewardsStatus>

    @IrisCheck
    @PUT("/i/api/account/cashback/v1/optInWithStatus")
    fun cashbackOptOut(): d0<RewardsStatus>

    @IrisCheck
    @GET("/i/api/account/cashback/v1/status")
    fun getCashbackStatus(): d0<RewardsStatus>

    /**
     * The trailing slash is part of the route and is sent as written.
     */
    @Cacheable
    @GET("/i/api/account/dataSharing/v1/")
    fun getDataSharingOptions(): d0<DataSharingOptionsResponse>

    /**
     * Same path as getDataSharingPrivacyUrl; only the HTTP method differs.
     */
    @Cacheable
    @PUT("/i/api/account/dataSharing/v1/optOut")
    fun allowDataSharing(@Body request: AllowDataSharingRequest): e_2

    @Cacheable
    @GET("/i/api/account/dataSharing/v1/optOut")
    fun getDataSharingPrivacyUrl(): d0<DataSharingOptOutResponse>

    @IrisCheck
    @GET("/i/api/account/profile/v1/phone")
    fun getPhoneNumber(): d0<PhoneResponse>

    @IrisCheck
    @POST("/i/api/account/profile/v1/phone/confirmation/send")
    fun sendPhoneConfirmationCode(@Body request: PhoneNumberRequest): e_2

    @IrisCheck
    @PUT("/i/api/account/profile/v1/phone")
    fun updatePhoneNumber(@Body request: PhoneConfirmationRequest): e_2

    @IrisCheck
    @DELETE("/i/api/account/profile/v1/phone")
    fun deletePhoneNumber(): e_2

    @Cacheable
    @PUT("/i/api/account/dataSharing/v1/")
    fun updateDataSharingOptions(@Body request: UpdateDataSharingOptionsRequest): d0<DataSharingOptionsResponse>

    @IrisCheck
    @PUT("/i/api/account/profile/v1/resendConfirmationEmail")
    fun resendConfirmationEmail(): e_2

}
