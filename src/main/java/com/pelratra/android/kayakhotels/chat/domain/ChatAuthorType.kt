/*
 * Author kinds; Gson maps the JSON strings guest, kayakBot and hotelWorker to these constants.
 */
package com.pelratra.android.kayakhotels.chat.domain

import com.google.gson.annotations.SerializedName

enum class ChatAuthorType {
    @SerializedName("guest")
    GUEST,
    @SerializedName("kayakBot")
    KAYAK_BOT,
    @SerializedName("hotelWorker")
    HOTEL_WORKER
}
