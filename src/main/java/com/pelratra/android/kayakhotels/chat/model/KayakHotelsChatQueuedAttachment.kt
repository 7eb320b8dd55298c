/*
 * Outgoing attachment tied to a queued body's Long id; url starts null and status starts QUEUED.
 */
package com.pelratra.android.kayakhotels.chat.model

data class KayakHotelsChatQueuedAttachment(
    var id: Long = 0,
    var queuedMessageBodyId: Long = 0,
    var mimeType: String = "",
    var uri: String = "",
    var url: String? = null,
    var status: AttachmentStatus = AttachmentStatus.QUEUED,
)
