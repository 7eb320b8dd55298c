/*
 * Retrofit endpoint that sends a GET to a caller-supplied relative path. Because encoded = true,
 * the path's slashes and query characters are passed through without escaping.
 */
package com.pelratra.android.streamingsearch.results.details.flight

import com.pelratra.android.core.session.Deprecatable
import io.reactivex.rxjava3.core.Completable
import retrofit2.http.GET
import retrofit2.http.Path

interface ImpressionService {

    @GET("{queryPath}")
    @Deprecatable

    fun recordImpression(@Path(value = "queryPath", encoded = true) queryPath: String): Completable
}
