/*
 * Retrofit endpoints: one downloads a styling script from a URL given per call; the other fetches
 * the styling map from a fixed, Cacheable-marked path.
 */
package com.pelratra.android.streamingsearch.service.provider

import com.pelratra.android.core.session.Cacheable
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Url

interface ProviderService {
    @GET
    fun getStylingScript(@Url url: String): Single<ResponseBody>

    @Cacheable
    @GET("/i/api/stylingScriptUrls/v1/")
    fun getStylingScriptMap(): Single<ProviderStylingResponse>
}
