/*
 * Outgoing message that pairs its body with its attachments; the body's creation time and trip
 * event serve as its ChatItem fields.
 */
package com.pelratra.android.kayakhotels.chat.model

data class KayakHotelsChatQueuedMessage(
    var body: KayakHotelsChatQueuedMessageBody = KayakHotelsChatQueuedMessageBody(),
    var attachments: List<KayakHotelsChatQueuedAttachment> = listOf(),
) : ChatItem {

    override val timeStamp get() = body.createdAt

    override val tripEventId get() = body.tripEventId
}
