/*
 * Retrofit GET endpoint that sends an impression and reports only completion or error.
 */
package com.pelratra.android.streamingsearch.results.list

import com.pelratra.android.core.session.Deprecatable
import io.reactivex.rxjava3.core.Completable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Retrofit endpoint for recording impressions of inline ads.
 */
interface InlineAdImpressionService {
    /**
     * Because encoded = true, path and query values are sent as given, so they must already be
     * URL-encoded.
     */
    @Deprecatable
    @GET("{queryPath}")
    fun recordImpression(@Path(value = "queryPath", encoded = true) queryPath: String, @QueryMap(encoded = true) queryMap: Map<String, String>): Completable
}
