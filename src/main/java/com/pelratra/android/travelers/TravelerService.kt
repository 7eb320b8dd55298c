/*
 * Retrofit interface for traveler account endpoints: loyalty program listing, creating, updating,
 * deleting and listing travelers, and setting or removing a traveler's loyalty programs. Each
 * method returns a Single that emits one parsed response or an error.
 */
package com.pelratra.android.travelers

import com.pelratra.android.core.session.Cacheable
import com.pelratra.android.core.session.IrisCheck
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface TravelerService {

    @GET("/a/api/account/traveler/V2/loyalty/list")
    @Cacheable
    fun listLoyaltyPrograms(): Single<Map<String, LegacyLoyaltyProgram>>

    @POST("/i/api/account/traveler/v1/")
    @IrisCheck
    fun addTraveler(@Body traveler: Traveler): Single<Traveler>

    @PUT("/i/api/account/traveler/v1/{travelerId}")
    @IrisCheck
    fun saveTraveler(@Path("travelerId") travelerId: String, @Body traveler: Traveler): Single<Traveler>

    /**
     * Deleting answers with a ListTravelersResponse, the same type listTravelers returns, not a
     * single Traveler.
     */
    @DELETE("/i/api/account/traveler/v1/{travelerId}")
    @IrisCheck
    fun deleteTraveler(@Path("travelerId") travelerId: String): Single<ListTravelersResponse>

    @GET("/i/api/account/traveler/v1/")
    @IrisCheck
    fun listTravelers(): Single<ListTravelersResponse>

    /**
     * The whole loyalty program list goes in the request body, and the reply is parsed as a
     * Traveler.
     */
    @PUT("/i/api/account/traveler/v1/loyaltyPrograms/{travelerId}")
    @IrisCheck
    fun setLoyaltyPrograms(@Path("travelerId") travelerId: String, @Body loyaltyPrograms: List<TravelerLoyaltyProgram>): Single<Traveler>

    @DELETE("/i/api/account/traveler/v1/loyaltyPrograms/{travelerId}/{loyaltyProgramCode}")
    @IrisCheck
    fun deleteLoyaltyProgram(@Path("travelerId") travelerId: String, @Path("loyaltyProgramCode") loyaltyProgramCode: String): Single<Traveler>
}
