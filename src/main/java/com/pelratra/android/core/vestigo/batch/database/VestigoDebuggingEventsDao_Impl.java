/*
 * Stores, queries and deletes vestigoDebuggingEvent rows through the Room database passed to the
 * constructor. Two adapters built once in the constructor hold the INSERT and the DELETE-by-id
 * statements. The insert and remove methods run them inside one transaction per call, so a batch
 * is written or discarded as a whole. The three read methods each borrow a pooled RoomSQLiteQuery,
 * map every cursor row to a VestigoDebuggingEventHolder (id, timeStamp, eventType, event), then
 * close the cursor and release the query in a finally block. timeStamp crosses the boundary as
 * epoch seconds in both directions through EpochSecondConverter.
 */
package com.pelratra.android.core.vestigo.batch.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelratra.android.core.converters.EpochSecondConverter;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Data access for the `vestigoDebuggingEvent` table. As in VestigoEventsDao_Impl, timeStamp goes
 * through EpochSecondConverter directly: whole epoch seconds, read as UTC.
 */
public final class VestigoDebuggingEventsDao_Impl extends VestigoDebuggingEventsDao {

    /**
     * Shared by both adapters and every method; each read and write starts its transaction or
     * query on this instance.
     */
    private final RoomDatabase __db;

    /**
     * Reused for every insertVestigoDebuggingEvents call.
     */
    private final EntityInsertionAdapter<VestigoDebuggingEventHolder> __insertionAdapterOfVestigoDebuggingEventHolder;

    private final EntityDeletionOrUpdateAdapter<VestigoDebuggingEventHolder> __deletionAdapterOfVestigoDebuggingEventHolder;

