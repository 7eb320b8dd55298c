/*
 * Attachment of a stored message, linked to its body by string id.
 */
package com.pelratra.android.kayakhotels.chat.model

data class KayakHotelsChatAttachment(
    var id: Long = 0,
    var messageBodyId: String = "",
    var mimeType: String = "",
    var url: String = "",
)
