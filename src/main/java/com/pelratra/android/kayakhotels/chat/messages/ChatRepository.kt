/*
 * Declares the chat data operations for a trip event as RxJava sources. These cover loading and
 * sending messages, uploading files and loading suggested replies, plus finding which trip events
 * the chat serves and their stay dates.
 */
package com.pelratra.android.kayakhotels.chat.messages

import android.net.Uri
import com.pelratra.android.kayakhotels.chat.domain.ChatAttachment
import com.pelratra.android.kayakhotels.chat.domain.ChatMessage
import com.pelratra.android.kayakhotels.chat.domain.KayakHotelsChatSuggestedMessage
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.time.LocalDate

interface ChatRepository {
    fun getMessages(tripEventId: String, lastMessageId: String? = null): Single<List<ChatMessage>>
    fun sendMessage(
        tripEventId: String,
        message: String? = null,
        attachmentsUrls: List<Pair<String, String>>? = null
    ): Single<String>
    fun uploadFiles(files: List<Pair<Uri, String>>): Single<List<ChatAttachment>>
    fun getSuggestedMessages(tripEventId: String): Single<List<KayakHotelsChatSuggestedMessage>>
    fun getTripEventIdsToUpdate(): Observable<String>
    /**
     * In the shown implementation the pair holds the check-in date and then the check-out date,
     * and an empty result means no upcoming hotel event has this id.
     */
    fun getTripEventCheckInCheckOut(tripEventId: String): Maybe<Pair<LocalDate,LocalDate>>
}
