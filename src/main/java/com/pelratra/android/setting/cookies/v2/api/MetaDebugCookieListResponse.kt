/*
 * JSON body holding a cookie list, empty by default.
 */
package com.pelratra.android.setting.cookies.v2.api

import com.google.gson.annotations.SerializedName

data class MetaDebugCookieListResponse(
    @SerializedName("cookies")
    val cookies: List<MetaDebugCookie> = emptyList()
)
