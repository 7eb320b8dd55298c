/*
 * Contract for chat data per trip event: queueing, sending and dropping outgoing messages by their
 * Long queue id, reading messages and marking them as read, and checking whether the send window
 * is open. Queries return RxJava Single or Maybe. Message lists and unread info come as LiveData
 * inside a Single, so callers subscribe first and then observe. Unread info pairs a count with an
 * optional message.
 */
package com.pelratra.android.kayakhotels.chat.model

import androidx.lifecycle.LiveData
import com.pelratra.android.kayakhotels.chat.domain.KayakHotelsChatSuggestedMessage
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Maybe

interface ChatRepository {

    fun updateChatPing(tripEventId: String?): Unit

    fun isChatAliveForTripEventId(tripEventId: String): Boolean

    fun loadEventPlaceName(tripEventId: String): Maybe<String>

    fun getUnreadChatMessagesInfo(tripEventId: String): Single<LiveData<Pair<Int, KayakHotelsChatMessage?>>>

    fun isThereUnreadChatMessages(): Single<Boolean>

    fun markTripEventsMessagesAsRead(ids: List<String>)

    fun addMessageToQueue(message: KayakHotelsChatQueuedMessage)

    fun refreshEventMessagesFromServer(tripEventId: String)

    fun sendQueuedMessage(queuedMessageId: Long)

    fun dropQueuedMessage(queuedMessageId: Long)

    fun kayakHotelsChatMessageSilentNotification(eventId: String, isSuccessful: Boolean?, messageId: String?)

    fun isMessageSendingWindowOpen(tripEventId: String): Single<Boolean>

    fun loadMessages(eventId: String): Single<LiveData<List<ChatItem>>>

    fun loadSuggestedMessages(eventId: String?): Single<List<KayakHotelsChatSuggestedMessage>>
}
