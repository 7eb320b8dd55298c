/*
 * Mutable content of a regular chat message; it starts unread and is stamped with its construction
 * time unless createdAt is given.
 */
package com.pelratra.android.kayakhotels.chat.model

import java.time.ZonedDateTime

data class KayakHotelsChatMessageBody(
    var messageId: String = "",
    var createdAt: ZonedDateTime = ZonedDateTime.now(),
    var tripEventId: String = "",
    var author: KayakHotelsChatAuthor = KayakHotelsChatAuthor(),
    var messageText: String = "",
    var isRead: Boolean = false
)
