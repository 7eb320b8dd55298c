package com.pelratra.android.kayakhotels.chat.model

import java.time.ZonedDateTime

/**
 * Timestamp and trip event id both come from the body; attachments carry neither.
 */
data class KayakHotelsChatMessage(
    var body: KayakHotelsChatMessageBody = KayakHotelsChatMessageBody(),
    var attachments: List<KayakHotelsChatMessageAttachment> = emptyList(),
) : ChatItem {

    override fun getTimeStamp(): ZonedDateTime {
        return body.createdAt
    }

    override fun getTripEventId(): String {
        return body.tripEventId
    }

}
