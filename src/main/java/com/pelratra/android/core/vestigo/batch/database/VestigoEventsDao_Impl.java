/*
 * Stores, lists, watches and deletes vestigoEvent rows through the shared Room database. The
 * constructor builds one INSERT adapter and one DELETE-by-id adapter. insertVestigoEvents and
 * removeVestigoEvents run these inside a single transaction per call, so each batch commits or
 * rolls back as a whole. The blocking reads map each cursor row to a VestigoEventHolder (id,
 * timeStamp, event) and release their pooled query in finally. getAllVestigoEventsLive instead
 * hands a query Callable to the invalidation tracker, which re-runs it whenever the table changes.
 * Deletion matches on id alone, so the holders returned by the reads carry everything
 * removeVestigoEvents needs.
 */
package com.pelratra.android.core.vestigo.batch.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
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
import java.util.concurrent.Callable;

/**
 * Data access for the `vestigoEvent` table. The database declares no @TypeConverters, so
 * timeStamp goes through EpochSecondConverter directly: whole epoch seconds, read as UTC.
 */
public final class VestigoEventsDao_Impl extends VestigoEventsDao {

    /**
     * Shared by both adapters and every method; all reads, writes and the LiveData query run
     * against it.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<VestigoEventHolder> __insertionAdapterOfVestigoEventHolder;

    private final EntityDeletionOrUpdateAdapter<VestigoEventHolder> __deletionAdapterOfVestigoEventHolder;

    public VestigoEventsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfVestigoEventHolder = new EntityInsertionAdapter<VestigoEventHolder>(__db) {
            @Override
            public String createQuery() {
                // nullif turns the id 0 of a new holder into NULL, so SQLite assigns the key.
                return "INSERT OR ABORT INTO `vestigoEvent` (`id`,`timeStamp`,`event`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, VestigoEventHolder value) {
                // An id of 0 gets a new key through nullif. An id already present makes INSERT OR
                // ABORT throw, which rolls back the whole insertVestigoEvents batch.
                statement.bindLong(1, value.getId());
                // Whole epoch seconds. A null from the converter binds NULL, which the NOT NULL
                // timeStamp column rejects.
                final Long _tmp = EpochSecondConverter.fromLocalDateTime(value.getTimeStamp());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, _tmp);
                }
                // event is NOT NULL in the table, so a null value fails the insert.
                if (value.getEvent() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getEvent());
                }
            }
        };
        // Matches on id alone; a holder whose id is not in the table deletes nothing and raises no
        // error.
        this.__deletionAdapterOfVestigoEventHolder = new EntityDeletionOrUpdateAdapter<VestigoEventHolder>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `vestigoEvent` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, VestigoEventHolder value) {
                statement.bindLong(1, value.getId());
            }
        };
    }

    @Override
    public void insertVestigoEvents(final VestigoEventHolder... events) {
        // Throws when called inside a suspending Room transaction, where this blocking call is not
        // allowed.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All holders go in under the one transaction. If any of them fails,
            // setTransactionSuccessful is skipped and endTransaction undoes the earlier rows.
            __insertionAdapterOfVestigoEventHolder.insert(events);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void removeVestigoEvents(final List<VestigoEventHolder> holders) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // One DELETE per element; an empty list commits an empty transaction.
            __deletionAdapterOfVestigoEventHolder.handleMultiple(holders);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<VestigoEventHolder> getAllVestigoEvents() {
        // Unordered; only the LiveData variant sorts.
        final String _sql = "SELECT * FROM `vestigoEvent`";
        // Pooled query with no arguments, returned to the pool in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Looked up by name once per query; a missing column throws before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
            final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
            // Sized to the row count, so an empty table yields an empty, non-null list.
            final List<VestigoEventHolder> _result = new ArrayList<VestigoEventHolder>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final VestigoEventHolder _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final LocalDateTime _tmpTimeStamp;
                final Long _tmp;
                // Checked before getLong, which cannot tell a stored NULL from a stored 0.
                if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfTimeStamp);
                }
                _tmpTimeStamp = EpochSecondConverter.toLocalDateTime(_tmp);
                final String _tmpEvent;
                if (_cursor.isNull(_cursorIndexOfEvent)) {
                    _tmpEvent = null;
                } else {
                    _tmpEvent = _cursor.getString(_cursorIndexOfEvent);
                }
                // Argument order is id, timeStamp, event.
                _item = new VestigoEventHolder(_tmpId, _tmpTimeStamp, _tmpEvent);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query is released, on both success and failure.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<VestigoEventHolder>> getAllVestigoEventsLive() {
        // Newest first; rows within the same second come in no guaranteed order.
        final String _sql = "SELECT * FROM `vestigoEvent` ORDER BY timeStamp DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The query re-runs on every change to vestigoEvent while the LiveData is observed; the
        // pooled statement is released only when the Callable is collected.
        return __db.getInvalidationTracker().createLiveData(new String[]{"vestigoEvent"}, false, new Callable<List<VestigoEventHolder>>() {
            @Override
            public List<VestigoEventHolder> call() throws Exception {
                // Runs on Room's query executor on each invalidation. Only the cursor is closed in
                // finally, because _statement must survive for the next re-run.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
                    final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
                    final List<VestigoEventHolder> _result = new ArrayList<VestigoEventHolder>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final VestigoEventHolder _item;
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
                        final String _tmpEvent;
                        if (_cursor.isNull(_cursorIndexOfEvent)) {
                            _tmpEvent = null;
                        } else {
                            _tmpEvent = _cursor.getString(_cursorIndexOfEvent);
                        }
                        _item = new VestigoEventHolder(_tmpId, _tmpTimeStamp, _tmpEvent);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<VestigoEventHolder> getVestigoEventsToDiscard(final LocalDateTime oldestUsefulTimestamp) {
        // Strict bound: a row stored with exactly oldestUsefulTimestamp (to the second) is kept.
        final String _sql = "SELECT * FROM `vestigoEvent` WHERE timeStamp < ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A LocalDateTime is reduced to whole seconds here, so any fraction of a second in the
        // argument does not affect the comparison.
        final Long _tmp = EpochSecondConverter.fromLocalDateTime(oldestUsefulTimestamp);
        // A null from the converter binds NULL, and `timeStamp < NULL` matches no row, so the list
        // is empty.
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
            final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
            final List<VestigoEventHolder> _result = new ArrayList<VestigoEventHolder>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final VestigoEventHolder _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final LocalDateTime _tmpTimeStamp;
                // Named _tmp_1 because _tmp already holds the bound argument.
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfTimeStamp);
                }
                _tmpTimeStamp = EpochSecondConverter.toLocalDateTime(_tmp_1);
                final String _tmpEvent;
                if (_cursor.isNull(_cursorIndexOfEvent)) {
                    _tmpEvent = null;
                } else {
                    _tmpEvent = _cursor.getString(_cursorIndexOfEvent);
                }
                _item = new VestigoEventHolder(_tmpId, _tmpTimeStamp, _tmpEvent);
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
