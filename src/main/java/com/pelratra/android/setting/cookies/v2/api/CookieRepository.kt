/*
 * Declares reading the cookie list and saving one cookie, both of which answer with a list of
 * cookies.
 */
package com.pelratra.android.setting.cookies.v2.api

import io.reactivex.rxjava3.core.Single

internal interface CookieRepository {

    fun listCookies(): Single<List<MetaDebugCookie>>

    fun saveCookie(cookie: MetaDebugCookie): Single<List<MetaDebugCookie>>
}
