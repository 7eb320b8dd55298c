package com.pelratra.android.setting.cookies.v2

/**
 * This is the data model representing the updated name/value stored in a cookie. These values
 * exclude any structural data about the cookie, such as periodic cycles, domain, path, etc.
 */
data class SaveEvent(val cookieName: String, val cookieValue: String)
