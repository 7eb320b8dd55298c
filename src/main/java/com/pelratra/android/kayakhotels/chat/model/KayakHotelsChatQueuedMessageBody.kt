/*
 * Queued message body; createdAt defaults to the moment of construction, text and messageId
 * default to null, and status starts QUEUED.
 */
package com.pelratra.android.kayakhotels.chat.model

import java.time.ZonedDateTime

data class KayakHotelsChatQueuedMessageBody(
    var id: Long = 0,
    var createdAt: ZonedDateTime = ZonedDateTime.now(),
    var tripEventId: String = "",
    var messageText: String? = null,
    var messageId: String? = null,
    var status: QueuedMessageStatus = QueuedMessageStatus.QUEUED,
)
