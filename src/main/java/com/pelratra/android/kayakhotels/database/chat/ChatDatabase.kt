/*
 * Room access object for a local chat cache that holds received messages with their attachments
 * and an outgoing queue of messages with their own attachments. Enum columns pass through the
 * three converters listed on the class. Batch writes are open @Transaction methods that loop over
 * the abstract single-row queries, so a whole batch commits or rolls back as one. LiveData reads
 * are re-run by Room whenever their tables change.
 */
package com.pelratra.android.kayakhotels.database.chat

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.TypeConverters
import androidx.room.Update
import com.pelratra.android.kayakhotels.chat.model.KayakHotelsChatAttachment
import com.pelratra.android.kayakhotels.chat.model.KayakHotelsChatMessage
import com.pelratra.android.kayakhotels.chat.model.KayakHotelsChatMessageBody
import com.pelratra.android.kayakhotels.chat.model.KayakHotelsChatQueuedAttachment
import com.pelratra.android.kayakhotels.chat.model.KayakHotelsChatQueuedMessage
import com.pelratra.android.kayakhotels.chat.model.KayakHotelsChatQueuedMessageBody

@Dao
@TypeConverters(
  AttachmentStatusConverter::class,
  QueuedMessageStatusConverter::class,
  ChatAuthorTypeConverter::class
)
abstract class ChatDatabase {

    @Transaction
    @Query("delete from $TABLE_CHAT_QUEUED_ATTACHMENTS")
    abstract fun clearQueuedAttachments()

    @Transaction
    @Query("delete from $TABLE_CHAT_QUEUED_MESSAGES_BODY")
    abstract fun clearQueuedMessages()

    @Transaction
    @Query("delete from $TABLE_CHAT_ATTACHMENTS")
    abstract fun clearAttachments()

    @Transaction
    @Query("delete from $TABLE_CHAT_MESSAGES_BODY")
    abstract fun clearMessages()

    /**
     * All four deletes share one transaction, so a failure in any of them leaves every table
     * unchanged.
     */
    @Transaction
    open fun clearDatabase() {
        clearQueuedAttachments()
        clearQueuedMessages()
        clearAttachments()
        clearMessages()
    }

    @Transaction
    @Query("delete from $TABLE_CHAT_QUEUED_MESSAGES_BODY where messageId = :messageId")
    abstract fun deleteChatQueuedMessage(messageId: String)

    /**
     * Runs one delete per id in a single transaction; an empty list or ids with no stored row
     * change nothing.
     */
    @Transaction
    open fun deleteChatQueuedMessages(messageIds: List<String>) {
        messageIds.forEach(::deleteChatQueuedMessage)
    }

    /**
     * Matches the generated row id, not the messageId column that deleteChatQueuedMessage uses.
     */
    @Query("delete from $TABLE_CHAT_QUEUED_MESSAGES_BODY where id = :id")
    abstract fun deleteQueuedMessageById(id: Long)

    /**
     * The subquery picks the single messageId that sorts highest among the given threads. The join
     * then returns the body rows carrying that messageId, or an empty list when no thread matches.
     */
    @Query(
        "select $TABLE_CHAT_MESSAGES_BODY.* from $TABLE_CHAT_MESSAGES_BODY INNER JOIN (" +
                "   select messageId from $TABLE_CHAT_MESSAGES_BODY " +
                "       where threadId in (:tripEventIds) " +
                "       order by messageId desc limit 1" +
                ") last on last.messageId = $TABLE_CHAT_MESSAGES_BODY.messageId"
    )
    @Transaction
    abstract fun getLatestUnreadChatMessages(tripEventIds: List<String>): LiveData<List<KayakHotelsChatMessage>>

    /**
     * Makes the same selection as the subquery above but reads it once instead of observing it;
     * returns null when no row matches the given threads.
     */
    @Query("select messageId from $TABLE_CHAT_MESSAGES_BODY where threadId in (:tripEventIds) order by messageId desc limit 1")
    abstract fun getLastCachedMessageId(tripEventIds: List<String>): String?

    @Query("Select $TABLE_CHAT_MESSAGES_BODY.* from $TABLE_CHAT_MESSAGES_BODY where threadId in ( :tripEventIds ) order by sentOn desc limit 20")
    @Transaction
    abstract fun getChatMessagesForTripEvents(tripEventIds: List<String>): LiveData<List<KayakHotelsChatMessage>>

