/*
 * Handles a push that shows nothing. It passes the event id, success flag and message id straight
 * to the chat repository, and it cannot be blocked.
 */
package com.pelratra.android.push.notifications

import android.content.Context
import android.graphics.Bitmap
import com.google.gson.annotations.SerializedName
import com.pelratra.android.kayakhotels.chat.model.ChatRepository
import org.koin.java.KoinJavaComponent

class GcmLifehouseSilentNotification @JvmOverloads constructor(
    @SerializedName("eventId")
    val eventId: String = "",

    @SerializedName("successful")
    val isSuccessful: Boolean? = null,

    @SerializedName("id")
    val messageId: String? = ""
) : BaseGcmNotification() {

    /**
     * The bitmap arguments are ignored. isSuccessful may be null when the key is absent.
     */
    override fun buildNotification(context: Context, imageBitmap: Bitmap?, largeIconBitmap: Bitmap?) {
        KoinJavaComponent.get<ChatRepository>(ChatRepository::class.java).kayakHotelsChatMessageSilentNotification(eventId, isSuccessful, messageId)
    }

    /**
     * False keeps this background update from being blocked, unlike the base default of true.
     */
    override val isPayloadBlockable: Boolean
        get() = false

    companion object {
        const val GCM_TYPE = "lifehouseSilent"
    }
}
