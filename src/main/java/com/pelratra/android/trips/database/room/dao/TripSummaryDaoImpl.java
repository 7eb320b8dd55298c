/*
 * Saves, reads and deletes trip summaries and general display messages in two SQLite tables
 * through Room. The constructor builds one insertion adapter per table and one reusable delete
 * statement per delete query, and the public methods share these objects. Every write runs in its
 * own transaction, so a failure part way through a list rolls back the whole call. The read
 * methods run a SELECT, look up each column's index by name once, and then copy each row into a
 * new model object. The three trip reads use the same row mapping and differ only in their WHERE
 * clause.
 */
package com.pelratra.android.trips.database.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelratra.android.trips.models.summaries.TripSummary;
import com.pelratra.android.trips.models.summaries.TripsGeneralDisplayMessage;
import com.pelratra.android.trips.converters.StringIntMapConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class TripSummaryDaoImpl implements TripSummaryDao {
    /**
     * Database that every statement, query and transaction in this class runs against; the
     * adapters and shared statements below are bound to this same instance.
     */
    private final RoomDatabase __db;
    /**
     * Writes one or many TripSummary rows with INSERT OR REPLACE; only saveTrip and saveTrips use
     * it, each inside its own transaction.
     */
    private final EntityInsertionAdapter<TripSummary> __insertionAdapterOfTripSummary;
    /**
     * Writes TripsGeneralDisplayMessage rows with INSERT OR REPLACE; used only by
     * saveGeneralDisplayMessages.
     */
    private final EntityInsertionAdapter<TripsGeneralDisplayMessage> __insertionAdapterOfTripsGeneralDisplayMessage;
    /**
     * Reusable compiled DELETE with one bound pattern; deleteTrip acquires it, binds the argument,
     * and releases it when done.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteTrip;
    /**
     * Reusable compiled DELETE with no arguments that empties the trip summaries table.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllTrips;
    /**
     * Reusable compiled DELETE with no arguments that empties the general display messages table.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllGeneralDisplayMessages;
    /**
     * Only stores the database and builds the adapters and shared statements; no SQL runs here,
     * and each statement is compiled when it is first acquired or used.
     */
    public TripSummaryDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // Maps each field of a TripSummary onto a positional parameter of the INSERT below; the
        // bind indices must follow the column order in createQuery exactly.
        this.__insertionAdapterOfTripSummary = new EntityInsertionAdapter<TripSummary>(__db) {
            @Override
            public String createQuery() {
                // Lists 23 columns and 23 placeholders, so placeholder 1 is encodedTripId, 3 is
                // modificationTimestamp and 23 is localizedWarningMessage. OR REPLACE means a row
                // that clashes with an existing row on a unique or primary key constraint deletes
                // that row first, so saving a trip again overwrites it instead of failing. Adding
                // a column means adding it here, adding a matching placeholder, and binding it at
                // the next index, 24.
                return "INSERT OR REPLACE INTO `trips_summaries_table` (`encodedTripId`,`tripHash`,`modificationTimestamp`,`ctid`,`destinationId`,`destinationName`,`tripName`,`startTimestamp`,`endTimestamp`,`editor`,`owner`,`encodedOwnerUid`,`sharedName`,`sharingString`,`shareUrl`,`majorTypes`,`upcoming`,`destinationImageUrl`,`destinationImagePath`,`ownerProfilePicUrl`,`business`,`approvalSummary`,`localizedWarningMessage`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TripSummary value) {
                if (value.getEncodedTripId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getEncodedTripId());
                }
                if (value.getTripHash() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getTripHash());
                }
                // Timestamps are bound as plain longs with no null check, so these columns always
                // get a number written.
                statement.bindLong(3, value.getModificationTimestamp());
                if (value.getCtid() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getCtid());
                }
                if (value.getDestinationId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getDestinationId());
                }
                if (value.getDestinationName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getDestinationName());
                }
                if (value.getTripName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getTripName());
                }
                statement.bindLong(8, value.getStartTimestamp());
                statement.bindLong(9, value.getEndTimestamp());
                // SQLite has no boolean type, so each flag is written as 1 for true and 0 for
                // false; an editor flag of true becomes 1 in the editor column.
                final int _tmp;
                _tmp = value.isEditor() ? 1 : 0;
                statement.bindLong(10, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isOwner() ? 1 : 0;
                statement.bindLong(11, _tmp_1);
                if (value.getEncodedOwnerUid() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getEncodedOwnerUid());
                }
                if (value.getSharedName() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getSharedName());
                }
                if (value.getSharingString() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getSharingString());
                }
                if (value.getShareUrl() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getShareUrl());
                }
                if (value.getMajorTypes() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getMajorTypes());
                }
                // The upcoming flag is stored as exactly 1 or 0 here, which the WHERE clauses of
                // getUpcomingTrips and getPastTrips rely on: every row saved through this class
                // matches exactly one of them.
                final int _tmp_2;
                _tmp_2 = value.isUpcoming() ? 1 : 0;
                statement.bindLong(17, _tmp_2);
                if (value.getDestinationImageUrl() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getDestinationImageUrl());
                }
                if (value.getDestinationImagePath() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getDestinationImagePath());
                }
                if (value.getOwnerProfilePicUrl() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.getOwnerProfilePicUrl());
                }
                final int _tmp_3;
                _tmp_3 = value.isBusiness() ? 1 : 0;
                statement.bindLong(21, _tmp_3);
                final String _tmp_4;
                // The approval summary map is turned into a single String by StringIntMapConverter
                // before binding; the null check tests the converted String, not the map, so
                // whatever the converter returns for its input decides whether the column gets
                // NULL.
                _tmp_4 = StringIntMapConverter.INSTANCE.fromStringIntMap(value.getApprovalSummary());
                if (_tmp_4 == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, _tmp_4);
                }
                if (value.getLocalizedWarningMessage() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, value.getLocalizedWarningMessage());
                }
            }
        };
        // Maps a TripsGeneralDisplayMessage onto five positional parameters; the id is bound last
        // to match the column list, where it also comes last.
        this.__insertionAdapterOfTripsGeneralDisplayMessage = new EntityInsertionAdapter<TripsGeneralDisplayMessage>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a bound id of 0 into NULL and leaves any other id as given;
                // for example, a message with id 0 is inserted with a NULL id, while one with id 7
                // is inserted as 7 and, under OR REPLACE, replaces a clashing row.
                return "INSERT OR REPLACE INTO `trips_general_display_messages_table` (`localizedHeaderText`,`localizedText`,`localizedLinkText`,`linkUrl`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TripsGeneralDisplayMessage value) {
                if (value.getLocalizedHeaderText() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getLocalizedHeaderText());
                }
                if (value.getLocalizedText() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getLocalizedText());
                }
                if (value.getLocalizedLinkText() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getLocalizedLinkText());
                }
                if (value.getLinkUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getLinkUrl());
                }
                // The id is always bound as a number, including 0; the zero case is handled by
                // nullif in the SQL, not here.
                statement.bindLong(5, value.getId());
            }
        };
        // Holds the single-row delete; the parameter is matched with LIKE against the
        // encodedTripId column.
        this.__preparedStmtOfDeleteTrip = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // LIKE compares the bound string as a pattern: in SQLite it ignores ASCII case by
                // default, and the characters % and _ act as wildcards, so a value containing them
                // can match more than one row.
                final String _query = "DELETE FROM trips_summaries_table WHERE encodedTripId LIKE ?";
                return _query;
            }
        };
        // Empties the whole trip summaries table; the general display messages table is untouched.
        this.__preparedStmtOfDeleteAllTrips = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM trips_summaries_table";
                return _query;
            }
        };
        // Empties the whole general display messages table; the trip summaries table is untouched.
        this.__preparedStmtOfDeleteAllGeneralDisplayMessages = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM trips_general_display_messages_table";
                return _query;
            }
        };
    }

    /**
     * StringIntMapConverter is reached through its static INSTANCE field rather than through a
     * converter instance handed to the database, so this list reports no required converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Inserts or replaces one trip summary in its own transaction.
     */
    @Override
    public void saveTrip(final TripSummary trip) {
        // Throws if this blocking call is made from inside a suspending transaction; every public
        // method here makes this check before touching the database.
        __db.assertNotSuspendingTransaction();
        // begin, setTransactionSuccessful, then endTransaction in finally: if insert throws, the
        // success mark is skipped and endTransaction rolls the write back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfTripSummary.insert(trip);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts or replaces every trip in the list inside one transaction, so either all rows are
     * written or, if any insert throws, none are; an empty list commits a transaction that writes
     * nothing.
     */
    @Override
    public void saveTrips(final List<TripSummary> trips) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfTripSummary.insert(trips);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Writes all messages in one transaction with the same all-or-nothing rule as saveTrips;
     * existing rows that do not clash with the new ones stay in the table.
     */
    @Override
    public void saveGeneralDisplayMessages(final List<TripsGeneralDisplayMessage> messages) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfTripsGeneralDisplayMessage.insert(messages);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes rows whose encodedTripId matches the argument; the parameter name does not change
     * which column is compared.
     */
    @Override
    public void deleteTrip(final String ctid) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before binding; it must go back through release in the
        // finally block so later calls can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTrip.acquire();
        // A null argument is bound as SQL NULL, and LIKE with a NULL pattern matches no row, so
        // deleteTrip(null) deletes nothing.
        if (ctid == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, ctid);
        }
        __db.beginTransaction();
        try {
            // The number of deleted rows returned here is not used; deleting a trip that is not
            // stored is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction, so the statement is returned only once the
            // transaction has committed or rolled back, even when the delete throws.
            __preparedStmtOfDeleteTrip.release(_stmt);
        }
    }

    /**
     * Removes every trip summary row in a single transaction; the table itself stays.
     */
    @Override
    public void deleteAllTrips() {
        __db.assertNotSuspendingTransaction();
        // No arguments are bound, so the acquired statement runs as is.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTrips.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllTrips.release(_stmt);
        }
    }

    /**
     * Removes every row from the general display messages table in a single transaction, with the
     * same acquire, run, end, release order as the other deletes.
     */
    @Override
    public void deleteAllGeneralDisplayMessages() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllGeneralDisplayMessages.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllGeneralDisplayMessages.release(_stmt);
        }
    }

    /**
     * Returns every stored trip summary in the order SQLite yields rows, since the query has no
     * ORDER BY; an empty table gives an empty list, never null.
     */
    @Override
    public List<TripSummary> getAllTrips() {
        final String _sql = "SELECT * FROM trips_summaries_table";
        // Takes a pooled query object sized for 0 arguments; it is handed back through release in
        // the finally block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The false argument asks for the cursor without copying it and null means no cancellation
        // signal; no transaction is opened for this read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indices are looked up by column name once, before the loop, so the mapping keeps
            // working if the column order of SELECT * changes; a missing column throws here before
            // any row is read.
            final int _cursorIndexOfEncodedTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "encodedTripId");
            final int _cursorIndexOfTripHash = CursorUtil.getColumnIndexOrThrow(_cursor, "tripHash");
            final int _cursorIndexOfModificationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "modificationTimestamp");
            final int _cursorIndexOfCtid = CursorUtil.getColumnIndexOrThrow(_cursor, "ctid");
            final int _cursorIndexOfDestinationId = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationId");
            final int _cursorIndexOfDestinationName = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationName");
            final int _cursorIndexOfTripName = CursorUtil.getColumnIndexOrThrow(_cursor, "tripName");
            final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimestamp");
            final int _cursorIndexOfEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimestamp");
            final int _cursorIndexOfEditor = CursorUtil.getColumnIndexOrThrow(_cursor, "editor");
            final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
            final int _cursorIndexOfEncodedOwnerUid = CursorUtil.getColumnIndexOrThrow(_cursor, "encodedOwnerUid");
            final int _cursorIndexOfSharedName = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedName");
            final int _cursorIndexOfSharingString = CursorUtil.getColumnIndexOrThrow(_cursor, "sharingString");
            final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUrl");
            final int _cursorIndexOfMajorTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "majorTypes");
            final int _cursorIndexOfUpcoming = CursorUtil.getColumnIndexOrThrow(_cursor, "upcoming");
            final int _cursorIndexOfDestinationImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationImageUrl");
            final int _cursorIndexOfDestinationImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationImagePath");
            final int _cursorIndexOfOwnerProfilePicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerProfilePicUrl");
            final int _cursorIndexOfBusiness = CursorUtil.getColumnIndexOrThrow(_cursor, "business");
            final int _cursorIndexOfApprovalSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "approvalSummary");
            final int _cursorIndexOfLocalizedWarningMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "localizedWarningMessage");
            // The list is sized to the row count up front so adding rows does not have to grow it.
            final List<TripSummary> _result = new ArrayList<TripSummary>(_cursor.getCount());
            // Each row builds a fresh TripSummary through its no-argument constructor and fills it
            // field by field with setters.
            while (_cursor.moveToNext()) {
                final TripSummary _item;
                _item = new TripSummary();
                final String _tmpEncodedTripId;
                // isNull is checked first so a NULL column reaches the model as null rather than
                // being read by getString.
                if (_cursor.isNull(_cursorIndexOfEncodedTripId)) {
                    _tmpEncodedTripId = null;
                } else {
                    _tmpEncodedTripId = _cursor.getString(_cursorIndexOfEncodedTripId);
                }
                _item.setEncodedTripId(_tmpEncodedTripId);
                final String _tmpTripHash;
                if (_cursor.isNull(_cursorIndexOfTripHash)) {
                    _tmpTripHash = null;
                } else {
                    _tmpTripHash = _cursor.getString(_cursorIndexOfTripHash);
                }
                _item.setTripHash(_tmpTripHash);
                final long _tmpModificationTimestamp;
                // Numeric columns are read with getLong without a null check; a NULL here comes
                // back as 0 through SQLite's own conversion.
                _tmpModificationTimestamp = _cursor.getLong(_cursorIndexOfModificationTimestamp);
                _item.setModificationTimestamp(_tmpModificationTimestamp);
                final String _tmpCtid;
                if (_cursor.isNull(_cursorIndexOfCtid)) {
                    _tmpCtid = null;
                } else {
                    _tmpCtid = _cursor.getString(_cursorIndexOfCtid);
                }
                _item.setCtid(_tmpCtid);
                final String _tmpDestinationId;
                if (_cursor.isNull(_cursorIndexOfDestinationId)) {
                    _tmpDestinationId = null;
                } else {
                    _tmpDestinationId = _cursor.getString(_cursorIndexOfDestinationId);
                }
                _item.setDestinationId(_tmpDestinationId);
                final String _tmpDestinationName;
                if (_cursor.isNull(_cursorIndexOfDestinationName)) {
                    _tmpDestinationName = null;
                } else {
                    _tmpDestinationName = _cursor.getString(_cursorIndexOfDestinationName);
                }
                _item.setDestinationName(_tmpDestinationName);
                final String _tmpTripName;
                if (_cursor.isNull(_cursorIndexOfTripName)) {
                    _tmpTripName = null;
                } else {
                    _tmpTripName = _cursor.getString(_cursorIndexOfTripName);
                }
                _item.setTripName(_tmpTripName);
                final long _tmpStartTimestamp;
                _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
                _item.setStartTimestamp(_tmpStartTimestamp);
                final long _tmpEndTimestamp;
                _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
                _item.setEndTimestamp(_tmpEndTimestamp);
                final boolean _tmpEditor;
                // Any nonzero value reads as true, so the 1 written by the insert adapter comes
                // back as true and 0 as false.
                _tmpEditor = _cursor.getInt(_cursorIndexOfEditor) != 0;
                _item.setEditor(_tmpEditor);
                final boolean _tmpOwner;
                _tmpOwner = _cursor.getInt(_cursorIndexOfOwner) != 0;
                _item.setOwner(_tmpOwner);
                final String _tmpEncodedOwnerUid;
                if (_cursor.isNull(_cursorIndexOfEncodedOwnerUid)) {
                    _tmpEncodedOwnerUid = null;
                } else {
                    _tmpEncodedOwnerUid = _cursor.getString(_cursorIndexOfEncodedOwnerUid);
                }
                _item.setEncodedOwnerUid(_tmpEncodedOwnerUid);
                final String _tmpSharedName;
                if (_cursor.isNull(_cursorIndexOfSharedName)) {
                    _tmpSharedName = null;
                } else {
                    _tmpSharedName = _cursor.getString(_cursorIndexOfSharedName);
                }
                _item.setSharedName(_tmpSharedName);
                final String _tmpSharingString;
                if (_cursor.isNull(_cursorIndexOfSharingString)) {
                    _tmpSharingString = null;
                } else {
                    _tmpSharingString = _cursor.getString(_cursorIndexOfSharingString);
                }
                _item.setSharingString(_tmpSharingString);
                final String _tmpShareUrl;
                if (_cursor.isNull(_cursorIndexOfShareUrl)) {
                    _tmpShareUrl = null;
                } else {
                    _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
                }
                _item.setShareUrl(_tmpShareUrl);
                final String _tmpMajorTypes;
                if (_cursor.isNull(_cursorIndexOfMajorTypes)) {
                    _tmpMajorTypes = null;
                } else {
                    _tmpMajorTypes = _cursor.getString(_cursorIndexOfMajorTypes);
                }
                _item.setMajorTypes(_tmpMajorTypes);
                final boolean _tmpUpcoming;
                _tmpUpcoming = _cursor.getInt(_cursorIndexOfUpcoming) != 0;
                _item.setUpcoming(_tmpUpcoming);
                final String _tmpDestinationImageUrl;
                if (_cursor.isNull(_cursorIndexOfDestinationImageUrl)) {
                    _tmpDestinationImageUrl = null;
                } else {
                    _tmpDestinationImageUrl = _cursor.getString(_cursorIndexOfDestinationImageUrl);
                }
                _item.setDestinationImageUrl(_tmpDestinationImageUrl);
                final String _tmpDestinationImagePath;
                if (_cursor.isNull(_cursorIndexOfDestinationImagePath)) {
                    _tmpDestinationImagePath = null;
                } else {
                    _tmpDestinationImagePath = _cursor.getString(_cursorIndexOfDestinationImagePath);
                }
                _item.setDestinationImagePath(_tmpDestinationImagePath);
                final String _tmpOwnerProfilePicUrl;
                if (_cursor.isNull(_cursorIndexOfOwnerProfilePicUrl)) {
                    _tmpOwnerProfilePicUrl = null;
                } else {
                    _tmpOwnerProfilePicUrl = _cursor.getString(_cursorIndexOfOwnerProfilePicUrl);
                }
                _item.setOwnerProfilePicUrl(_tmpOwnerProfilePicUrl);
                final boolean _tmpBusiness;
                _tmpBusiness = _cursor.getInt(_cursorIndexOfBusiness) != 0;
                _item.setBusiness(_tmpBusiness);
                // The approval summary column is read as a String, or null when the column is
                // NULL, before conversion.
                final String _tmpJson;
                if (_cursor.isNull(_cursorIndexOfApprovalSummary)) {
                    _tmpJson = null;
                } else {
                    _tmpJson = _cursor.getString(_cursorIndexOfApprovalSummary);
                }
                final Map<String, Integer> _tmpApprovalSummary;
                // The String, possibly null, is turned back into a map by StringIntMapConverter;
                // what an empty or null column becomes is decided by that converter.
                _tmpApprovalSummary = StringIntMapConverter.INSTANCE.toStringIntMap(_tmpJson);
                _item.setApprovalSummary(_tmpApprovalSummary);
                final String _tmpLocalizedWarningMessage;
                if (_cursor.isNull(_cursorIndexOfLocalizedWarningMessage)) {
                    _tmpLocalizedWarningMessage = null;
                } else {
                    _tmpLocalizedWarningMessage = _cursor.getString(_cursorIndexOfLocalizedWarningMessage);
                }
                _item.setLocalizedWarningMessage(_tmpLocalizedWarningMessage);
                _result.add(_item);
            }
            // The list is returned from inside try, so the finally block still closes the cursor
            // and releases the query after the return value is computed.
            return _result;
        } finally {
            // The cursor is closed before the pooled query is released; both run even if a column
            // lookup or a conversion throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every stored general display message, in the order SQLite yields rows; an empty
     * table gives an empty list.
     */
    @Override
    public List<TripsGeneralDisplayMessage> getDisplayMessages() {
        final String _sql = "SELECT * FROM trips_general_display_messages_table";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indices are resolved by name once; a missing column throws before any row is
            // read.
            final int _cursorIndexOfLocalizedHeaderText = CursorUtil.getColumnIndexOrThrow(_cursor, "localizedHeaderText");
            final int _cursorIndexOfLocalizedText = CursorUtil.getColumnIndexOrThrow(_cursor, "localizedText");
            final int _cursorIndexOfLocalizedLinkText = CursorUtil.getColumnIndexOrThrow(_cursor, "localizedLinkText");
            final int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "linkUrl");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final List<TripsGeneralDisplayMessage> _result = new ArrayList<TripsGeneralDisplayMessage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TripsGeneralDisplayMessage _item;
                final String _tmpLocalizedHeaderText;
                if (_cursor.isNull(_cursorIndexOfLocalizedHeaderText)) {
                    _tmpLocalizedHeaderText = null;
                } else {
                    _tmpLocalizedHeaderText = _cursor.getString(_cursorIndexOfLocalizedHeaderText);
                }
                final String _tmpLocalizedText;
                if (_cursor.isNull(_cursorIndexOfLocalizedText)) {
                    _tmpLocalizedText = null;
                } else {
                    _tmpLocalizedText = _cursor.getString(_cursorIndexOfLocalizedText);
                }
                final String _tmpLocalizedLinkText;
                if (_cursor.isNull(_cursorIndexOfLocalizedLinkText)) {
                    _tmpLocalizedLinkText = null;
                } else {
                    _tmpLocalizedLinkText = _cursor.getString(_cursorIndexOfLocalizedLinkText);
                }
                final String _tmpLinkUrl;
                if (_cursor.isNull(_cursorIndexOfLinkUrl)) {
                    _tmpLinkUrl = null;
                } else {
                    _tmpLinkUrl = _cursor.getString(_cursorIndexOfLinkUrl);
                }
                // Unlike trip summaries, these objects are built through a four-argument
                // constructor holding the text fields, and only the id is set afterward.
                _item = new TripsGeneralDisplayMessage(_tmpLocalizedHeaderText,_tmpLocalizedText,_tmpLocalizedLinkText,_tmpLinkUrl);
                final long _tmpId;
                // The id is read as a long without a null check, so a row stored with a NULL id
                // comes back with id 0.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                _result.add(_item);
            }
            // As in getAllTrips, the cursor and query are cleaned up in finally after this return
            // value has been built.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns only rows whose upcoming column is exactly 1; the row mapping below is the same as
     * in getAllTrips, so a column added to the table has to be read in all three trip queries.
     */
    @Override
    public List<TripSummary> getUpcomingTrips() {
        // The filter compares against 1, the value the insert adapter writes for a true upcoming
        // flag.
        final String _sql = "SELECT * FROM trips_summaries_table WHERE upcoming = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfEncodedTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "encodedTripId");
            final int _cursorIndexOfTripHash = CursorUtil.getColumnIndexOrThrow(_cursor, "tripHash");
            final int _cursorIndexOfModificationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "modificationTimestamp");
            final int _cursorIndexOfCtid = CursorUtil.getColumnIndexOrThrow(_cursor, "ctid");
            final int _cursorIndexOfDestinationId = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationId");
            final int _cursorIndexOfDestinationName = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationName");
            final int _cursorIndexOfTripName = CursorUtil.getColumnIndexOrThrow(_cursor, "tripName");
            final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimestamp");
            final int _cursorIndexOfEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimestamp");
            final int _cursorIndexOfEditor = CursorUtil.getColumnIndexOrThrow(_cursor, "editor");
            final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
            final int _cursorIndexOfEncodedOwnerUid = CursorUtil.getColumnIndexOrThrow(_cursor, "encodedOwnerUid");
            final int _cursorIndexOfSharedName = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedName");
            final int _cursorIndexOfSharingString = CursorUtil.getColumnIndexOrThrow(_cursor, "sharingString");
            final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUrl");
            final int _cursorIndexOfMajorTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "majorTypes");
            final int _cursorIndexOfUpcoming = CursorUtil.getColumnIndexOrThrow(_cursor, "upcoming");
            final int _cursorIndexOfDestinationImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationImageUrl");
            final int _cursorIndexOfDestinationImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationImagePath");
            final int _cursorIndexOfOwnerProfilePicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerProfilePicUrl");
            final int _cursorIndexOfBusiness = CursorUtil.getColumnIndexOrThrow(_cursor, "business");
            final int _cursorIndexOfApprovalSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "approvalSummary");
            final int _cursorIndexOfLocalizedWarningMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "localizedWarningMessage");
            // An empty result, such as a table holding only past trips, leaves this list empty
            // rather than null.
            final List<TripSummary> _result = new ArrayList<TripSummary>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TripSummary _item;
                _item = new TripSummary();
                final String _tmpEncodedTripId;
                if (_cursor.isNull(_cursorIndexOfEncodedTripId)) {
                    _tmpEncodedTripId = null;
                } else {
                    _tmpEncodedTripId = _cursor.getString(_cursorIndexOfEncodedTripId);
                }
                _item.setEncodedTripId(_tmpEncodedTripId);
                final String _tmpTripHash;
                if (_cursor.isNull(_cursorIndexOfTripHash)) {
                    _tmpTripHash = null;
                } else {
                    _tmpTripHash = _cursor.getString(_cursorIndexOfTripHash);
                }
                _item.setTripHash(_tmpTripHash);
                final long _tmpModificationTimestamp;
                _tmpModificationTimestamp = _cursor.getLong(_cursorIndexOfModificationTimestamp);
                _item.setModificationTimestamp(_tmpModificationTimestamp);
                final String _tmpCtid;
                if (_cursor.isNull(_cursorIndexOfCtid)) {
                    _tmpCtid = null;
                } else {
                    _tmpCtid = _cursor.getString(_cursorIndexOfCtid);
                }
                _item.setCtid(_tmpCtid);
                final String _tmpDestinationId;
                if (_cursor.isNull(_cursorIndexOfDestinationId)) {
                    _tmpDestinationId = null;
                } else {
                    _tmpDestinationId = _cursor.getString(_cursorIndexOfDestinationId);
                }
                _item.setDestinationId(_tmpDestinationId);
                final String _tmpDestinationName;
                if (_cursor.isNull(_cursorIndexOfDestinationName)) {
                    _tmpDestinationName = null;
                } else {
                    _tmpDestinationName = _cursor.getString(_cursorIndexOfDestinationName);
                }
                _item.setDestinationName(_tmpDestinationName);
                final String _tmpTripName;
                if (_cursor.isNull(_cursorIndexOfTripName)) {
                    _tmpTripName = null;
                } else {
                    _tmpTripName = _cursor.getString(_cursorIndexOfTripName);
                }
                _item.setTripName(_tmpTripName);
                final long _tmpStartTimestamp;
                _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
                _item.setStartTimestamp(_tmpStartTimestamp);
                final long _tmpEndTimestamp;
                _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
                _item.setEndTimestamp(_tmpEndTimestamp);
                final boolean _tmpEditor;
                _tmpEditor = _cursor.getInt(_cursorIndexOfEditor) != 0;
                _item.setEditor(_tmpEditor);
                final boolean _tmpOwner;
                _tmpOwner = _cursor.getInt(_cursorIndexOfOwner) != 0;
                _item.setOwner(_tmpOwner);
                final String _tmpEncodedOwnerUid;
                if (_cursor.isNull(_cursorIndexOfEncodedOwnerUid)) {
                    _tmpEncodedOwnerUid = null;
                } else {
                    _tmpEncodedOwnerUid = _cursor.getString(_cursorIndexOfEncodedOwnerUid);
                }
                _item.setEncodedOwnerUid(_tmpEncodedOwnerUid);
                final String _tmpSharedName;
                if (_cursor.isNull(_cursorIndexOfSharedName)) {
                    _tmpSharedName = null;
                } else {
                    _tmpSharedName = _cursor.getString(_cursorIndexOfSharedName);
                }
                _item.setSharedName(_tmpSharedName);
                final String _tmpSharingString;
                if (_cursor.isNull(_cursorIndexOfSharingString)) {
                    _tmpSharingString = null;
                } else {
                    _tmpSharingString = _cursor.getString(_cursorIndexOfSharingString);
                }
                _item.setSharingString(_tmpSharingString);
                final String _tmpShareUrl;
                if (_cursor.isNull(_cursorIndexOfShareUrl)) {
                    _tmpShareUrl = null;
                } else {
                    _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
                }
                _item.setShareUrl(_tmpShareUrl);
                final String _tmpMajorTypes;
                if (_cursor.isNull(_cursorIndexOfMajorTypes)) {
                    _tmpMajorTypes = null;
                } else {
                    _tmpMajorTypes = _cursor.getString(_cursorIndexOfMajorTypes);
                }
                _item.setMajorTypes(_tmpMajorTypes);
                final boolean _tmpUpcoming;
                // Every row returned here matched upcoming = 1, so this field always reads true in
                // this method's results.
                _tmpUpcoming = _cursor.getInt(_cursorIndexOfUpcoming) != 0;
                _item.setUpcoming(_tmpUpcoming);
                final String _tmpDestinationImageUrl;
                if (_cursor.isNull(_cursorIndexOfDestinationImageUrl)) {
                    _tmpDestinationImageUrl = null;
                } else {
                    _tmpDestinationImageUrl = _cursor.getString(_cursorIndexOfDestinationImageUrl);
                }
                _item.setDestinationImageUrl(_tmpDestinationImageUrl);
                final String _tmpDestinationImagePath;
                if (_cursor.isNull(_cursorIndexOfDestinationImagePath)) {
                    _tmpDestinationImagePath = null;
                } else {
                    _tmpDestinationImagePath = _cursor.getString(_cursorIndexOfDestinationImagePath);
                }
                _item.setDestinationImagePath(_tmpDestinationImagePath);
                final String _tmpOwnerProfilePicUrl;
                if (_cursor.isNull(_cursorIndexOfOwnerProfilePicUrl)) {
                    _tmpOwnerProfilePicUrl = null;
                } else {
                    _tmpOwnerProfilePicUrl = _cursor.getString(_cursorIndexOfOwnerProfilePicUrl);
                }
                _item.setOwnerProfilePicUrl(_tmpOwnerProfilePicUrl);
                final boolean _tmpBusiness;
                _tmpBusiness = _cursor.getInt(_cursorIndexOfBusiness) != 0;
                _item.setBusiness(_tmpBusiness);
                final String _tmpJson;
                if (_cursor.isNull(_cursorIndexOfApprovalSummary)) {
                    _tmpJson = null;
                } else {
                    _tmpJson = _cursor.getString(_cursorIndexOfApprovalSummary);
                }
                final Map<String, Integer> _tmpApprovalSummary;
                // Each row's approval summary String is converted on its own, so a large result
                // calls the converter once per row.
                _tmpApprovalSummary = StringIntMapConverter.INSTANCE.toStringIntMap(_tmpJson);
                _item.setApprovalSummary(_tmpApprovalSummary);
                final String _tmpLocalizedWarningMessage;
                if (_cursor.isNull(_cursorIndexOfLocalizedWarningMessage)) {
                    _tmpLocalizedWarningMessage = null;
                } else {
                    _tmpLocalizedWarningMessage = _cursor.getString(_cursorIndexOfLocalizedWarningMessage);
                }
                _item.setLocalizedWarningMessage(_tmpLocalizedWarningMessage);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns only rows whose upcoming column is exactly 0; the row mapping is the same as in the
     * other two trip queries.
     */
    @Override
    public List<TripSummary> getPastTrips() {
        // The filter compares against 0, the value the insert adapter writes for a false upcoming
        // flag, so this list and getUpcomingTrips together cover every row saved by this class.
        final String _sql = "SELECT * FROM trips_summaries_table WHERE upcoming = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfEncodedTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "encodedTripId");
            final int _cursorIndexOfTripHash = CursorUtil.getColumnIndexOrThrow(_cursor, "tripHash");
            final int _cursorIndexOfModificationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "modificationTimestamp");
            final int _cursorIndexOfCtid = CursorUtil.getColumnIndexOrThrow(_cursor, "ctid");
            final int _cursorIndexOfDestinationId = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationId");
            final int _cursorIndexOfDestinationName = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationName");
            final int _cursorIndexOfTripName = CursorUtil.getColumnIndexOrThrow(_cursor, "tripName");
            final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimestamp");
            final int _cursorIndexOfEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimestamp");
            final int _cursorIndexOfEditor = CursorUtil.getColumnIndexOrThrow(_cursor, "editor");
            final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
            final int _cursorIndexOfEncodedOwnerUid = CursorUtil.getColumnIndexOrThrow(_cursor, "encodedOwnerUid");
            final int _cursorIndexOfSharedName = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedName");
            final int _cursorIndexOfSharingString = CursorUtil.getColumnIndexOrThrow(_cursor, "sharingString");
            final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUrl");
            final int _cursorIndexOfMajorTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "majorTypes");
            final int _cursorIndexOfUpcoming = CursorUtil.getColumnIndexOrThrow(_cursor, "upcoming");
            final int _cursorIndexOfDestinationImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationImageUrl");
            final int _cursorIndexOfDestinationImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationImagePath");
            final int _cursorIndexOfOwnerProfilePicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerProfilePicUrl");
            final int _cursorIndexOfBusiness = CursorUtil.getColumnIndexOrThrow(_cursor, "business");
            final int _cursorIndexOfApprovalSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "approvalSummary");
            final int _cursorIndexOfLocalizedWarningMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "localizedWarningMessage");
            // As in the other reads, the list is presized from the cursor's row count and stays
            // empty when no past trips are stored.
            final List<TripSummary> _result = new ArrayList<TripSummary>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TripSummary _item;
                _item = new TripSummary();
                final String _tmpEncodedTripId;
                if (_cursor.isNull(_cursorIndexOfEncodedTripId)) {
                    _tmpEncodedTripId = null;
                } else {
                    _tmpEncodedTripId = _cursor.getString(_cursorIndexOfEncodedTripId);
                }
                _item.setEncodedTripId(_tmpEncodedTripId);
                final String _tmpTripHash;
                if (_cursor.isNull(_cursorIndexOfTripHash)) {
                    _tmpTripHash = null;
                } else {
                    _tmpTripHash = _cursor.getString(_cursorIndexOfTripHash);
                }
                _item.setTripHash(_tmpTripHash);
                final long _tmpModificationTimestamp;
                _tmpModificationTimestamp = _cursor.getLong(_cursorIndexOfModificationTimestamp);
                _item.setModificationTimestamp(_tmpModificationTimestamp);
                final String _tmpCtid;
                if (_cursor.isNull(_cursorIndexOfCtid)) {
                    _tmpCtid = null;
                } else {
                    _tmpCtid = _cursor.getString(_cursorIndexOfCtid);
                }
                _item.setCtid(_tmpCtid);
                final String _tmpDestinationId;
                if (_cursor.isNull(_cursorIndexOfDestinationId)) {
                    _tmpDestinationId = null;
                } else {
                    _tmpDestinationId = _cursor.getString(_cursorIndexOfDestinationId);
                }
                _item.setDestinationId(_tmpDestinationId);
                final String _tmpDestinationName;
                if (_cursor.isNull(_cursorIndexOfDestinationName)) {
                    _tmpDestinationName = null;
                } else {
                    _tmpDestinationName = _cursor.getString(_cursorIndexOfDestinationName);
                }
                _item.setDestinationName(_tmpDestinationName);
                final String _tmpTripName;
                if (_cursor.isNull(_cursorIndexOfTripName)) {
                    _tmpTripName = null;
                } else {
                    _tmpTripName = _cursor.getString(_cursorIndexOfTripName);
                }
                _item.setTripName(_tmpTripName);
                final long _tmpStartTimestamp;
                _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
                _item.setStartTimestamp(_tmpStartTimestamp);
                final long _tmpEndTimestamp;
                _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
                _item.setEndTimestamp(_tmpEndTimestamp);
                final boolean _tmpEditor;
                _tmpEditor = _cursor.getInt(_cursorIndexOfEditor) != 0;
                _item.setEditor(_tmpEditor);
                final boolean _tmpOwner;
                _tmpOwner = _cursor.getInt(_cursorIndexOfOwner) != 0;
                _item.setOwner(_tmpOwner);
                final String _tmpEncodedOwnerUid;
                if (_cursor.isNull(_cursorIndexOfEncodedOwnerUid)) {
                    _tmpEncodedOwnerUid = null;
                } else {
                    _tmpEncodedOwnerUid = _cursor.getString(_cursorIndexOfEncodedOwnerUid);
                }
                _item.setEncodedOwnerUid(_tmpEncodedOwnerUid);
                final String _tmpSharedName;
                if (_cursor.isNull(_cursorIndexOfSharedName)) {
                    _tmpSharedName = null;
                } else {
                    _tmpSharedName = _cursor.getString(_cursorIndexOfSharedName);
                }
                _item.setSharedName(_tmpSharedName);
                final String _tmpSharingString;
                if (_cursor.isNull(_cursorIndexOfSharingString)) {
                    _tmpSharingString = null;
                } else {
                    _tmpSharingString = _cursor.getString(_cursorIndexOfSharingString);
                }
                _item.setSharingString(_tmpSharingString);
                final String _tmpShareUrl;
                if (_cursor.isNull(_cursorIndexOfShareUrl)) {
                    _tmpShareUrl = null;
                } else {
                    _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
                }
                _item.setShareUrl(_tmpShareUrl);
                final String _tmpMajorTypes;
                if (_cursor.isNull(_cursorIndexOfMajorTypes)) {
                    _tmpMajorTypes = null;
                } else {
                    _tmpMajorTypes = _cursor.getString(_cursorIndexOfMajorTypes);
                }
                _item.setMajorTypes(_tmpMajorTypes);
                final boolean _tmpUpcoming;
                // Every row returned here matched upcoming = 0, so this field always reads false
                // in this method's results.
                _tmpUpcoming = _cursor.getInt(_cursorIndexOfUpcoming) != 0;
                _item.setUpcoming(_tmpUpcoming);
                final String _tmpDestinationImageUrl;
                if (_cursor.isNull(_cursorIndexOfDestinationImageUrl)) {
                    _tmpDestinationImageUrl = null;
                } else {
                    _tmpDestinationImageUrl = _cursor.getString(_cursorIndexOfDestinationImageUrl);
                }
                _item.setDestinationImageUrl(_tmpDestinationImageUrl);
                final String _tmpDestinationImagePath;
                if (_cursor.isNull(_cursorIndexOfDestinationImagePath)) {
                    _tmpDestinationImagePath = null;
                } else {
                    _tmpDestinationImagePath = _cursor.getString(_cursorIndexOfDestinationImagePath);
                }
                _item.setDestinationImagePath(_tmpDestinationImagePath);
                final String _tmpOwnerProfilePicUrl;
                if (_cursor.isNull(_cursorIndexOfOwnerProfilePicUrl)) {
                    _tmpOwnerProfilePicUrl = null;
                } else {
                    _tmpOwnerProfilePicUrl = _cursor.getString(_cursorIndexOfOwnerProfilePicUrl);
                }
                _item.setOwnerProfilePicUrl(_tmpOwnerProfilePicUrl);
                final boolean _tmpBusiness;
                _tmpBusiness = _cursor.getInt(_cursorIndexOfBusiness) != 0;
                _item.setBusiness(_tmpBusiness);
                final String _tmpJson;
                if (_cursor.isNull(_cursorIndexOfApprovalSummary)) {
                    _tmpJson = null;
                } else {
                    _tmpJson = _cursor.getString(_cursorIndexOfApprovalSummary);
                }
                final Map<String, Integer> _tmpApprovalSummary;
                // The approval summary is decoded exactly as in getAllTrips, through the same
                // converter instance.
                _tmpApprovalSummary = StringIntMapConverter.INSTANCE.toStringIntMap(_tmpJson);
                _item.setApprovalSummary(_tmpApprovalSummary);
                final String _tmpLocalizedWarningMessage;
                if (_cursor.isNull(_cursorIndexOfLocalizedWarningMessage)) {
                    _tmpLocalizedWarningMessage = null;
                } else {
                    _tmpLocalizedWarningMessage = _cursor.getString(_cursorIndexOfLocalizedWarningMessage);
                }
                _item.setLocalizedWarningMessage(_tmpLocalizedWarningMessage);
                _result.add(_item);
            }
            // Returning inside try still lets the finally block close the cursor and release the
            // pooled query.
            return _result;
        } finally {
            // The cursor is closed first and the query object is returned to its pool afterward,
            // on both the normal and the throwing path.
            _cursor.close();
            _statement.release();
        }
    }
}
