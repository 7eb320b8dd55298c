/*
 * Retrofit endpoints to read every saved traveler, update one and delete one by id; read and
 * update return Singles, while delete returns a Completable that signals only success or failure.
 */
package com.pelratra.android.profile.api

import com.pelratra.android.core.session.Cacheable
import com.pelratra.android.trips.models.AccountTraveler
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface TravelerApi {
    @Cacheable
    @GET("/a/api/account/traveler/V2/read")
    fun fetchTravelers(): Single<List<AccountTraveler>>

    @Cacheable
    @POST("/a/api/account/traveler/V2/update")
    fun update(@Body accountTraveler: AccountTraveler): Single<AccountTraveler>

    /**
     * travelerId replaces {id} in the URL path.
     */
    @Cacheable
    @DELETE("/a/api/account/traveler/V1/delete/{id}")
    fun delete(@Path("id") travelerId: String): Completable

}