    /**
     * Sorts by id ascending first, so queued rows come back in insertion order and sentOn only
     * matters for equal ids.
     */
    @Query("Select $TABLE_CHAT_QUEUED_MESSAGES_BODY.* from $TABLE_CHAT_QUEUED_MESSAGES_BODY where threadId in ( :tripEventIds ) order by id , sentOn asc")
    @Transaction
    abstract fun getChatMessagesQueueForTripEvents(tripEventIds: List<String>): LiveData<List<KayakHotelsChatQueuedMessage>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertChatMessageBody(body: KayakHotelsChatMessageBody)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertChatAttachments(attachments: List<KayakHotelsChatAttachment?>?)

    /**
     * Inserts the body first, then its attachments, each copied with messageBodyId set to the
     * body's messageId. For example, a message "m1" with two attachments stores both with
     * messageBodyId "m1".
     */
    @Transaction
    open fun insertChatMessage(message: KayakHotelsChatMessage) {
        val messageBody = message.body
        val messageId = messageBody.messageId
        insertChatMessageBody(messageBody)
        // Attachments are linked to the message id of their body
        val attachments = message.attachments.map {
            it.copy(messageBodyId = messageId)
        }
        insertChatAttachments(attachments)
    }

    @Query("select * from $TABLE_CHAT_QUEUED_MESSAGES_BODY where id = :id order by id asc limit 1")
    @Transaction
    abstract fun getQueuedMessage(id: Long): KayakHotelsChatQueuedMessage

    /**
     * Returns the oldest queued body by sentOn across every thread, whatever its acknowledged or
     * failed flags.
     */
    @Query("select * from $TABLE_CHAT_QUEUED_MESSAGES_BODY order by sentOn asc limit 1")
    @Transaction
    abstract fun getNextQueuedMessage(): KayakHotelsChatQueuedMessage

    /**
     * With IGNORE, a conflicting body is not written; the returned Long is the generated row id
     * that links queued attachments.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertChatQueuedMessageBody(body: KayakHotelsChatQueuedMessageBody): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertChatQueuedAttachments(attachments: List<KayakHotelsChatQueuedAttachment?>?)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun updateChatQueuedMessageBody(body: KayakHotelsChatQueuedMessageBody)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun updateChatQueuedAttachments(attachments: List<KayakHotelsChatQueuedAttachment?>?)

    /**
     * Finds the row by its id column using the messageId argument, then stores eventId in
     * messageId and sets acknowledged to 1.
     */
    @Query("update $TABLE_CHAT_QUEUED_MESSAGES_BODY set messageId = :eventId, acknowledged = 1 where id = :messageId")
    abstract fun updateQueuedMessageToAcknowledged(eventId: String?, messageId: String)

    /**
     * Uses the same row lookup as above but sets failed to 1 instead of acknowledged.
     */
    @Query("update $TABLE_CHAT_QUEUED_MESSAGES_BODY set messageId = :eventId, failed = 1 where id = :messageId")
    abstract fun updateQueuedMessageToAcknowledgmentError(eventId: String?, messageId: String)

    /**
     * Counts the unread rows in the messages table.
     */
    @Transaction
    @Query("select (select count(*) from CHAT_MESSAGES_BODY where read = 0) as count")
    abstract fun countUnreadChatMessages(): Long

    @Transaction
    @Query("update $TABLE_CHAT_MESSAGES_BODY set read = 1 where messageId = :messageId")
    abstract fun updateChatMessageBodyReadState(messageId: String)

    /**
     * Follows the same pattern as deleteChatQueuedMessages: one update per id, all inside one
     * transaction.
     */
    @Transaction
    open fun markMessagesAsRead(ids: List<String>) {
        ids.forEach(::updateChatMessageBodyReadState)
    }

    @Transaction
    open fun insertChatQueuedMessages(queuedMessages: List<KayakHotelsChatQueuedMessage>) {
        // Each message inserts its body first, because the link id only exists after that insert.
        // Its attachments are then copied with that id, so a body stored as row 7 gives every
        // attachment queuedMessageBodyId 7.
        queuedMessages.forEach { queuedMessage ->
            // The generated row id of the queued body links its attachments
            val messageId = insertChatQueuedMessageBody(queuedMessage.body)
            val attachments = queuedMessage.attachments.map {
                it.copy(queuedMessageBodyId = messageId)
            }
            insertChatQueuedAttachments(attachments)
        }
    }
}
