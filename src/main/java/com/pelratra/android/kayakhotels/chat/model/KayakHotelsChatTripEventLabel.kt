/*
 * Chat list label for one trip event's stay; its timestamp is the start of the check-in day in
 * UTC, not local time.
 */
package com.pelratra.android.kayakhotels.chat.model

import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime

data class KayakHotelsChatTripEventLabel(
    val checkIn: LocalDate,
    val checkout: LocalDate,
    override val tripEventId: String,
    val isOpen: Boolean,
) : ChatItem {

    override val timeStamp: ZonedDateTime get() = checkIn.atStartOfDay(ZoneId.of("UTC"))
}
