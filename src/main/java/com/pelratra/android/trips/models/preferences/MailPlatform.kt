/*
 * Lists the supported mail platforms. Each one carries a platform name, a subscribe path, and
 * separate failure and success paths.
 */
package com.pelratra.android.trips.models.preferences

enum class MailPlatform(
        val platform: String,
        val subscribeUrl: String,
        val errorPath: String,
        val successPath: String) {

    GOOGLE(
            platform = "gmail",
            subscribeUrl = "/k/run/inbox/mobile/gmail/subscribe",
            errorPath = "/gmail-subscribe-failure",
            successPath = "/gmail-subscribe-success"),
    OUTLOOK(
            platform = "outlook",
            subscribeUrl = "/k/run/inbox/mobile/outlook/subscribe",
            errorPath = "/outlook-subscribe-failure",
            successPath = "/outlook-subscribe-success")
}
