package com.pelratra.android.trips.database.room.dao;

import android.database.Cursor;

import androidx.room.c1.b_2;
import androidx.room.c1.c_2;
import androidx.room.f0;
import androidx.room.r0;
import androidx.room.u0;

import com.pelratra.android.trips.models.details.BookingReceipts.EventMetadata;

import d.w.a.f_2;

import java.util.Collections;
import java.util.List;

/**
 * Has no type converters, so getRequiredConverters returns an empty list.
 */
public final class BookingReceiptDaoImpl implements BookingReceiptDao {
  private final r0 __db;

  private final f0<EventMetadata> __insertionAdapterOfBookingReceiptWrapper;

  public BookingReceiptDaoImpl(final r0 __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookingReceiptWrapper = new f0<EventMetadata>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes saving an existing receipt overwrite the conflicting row instead
        // of failing.
        return "INSERT OR REPLACE INTO `booking_receipts` (`eventId`,`metadata`) VALUES (?,?)";
      }

      @Override
      public void bind(final f_2 stmt,
          final EventMetadata value) {
        stmt.O0(1, value.getEventId());
        // A null metadata string takes a separate branch from a present one, and reads map it back
        // to null.
        if (value.getMetadata() == null) {
          stmt.f1(2);
        } else {
          stmt.D0(2, value.getMetadata());
        }
      }
    };
  }

  @Override
  public void saveBookingReceipt(final EventMetadata receipt) {
    __db.assertNotSuspendingTransaction();
    // The insert only takes effect if setTransactionSuccessful runs before endTransaction; an
    // exception skips it.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookingReceiptWrapper.insert(receipt);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public EventMetadata getBookingsReceipts(final int eventId) {
    // LIKE against an integer compares its text form, so eventId 42 matches only 42, never 142.
    final String _sql = "SELECT * FROM booking_receipts WHERE eventId LIKE ?";
    final u0 _statement = u0.c(_sql, 1);
    int _argIndex = 1;
    _statement.O0(_argIndex, eventId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEventId = b_2.e(_cursor, "eventId");
      final int _cursorIndexOfMetadata = b_2.e(_cursor, "metadata");
      final EventMetadata _result;
      // Only the first matching row is used; no match gives null.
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
      // Both cursor and statement are released in finally, even when reading a column throws.
      _cursor.close();
      _statement.g();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
