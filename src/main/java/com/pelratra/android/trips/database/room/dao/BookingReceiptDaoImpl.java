/*
 * Implements BookingReceiptDao on a RoomDatabase, storing each EventMetadata as a row of eventId
 * and a nullable metadata string in booking_receipts. Saves go through an insertion adapter inside
 * a transaction. Reads bind the id into a pooled query, map the first cursor row back to an
 * EventMetadata, then close the cursor and release the query.
 */
package com.pelratra.android.trips.database.room.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.pelratra.android.trips.models.details.emails.EventMetadata;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class BookingReceiptDaoImpl implements BookingReceiptDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EventMetadata> __insertionAdapterOfBookingReceiptWrapper;

  public BookingReceiptDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookingReceiptWrapper = new EntityInsertionAdapter<EventMetadata>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE replaces any row that conflicts on a unique constraint rather than
        // failing.
        return "INSERT OR REPLACE INTO `booking_receipts` (`eventId`,`metadata`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt,
          final EventMetadata value) {
        // Placeholders are 1-based and follow the column order in the query: 1 is eventId, 2 is
        // metadata.
        stmt.bindLong(1, value.getEventId());
        // Null metadata is bound with bindNull, since bindString does not accept null.
        if (value.getMetadata() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMetadata());
        }
      }
    };
  }

  @Override
  public void saveBookingReceipt(final EventMetadata receipt) {
    // Room check that fails if this is called while a suspending transaction is in progress.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookingReceiptWrapper.insert(receipt);
      // Without this call, endTransaction rolls back, so an exception from insert leaves the table
      // unchanged.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public EventMetadata getBookingsReceipts(final int eventId) {
    final String _sql = "SELECT * FROM booking_receipts WHERE eventId LIKE ?";
    // The argument count (one) sizes the statement borrowed from a shared pool, which is why the
    // finally block must release it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, eventId);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as is rather than a copy; null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by name and throw if the result lacks either column.
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
      final EventMetadata _result;
      // Only the first row is read: extra matches are ignored and no match returns null.
      if (_cursor.moveToFirst()) {
        final int _tmpEventId;
        _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
        final String _tmpMetadata;
        if (_cursor.isNull(_cursorIndexOfMetadata)) {
          _tmpMetadata = null;
        } else {
          _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata);
        }
        _result = new EventMetadata(_tmpEventId,_tmpMetadata);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports that this DAO needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
