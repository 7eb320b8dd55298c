package com.pelratra.android.streamingsearch.results.list.flight

import io.reactivex.rxjava3.core.Completable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface ImpressionService {

    /** A method sending an impression for the given tracking URL. **/
    @GET("{queryPath}")
    fun recordImpression(@Path(value = "queryPath", encoded = true) queryPath: String,
                         @QueryMap(encoded = true) queryMap: Map<String, String>): Completable
}
