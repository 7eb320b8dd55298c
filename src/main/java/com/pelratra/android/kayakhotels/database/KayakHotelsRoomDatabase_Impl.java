/*
 * Implements the chat database on Room. The open helper's delegate creates the four chat tables on
 * first open and drops them on a destructive migration. On every open it compares the live schema
 * with the expected columns before any query runs. The same four table names feed the invalidation
 * tracker, so a write to any of them notifies its observers, and clearAllTables empties all four
 * in one transaction. The one DAO is created lazily on first request and shared by every caller.
 */
package com.pelratra.android.kayakhotels.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.pelratra.android.kayakhotels.database.chat.ChatDaoImpl;
import com.pelratra.android.kayakhotels.database.chat.ChatDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database of the brand-hotel chat: tables chatMessages, attachments, chatMessagesSendQueue and
 * queuedAttachments at schema version 1, read and written by ChatDaoImpl.
 */
public final class KayakHotelsRoomDatabase_Impl extends KayakHotelsRoomDatabase {
    /**
     * Volatile so the double-checked creation in chatMessagesDAO publishes a fully built DAO to other
     * threads.
     */
    private volatile ChatDatabase _chatDatabase;

    /**
     * Wraps the schema delegate in a RoomOpenHelper callback, then has the configured SQLite
     * helper factory build a helper for the configured file name with that callback.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version stored in the file; when it differs and no migration
        // applies, the fallbackToDestructiveMigration set in createDatabase makes Room run
        // dropAllTables and then createAllTables. The two trailing strings are identity hashes
        // that Room checks against room_master_table.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column names, types, NOT NULL flags and the primary keys must match
                // onValidateSchema exactly, or opening fails validation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `chatMessages` (`messageId` TEXT NOT NULL, `created_at` TEXT, `eventId` TEXT, `message` TEXT, `messageRead` INTEGER NOT NULL, `author_name` TEXT, `author_type` TEXT, PRIMARY KEY(`messageId`))");
                // The link from an attachment to its message is by the text messageId value only;
                // no foreign key or index is declared, so SQLite enforces nothing between
                // attachments and chatMessages.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `attachments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `messageBodyId` TEXT, `mimeType` TEXT, `url` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `chatMessagesSendQueue` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created_at` TEXT, `eventId` TEXT, `message` TEXT, `messageId` TEXT, `status` TEXT)");
                // Unlike attachments, queued attachments link by an integer, which is NOT NULL and
                // holds the integer id of a chatMessagesSendQueue row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `queuedAttachments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `queuedMessageBodyId` INTEGER NOT NULL, `mimeType` TEXT, `uri` TEXT, `url` TEXT, `status` TEXT)");
                // room_master_table keeps a single row with the identity hash, which Room reads on
                // later opens to detect a schema that changed without a version change.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a794a1e2e0ae747e9f8b7c1a2427aa86')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `chatMessages`");
                _db.execSQL("DROP TABLE IF EXISTS `attachments`");
                _db.execSQL("DROP TABLE IF EXISTS `chatMessagesSendQueue`");
                _db.execSQL("DROP TABLE IF EXISTS `queuedAttachments`");
                // Callbacks registered on the builder hear of the destructive migration after the
                // four tables are gone and before createAllTables rebuilds them.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Runs only when the file is new, after createAllTables, and forwards to the
                // builder callbacks.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase and the invalidation tracker are set up before the builder callbacks
                // run, so a callback that queries or observes through this database finds it
                // ready.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Builds the expected TableInfo of each table in creation order and compares it with
            // what the file holds. The first mismatch returns a failure holding both descriptions,
            // and Room then refuses to open. Column arguments are name, type, NOT NULL flag,
            // primary key position (1 for the single key column, 0 otherwise) and default value.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The capacity of 7 is this table's column count; each table's map is sized the
                // same way.
                final HashMap<String, TableInfo.Column> _columnsChatMessages = new HashMap<String, TableInfo.Column>(7);
                _columnsChatMessages.put("messageId", new TableInfo.Column("messageId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMessages.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMessages.put("eventId", new TableInfo.Column("eventId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMessages.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMessages.put("messageRead", new TableInfo.Column("messageRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMessages.put("author_name", new TableInfo.Column("author_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMessages.put("author_type", new TableInfo.Column("author_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChatMessages = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChatMessages = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChatMessages = new TableInfo("chatMessages", _columnsChatMessages, _foreignKeysChatMessages, _indicesChatMessages);
                // TableInfo.read takes the table's columns, foreign keys and indices from the
                // file, and equals compares all three, so an index added outside Room also fails
                // validation.
                final TableInfo _existingChatMessages = TableInfo.read(_db, "chatMessages");
                if (!_infoChatMessages.equals(_existingChatMessages)) {
                    // The message names the entity class mapped to the table, so a failure log
                    // points at the model whose fields changed.
                    return new RoomOpenHelper.ValidationResult(false, "chatMessages(com.pelratra.android.kayakhotels.chat.model.KayakHotelsChatMessageBody).\n"
                            + " Expected:\n" + _infoChatMessages + "\n"
                            + " Found:\n" + _existingChatMessages);
                }
                final HashMap<String, TableInfo.Column> _columnsAttachments = new HashMap<String, TableInfo.Column>(4);
                _columnsAttachments.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAttachments.put("messageBodyId", new TableInfo.Column("messageBodyId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAttachments.put("mimeType", new TableInfo.Column("mimeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAttachments.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAttachments = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAttachments = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAttachments = new TableInfo("attachments", _columnsAttachments, _foreignKeysAttachments, _indicesAttachments);
                final TableInfo _existingAttachments = TableInfo.read(_db, "attachments");
                if (!_infoAttachments.equals(_existingAttachments)) {
                    return new RoomOpenHelper.ValidationResult(false, "attachments(com.pelratra.android.kayakhotels.chat.model.KayakHotelsChatAttachment).\n"
                            + " Expected:\n" + _infoAttachments + "\n"
                            + " Found:\n" + _existingAttachments);
                }
                final HashMap<String, TableInfo.Column> _columnsChatMessagesSendQueue = new HashMap<String, TableInfo.Column>(6);
                _columnsChatMessagesSendQueue.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMessagesSendQueue.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMessagesSendQueue.put("eventId", new TableInfo.Column("eventId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMessagesSendQueue.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMessagesSendQueue.put("messageId", new TableInfo.Column("messageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMessagesSendQueue.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChatMessagesSendQueue = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChatMessagesSendQueue = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChatMessagesSendQueue = new TableInfo("chatMessagesSendQueue", _columnsChatMessagesSendQueue, _foreignKeysChatMessagesSendQueue, _indicesChatMessagesSendQueue);
                final TableInfo _existingChatMessagesSendQueue = TableInfo.read(_db, "chatMessagesSendQueue");
                if (!_infoChatMessagesSendQueue.equals(_existingChatMessagesSendQueue)) {
                    return new RoomOpenHelper.ValidationResult(false, "chatMessagesSendQueue(com.pelratra.android.kayakhotels.chat.model.KayakHotelsChatQueuedMessageBody).\n"
                            + " Expected:\n" + _infoChatMessagesSendQueue + "\n"
                            + " Found:\n" + _existingChatMessagesSendQueue);
                }
                final HashMap<String, TableInfo.Column> _columnsQueuedAttachments = new HashMap<String, TableInfo.Column>(6);
                _columnsQueuedAttachments.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // NOT NULL here must stay in step with the NOT NULL in the CREATE statement for
                // queuedAttachments.
                _columnsQueuedAttachments.put("queuedMessageBodyId", new TableInfo.Column("queuedMessageBodyId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQueuedAttachments.put("mimeType", new TableInfo.Column("mimeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQueuedAttachments.put("uri", new TableInfo.Column("uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQueuedAttachments.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQueuedAttachments.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysQueuedAttachments = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesQueuedAttachments = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoQueuedAttachments = new TableInfo("queuedAttachments", _columnsQueuedAttachments, _foreignKeysQueuedAttachments, _indicesQueuedAttachments);
                final TableInfo _existingQueuedAttachments = TableInfo.read(_db, "queuedAttachments");
                if (!_infoQueuedAttachments.equals(_existingQueuedAttachments)) {
                    return new RoomOpenHelper.ValidationResult(false, "queuedAttachments(com.pelratra.android.kayakhotels.chat.model.KayakHotelsChatQueuedAttachment).\n"
                            + " Expected:\n" + _infoQueuedAttachments + "\n"
                            + " Found:\n" + _existingQueuedAttachments);
                }
                // Reached only when all four tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "a794a1e2e0ae747e9f8b7c1a2427aa86", "1d8a846d7bab74f0ec30d6d557eafed6");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so both maps are empty. The tracker watches
        // exactly these four tables, and a table left out of this list would never trigger
        // observers.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "chatMessages", "attachments", "chatMessagesSendQueue", "queuedAttachments");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All four deletes share one transaction, so observers see the tables emptied
            // together, or none of them if a delete fails.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `chatMessages`");
            _db.execSQL("DELETE FROM `attachments`");
            _db.execSQL("DELETE FROM `chatMessagesSendQueue`");
            _db.execSQL("DELETE FROM `queuedAttachments`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs after the transaction ends and flushes the write-ahead log, so
            // VACUUM can shrink the file. VACUUM cannot run inside a transaction, so it is skipped
            // when the caller still has one open on this connection.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ChatDatabase chatMessagesDAO() {
        // The unlocked read is the fast path once the DAO exists; the second check inside
        // synchronized makes two threads racing on the first call share a single ChatDaoImpl.
        if (_chatDatabase != null) {
            return _chatDatabase;
        } else {
            synchronized (this) {
                if (_chatDatabase == null) {
                    _chatDatabase = new ChatDaoImpl(this);
                }
                return _chatDatabase;
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Maps the DAO interface to the converter classes ChatDaoImpl declares, so Room can check
        // at build time that those converters were supplied.
        _typeConvertersMap.put(ChatDatabase.class, ChatDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
