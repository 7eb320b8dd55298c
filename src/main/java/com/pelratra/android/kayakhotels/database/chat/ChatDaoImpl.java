/*
 * Stores and reads chat messages with their attachments, and a send queue of outgoing messages
 * with their own attachments, in the chatMessages, attachments, chatMessagesSendQueue and
 * queuedAttachments tables through Room. Writes of whole entities go through insertion and update
 * adapters that bind each field to a positional parameter, turning timestamps, author types and
 * statuses into text. Writes that need only fixed SQL go through shared statements, which are
 * acquired, bound, run and released on each call. Reads take the parent rows, gather their keys,
 * fetch the child attachments in a second query on those keys, and pair each parent with its list;
 * list reads come back as LiveData. Every write, and each read that loads attachments, runs inside
 * a transaction that commits only when no exception is thrown.
 */
package com.pelratra.android.kayakhotels.database.chat;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.pelratra.android.kayakhotels.chat.timestamp.TimeStamps;
import com.pelratra.android.kayakhotels.chat.model.AttachmentStatus;
import com.pelratra.android.kayakhotels.chat.model.KayakHotelsChatAttachment;
import com.pelratra.android.kayakhotels.chat.model.KayakHotelsChatMessage;
import com.pelratra.android.kayakhotels.chat.model.KayakHotelsChatMessageBody;
import com.pelratra.android.kayakhotels.chat.model.KayakHotelsChatQueuedAttachment;
import com.pelratra.android.kayakhotels.chat.model.KayakHotelsChatQueuedMessageBody;
import com.pelratra.android.kayakhotels.chat.model.KayakHotelsChatAuthor;
import com.pelratra.android.kayakhotels.chat.model.KayakHotelsChatQueuedMessage;
import com.pelratra.android.kayakhotels.chat.model.QueuedMessageStatus;
import com.pelratra.android.kayakhotels.chat.domain.ChatAuthorType;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.time.ZonedDateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Extends ChatDatabase. For clearDatabase, insertChatMessage, insertChatQueuedMessages,
 * deleteChatQueuedMessages and markMessagesAsRead it runs the superclass body inside a
 * transaction; every other method runs its own SQL. The constructor builds all adapters and shared
 * statements once, and they stay bound to the one RoomDatabase passed in.
 */
public final class ChatDaoImpl extends ChatDatabase {
    /**
     * The single database that every adapter, statement and query here runs on; each method begins
     * and ends its transactions on it.
     */
    private final RoomDatabase database;

    /**
     * Inserts one message body into the seven columns of chatMessages. The author is split across
     * author_name and author_type.
     */
    private final EntityInsertionAdapter<KayakHotelsChatMessageBody> messageBodyInsertionAdapter;

    /**
     * Inserts attachment rows linked to a message body through the messageBodyId text.
     */
    private final EntityInsertionAdapter<KayakHotelsChatAttachment> attachmentInsertionAdapter;

    /**
     * Inserts send-queue rows; insertChatQueuedMessageBody uses it to get back the new row id.
     */
    private final EntityInsertionAdapter<KayakHotelsChatQueuedMessageBody> queuedMessageBodyInsertionAdapter;

    /**
     * Inserts queued attachment rows linked to a send-queue row through the numeric
     * queuedMessageBodyId.
     */
    private final EntityInsertionAdapter<KayakHotelsChatQueuedAttachment> queuedAttachmentInsertionAdapter;

    /**
     * Rewrites every column of one send-queue row, found by its id.
     */
    private final EntityDeletionOrUpdateAdapter<KayakHotelsChatQueuedMessageBody> queuedMessageBodyUpdateAdapter;

    /**
     * Rewrites every column of one queued attachment row, found by its id.
     */
    private final EntityDeletionOrUpdateAdapter<KayakHotelsChatQueuedAttachment> queuedAttachmentUpdateAdapter;

    /**
     * Each shared statement keeps one compiled statement. A method acquires it, binds it, runs it
     * and releases it in a finally block, so the next call can reuse it.
     */
    private final SharedSQLiteStatement deleteChatQueuedMessageStatement;

    /**
     * Marks a single message read; rows that are already read are not touched.
     */
    private final SharedSQLiteStatement updateChatMessageBodyReadStateStatement;

    /**
     * Empties queuedAttachments with no filter.
     */
    private final SharedSQLiteStatement clearQueuedAttachmentsStatement;

    /**
     * Deletes one send-queue row by its numeric id.
     */
    private final SharedSQLiteStatement deleteQueuedMessageByIdStatement;

    /**
     * Empties chatMessagesSendQueue with no filter.
     */
    private final SharedSQLiteStatement clearQueuedMessagesStatement;

    /**
     * Empties attachments with no filter.
     */
    private final SharedSQLiteStatement clearAttachmentsStatement;

    /**
     * Empties chatMessages with no filter.
     */
    private final SharedSQLiteStatement clearMessagesStatement;

    /**
     * Sets the acknowledgment-error status on the queue rows that match both an event id and a
     * message id.
     */
    private final SharedSQLiteStatement updateQueuedMessageToAcknowledgmentErrorStatement;

    /**
     * Sets the acknowledged status on the queue rows that match both an event id and a message id.
     */
    private final SharedSQLiteStatement updateQueuedMessageToAcknowledgedStatement;

