/*
 * One GET that fetches loyalty programs as a mutable map from string keys to RewardProgram,
 * emitted once by a Single.
 */
package com.pelratra.android.profile.api

import com.pelratra.android.account.traveler.model.RewardProgram
import com.pelratra.android.core.session.Cacheable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET

interface RewardProgramApi {
    @Cacheable
    @GET("/a/api/account/traveler/V1/loyalty/list")
    fun loyaltyList(): Single<MutableMap<String, RewardProgram>>

}