    public VestigoDebuggingEventsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfVestigoDebuggingEventHolder = new EntityInsertionAdapter<VestigoDebuggingEventHolder>(__db) {
            @Override
            public String createQuery() {
                // nullif turns the id 0 of a new holder into NULL, so SQLite assigns the key.
                return "INSERT OR ABORT INTO `vestigoDebuggingEvent` (`id`,`timeStamp`,`eventType`,`event`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, VestigoDebuggingEventHolder value) {
                // An id of 0 becomes NULL through nullif and gets a new key. Any other value is
                // inserted as given, and an id already in the table makes INSERT OR ABORT fail.
                statement.bindLong(1, value.getId());
                // The LocalDateTime becomes whole epoch seconds. If the converter yields null,
                // NULL is bound, and the NOT NULL constraint on timeStamp in createAllTables makes
                // the insert fail.
                final Long _tmp = EpochSecondConverter.fromLocalDateTime(value.getTimeStamp());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, _tmp);
                }
                // eventType and event are also NOT NULL in the table, so a null here fails the
                // insert rather than storing an empty value.
                if (value.getEventType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getEventType());
                }
                if (value.getEvent() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getEvent());
                }
            }
        };
        // Deletes by primary key only and ignores the other fields of the holder. A holder whose
        // id is not in the table deletes nothing and raises no error.
        this.__deletionAdapterOfVestigoDebuggingEventHolder = new EntityDeletionOrUpdateAdapter<VestigoDebuggingEventHolder>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `vestigoDebuggingEvent` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, VestigoDebuggingEventHolder value) {
                statement.bindLong(1, value.getId());
            }
        };
    }

    @Override
    public void insertVestigoDebuggingEvents(final VestigoDebuggingEventHolder... event) {
        // Throws if called from inside a suspending Room transaction, where this blocking call is
        // not allowed.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each holder in the array is bound and executed in turn. An exception on any of them
            // skips setTransactionSuccessful, so endTransaction rolls back the rows already
            // inserted. An empty array commits an empty transaction.
            __insertionAdapterOfVestigoDebuggingEventHolder.insert(event);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void removeDebuggingVestigoEvents(final List<VestigoDebuggingEventHolder> holders) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // One DELETE runs per list element, so a duplicate holder deletes nothing the second
            // time. A failure on any element rolls back the whole list.
            __deletionAdapterOfVestigoDebuggingEventHolder.handleMultiple(holders);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<VestigoDebuggingEventHolder> getVestigoDebuggingEventsByType(final String eventType) {
        // A null eventType binds NULL, and `eventType = NULL` is true for no row, so the result is
        // an empty list rather than the rows with a null type.
        final String _sql = "SELECT * FROM `vestigoDebuggingEvent` WHERE eventType = ?";
        // Pooled query with one argument slot; it is handed back by release in the finally block
        // below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (eventType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, eventType);
        }
        __db.assertNotSuspendingTransaction();
        // false means the cursor is used as returned and not copied first; null means there is no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indices are looked up once, by name, so the column order of SELECT * does not
            // matter. A missing column throws here, before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
            final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
            final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
            // Sized to the row count; an empty table gives an empty, non-null list.
            final List<VestigoDebuggingEventHolder> _result = new ArrayList<VestigoDebuggingEventHolder>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final VestigoDebuggingEventHolder _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final LocalDateTime _tmpTimeStamp;
                final Long _tmp;
                // isNull is checked first because getLong gives no way to tell a stored NULL from
                // a stored 0.
                if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfTimeStamp);
                }
                _tmpTimeStamp = EpochSecondConverter.toLocalDateTime(_tmp);
                final String _tmpEventType;
                if (_cursor.isNull(_cursorIndexOfEventType)) {
                    _tmpEventType = null;
                } else {
                    _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
                }
                final String _tmpEvent;
                if (_cursor.isNull(_cursorIndexOfEvent)) {
                    _tmpEvent = null;
                } else {
                    _tmpEvent = _cursor.getString(_cursorIndexOfEvent);
                }
                // Constructor argument order is id, timeStamp, eventType, event; the holder is
                // built only after all four columns are read.
                _item = new VestigoDebuggingEventHolder(_tmpId, _tmpTimeStamp, _tmpEventType, _tmpEvent);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query goes back to the pool, both on success and on
            // any exception.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<VestigoDebuggingEventHolder> getAllVestigoDebuggingEvents() {
        // There is no filter and no ORDER BY, so rows come back in whatever order SQLite returns
        // them.
        final String _sql = "SELECT * FROM `vestigoDebuggingEvent`";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
            final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
            final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
            final List<VestigoDebuggingEventHolder> _result = new ArrayList<VestigoDebuggingEventHolder>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final VestigoDebuggingEventHolder _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final LocalDateTime _tmpTimeStamp;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfTimeStamp);
                }
                _tmpTimeStamp = EpochSecondConverter.toLocalDateTime(_tmp);
                final String _tmpEventType;
                if (_cursor.isNull(_cursorIndexOfEventType)) {
                    _tmpEventType = null;
                } else {
                    _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
                }
                final String _tmpEvent;
                if (_cursor.isNull(_cursorIndexOfEvent)) {
                    _tmpEvent = null;
                } else {
                    _tmpEvent = _cursor.getString(_cursorIndexOfEvent);
                }
                _item = new VestigoDebuggingEventHolder(_tmpId, _tmpTimeStamp, _tmpEventType, _tmpEvent);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<VestigoDebuggingEventHolder> getVestigoDebuggingEventsToDiscard(final LocalDateTime oldestUsefulTimestamp) {
        // Strict comparison on stored seconds. For example, with an argument of 10:00:00.700 the
        // bound value is 10:00:00, so a row at 09:59:59 is returned and a row at 10:00:00 is not.
        final String _sql = "SELECT * FROM `vestigoDebuggingEvent` WHERE timeStamp < ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // If the converter yields null, `timeStamp < NULL` matches no row and the list is empty.
        final Long _tmp = EpochSecondConverter.fromLocalDateTime(oldestUsefulTimestamp);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
            final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
            final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
            final List<VestigoDebuggingEventHolder> _result = new ArrayList<VestigoDebuggingEventHolder>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final VestigoDebuggingEventHolder _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final LocalDateTime _tmpTimeStamp;
                // Named _tmp_1 because _tmp already holds the bound argument in this method.
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfTimeStamp);
                }
                _tmpTimeStamp = EpochSecondConverter.toLocalDateTime(_tmp_1);
                final String _tmpEventType;
                if (_cursor.isNull(_cursorIndexOfEventType)) {
                    _tmpEventType = null;
                } else {
                    _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
                }
                final String _tmpEvent;
                if (_cursor.isNull(_cursorIndexOfEvent)) {
                    _tmpEvent = null;
                } else {
                    _tmpEvent = _cursor.getString(_cursorIndexOfEvent);
                }
                _item = new VestigoDebuggingEventHolder(_tmpId, _tmpTimeStamp, _tmpEventType, _tmpEvent);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Empty: EpochSecondConverter is called statically, not supplied to the builder.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
