/*
 * Stores and reads currency rows in a Room-managed SQLite table named currency, mapping each row
 * to and from CurrencyItem. The two writes use statements built once in the constructor: an
 * insert-or-replace adapter for batches and a shared delete-all statement. Each write runs inside
 * its own transaction. The three reads each bind their arguments into a pooled query, copy every
 * column of each matching row into a new CurrencyItem, and release the cursor and query in a
 * finally block. The is_top flag is stored as 1 or 0 and read back as true for any non-zero value.
 */
package com.pelratra.android.preferences.currency.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelratra.android.preferences.currency.model.CurrencyItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CurrencyDaoImpl implements CurrencyRepository {

    private final RoomDatabase db;

    /**
     * Built once and reused by saveCurrencies. Its bind step fills the five placeholders in the
     * column order code, displayName, symbol, is_top, last_update.
     */
    private final EntityInsertionAdapter<CurrencyItem> insertionAdapterOfCurrencyItem;
    private final SharedSQLiteStatement preparedStmtOfDeleteAllCurrencies;

    public CurrencyDaoImpl(RoomDatabase __db) {
        db = __db;
        insertionAdapterOfCurrencyItem = new EntityInsertionAdapter<CurrencyItem>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that conflicts with an existing one on a unique or
                // primary key replaces it, so saving the same currency twice updates it rather
                // than failing.
                return "INSERT OR REPLACE INTO `currency` (`code`,`displayName`,`symbol`,`is_top`,`last_update`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CurrencyItem value) {
                // A missing string is bound with bindNull, so an absent code is stored as SQL
                // NULL. The same pattern repeats for displayName and symbol.
                if (value.getCode() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getCode());
                }
                if (value.getDisplayName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getDisplayName());
                }
                if (value.getSymbol() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getSymbol());
                }
                // SQLite has no boolean type, so the flag is written as 1 for true and 0 for
                // false, and the readers turn it back with != 0.
                final int _tmp = value.isTop() ? 1 : 0;
                statement.bindLong(4, _tmp);
                statement.bindLong(5, value.getLastUpdate());
            }
        };
        // One compiled DELETE statement shared across calls. deleteAllCurrencies acquires it and
        // must release it afterwards.
        preparedStmtOfDeleteAllCurrencies = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM currency";
                return _query;
            }
        };
    }

    /**
     * Empty because every column maps to a String, boolean or long that binds directly, so no type
     * converter is needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void saveCurrencies(final List<CurrencyItem> currencyItems) {
        db.assertNotSuspendingTransaction();
        // The whole batch is one transaction. If any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls every row back, so the table is never left
        // half-updated. An empty list commits with no change.
        db.beginTransaction();
        try {
            insertionAdapterOfCurrencyItem.insert(currencyItems);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List<CurrencyItem> getCurrencies(final long recentlyUpdatedSince) {
        // Keeps rows whose last_update is at or after the cutoff: a cutoff of 1000 keeps rows
        // stamped 1000 and 1500 but drops 999. DESC puts flagged rows (1) before the rest (0), and
        // order within each group is left to SQLite.
        final String _sql = "SELECT * FROM currency WHERE last_update >= ? ORDER BY is_top DESC";
        // Taken from Room's statement pool with one argument slot, and handed back by release in
        // the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, recentlyUpdatedSince);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws if the result lacks any of these columns.
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
            final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
            final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "is_top");
            final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
            // Sized to the row count. No matches gives an empty list, not null.
            final List<CurrencyItem> _result = new ArrayList<CurrencyItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CurrencyItem _item;
                final String _tmpCode;
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _tmpCode = null;
                } else {
                    _tmpCode = _cursor.getString(_cursorIndexOfCode);
                }
                final String _tmpDisplayName;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                }
                final String _tmpSymbol;
                if (_cursor.isNull(_cursorIndexOfSymbol)) {
                    _tmpSymbol = null;
                } else {
                    _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
                }
                final boolean _tmpIsTop;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsTop);
                _tmpIsTop = _tmp != 0;
                final long _tmpLastUpdate;
                _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
                _item = new CurrencyItem(_tmpCode, _tmpDisplayName, _tmpSymbol, _tmpIsTop, _tmpLastUpdate);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even when mapping throws, so
            // neither is left open.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteAllCurrencies() {
        db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released last, after
        // endTransaction, so it goes back for reuse whether or not the delete succeeded.
        final SupportSQLiteStatement _stmt = preparedStmtOfDeleteAllCurrencies.acquire();
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            preparedStmtOfDeleteAllCurrencies.release(_stmt);
        }
    }

    @Override
    public List<CurrencyItem> getCurrenciesByName(final String nameOrCode) {
        // Substring search on either column: with nameOrCode "eu" both patterns become '%eu%',
        // matching a code like EUR or any name containing eu. Percent or underscore characters in
        // the input act as LIKE wildcards.
        final String _sql = "SELECT * FROM currency WHERE displayName LIKE '%' || ? || '%' OR code LIKE '%' || ? || '%'  ORDER BY is_top DESC";
        // Two slots because the same value is bound separately into the displayName pattern and
        // the code pattern.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null input binds NULL into both patterns. Concatenating NULL yields NULL in SQL, so
        // neither LIKE is true and the list comes back empty.
        if (nameOrCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, nameOrCode);
        }
        _argIndex = 2;
        if (nameOrCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, nameOrCode);
        }
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
            final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
            final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "is_top");
            final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
            final List<CurrencyItem> _result = new ArrayList<CurrencyItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CurrencyItem _item;
                final String _tmpCode;
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _tmpCode = null;
                } else {
                    _tmpCode = _cursor.getString(_cursorIndexOfCode);
                }
                final String _tmpDisplayName;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                }
                final String _tmpSymbol;
                if (_cursor.isNull(_cursorIndexOfSymbol)) {
                    _tmpSymbol = null;
                } else {
                    _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
                }
                final boolean _tmpIsTop;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsTop);
                _tmpIsTop = _tmp != 0;
                final long _tmpLastUpdate;
                _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
                _item = new CurrencyItem(_tmpCode, _tmpDisplayName, _tmpSymbol, _tmpIsTop, _tmpLastUpdate);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public CurrencyItem getCurrencyByCode(final String code) {
        // Exact match on code. A null code binds NULL, and code=NULL is never true in SQL, so that
        // case returns null.
        final String _sql = "SELECT * FROM currency WHERE code=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (code == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, code);
        }
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
            final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
            final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "is_top");
            final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
            final CurrencyItem _result;
            // Only the first row is read. If no row matches, the method returns null rather than
            // throwing.
            if (_cursor.moveToFirst()) {
                final String _tmpCode;
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _tmpCode = null;
                } else {
                    _tmpCode = _cursor.getString(_cursorIndexOfCode);
                }
                final String _tmpDisplayName;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                }
                final String _tmpSymbol;
                if (_cursor.isNull(_cursorIndexOfSymbol)) {
                    _tmpSymbol = null;
                } else {
                    _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
                }
                final boolean _tmpIsTop;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsTop);
                _tmpIsTop = _tmp != 0;
                final long _tmpLastUpdate;
                _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
                _result = new CurrencyItem(_tmpCode, _tmpDisplayName, _tmpSymbol, _tmpIsTop, _tmpLastUpdate);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
