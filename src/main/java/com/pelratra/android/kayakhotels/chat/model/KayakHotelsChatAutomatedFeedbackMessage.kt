/*
 * Automated feedback entry in the chat list; its timestamp and trip event id come from its body.
 */
package com.pelratra.android.kayakhotels.chat.model

data class KayakHotelsChatAutomatedFeedbackMessage(
    val body: KayakHotelsChatMessageAutomatedFeedbackBodyContent = KayakHotelsChatMessageAutomatedFeedbackBodyContent(),
) : ChatItem {

    override val timeStamp get() = body.createdAt

    override val tripEventId get() = body.tripEventId
}
