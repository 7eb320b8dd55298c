/*
 * Content of an automated feedback message with an optional survey link; it defaults to read, and
 * only isRead can change after construction.
 */
package com.pelratra.android.kayakhotels.chat.model

import java.time.ZonedDateTime

data class KayakHotelsChatMessageAutomatedFeedbackBodyContent(
    val createdAt: ZonedDateTime = ZonedDateTime.now(),
    val tripEventId: String = "",
    val messageText: String = "",
    val surveyUrl: String? = null,
    var isRead: Boolean = true,
    val author: KayakHotelsChatAuthor = KayakHotelsChatAuthor()
)
