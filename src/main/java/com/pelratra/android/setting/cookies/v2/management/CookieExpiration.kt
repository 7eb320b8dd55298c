/*
 * Turns a cookie's expiry millis into a date-time string in the device's time zone, and gives null
 * for expiries later than year 3000.
 */
package com.pelratra.android.setting.cookies.v2.management

import com.pelratra.android.core.util.DateStrings
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import okhttp3.Cookie

private const val REASONABLE_YEAR = 3000

val Cookie.expirationText: String?
    get() = LocalDateTime.ofInstant(Instant.ofEpochMilli(expiresAt), ZoneId.systemDefault()).run {
        if (year > REASONABLE_YEAR) null else DateStrings.toDateTimeString(this)
    }
