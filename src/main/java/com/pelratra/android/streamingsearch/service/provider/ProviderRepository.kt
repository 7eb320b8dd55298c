/*
 * Fetches provider styling data: one script body by URL, plus the styling script map.
 */
package com.pelratra.android.streamingsearch.service.provider

import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody

interface ProviderRepository {
    fun getProviderStyling(url: String): Single<ResponseBody>
    fun getStylingScriptMap(): Single<ProviderStylingResponse>
}
