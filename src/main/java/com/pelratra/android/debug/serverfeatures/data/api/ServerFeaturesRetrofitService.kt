/*
 * Declares Retrofit endpoints for the server feature API: two GETs return the raw response body
 * for all features or only active ones, and two form-encoded POSTs send one feature name in the
 * "list" field to add or delete it.
 */
package com.pelratra.android.debug.serverfeatures.data.api

import com.pelratra.android.core.session.Cacheable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Completable
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface ServerFeaturesRetrofitService {
    @Cacheable
    @GET("/a/api/features/V1/all")
    fun getAllServerFeatures(): Single<ResponseBody>

    @Cacheable
    @GET("/a/api/features/V1/all?active=true")
    fun getActiveServerFeature(): Single<ResponseBody>

    @Cacheable
    @FormUrlEncoded
    @POST("/a/api/features/V1/add")
    fun activateFeature(@Field("list") featureName: String): Completable

    @Cacheable
    @FormUrlEncoded
    @POST("/a/api/features/V1/delete")
    fun deactivateFeature(@Field("list") featureName: String): Completable
}
