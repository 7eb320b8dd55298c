/*
 * Implements ProviderRepository by passing each call straight to ProviderService, with no caching,
 * mapping or threading of its own.
 */
package com.pelratra.android.streamingsearch.service.provider

import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody

class ProviderRepositoryImpl(private val service: ProviderService) : ProviderRepository {

    override fun getProviderStyling(url: String): Single<ResponseBody> {
        return service.getStylingScript(url)
    }

    override fun getStylingScriptMap(): Single<ProviderStylingResponse> {
        return service.getStylingScriptMap()
    }
}
