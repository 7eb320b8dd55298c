/*
 * Implements the repository on top of the cookie API service, which is looked up again on every
 * access. Listing sorts the cookies by name. Saving sends the value, or null when it is blank, and
 * then reloads the sorted list so the caller receives the state after the write.
 */
package com.pelratra.android.setting.cookies.v2.api

import io.reactivex.rxjava3.core.Single
import org.koin.java.KoinJavaComponent

internal class CookieRepositoryImpl : CookieRepository {

    private val service: MetaDebugCookieApi
        get() = KoinJavaComponent.get(MetaDebugCookieApi::class.java)

    override fun listCookies(): Single<List<MetaDebugCookie>> = service.listMetaDebugCookies()
        .map { listResponse -> listResponse.cookies.sortedBy { it.name } }

    override fun saveCookie(cookie: MetaDebugCookie): Single<List<MetaDebugCookie>> {
        val updateRequest = MetaDebugCookieUpdateRequest(cookie.value.takeIf { !it.isBlank() })
        return service.setMetaDebugCookie(cookie.cookieType.apiValue, cookie.name, updateRequest)
            .andThen(listCookies())
    }
}
