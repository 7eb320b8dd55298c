/*
 * Implements the guides database on Room. A RoomOpenHelper delegate creates the four tables and
 * records the schema identity hash. On destructive migration it drops them, it passes create, open
 * and drop events to the builder's callbacks, and on open it compares each table's live structure
 * with the expected columns. The invalidation tracker watches the same four tables, clearAllTables
 * empties them in one transaction, and guidesDao lazily builds a single GuideBookDaoImpl. Table
 * names, columns and the hash must agree across createAllTables, onValidateSchema,
 * createInvalidationTracker, dropAllTables and clearAllTables.
 */
package com.pelratra.android.guides.database;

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
 * Room database of the guides: tables guidebooks, guidebook_sections, guidebook_entries and
 * roadtrips at schema version 1. Complex fields are stored as strings through GuideTypeConverters
 * (see GuideBookDaoImpl); only primary keys and primitive columns are NOT NULL.
 */
public final class GuidesRoomDatabase_Impl extends GuidesRoomDatabase {
    /**
     * Volatile so the double-checked creation in guidesDao publishes a fully built DAO to other
     * threads.
     */
    private volatile GuideDao _guideDao;

    /**
     * Room calls this when the database is built; the delegate's callbacks run only when the
     * returned helper actually opens the file.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) declares schema version 1. When the file holds another version and no
        // migration applies, the builder's fallbackToDestructiveMigration makes Room call
        // dropAllTables and then createAllTables.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column names, types, NOT NULL flags and the primary keys must match
                // onValidateSchema exactly, or opening fails validation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `guidebooks` (`guideKey` TEXT NOT NULL, `title` TEXT, `creationTimestamp` INTEGER NOT NULL, `modificationTimestamp` INTEGER NOT NULL, `creator` TEXT, `creatorDetails` TEXT, `editPermissions` TEXT, `location` TEXT, `publishable` INTEGER NOT NULL, `shareUrl` TEXT, `saveState` TEXT, `userBio` TEXT, `likesCount` INTEGER NOT NULL, `viewsCount` INTEGER NOT NULL, `savedByCurrentUser` INTEGER NOT NULL, `type` TEXT, `tags` TEXT, PRIMARY KEY(`guideKey`))");
                // Sections point to guides and entries point to sections only through plain TEXT
                // columns with no foreign keys, so the database does not cascade deletes between
                // these tables.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `guidebook_sections` (`guideKey` TEXT, `id` TEXT NOT NULL, `title` TEXT, PRIMARY KEY(`id`))");
                // numStars and useStars are the only INTEGER columns in this table, and both may
                // be NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `guidebook_entries` (`sectionId` TEXT, `id` TEXT NOT NULL, `description` TEXT, `detailsUrl` TEXT, `entryType` TEXT, `title` TEXT, `placeName` TEXT, `placeType` TEXT, `placeAddress` TEXT, `placePhotos` TEXT, `placeReference` TEXT, `price` TEXT, `numStars` INTEGER, `useStars` INTEGER, `reviewRating` TEXT, PRIMARY KEY(`id`))");
                // roadtrips has the same 17 columns as guidebooks plus lastUpdate first, 18 in
                // all, and uses the same guideKey primary key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `roadtrips` (`lastUpdate` INTEGER NOT NULL, `guideKey` TEXT NOT NULL, `title` TEXT, `creationTimestamp` INTEGER NOT NULL, `modificationTimestamp` INTEGER NOT NULL, `creator` TEXT, `creatorDetails` TEXT, `editPermissions` TEXT, `location` TEXT, `publishable` INTEGER NOT NULL, `shareUrl` TEXT, `saveState` TEXT, `userBio` TEXT, `likesCount` INTEGER NOT NULL, `viewsCount` INTEGER NOT NULL, `savedByCurrentUser` INTEGER NOT NULL, `type` TEXT, `tags` TEXT, PRIMARY KEY(`guideKey`))");
                // room_master_table holds a single row under a fixed id, so INSERT OR REPLACE
                // overwrites the stored hash instead of adding rows.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This stored hash must equal the first hash passed to RoomOpenHelper below; Room
                // compares them each time the file is opened.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '021335b035790d9d49d35ed813edc9f0')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs only on destructive migration; all cached rows in these tables are lost.
                _db.execSQL("DROP TABLE IF EXISTS `guidebooks`");
                _db.execSQL("DROP TABLE IF EXISTS `guidebook_sections`");
                _db.execSQL("DROP TABLE IF EXISTS `guidebook_entries`");
                _db.execSQL("DROP TABLE IF EXISTS `roadtrips`");
                // mCallbacks holds the callbacks added on the builder and may be null when none
                // were added; each callback is told in the order it was registered.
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
                // The handle is stored before the tracker is set up, because the tracker and later
                // queries work through it.
                mDatabase = _db;
                // Sets up the invalidation tracker's bookkeeping on this connection; without it,
                // observers of the four tables would get no change notices.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes full-text-search sync triggers before any migration step runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsGuidebooks = new HashMap<String, TableInfo.Column>(17);
                // Example: guideKey is TEXT, NOT NULL and at position 1 of the primary key,
                // matching PRIMARY KEY(`guideKey`) in createAllTables; changing only one side
                // makes every open fail validation.
                _columnsGuidebooks.put("guideKey", new TableInfo.Column("guideKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuidebooks.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuidebooks.put("creationTimestamp", new TableInfo.Column("creationTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuidebooks.put("modificationTimestamp", new TableInfo.Column("modificationTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuidebooks.put("creator", new TableInfo.Column("creator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuidebooks.put("creatorDetails", new TableInfo.Column("creatorDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuidebooks.put("editPermissions", new TableInfo.Column("editPermissions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuidebooks.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuidebooks.put("publishable", new TableInfo.Column("publishable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuidebooks.put("shareUrl", new TableInfo.Column("shareUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuidebooks.put("saveState", new TableInfo.Column("saveState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuidebooks.put("userBio", new TableInfo.Column("userBio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuidebooks.put("likesCount", new TableInfo.Column("likesCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuidebooks.put("viewsCount", new TableInfo.Column("viewsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuidebooks.put("savedByCurrentUser", new TableInfo.Column("savedByCurrentUser", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuidebooks.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuidebooks.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The expected table has no foreign keys and no indices.
                final HashSet<TableInfo.ForeignKey> _foreignKeysGuidebooks = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGuidebooks = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGuidebooks = new TableInfo("guidebooks", _columnsGuidebooks, _foreignKeysGuidebooks, _indicesGuidebooks);
                // Reads the live columns, keys and indices from SQLite's table metadata; a missing
                // table reads back without columns and fails the comparison.
                final TableInfo _existingGuidebooks = TableInfo.read(_db, "guidebooks");
                if (!_infoGuidebooks.equals(_existingGuidebooks)) {
                    // The message names the entity class mapped to the table, Guide, to help find
                    // the mismatching definition.
                    return new RoomOpenHelper.ValidationResult(false, "guidebooks(com.pelratra.android.guides.models.Guide).\n"
                            + " Expected:\n" + _infoGuidebooks + "\n"
                            + " Found:\n" + _existingGuidebooks);
                }
                // The map capacity equals the column count, here 3.
                final HashMap<String, TableInfo.Column> _columnsGuidebookSections = new HashMap<String, TableInfo.Column>(3);
                _columnsGuidebookSections.put("guideKey", new TableInfo.Column("guideKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuidebookSections.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuidebookSections.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGuidebookSections = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGuidebookSections = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGuidebookSections = new TableInfo("guidebook_sections", _columnsGuidebookSections, _foreignKeysGuidebookSections, _indicesGuidebookSections);
                final TableInfo _existingGuidebookSections = TableInfo.read(_db, "guidebook_sections");
                if (!_infoGuidebookSections.equals(_existingGuidebookSections)) {
                    // The sections table maps to the GuideBookSection entity.
                    return new RoomOpenHelper.ValidationResult(false, "guidebook_sections(com.pelratra.android.guides.models.GuideBookSection).\n"
                            + " Expected:\n" + _infoGuidebookSections + "\n"
                            + " Found:\n" + _existingGuidebookSections);
                }
                // 15 entry columns; only id is NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsGuidebookEntries = new HashMap<String, TableInfo.Column>(15);
                _columnsGuidebookEntries.put("sectionId", new TableInfo.Column("sectionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuidebookEntries.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuidebookEntries.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuidebookEntries.put("detailsUrl", new TableInfo.Column("detailsUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuidebookEntries.put("entryType", new TableInfo.Column("entryType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuidebookEntries.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuidebookEntries.put("placeName", new TableInfo.Column("placeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuidebookEntries.put("placeType", new TableInfo.Column("placeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuidebookEntries.put("placeAddress", new TableInfo.Column("placeAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuidebookEntries.put("placePhotos", new TableInfo.Column("placePhotos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuidebookEntries.put("placeReference", new TableInfo.Column("placeReference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuidebookEntries.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuidebookEntries.put("numStars", new TableInfo.Column("numStars", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuidebookEntries.put("useStars", new TableInfo.Column("useStars", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuidebookEntries.put("reviewRating", new TableInfo.Column("reviewRating", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGuidebookEntries = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGuidebookEntries = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGuidebookEntries = new TableInfo("guidebook_entries", _columnsGuidebookEntries, _foreignKeysGuidebookEntries, _indicesGuidebookEntries);
                final TableInfo _existingGuidebookEntries = TableInfo.read(_db, "guidebook_entries");
                if (!_infoGuidebookEntries.equals(_existingGuidebookEntries)) {
                    // The entries table maps to the GuideBookEntry entity.
                    return new RoomOpenHelper.ValidationResult(false, "guidebook_entries(com.pelratra.android.guides.models.GuideBookEntry).\n"
                            + " Expected:\n" + _infoGuidebookEntries + "\n"
                            + " Found:\n" + _existingGuidebookEntries);
                }
                // 18 columns: the guidebooks set plus lastUpdate, which is NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsRoadtrips = new HashMap<String, TableInfo.Column>(18);
                _columnsRoadtrips.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoadtrips.put("guideKey", new TableInfo.Column("guideKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoadtrips.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoadtrips.put("creationTimestamp", new TableInfo.Column("creationTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoadtrips.put("modificationTimestamp", new TableInfo.Column("modificationTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoadtrips.put("creator", new TableInfo.Column("creator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoadtrips.put("creatorDetails", new TableInfo.Column("creatorDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoadtrips.put("editPermissions", new TableInfo.Column("editPermissions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoadtrips.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoadtrips.put("publishable", new TableInfo.Column("publishable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoadtrips.put("shareUrl", new TableInfo.Column("shareUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoadtrips.put("saveState", new TableInfo.Column("saveState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoadtrips.put("userBio", new TableInfo.Column("userBio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoadtrips.put("likesCount", new TableInfo.Column("likesCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoadtrips.put("viewsCount", new TableInfo.Column("viewsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoadtrips.put("savedByCurrentUser", new TableInfo.Column("savedByCurrentUser", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoadtrips.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoadtrips.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRoadtrips = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRoadtrips = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRoadtrips = new TableInfo("roadtrips", _columnsRoadtrips, _foreignKeysRoadtrips, _indicesRoadtrips);
                final TableInfo _existingRoadtrips = TableInfo.read(_db, "roadtrips");
                if (!_infoRoadtrips.equals(_existingRoadtrips)) {
                    // The roadtrips table maps to the TimestampedGuide entity.
                    return new RoomOpenHelper.ValidationResult(false, "roadtrips(com.pelratra.android.guides.models.TimestampedGuide).\n"
                            + " Expected:\n" + _infoRoadtrips + "\n"
                            + " Found:\n" + _existingRoadtrips);
                }
                // All four tables match, so the open continues.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "021335b035790d9d49d35ed813edc9f0", "fb9561931fdd8879d7b58bd395b796ce");
        // configuration.name is the file name given to the database builder.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the configuration; this class does not choose the SQLite
        // implementation.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Empty shadow-table and view maps: the schema has no full-text tables or database views,
        // so only the four named tables are tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Observers registered for any of these table names are notified after writes to that
        // table.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "guidebooks", "guidebook_sections", "guidebook_entries", "roadtrips");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The four deletes commit together; an exception before setTransactionSuccessful rolls
            // all of them back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `guidebooks`");
            _db.execSQL("DELETE FROM `guidebook_sections`");
            _db.execSQL("DELETE FROM `guidebook_entries`");
            _db.execSQL("DELETE FROM `roadtrips`");
            super.setTransactionSuccessful();
        } finally {
            // Ends the transaction on success and on failure alike, before the cleanup steps.
            super.endTransaction();
            // A full WAL checkpoint writes logged pages back into the main file, so the VACUUM
            // that follows can shrink it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so when the caller already holds an outer
            // transaction the file is left unshrunk.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public GuideDao guidesDao() {
        // Fast path without the lock once the DAO exists; the volatile read sees a fully built
        // instance.
        if (_guideDao != null) {
            return _guideDao;
        } else {
            synchronized (this) {
                // Checked again inside the lock so that two threads that both passed the first
                // check still create only one DAO.
                if (_guideDao == null) {
                    _guideDao = new GuideBookDaoImpl(this);
                }
                return _guideDao;
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Lists the converter classes the DAO implementation needs; Room uses this map when
        // checking the converters given to the builder.
        _typeConvertersMap.put(GuideDao.class, GuideBookDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
