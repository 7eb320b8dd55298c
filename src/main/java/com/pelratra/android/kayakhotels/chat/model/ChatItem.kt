/*
 * Common shape for chat list entries: an optional timestamp and the owning trip event id.
 */
package com.pelratra.android.kayakhotels.chat.model

import java.time.ZonedDateTime

interface ChatItem {
    val timeStamp: ZonedDateTime?
    val tripEventId: String
}