    /**
     * Only builds the adapters and statements. No SQL runs until a DAO method uses them, and each
     * createQuery string is compiled the first time its adapter or statement is used.
     */
    public ChatDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.messageBodyInsertionAdapter = new EntityInsertionAdapter<KayakHotelsChatMessageBody>(__db)  {
            @Override
            public void bind(SupportSQLiteStatement statement,
                    KayakHotelsChatMessageBody value) {
                // Parameter numbers 1 to 7 follow the column order in createQuery. Each nullable
                // value goes through bindNull when it is absent and bindString otherwise, and the
                // same pattern repeats for every nullable column below.
                if (value.getMessageId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getMessageId());
                }
                // created_at holds the text that TimeStamps.fromZonedDateTime returns, and a null
                // result stores NULL. Every ORDER BY created_at in this class sorts that text.
                final String _tmp = TimeStamps.fromZonedDateTime(value.getCreatedAt());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                if (value.getTripEventId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getTripEventId());
                }
                if (value.getMessageText() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getMessageText());
                }
                // This adapter always binds 1 or 0, never NULL, to messageRead; reads turn any
                // non-zero value back into true.
                final int _tmp_1 = value.isRead() ? 1 : 0;
                statement.bindLong(5, _tmp_1);
                // A null author stores NULL in both author columns. On read, two NULL columns give
                // a null author. So an author with a null name, whose type also converts to null,
                // is stored the same way and comes back as a null author, not as an empty one.
                final KayakHotelsChatAuthor _tmpAuthor = value.getAuthor();
                if (_tmpAuthor != null) {
                    if (_tmpAuthor.getName() == null) {
                        statement.bindNull(6);
                    } else {
                        statement.bindString(6, _tmpAuthor.getName());
                    }
                    // The author type is stored as the text
                    // ChatAuthorTypeConverter.fromChatAuthorType gives, and read back through
                    // toChatAuthorType, so the two must map the same values.
                    final String _tmp_2 = ChatAuthorTypeConverter.fromChatAuthorType(_tmpAuthor.getType());
                    if (_tmp_2 == null) {
                        statement.bindNull(7);
                    } else {
                        statement.bindString(7, _tmp_2);
                    }
                } else {
                    statement.bindNull(6);
                    statement.bindNull(7);
                }
            }

            @Override
            public String createQuery() {
                // OR ABORT means a constraint violation, such as a clash on a unique or primary
                // key, aborts this statement with an exception. The calling method then reaches
                // endTransaction without setTransactionSuccessful, so its writes roll back.
                return "INSERT OR ABORT INTO `chatMessages` (`messageId`,`created_at`,`eventId`,`message`,`messageRead`,`author_name`,`author_type`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        this.attachmentInsertionAdapter = new EntityInsertionAdapter<KayakHotelsChatAttachment>(__db)  {
            @Override
            public void bind(SupportSQLiteStatement statement, KayakHotelsChatAttachment value) {
                // The id is bound even when it is 0; the insert SQL turns 0 into NULL.
                statement.bindLong(1, value.getId());
                if (value.getMessageBodyId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getMessageBodyId());
                }
                if (value.getMimeType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getMimeType());
                }
                if (value.getUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getUrl());
                }
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) sends an id of 0 as NULL and any other id as given: id 0 inserts
                // NULL, while id 42 inserts 42. A NULL in an integer primary key column makes
                // SQLite assign the next row id.
                return "INSERT OR ABORT INTO `attachments` (`id`,`messageBodyId`,`mimeType`,`url`) VALUES (nullif(?, 0),?,?,?)";
            }
        };
        this.queuedMessageBodyInsertionAdapter = new EntityInsertionAdapter<KayakHotelsChatQueuedMessageBody>(__db)  {
            @Override
            public void bind(SupportSQLiteStatement statement,
                    KayakHotelsChatQueuedMessageBody value) {
                // As with attachments, an id of 0 becomes NULL through nullif in the insert SQL.
                statement.bindLong(1, value.getId());
                final String _tmp = TimeStamps.fromZonedDateTime(value.getCreatedAt());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                if (value.getTripEventId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getTripEventId());
                }
                if (value.getMessageText() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getMessageText());
                }
                if (value.getMessageId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getMessageId());
                }
                // The status is stored as the text QueuedMessageStatusConverter.fromStatus gives.
                // The hand-written literals 'QUEUED', 'ACKNOWLEDGED' and 'ACKNOWLEDGEMENT_ERROR'
                // used elsewhere in this class must equal that text.
                final String _tmp_1 = QueuedMessageStatusConverter.fromStatus(value.getStatus());
                if (_tmp_1 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp_1);
                }
            }

            @Override
            public String createQuery() {
                // insertAndReturnId on this statement returns the row id SQLite gives the new row,
                // and that id is also the id column whenever id is the table's integer primary
                // key.
                return "INSERT OR ABORT INTO `chatMessagesSendQueue` (`id`,`created_at`,`eventId`,`message`,`messageId`,`status`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }
        };
        this.queuedAttachmentInsertionAdapter = new EntityInsertionAdapter<KayakHotelsChatQueuedAttachment>(__db)  {
            @Override
            public void bind(SupportSQLiteStatement statement, KayakHotelsChatQueuedAttachment value) {
                // id goes through nullif in the SQL, so 0 means no id of its own.
                statement.bindLong(1, value.getId());
                // queuedMessageBodyId is a primitive long bound as it is; it must equal the id of
                // the send-queue row for fetchQueuedAttachmentsRelationship to find this
                // attachment.
                statement.bindLong(2, value.getQueuedMessageBodyId());
                if (value.getMimeType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getMimeType());
                }
                if (value.getUri() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getUri());
                }
                if (value.getUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getUrl());
                }
                // The attachment status is stored as text from
                // AttachmentStatusConverter.fromStatus and read back with toStatus.
                final String _tmp = AttachmentStatusConverter.fromStatus(value.getStatus());
                if (_tmp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp);
                }
            }

            @Override
            public String createQuery() {
                // Same nullif handling of id as the other queue insert: an id of 0 lets SQLite
                // choose the row id.
                return "INSERT OR ABORT INTO `queuedAttachments` (`id`,`queuedMessageBodyId`,`mimeType`,`uri`,`url`,`status`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }
        };
        // Unlike the insert adapters, this one has no nullif. The id is written as it is and is
        // also used to find the row.
        this.queuedMessageBodyUpdateAdapter = new EntityDeletionOrUpdateAdapter<KayakHotelsChatQueuedMessageBody>(__db)  {
            @Override
            public void bind(SupportSQLiteStatement statement,
                    KayakHotelsChatQueuedMessageBody value) {
                statement.bindLong(1, value.getId());
                final String _tmp = TimeStamps.fromZonedDateTime(value.getCreatedAt());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                if (value.getTripEventId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getTripEventId());
                }
                if (value.getMessageText() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getMessageText());
                }
                if (value.getMessageId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getMessageId());
                }
                final String _tmp_1 = QueuedMessageStatusConverter.fromStatus(value.getStatus());
                if (_tmp_1 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp_1);
                }
                // Parameter 7 is the WHERE id. It repeats parameter 1, so the row keeps its id and
                // is found by it: a body with id 7 rewrites only row 7.
                statement.bindLong(7, value.getId());
            }

            @Override
            public String createQuery() {
                // A body whose id matches no row changes nothing and raises no error.
                return "UPDATE OR ABORT `chatMessagesSendQueue` SET `id` = ?,`created_at` = ?,`eventId` = ?,`message` = ?,`messageId` = ?,`status` = ? WHERE `id` = ?";
            }
        };
        this.queuedAttachmentUpdateAdapter = new EntityDeletionOrUpdateAdapter<KayakHotelsChatQueuedAttachment>(__db)  {
            @Override
            public void bind(SupportSQLiteStatement statement, KayakHotelsChatQueuedAttachment value) {
                // The same binding as the queued attachment insert, except that the id is not
                // passed through nullif.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getQueuedMessageBodyId());
                if (value.getMimeType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getMimeType());
                }
                if (value.getUri() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getUri());
                }
                if (value.getUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getUrl());
                }
                final String _tmp = AttachmentStatusConverter.fromStatus(value.getStatus());
                if (_tmp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp);
                }
                // The WHERE id repeats parameter 1, so the attachment keeps its id and the link to
                // its parent is whatever queuedMessageBodyId holds.
                statement.bindLong(7, value.getId());
            }

            @Override
            public String createQuery() {
                // A list of attachments is updated one at a time by handleMultiple; a missing id
                // skips that item without error.
                return "UPDATE OR ABORT `queuedAttachments` SET `id` = ?,`queuedMessageBodyId` = ?,`mimeType` = ?,`uri` = ?,`url` = ?,`status` = ? WHERE `id` = ?";
            }
        };
        this.deleteChatQueuedMessageStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // A NULL messageId is bound as NULL, and messageId = NULL is never true in SQL, so
                // nothing is deleted in that case.
                final String _query = "DELETE FROM chatMessagesSendQueue WHERE messageId = ?";
                return _query;
            }
        };
        this.updateChatMessageBodyReadStateStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Because of the messageRead = 0 filter, calling this for a message that is
                // already read changes zero rows; calling it for an unread one changes each row
                // with that messageId.
                final String _query = "UPDATE chatMessages SET messageRead = 1 WHERE messageId = ? and messageRead = 0";
                return _query;
            }
        };
        this.clearQueuedAttachmentsStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every queued attachment is removed whatever its status or
                // parent.
                final String _query = "DELETE FROM queuedAttachments";
                return _query;
            }
        };
        this.deleteQueuedMessageByIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches the numeric id column, not the text messageId, and touches only
                // chatMessagesSendQueue.
                final String _query = "DELETE FROM chatMessagesSendQueue WHERE id = ?";
                return _query;
            }
        };
        this.clearQueuedMessagesStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause; this statement touches only chatMessagesSendQueue.
                final String _query = "DELETE FROM chatMessagesSendQueue";
                return _query;
            }
        };
        this.clearAttachmentsStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause; this statement touches only attachments.
                final String _query = "DELETE FROM attachments";
                return _query;
            }
        };
        this.clearMessagesStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause; this statement touches only chatMessages.
                final String _query = "DELETE FROM chatMessages";
                return _query;
            }
        };
        this.updateQueuedMessageToAcknowledgmentErrorStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The status literal must equal the text QueuedMessageStatusConverter.fromStatus
                // writes for that status, or toStatus will not read these rows back as it. Both
                // eventId and messageId must match, and a null in either never matches, since SQL
                // equality with NULL is never true.
                final String _query = "UPDATE chatMessagesSendQueue SET status = 'ACKNOWLEDGEMENT_ERROR' WHERE eventId = ? AND messageId = ?";
                return _query;
            }
        };
        this.updateQueuedMessageToAcknowledgedStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches rows the same way as the acknowledgment-error statement. 'ACKNOWLEDGED'
                // must equal the text QueuedMessageStatusConverter.fromStatus writes for that
                // status, or the updated rows will not read back as acknowledged.
                final String _query = "UPDATE chatMessagesSendQueue SET status = 'ACKNOWLEDGED' WHERE eventId = ? AND messageId = ?";
                return _query;
            }
        };
    }

    /**
     * Runs the superclass body in one transaction. If it throws, setTransactionSuccessful is
     * skipped and endTransaction rolls back the writes made on this database inside it. Unlike the
     * single-statement methods, this one does not call assertNotSuspendingTransaction first.
     */
    @Override
    public void clearDatabase() {
        this.database.beginTransaction();
        try {
            super.clearDatabase();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertChatMessageBody(KayakHotelsChatMessageBody body) {
        // Room throws here if this blocking call is made inside a suspending Room transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // An aborted insert throws before setTransactionSuccessful, so nothing from this call
            // is kept.
            this.messageBodyInsertionAdapter.insert(body);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertChatAttachments(List<KayakHotelsChatAttachment> attachments) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The whole list goes in under one transaction: if the third item aborts, the first
            // two roll back too. An empty list inserts nothing and commits.
            this.attachmentInsertionAdapter.insert(attachments);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public long insertChatQueuedMessageBody(KayakHotelsChatQueuedMessageBody queuedMessageBody) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // queuedAttachments rows must carry this value in queuedMessageBodyId, because the
            // read paths look up a queued message's attachments by its id column. An abort throws
            // here and no id is returned.
            final long _result = this.queuedMessageBodyInsertionAdapter.insertAndReturnId(queuedMessageBody);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertChatQueuedAttachments(List<KayakHotelsChatQueuedAttachment> queuedAttachments) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // All or none of the list is inserted, as with insertChatAttachments.
            this.queuedAttachmentInsertionAdapter.insert(queuedAttachments);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertChatMessage(KayakHotelsChatMessage message) {
        // Wraps the superclass insertChatMessage in a transaction, so writes it makes on this
        // database commit together or roll back together if it throws.
        this.database.beginTransaction();
        try {
            super.insertChatMessage(message);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertChatQueuedMessages(List<KayakHotelsChatQueuedMessage> queuedMessages) {
        // Wraps the superclass body in one transaction, so a throw on any item of the list rolls
        // back the writes made for the earlier items.
        this.database.beginTransaction();
        try {
            super.insertChatQueuedMessages(queuedMessages);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteChatQueuedMessages(List<String> eventIds) {
        // The superclass decides how the eventIds are used; here it only gets a transaction, which
        // commits if it returns normally.
        this.database.beginTransaction();
        try {
            super.deleteChatQueuedMessages(eventIds);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteChatQueuedMessage(String messageId) {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction begins, and released only
        // after the transaction ends. While it is acquired, no other call can take this shared
        // statement.
        final SupportSQLiteStatement _stmt = this.deleteChatQueuedMessageStatement.acquire();
        if (messageId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, messageId);
        }
        this.database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows deleted, which is ignored; zero
            // matches is not an error.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Release runs in the finally block even when the delete throws, so the shared
            // statement is not left held.
            this.deleteChatQueuedMessageStatement.release(_stmt);
        }
    }

    @Override
    public void markMessagesAsRead(List<String> messageIds) {
        // Wraps the superclass body in one transaction. If it marks several ids through
        // updateChatMessageBodyReadState, those updates commit together.
        this.database.beginTransaction();
        try {
            super.markMessagesAsRead(messageIds);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateChatMessageBodyReadState(String messageId) {
        this.database.assertNotSuspendingTransaction();
        // Same acquire, bind, run, release order as deleteChatQueuedMessage, with a null messageId
        // matching no row.
        final SupportSQLiteStatement _stmt = this.updateChatMessageBodyReadStateStatement.acquire();
        if (messageId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, messageId);
        }
        this.database.beginTransaction();
        try {
            // The count of rows marked read is ignored; zero means the message was missing or
            // already read.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateChatMessageBodyReadStateStatement.release(_stmt);
        }
    }

    @Override
    public void updateChatQueuedMessageBody(KayakHotelsChatQueuedMessageBody queuedMessageBody) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle returns the number of rows updated, which is ignored, so an update of a body
            // whose id is missing goes unnoticed.
            this.queuedMessageBodyUpdateAdapter.handle(queuedMessageBody);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateChatQueuedAttachments(List<KayakHotelsChatQueuedAttachment> queuedAttachments) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Each attachment in the list is updated by its own id inside this single transaction;
            // an empty list changes nothing.
            this.queuedAttachmentUpdateAdapter.handleMultiple(queuedAttachments);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteQueuedMessageById(long messageBodyId) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteQueuedMessageByIdStatement.acquire();
        // A primitive long needs no null check.
        _stmt.bindLong(1, messageBodyId);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteQueuedMessageByIdStatement.release(_stmt);
        }
    }

    /**
     * Removes every queued attachment in its own transaction, separate from clearQueuedMessages.
     */
    @Override
    public void clearQueuedAttachments() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.clearQueuedAttachmentsStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearQueuedAttachmentsStatement.release(_stmt);
        }
    }

    /**
     * Removes every send-queue row in its own transaction; callers that also clear attachments run
     * two separate transactions.
     */
    @Override
    public void clearQueuedMessages() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.clearQueuedMessagesStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearQueuedMessagesStatement.release(_stmt);
        }
    }

    /**
     * Removes every stored attachment in its own transaction.
     */
    @Override
    public void clearAttachments() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.clearAttachmentsStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearAttachmentsStatement.release(_stmt);
        }
    }

    /**
     * Removes every stored message in its own transaction; attachments are cleared separately by
     * clearAttachments.
     */
    @Override
    public void clearMessages() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.clearMessagesStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearMessagesStatement.release(_stmt);
        }
    }

    /**
     * Both arguments must match the same row. A null in either binds NULL, which never compares
     * equal, so the call then changes nothing.
     */
    @Override
    public void updateQueuedMessageToAcknowledgmentError(String tripEventId, String messageId) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.updateQueuedMessageToAcknowledgmentErrorStatement.acquire();
        // Parameter 1 fills eventId and parameter 2 fills messageId, in the order they appear in
        // the WHERE clause.
        if (tripEventId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, tripEventId);
        }
        if (messageId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, messageId);
        }
        this.database.beginTransaction();
        try {
            // The number of rows updated is ignored, so an unknown pair of ids is silently a
            // no-op.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateQueuedMessageToAcknowledgmentErrorStatement.release(_stmt);
        }
    }

    /**
     * Same matching rules as updateQueuedMessageToAcknowledgmentError, but it writes the
     * acknowledged status.
     */
    @Override
    public void updateQueuedMessageToAcknowledged(String tripEventId, String messageId) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.updateQueuedMessageToAcknowledgedStatement.acquire();
        if (tripEventId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, tripEventId);
        }
        if (messageId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, messageId);
        }
        this.database.beginTransaction();
        try {
            // Zero matched rows is not reported.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateQueuedMessageToAcknowledgedStatement.release(_stmt);
        }
    }

    /**
     * Loads one send-queue row by id, together with its attachments, or returns null when no row
     * has that id. The message query and the attachment query run in one transaction, so the
     * attachments are read alongside the same message row.
     */
    @Override
    public KayakHotelsChatQueuedMessage getQueuedMessage(final long id) {
        // A RoomSQLiteQuery with room for one argument, taken from Room's pool and returned by
        // release in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chatMessagesSendQueue WHERE id = ?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        this.database.assertNotSuspendingTransaction();
        KayakHotelsChatQueuedMessage _result = null;
        this.database.beginTransaction();
        try {
            // Both queries run inside the same transaction: this one and the attachment lookup in
            // fetchQueuedAttachmentsRelationship.
            final Cursor _cursor = DBUtil.query(this.database, _statement, true, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
                final int _cursorIndexOfMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
                final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                // Maps each send-queue id to the list its attachments will be added to. It is
                // keyed by a long so that it matches queuedMessageBodyId.
                final androidx.collection.LongSparseArray<ArrayList<KayakHotelsChatQueuedAttachment>> _collectionQueuedAttachments = new androidx.collection.LongSparseArray<ArrayList<KayakHotelsChatQueuedAttachment>>();
                // The first pass only gathers keys. The null check makes repeated ids share one
                // list instead of replacing it.
                while (_cursor.moveToNext()) {
                    final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                    if (_collectionQueuedAttachments.get(_tmpKey) == null) {
                        _collectionQueuedAttachments.put(_tmpKey, new ArrayList<KayakHotelsChatQueuedAttachment>());
                    }
                }
                // Moves back to before the first row, so the later moveToFirst reads from the
                // start again.
                _cursor.moveToPosition(-1);
                // Fills the lists held in the map in place; the map's values are the same lists
                // the rows are paired with below.
                this.fetchQueuedAttachmentsRelationship(_collectionQueuedAttachments);
                // Only the first row is built; when the cursor is empty, _result stays null and
                // null is returned.
                if (_cursor.moveToFirst()) {
                    KayakHotelsChatQueuedMessageBody _tmpBody = null;
                    final boolean _tmp;
                    // A row whose six columns are all NULL yields a null body. The
                    // KayakHotelsChatQueuedMessage is still built, holding that null body and an attachment
                    // list.
                    _tmp = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfEventId) && _cursor.isNull(_cursorIndexOfMessageText) && _cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfStatus);
                    if (!_tmp) {
                        final long _tmpId;
                        // id is read with getLong without a null check; that is needed here
                        // because the body constructor takes a primitive long.
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final ZonedDateTime _tmpCreatedAt;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
                        }
                        // A NULL created_at is passed to TimeStamps.toZonedDateTime as null.
                        _tmpCreatedAt = TimeStamps.toZonedDateTime(_tmp_1);
                        final String _tmpTripEventId;
                        if (_cursor.isNull(_cursorIndexOfEventId)) {
                            _tmpTripEventId = null;
                        } else {
                            _tmpTripEventId = _cursor.getString(_cursorIndexOfEventId);
                        }
                        final String _tmpMessageText;
                        if (_cursor.isNull(_cursorIndexOfMessageText)) {
                            _tmpMessageText = null;
                        } else {
                            _tmpMessageText = _cursor.getString(_cursorIndexOfMessageText);
                        }
                        final String _tmpMessageId;
                        if (_cursor.isNull(_cursorIndexOfMessageId)) {
                            _tmpMessageId = null;
                        } else {
                            _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
                        }
                        final QueuedMessageStatus _tmpStatus;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
                        }
                        // A NULL status is passed to the converter as null, and the converter
                        // decides what that becomes.
                        _tmpStatus = QueuedMessageStatusConverter.toStatus(_tmp_2);
                        _tmpBody = new KayakHotelsChatQueuedMessageBody(_tmpId, _tmpCreatedAt, _tmpTripEventId, _tmpMessageText, _tmpMessageId, _tmpStatus);
                    }
                    final ArrayList<KayakHotelsChatQueuedAttachment> _tmpAttachmentsCollection;
                    final ArrayList<KayakHotelsChatQueuedAttachment> _tmp_3;
                    final long _tmpKey_1;
                    // The id is read again to find this row's list in the map filled in the first
                    // pass.
                    _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                    _tmp_3 = _collectionQueuedAttachments.get(_tmpKey_1);
                    // The first pass put a list under every id, so this branch covers only a
                    // lookup that misses. It supplies an empty list, so the message never holds a
                    // null attachment list.
                    if (_tmp_3 != null) {
                        _tmpAttachmentsCollection = _tmp_3;
                    } else {
                        _tmpAttachmentsCollection = new ArrayList<KayakHotelsChatQueuedAttachment>();
                    }
                    _result = new KayakHotelsChatQueuedMessage(_tmpBody, _tmpAttachmentsCollection);
                }
                // Marking success lets endTransaction commit. A throw while reading rows skips it,
                // and the transaction rolls back instead.
                this.database.setTransactionSuccessful();
            } finally {
                // The cursor is closed and the query returned to the pool even when reading
                // throws.
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.database.endTransaction();
        }
        // Null when no row matched; otherwise the message is built from the first row.
        return _result;
    }

    /**
     * Returns the oldest message whose status is QUEUED, with its attachments, or null when none
     * is queued. The cursor has at most one row because of LIMIT 1.
     */
    @Override
    public KayakHotelsChatQueuedMessage getNextQueuedMessage() {
        // ASC returns the oldest QUEUED message, as the DAO declares (sentOn asc). created_at holds
        // the text from TimeStamps.fromZonedDateTime, so this is text order and follows time order
        // only as far as that text sorts chronologically. 'QUEUED' must equal the converter's
        // stored text for that status.
        final String _sql = "SELECT * FROM chatMessagesSendQueue WHERE status = 'QUEUED' ORDER BY created_at ASC LIMIT 1";
        // No arguments are bound, since 'QUEUED' is written into the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        KayakHotelsChatQueuedMessage _result = null;
        this.database.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(this.database, _statement, true, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
                final int _cursorIndexOfMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
                final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                final androidx.collection.LongSparseArray<ArrayList<KayakHotelsChatQueuedAttachment>> _collectionQueuedAttachments = new androidx.collection.LongSparseArray<ArrayList<KayakHotelsChatQueuedAttachment>>();
                // Because of LIMIT 1, this loop sees at most one id, so the attachment lookup
                // binds one key or is skipped entirely.
                while (_cursor.moveToNext()) {
                    final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                    if (_collectionQueuedAttachments.get(_tmpKey) == null) {
                        _collectionQueuedAttachments.put(_tmpKey, new ArrayList<KayakHotelsChatQueuedAttachment>());
                    }
                }
                // Rewinds so that moveToFirst below reads the same single row again.
                _cursor.moveToPosition(-1);
                // With an empty cursor the map is empty, and fetchQueuedAttachmentsRelationship
                // returns without running a query.
                this.fetchQueuedAttachmentsRelationship(_collectionQueuedAttachments);
                // When no row is QUEUED, this branch is skipped and null is returned.
                if (_cursor.moveToFirst()) {
                    KayakHotelsChatQueuedMessageBody _tmpBody = null;
                    final boolean _tmp;
                    _tmp = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfEventId) && _cursor.isNull(_cursorIndexOfMessageText) && _cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfStatus);
                    if (!_tmp) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final ZonedDateTime _tmpCreatedAt;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
                        }
                        _tmpCreatedAt = TimeStamps.toZonedDateTime(_tmp_1);
                        final String _tmpTripEventId;
                        if (_cursor.isNull(_cursorIndexOfEventId)) {
                            _tmpTripEventId = null;
                        } else {
                            _tmpTripEventId = _cursor.getString(_cursorIndexOfEventId);
                        }
                        final String _tmpMessageText;
                        if (_cursor.isNull(_cursorIndexOfMessageText)) {
                            _tmpMessageText = null;
                        } else {
                            _tmpMessageText = _cursor.getString(_cursorIndexOfMessageText);
                        }
                        final String _tmpMessageId;
                        if (_cursor.isNull(_cursorIndexOfMessageId)) {
                            _tmpMessageId = null;
                        } else {
                            _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
                        }
                        final QueuedMessageStatus _tmpStatus;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _tmpStatus = QueuedMessageStatusConverter.toStatus(_tmp_2);
                        _tmpBody = new KayakHotelsChatQueuedMessageBody(_tmpId, _tmpCreatedAt, _tmpTripEventId, _tmpMessageText, _tmpMessageId, _tmpStatus);
                    }
                    final ArrayList<KayakHotelsChatQueuedAttachment> _tmpAttachmentsCollection;
                    final ArrayList<KayakHotelsChatQueuedAttachment> _tmp_3;
                    final long _tmpKey_1;
                    _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                    _tmp_3 = _collectionQueuedAttachments.get(_tmpKey_1);
                    if (_tmp_3 != null) {
                        _tmpAttachmentsCollection = _tmp_3;
                    } else {
                        _tmpAttachmentsCollection = new ArrayList<KayakHotelsChatQueuedAttachment>();
                    }
                    // The body and its attachments are paired by the row's id, as in
                    // getQueuedMessage.
                    _result = new KayakHotelsChatQueuedMessage(_tmpBody, _tmpAttachmentsCollection);
                }
                // Commits the read-only transaction; nothing is written.
                this.database.setTransactionSuccessful();
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.database.endTransaction();
        }
        return _result;
    }

    /**
     * Returns LiveData holding every stored message, with its attachments, whose eventId is in
     * tripEventIds, in no stated order. The query is built and bound once, here; Room runs the
     * callable when the LiveData is observed and runs it again after writes to attachments or
     * chatMessages.
     */
    @Override
    public LiveData<List<KayakHotelsChatMessage>> getChatMessagesForTripEvents(
            List<String> tripEventIds) {
        final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        // For tripEventIds ["a", "b"] the SQL becomes SELECT * FROM chatMessages WHERE eventId IN
        // (?,?), with "a" bound to 1 and "b" to 2. An empty list gives IN (), which SQLite treats
        // as false, so no rows come back.
        _stringBuilder.append("SELECT * FROM chatMessages WHERE eventId IN (");
        final int _inputSize = tripEventIds.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count equals the number of ids, one placeholder each.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // A null entry is bound as NULL and matches no row, since NULL is never equal to anything
        // in SQL.
        for (String _item : tripEventIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The first array names the tables whose changes make the LiveData query again; true marks
        // the computation as one that runs inside a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"attachments",
                "chatMessages"}, true, new Callable<List<KayakHotelsChatMessage>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<KayakHotelsChatMessage> call() throws Exception {
                // Wraps the message query and the attachment query in one transaction, so both
                // reflect the same data.
                ChatDaoImpl.this.database.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(ChatDaoImpl.this.database, _statement, true, null);
                    try {
                        final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(
                                _cursor, "messageId");
                        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                        final int _cursorIndexOfTripEventId = CursorUtil.getColumnIndexOrThrow(
                                _cursor, "eventId");
                        final int _cursorIndexOfMessageText = CursorUtil.getColumnIndexOrThrow(
                                _cursor, "message");
                        final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "messageRead");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
                        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "author_type");
                        // Maps each messageId to the list its attachments will go into. String
                        // keys match attachments.messageBodyId.
                        final androidx.collection.ArrayMap<String, ArrayList<KayakHotelsChatAttachment>> _collectionAttachments = new androidx.collection.ArrayMap<String, ArrayList<KayakHotelsChatAttachment>>();
                        while (_cursor.moveToNext()) {
                            // A NULL messageId gives a null key, which ArrayMap accepts. The
                            // attachment lookup then binds NULL, which matches nothing, so such
                            // messages get an empty list.
                            final String _tmpKey = _cursor.getString(_cursorIndexOfMessageId);
                            if (_collectionAttachments.get(_tmpKey) == null) {
                                _collectionAttachments.put(_tmpKey, new ArrayList<KayakHotelsChatAttachment>());
                            }
                        }
                        // Rewinds so that the second loop below starts at the first row.
                        _cursor.moveToPosition(-1);
                        // Adds each attachment to its message's list in place, before any message
                        // object is built.
                        ChatDaoImpl.this.fetchAttachmentsRelationship(_collectionAttachments);
                        // Sized to the row count, since exactly one message is added per row.
                        final List<KayakHotelsChatMessage> _result = new ArrayList<KayakHotelsChatMessage>(
                                _cursor.getCount());
                        while (_cursor.moveToNext()) {
                            KayakHotelsChatMessageBody _tmpBody = null;
                            final boolean _tmp;
                            // A row with all seven columns NULL gives a null body, but the message
                            // is still built with its list. The insert adapter always binds 0 or 1
                            // to messageRead, so rows it writes never take this branch.
                            _tmp = _cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfTripEventId) && _cursor.isNull(_cursorIndexOfMessageText) && _cursor.isNull(_cursorIndexOfRead) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfType);
                            if (!_tmp) {
                                final String _tmpMessageId;
                                if (_cursor.isNull(_cursorIndexOfMessageId)) {
                                    _tmpMessageId = null;
                                } else {
                                    _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
                                }
                                final ZonedDateTime _tmpCreatedAt;
                                final String _tmp_1;
                                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
                                }
                                _tmpCreatedAt = TimeStamps.toZonedDateTime(_tmp_1);
                                final String _tmpTripEventId;
                                if (_cursor.isNull(_cursorIndexOfTripEventId)) {
                                    _tmpTripEventId = null;
                                } else {
                                    _tmpTripEventId = _cursor.getString(_cursorIndexOfTripEventId);
                                }
                                final String _tmpMessageText;
                                if (_cursor.isNull(_cursorIndexOfMessageText)) {
                                    _tmpMessageText = null;
                                } else {
                                    _tmpMessageText = _cursor.getString(_cursorIndexOfMessageText);
                                }
                                final boolean _tmpRead;
                                final int _tmp_2;
                                // messageRead is read without a null check; a NULL would read as 0
                                // and so as unread.
                                _tmp_2 = _cursor.getInt(_cursorIndexOfRead);
                                _tmpRead = _tmp_2 != 0;
                                final KayakHotelsChatAuthor _tmpAuthor;
                                final boolean _tmp_3;
                                // A null author is returned only when both author columns are
                                // NULL; if either has a value, an author is built and the other
                                // field may be null.
                                _tmp_3 = _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfType);
                                if (_tmp_3) {
                                    _tmpAuthor = null;
                                } else {
                                    final String _tmpName;
                                    if (_cursor.isNull(_cursorIndexOfName)) {
                                        _tmpName = null;
                                    } else {
                                        _tmpName = _cursor.getString(_cursorIndexOfName);
                                    }
                                    final ChatAuthorType _tmpType;
                                    final String _tmp_4;
                                    if (_cursor.isNull(_cursorIndexOfType)) {
                                        _tmp_4 = null;
                                    } else {
                                        _tmp_4 = _cursor.getString(_cursorIndexOfType);
                                    }
                                    // Author type text goes back through ChatAuthorTypeConverter,
                                    // the reverse of the mapping used when inserting.
                                    _tmpType = ChatAuthorTypeConverter.toChatAuthorType(_tmp_4);
                                    _tmpAuthor = new KayakHotelsChatAuthor(_tmpName, _tmpType);
                                }
                                // Note the argument order: the author comes before the message
                                // text, unlike the column order.
                                _tmpBody = new KayakHotelsChatMessageBody(_tmpMessageId, _tmpCreatedAt, _tmpTripEventId, _tmpAuthor, _tmpMessageText, _tmpRead);
                            }
                            final ArrayList<KayakHotelsChatAttachment> _tmpAttachmentsCollection;
                            final ArrayList<KayakHotelsChatAttachment> _tmp_5;
                            final String _tmpKey_1;
                            // The messageId is read again to find the list filled for it; rows
                            // that share a messageId share that same list.
                            _tmpKey_1 = _cursor.getString(_cursorIndexOfMessageId);
                            _tmp_5 = _collectionAttachments.get(_tmpKey_1);
                            // The fallback empty list covers a missing key, so the attachment list
                            // is never null.
                            if (_tmp_5 != null) {
                                _tmpAttachmentsCollection = _tmp_5;
                            } else {
                                _tmpAttachmentsCollection = new ArrayList<KayakHotelsChatAttachment>();
                            }
                            final KayakHotelsChatMessage _item_1;
                            _item_1 = new KayakHotelsChatMessage(_tmpBody, _tmpAttachmentsCollection);
                            _result.add(_item_1);
                        }
                        // Commits the read-only transaction; a throw while building messages skips
                        // it and ends in rollback.
                        ChatDaoImpl.this.database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // Only the cursor is closed here; the query stays live for the next re-run
                        // and is released in finalize.
                        _cursor.close();
                    }
                } finally {
                    ChatDaoImpl.this.database.endTransaction();
                }
            }
        });
    }

    /**
     * Returns LiveData holding every unread message, with attachments, for the given events,
     * newest created_at first. There is no LIMIT, so the list holds all of them, not just one.
     */
    @Override
    public LiveData<List<KayakHotelsChatMessage>> getLatestUnreadChatMessages(
            List<String> tripEventIds) {
        final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        // messageRead = 0 leaves out every row that updateChatMessageBodyReadState has set to 1.
        _stringBuilder.append("SELECT * FROM chatMessages WHERE messageRead = 0 AND eventId IN (");
        final int _inputSize = tripEventIds.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // DESC puts the greatest created_at text first, so the order follows time only as far as
        // the stored text sorts by time.
        _stringBuilder.append(") ORDER BY created_at DESC");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binding works as in getChatMessagesForTripEvents: one parameter per id in list order,
        // with null ids matching nothing.
        for (String _item : tripEventIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // It watches the same two tables, so marking a message read re-runs the query and the
        // LiveData then drops that message.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"attachments",
                "chatMessages"}, true, new Callable<List<KayakHotelsChatMessage>>() {
            @Override
            protected void finalize() {
                // The query stays bound across re-runs and is released only when this callable is
                // finalized.
                _statement.release();
            }

            @Override
            public List<KayakHotelsChatMessage> call() throws Exception {
                ChatDaoImpl.this.database.beginTransaction();
                try {
                    // The cursor keeps the newest-first order, and the result list is filled in
                    // that same order.
                    final Cursor _cursor = DBUtil.query(ChatDaoImpl.this.database, _statement, true, null);
                    try {
                        final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(
                                _cursor, "messageId");
                        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                        final int _cursorIndexOfTripEventId = CursorUtil.getColumnIndexOrThrow(
                                _cursor, "eventId");
                        final int _cursorIndexOfMessageText = CursorUtil.getColumnIndexOrThrow(
                                _cursor, "message");
                        final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "messageRead");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
                        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "author_type");
                        final androidx.collection.ArrayMap<String, ArrayList<KayakHotelsChatAttachment>> _collectionAttachments = new androidx.collection.ArrayMap<String, ArrayList<KayakHotelsChatAttachment>>();
                        // First pass: collect the messageIds whose attachments must be fetched.
                        while (_cursor.moveToNext()) {
                            final String _tmpKey = _cursor.getString(_cursorIndexOfMessageId);
                            if (_collectionAttachments.get(_tmpKey) == null) {
                                _collectionAttachments.put(_tmpKey, new ArrayList<KayakHotelsChatAttachment>());
                            }
                        }
                        // Rewind, so that building messages starts again from the first row.
                        _cursor.moveToPosition(-1);
                        ChatDaoImpl.this.fetchAttachmentsRelationship(_collectionAttachments);
                        final List<KayakHotelsChatMessage> _result = new ArrayList<KayakHotelsChatMessage>(
                                _cursor.getCount());
                        while (_cursor.moveToNext()) {
                            KayakHotelsChatMessageBody _tmpBody = null;
                            final boolean _tmp;
                            // Same all-NULL rule as in getChatMessagesForTripEvents: such a row
                            // gives a message with a null body.
                            _tmp = _cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfTripEventId) && _cursor.isNull(_cursorIndexOfMessageText) && _cursor.isNull(_cursorIndexOfRead) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfType);
                            if (!_tmp) {
                                final String _tmpMessageId;
                                if (_cursor.isNull(_cursorIndexOfMessageId)) {
                                    _tmpMessageId = null;
                                } else {
                                    _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
                                }
                                final ZonedDateTime _tmpCreatedAt;
                                final String _tmp_1;
                                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
                                }
                                _tmpCreatedAt = TimeStamps.toZonedDateTime(_tmp_1);
                                final String _tmpTripEventId;
                                if (_cursor.isNull(_cursorIndexOfTripEventId)) {
                                    _tmpTripEventId = null;
                                } else {
                                    _tmpTripEventId = _cursor.getString(_cursorIndexOfTripEventId);
                                }
                                final String _tmpMessageText;
                                if (_cursor.isNull(_cursorIndexOfMessageText)) {
                                    _tmpMessageText = null;
                                } else {
                                    _tmpMessageText = _cursor.getString(_cursorIndexOfMessageText);
                                }
                                final boolean _tmpRead;
                                final int _tmp_2;
                                _tmp_2 = _cursor.getInt(_cursorIndexOfRead);
                                _tmpRead = _tmp_2 != 0;
                                final KayakHotelsChatAuthor _tmpAuthor;
                                final boolean _tmp_3;
                                // Both author columns NULL gives a null author; otherwise an
                                // author is built even when one field is null.
                                _tmp_3 = _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfType);
                                if (_tmp_3) {
                                    _tmpAuthor = null;
                                } else {
                                    final String _tmpName;
                                    if (_cursor.isNull(_cursorIndexOfName)) {
                                        _tmpName = null;
                                    } else {
                                        _tmpName = _cursor.getString(_cursorIndexOfName);
                                    }
                                    final ChatAuthorType _tmpType;
                                    final String _tmp_4;
                                    if (_cursor.isNull(_cursorIndexOfType)) {
                                        _tmp_4 = null;
                                    } else {
                                        _tmp_4 = _cursor.getString(_cursorIndexOfType);
                                    }
                                    _tmpType = ChatAuthorTypeConverter.toChatAuthorType(_tmp_4);
                                    _tmpAuthor = new KayakHotelsChatAuthor(_tmpName, _tmpType);
                                }
                                _tmpBody = new KayakHotelsChatMessageBody(_tmpMessageId, _tmpCreatedAt, _tmpTripEventId, _tmpAuthor, _tmpMessageText, _tmpRead);
                            }
                            final ArrayList<KayakHotelsChatAttachment> _tmpAttachmentsCollection;
                            final ArrayList<KayakHotelsChatAttachment> _tmp_5;
                            final String _tmpKey_1;
                            // Each message is paired with the list fetched for its messageId, or
                            // with a new empty list when that key is missing.
                            _tmpKey_1 = _cursor.getString(_cursorIndexOfMessageId);
                            _tmp_5 = _collectionAttachments.get(_tmpKey_1);
                            if (_tmp_5 != null) {
                                _tmpAttachmentsCollection = _tmp_5;
                            } else {
                                _tmpAttachmentsCollection = new ArrayList<KayakHotelsChatAttachment>();
                            }
                            final KayakHotelsChatMessage _item_1;
                            _item_1 = new KayakHotelsChatMessage(_tmpBody, _tmpAttachmentsCollection);
                            _result.add(_item_1);
                        }
                        // Read-only, so committing changes nothing on disk.
                        ChatDaoImpl.this.database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    ChatDaoImpl.this.database.endTransaction();
                }
            }
        });
    }

    /**
     * Returns the messageId of the row with the greatest created_at text among the given events,
     * or null when none match. Unlike the LiveData reads, it runs without a transaction and
     * returns at once.
     */
    @Override
    public String getLastCachedMessageId(List<String> tripEventIds) {
        final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        // Only the messageId column is selected, so the value is read at column index 0 below.
        _stringBuilder.append("SELECT messageId FROM chatMessages WHERE eventId IN (");
        final int _inputSize = tripEventIds.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // For rows created_at "B" and "A" in matching events, DESC LIMIT 1 picks the "B" row. An
        // empty tripEventIds list gives IN (), so the result is null.
        _stringBuilder.append(") ORDER BY created_at DESC LIMIT 1");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : tripEventIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.database.assertNotSuspendingTransaction();
        String _result = null;
        // A single query with no attachment lookup, so no transaction is needed to keep two reads
        // in step.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final String _tmp;
            if (_cursor.moveToFirst()) {
                // A NULL messageId in the chosen row is returned as null, the same value returned
                // when no row matched.
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(0);
                }
                _result = _tmp;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts unread messages across every event, not only chosen ones, without a transaction.
     */
    @Override
    public long countUnreadChatMessages() {
        final String _sql = "SELECT COUNT(*) FROM chatMessages WHERE messageRead = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final long _result;
            // COUNT(*) always returns one row; the else branch returning 0 runs only if the cursor
            // is unexpectedly empty.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns LiveData holding the send-queue messages, with their queued attachments, whose
     * eventId is in tripEventIds. There is no ORDER BY, so the order of the list is not fixed.
     */
    @Override
    public LiveData<List<KayakHotelsChatQueuedMessage>> getChatMessagesQueueForTripEvents(
            List<String> tripEventIds) {
        final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        // Placeholders and bindings follow the same pattern as the chatMessages queries: for ids
        // ["a"], the SQL ends in IN (?), with "a" bound to 1.
        _stringBuilder.append("SELECT * FROM chatMessagesSendQueue WHERE eventId IN (");
        final int _inputSize = tripEventIds.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : tripEventIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // This LiveData watches queuedAttachments and chatMessagesSendQueue, so inserts, updates,
        // status changes and deletes through this DAO trigger a re-query.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"queuedAttachments",
                "chatMessagesSendQueue"}, true, new Callable<List<KayakHotelsChatQueuedMessage>>() {
            @Override
            protected void finalize() {
                // The query is kept across re-runs and released only when the callable is
                // finalized.
                _statement.release();
            }

            @Override
            public List<KayakHotelsChatQueuedMessage> call() throws Exception {
                // The queue rows and their attachments are read in one transaction, so both lists
                // come from the same data.
                ChatDaoImpl.this.database.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(ChatDaoImpl.this.database, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                        final int _cursorIndexOfTripEventId = CursorUtil.getColumnIndexOrThrow(
                                _cursor, "eventId");
                        final int _cursorIndexOfMessageText = CursorUtil.getColumnIndexOrThrow(
                                _cursor, "message");
                        final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(
                                _cursor, "messageId");
                        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                        // Keyed by the long id of each queue row, the same value stored in
                        // queuedAttachments.queuedMessageBodyId.
                        final androidx.collection.LongSparseArray<ArrayList<KayakHotelsChatQueuedAttachment>> _collectionQueuedAttachments = new androidx.collection.LongSparseArray<ArrayList<KayakHotelsChatQueuedAttachment>>();
                        while (_cursor.moveToNext()) {
                            final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                            if (_collectionQueuedAttachments.get(_tmpKey) == null) {
                                _collectionQueuedAttachments.put(_tmpKey, new ArrayList<KayakHotelsChatQueuedAttachment>());
                            }
                        }
                        // Rewinds after collecting keys, so the building loop starts at the first
                        // row.
                        _cursor.moveToPosition(-1);
                        ChatDaoImpl.this.fetchQueuedAttachmentsRelationship(
                                _collectionQueuedAttachments);
                        final List<KayakHotelsChatQueuedMessage> _result = new ArrayList<KayakHotelsChatQueuedMessage>(
                                _cursor.getCount());
                        while (_cursor.moveToNext()) {
                            KayakHotelsChatQueuedMessageBody _tmpQueuedMessageBody = null;
                            final boolean _tmp;
                            // A row with all six columns NULL gives a null body, but the message
                            // and its list are still added.
                            _tmp = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfTripEventId) && _cursor.isNull(_cursorIndexOfMessageText) && _cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfStatus);
                            if (!_tmp) {
                                final long _tmpId;
                                _tmpId = _cursor.getLong(_cursorIndexOfId);
                                final ZonedDateTime _tmpCreatedAt;
                                final String _tmp_1;
                                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
                                }
                                _tmpCreatedAt = TimeStamps.toZonedDateTime(_tmp_1);
                                final String _tmpTripEventId;
                                if (_cursor.isNull(_cursorIndexOfTripEventId)) {
                                    _tmpTripEventId = null;
                                } else {
                                    _tmpTripEventId = _cursor.getString(_cursorIndexOfTripEventId);
                                }
                                final String _tmpMessageText;
                                if (_cursor.isNull(_cursorIndexOfMessageText)) {
                                    _tmpMessageText = null;
                                } else {
                                    _tmpMessageText = _cursor.getString(_cursorIndexOfMessageText);
                                }
                                final String _tmpMessageId;
                                if (_cursor.isNull(_cursorIndexOfMessageId)) {
                                    _tmpMessageId = null;
                                } else {
                                    _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
                                }
                                final QueuedMessageStatus _tmpStatus;
                                final String _tmp_2;
                                if (_cursor.isNull(_cursorIndexOfStatus)) {
                                    _tmp_2 = null;
                                } else {
                                    _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
                                }
                                _tmpStatus = QueuedMessageStatusConverter.toStatus(_tmp_2);
                                _tmpQueuedMessageBody = new KayakHotelsChatQueuedMessageBody(_tmpId, _tmpCreatedAt, _tmpTripEventId, _tmpMessageText, _tmpMessageId, _tmpStatus);
                            }
                            final ArrayList<KayakHotelsChatQueuedAttachment> _tmpAttachmentsCollection;
                            final ArrayList<KayakHotelsChatQueuedAttachment> _tmp_3;
                            final long _tmpKey_1;
                            // The id is read again to find this row's list; each queue row gets
                            // its own list, or an empty one when the key is missing.
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                            _tmp_3 = _collectionQueuedAttachments.get(_tmpKey_1);
                            if (_tmp_3 != null) {
                                _tmpAttachmentsCollection = _tmp_3;
                            } else {
                                _tmpAttachmentsCollection = new ArrayList<KayakHotelsChatQueuedAttachment>();
                            }
                            final KayakHotelsChatQueuedMessage _item_1;
                            _item_1 = new KayakHotelsChatQueuedMessage(_tmpQueuedMessageBody, _tmpAttachmentsCollection);
                            _result.add(_item_1);
                        }
                        // Commits the read-only transaction so that endTransaction ends it
                        // normally.
                        ChatDaoImpl.this.database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    ChatDaoImpl.this.database.endTransaction();
                }
            }
        });
    }

    /**
     * Fills the lists already in _map with attachment rows whose messageBodyId equals a key. It
     * adds to those lists in place and returns nothing, so the caller's map and the messages it
     * builds share these lists.
     */
    private void fetchAttachmentsRelationship(
            final androidx.collection.ArrayMap<String, ArrayList<KayakHotelsChatAttachment>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        // No keys means no query at all, which keeps an empty IN list out of the SQL.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Large key sets are queried in chunks of 999 keys.
        if (_map.size() > 999) {
            // For 2500 keys the chunk map fills to 999 and is queried, twice, and then the last
            // 502 are queried after the loop. Each chunk holds the same list objects as _map, so
            // filling a chunk fills the caller's lists. The limit keeps each IN list within 999
            // bound parameters, SQLite's long-standing default maximum.
            androidx.collection.ArrayMap<String, ArrayList<KayakHotelsChatAttachment>> __tmpMap = new androidx.collection.ArrayMap<String, ArrayList<KayakHotelsChatAttachment>>(999);
            int __tmpIndex = 0;
            int __mapIndex = 0;
            final int __limit = _map.size();
            while (__mapIndex < __limit) {
                __tmpMap.put(_map.keyAt(__mapIndex), _map.valueAt(__mapIndex));
                __mapIndex++;
                __tmpIndex++;
                // When the chunk reaches 999 it is sent through the small-map path of this same
                // method, and a new, empty chunk begins.
                if (__tmpIndex == 999) {
                    fetchAttachmentsRelationship(__tmpMap);
                    __tmpMap = new androidx.collection.ArrayMap<String, ArrayList<KayakHotelsChatAttachment>>(999);
                    __tmpIndex = 0;
                }
            }
            // Sends the remaining keys that did not fill a whole chunk; when the count is an exact
            // multiple of 999 nothing is left over.
            if (__tmpIndex > 0) {
                fetchAttachmentsRelationship(__tmpMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        // The columns are listed explicitly, so the column lookups below find them whatever other
        // columns the table has.
        _stringBuilder.append("SELECT `id`,`messageBodyId`,`mimeType`,`url` FROM `attachments` WHERE `messageBodyId` IN (");
        final int _inputSize = __mapKeySet.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in key-set order; each key takes one placeholder, so the count of ? marks
        // equals _inputSize. A null key is bound as NULL and matches no attachment.
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // No transaction is begun here; the method runs inside the caller's transaction, so it
        // sees the same data as the message query.
        final Cursor _cursor = DBUtil.query(this.database, _stmt, false, null);
        try {
            // If messageBodyId is somehow missing from the result, the method returns and every
            // list stays empty; the cursor is still closed by the finally block.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "messageBodyId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMessageBodyId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageBodyId");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            while (_cursor.moveToNext()) {
                // Rows whose messageBodyId is not a key in _map are skipped because the lookup
                // returns null.
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                final ArrayList<KayakHotelsChatAttachment> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final KayakHotelsChatAttachment _item_1;
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final String _tmpMessageBodyId;
                    if (_cursor.isNull(_cursorIndexOfMessageBodyId)) {
                        _tmpMessageBodyId = null;
                    } else {
                        _tmpMessageBodyId = _cursor.getString(_cursorIndexOfMessageBodyId);
                    }
                    final String _tmpMimeType;
                    if (_cursor.isNull(_cursorIndexOfMimeType)) {
                        _tmpMimeType = null;
                    } else {
                        _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                    }
                    final String _tmpUrl;
                    if (_cursor.isNull(_cursorIndexOfUrl)) {
                        _tmpUrl = null;
                    } else {
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                    }
                    _item_1 = new KayakHotelsChatAttachment(_tmpId, _tmpMessageBodyId, _tmpMimeType, _tmpUrl);
                    // Attachments are added in the order the cursor returns them, which this query
                    // does not fix.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            // Closes the cursor even if building an attachment throws.
            _cursor.close();
        }
    }

    /**
     * The same fill-in-place lookup as fetchAttachmentsRelationship, but for queued attachments,
     * keyed by the long id of a send-queue row.
     */
    private void fetchQueuedAttachmentsRelationship(
            final androidx.collection.LongSparseArray<ArrayList<KayakHotelsChatQueuedAttachment>> _map) {
        // An empty map returns before any SQL is built.
        if (_map.isEmpty()) {
            return;
        }
        // Large key sets are queried in chunks of 999 keys.
        if (_map.size() > 999) {
            // Splits more than 999 keys into chunks that share the caller's lists: for 1000 keys,
            // one call with 999 and one with 1.
            androidx.collection.LongSparseArray<ArrayList<KayakHotelsChatQueuedAttachment>> __tmpMap = new androidx.collection.LongSparseArray<ArrayList<KayakHotelsChatQueuedAttachment>>(999);
            int __tmpIndex = 0;
            int __mapIndex = 0;
            final int __limit = _map.size();
            while (__mapIndex < __limit) {
                __tmpMap.put(_map.keyAt(__mapIndex), _map.valueAt(__mapIndex));
                __mapIndex++;
                __tmpIndex++;
                if (__tmpIndex == 999) {
                    fetchQueuedAttachmentsRelationship(__tmpMap);
                    __tmpMap = new androidx.collection.LongSparseArray<ArrayList<KayakHotelsChatQueuedAttachment>>(999);
                    __tmpIndex = 0;
                }
            }
            if (__tmpIndex > 0) {
                fetchQueuedAttachmentsRelationship(__tmpMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`queuedMessageBodyId`,`mimeType`,`uri`,`url`,`status` FROM `queuedAttachments` WHERE `queuedMessageBodyId` IN (");
        // One placeholder for each key held in the map.
        final int _inputSize = _map.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binds the keys by index in the map's ascending key order, which is the order
        // LongSparseArray keeps them in.
        for (int _item = 0; _item < _map.size(); _item++) {
            _stmt.bindLong(_argIndex, _map.keyAt(_item));
            _argIndex++;
        }
        // Runs within the caller's transaction, like the string-keyed version.
        final Cursor _cursor = DBUtil.query(this.database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "queuedMessageBodyId");
            // A result without queuedMessageBodyId leaves every list empty.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfQueuedMessageBodyId = CursorUtil.getColumnIndexOrThrow(_cursor, "queuedMessageBodyId");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
            final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            while (_cursor.moveToNext()) {
                // Each attachment goes to its parent's list through this key; rows whose key is
                // absent from the map are skipped.
                final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                final ArrayList<KayakHotelsChatQueuedAttachment> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final KayakHotelsChatQueuedAttachment _item_1;
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final long _tmpQueuedMessageBodyId;
                    // queuedMessageBodyId is read with getLong and no null check, to match the
                    // primitive long in the attachment.
                    _tmpQueuedMessageBodyId = _cursor.getLong(_cursorIndexOfQueuedMessageBodyId);
                    final String _tmpMimeType;
                    if (_cursor.isNull(_cursorIndexOfMimeType)) {
                        _tmpMimeType = null;
                    } else {
                        _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                    }
                    final String _tmpUri;
                    if (_cursor.isNull(_cursorIndexOfUri)) {
                        _tmpUri = null;
                    } else {
                        _tmpUri = _cursor.getString(_cursorIndexOfUri);
                    }
                    final String _tmpUrl;
                    if (_cursor.isNull(_cursorIndexOfUrl)) {
                        _tmpUrl = null;
                    } else {
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                    }
                    final AttachmentStatus _tmpStatus;
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfStatus)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfStatus);
                    }
                    // Status text goes back through AttachmentStatusConverter.toStatus, the
                    // reverse of the fromStatus call used in the insert and update adapters.
                    _tmpStatus = AttachmentStatusConverter.toStatus(_tmp);
                    _item_1 = new KayakHotelsChatQueuedAttachment(_tmpId, _tmpQueuedMessageBodyId, _tmpMimeType, _tmpUri, _tmpUrl, _tmpStatus);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Returns an empty list of converter classes. Every conversion in this class is a direct
     * static call on TimeStamps or on one of the converter classes, so no converter instances need
     * to be supplied.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
