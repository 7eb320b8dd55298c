/*
 * Chat list item wrapping a mutable body and attachments, with its ChatItem values read from the
 * body.
 */
package com.pelratra.android.kayakhotels.chat.model

import java.time.ZonedDateTime

data class KayakHotelsChatMessage(
    var body: KayakHotelsChatMessageBody = KayakHotelsChatMessageBody(),
    var attachments: List<KayakHotelsChatAttachment> = emptyList(),
) : ChatItem {

    /**
     * This is computed on each read, so reassigning or mutating body changes the reported time.
     */
    override val timeStamp: ZonedDateTime get() = body.createdAt

    override val tripEventId: String get() = body.tripEventId

}
