package com.pelratra.android.core.vestigo.service

import com.pelratra.android.core.session.Cacheable
import io.reactivex.rxjava3.core.Completable
import retrofit2.http.Body
import retrofit2.http.POST
import okhttp3.RequestBody

/**
 * Service used to send tracking events to Vestigo.
 */
interface VestigoMeasureService {
    @Cacheable
    @POST("/s/vestigo/v1/measure")
    fun recordTracking(@Body request: RequestBody): Completable
}
