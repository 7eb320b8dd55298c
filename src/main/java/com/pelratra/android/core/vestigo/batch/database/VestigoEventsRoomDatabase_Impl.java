/*
 * Builds the SQLite open helper for the Vestigo events database and hands out its two DAOs. When
 * the file is opened, RoomOpenHelper uses the delegate to create both tables in a new file, to
 * drop them on a destructive migration, and to check that the tables it finds match the expected
 * columns. onOpen keeps the database and starts the invalidation tracker, which watches both
 * tables so the DAOs' LiveData queries refresh. clearAllTables empties both tables and shrinks the
 * file. The DAO getters create each DAO lazily, at most once per database instance.
 */
package com.pelratra.android.core.vestigo.batch.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database of the batched Vestigo events: tables vestigoEvent and vestigoDebuggingEvent at
 * schema version 3. timeStamp is a LocalDateTime stored as INTEGER epoch seconds (see the DAOs).
 */
public final class VestigoEventsRoomDatabase_Impl extends VestigoEventsRoomDatabase {
    /**
     * Volatile so the double-checked creation in the DAO getters publishes a fully built DAO to
     * other threads.
     */
    private volatile VestigoEventsDao _vestigoEventsDao;

    /**
     * Guarded the same way as _vestigoEventsDao; both getters lock the same monitor, this.
     */
    private volatile VestigoDebuggingEventsDao _vestigoDebuggingEventsDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // RoomOpenHelper compares version 3 with the version stored in the file and migrates
        // before validation when they differ.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Same definitions as the CREATE statements of MIGRATION_2_3, so a new install and
                // a migrated file pass the same onValidateSchema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `vestigoEvent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeStamp` INTEGER NOT NULL, `event` TEXT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `vestigoDebuggingEvent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeStamp` INTEGER NOT NULL, `eventType` TEXT NOT NULL, `event` TEXT NOT NULL)");
                // room_master_table holds a single row with the identity hash. It must equal the
                // first hash passed to RoomOpenHelper below, or opening an existing file fails.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b24de51a42417c1d771d19f38de25be7')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the two entity tables are dropped. room_master_table stays, and
                // createAllTables later overwrites its row through INSERT OR REPLACE.
                _db.execSQL("DROP TABLE IF EXISTS `vestigoEvent`");
                _db.execSQL("DROP TABLE IF EXISTS `vestigoDebuggingEvent`");
                // mCallbacks is null when the builder registered no callbacks, hence the same
                // check in each hook.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database and the invalidation tracker are set up before the user callbacks
                // run, so a callback's queries and observers find them ready.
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

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected shape of vestigoEvent: every column NOT NULL, id at primary-key
                // position 1 and the others at 0, no defaults, and no foreign keys or indices.
                // TableInfo.read takes the actual shape from the file, and equals compares the
                // two.
                final HashMap<String, TableInfo.Column> _columnsVestigoEvent = new HashMap<String, TableInfo.Column>(3);
                _columnsVestigoEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVestigoEvent.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVestigoEvent.put("event", new TableInfo.Column("event", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVestigoEvent = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVestigoEvent = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVestigoEvent = new TableInfo("vestigoEvent", _columnsVestigoEvent, _foreignKeysVestigoEvent, _indicesVestigoEvent);
                final TableInfo _existingVestigoEvent = TableInfo.read(_db, "vestigoEvent");
                // Any difference, for example a timeStamp column left nullable by a migration,
                // returns false with both shapes in the message, and the open does not complete.
                if (!_infoVestigoEvent.equals(_existingVestigoEvent)) {
                    return new RoomOpenHelper.ValidationResult(false, "vestigoEvent(com.pelratra.android.core.vestigo.batch.database.VestigoEventHolder).\n"
                            + " Expected:\n" + _infoVestigoEvent + "\n"
                            + " Found:\n" + _existingVestigoEvent);
                }
                // Checked only once vestigoEvent has passed, so a failure message describes a
                // single table.
                final HashMap<String, TableInfo.Column> _columnsVestigoDebuggingEvent = new HashMap<String, TableInfo.Column>(4);
                _columnsVestigoDebuggingEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVestigoDebuggingEvent.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVestigoDebuggingEvent.put("eventType", new TableInfo.Column("eventType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVestigoDebuggingEvent.put("event", new TableInfo.Column("event", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVestigoDebuggingEvent = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVestigoDebuggingEvent = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVestigoDebuggingEvent = new TableInfo("vestigoDebuggingEvent", _columnsVestigoDebuggingEvent, _foreignKeysVestigoDebuggingEvent, _indicesVestigoDebuggingEvent);
                final TableInfo _existingVestigoDebuggingEvent = TableInfo.read(_db, "vestigoDebuggingEvent");
                if (!_infoVestigoDebuggingEvent.equals(_existingVestigoDebuggingEvent)) {
                    return new RoomOpenHelper.ValidationResult(false, "vestigoDebuggingEvent(com.pelratra.android.core.vestigo.batch.database.VestigoDebuggingEventHolder).\n"
                            + " Expected:\n" + _infoVestigoDebuggingEvent + "\n"
                            + " Found:\n" + _existingVestigoDebuggingEvent);
                }
                // Both tables match, so the open continues.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "b24de51a42417c1d771d19f38de25be7", "d24ae7a0b1764f5a15b26ba2ff9e85b5");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory from the configuration chooses the concrete helper that opens the file under
        // the configured name.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables or views, so both maps are empty and only the two named
        // tables are observed. A write to either one marks the LiveData queries on that table as
        // stale.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "vestigoEvent", "vestigoDebuggingEvent");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, because the deletes, the checkpoint and VACUUM all block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes commit together; if the second fails, the first is rolled back as well.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `vestigoEvent`");
            _db.execSQL("DELETE FROM `vestigoDebuggingEvent`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // SQLite rejects VACUUM inside a transaction, hence the check.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // The checkpoint above copies the WAL back into the main file, so VACUUM can then
            // rebuild the file without the pages the deleted rows used.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Both DAOs report empty lists, so the builder has no converter instances to supply for
        // this database.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(VestigoEventsDao.class, VestigoEventsDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(VestigoDebuggingEventsDao.class, VestigoDebuggingEventsDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public VestigoEventsDao vestigoEventsDao() {
        // Once the DAO exists it is returned without locking. The second null check inside
        // synchronized stops two threads that both saw null from building two DAOs.
        if (_vestigoEventsDao != null) {
            return _vestigoEventsDao;
        } else {
            synchronized (this) {
                if (_vestigoEventsDao == null) {
                    _vestigoEventsDao = new VestigoEventsDao_Impl(this);
                }
                return _vestigoEventsDao;
            }
        }
    }

    @Override
    public VestigoDebuggingEventsDao vestigoDebuggingEventsDao() {
        // Same pattern as vestigoEventsDao, and it locks on the same monitor.
        if (_vestigoDebuggingEventsDao != null) {
            return _vestigoDebuggingEventsDao;
        } else {
            synchronized (this) {
                if (_vestigoDebuggingEventsDao == null) {
                    _vestigoDebuggingEventsDao = new VestigoDebuggingEventsDao_Impl(this);
                }
                return _vestigoDebuggingEventsDao;
            }
        }
    }
}
