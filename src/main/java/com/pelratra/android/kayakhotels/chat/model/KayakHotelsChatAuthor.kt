/*
 * Message author; initial is the name's first character for non-bot authors, and null for bots or
 * an empty name.
 */
package com.pelratra.android.kayakhotels.chat.model

import com.pelratra.android.kayakhotels.chat.domain.ChatAuthorType

data class KayakHotelsChatAuthor(
    var name: String = "",
    var type: ChatAuthorType = ChatAuthorType.KAYAK_BOT,
) {

    val initial: String?
        get() = if (type != ChatAuthorType.KAYAK_BOT) {
            name.firstOrNull()?.toString()
        } else {
            null
        }
}
