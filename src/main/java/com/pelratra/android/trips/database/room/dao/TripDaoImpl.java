/*
 * Keeps trips in a Room-managed SQLite database. Each trip has one row in trips_details_table, and
 * its days, event fragments, shares, event details, notes and display messages each have their own
 * table, linked back to the trip by a tripDetailsId column. The constructor builds one insertion
 * adapter per table and three reusable delete statements, all tied to the same database handle.
 * Save methods wrap an adapter's insert in a transaction, and delete methods bind their argument
 * into a shared statement before running it. Query methods map cursor columns by name onto new
 * model objects, and the trip row can also be watched as a Flowable that re-runs its query when
 * trips_details_table changes.
 */
package com.pelratra.android.trips.database.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelratra.android.core.converters.IntegerListJsonConverter;
import com.pelratra.android.trips.converters.EventSubtypeConverter;
import com.pelratra.android.trips.converters.EventTypeConverter;
import com.pelratra.android.trips.converters.PermissionsConverter;
import com.pelratra.android.trips.converters.UserNotificationPreferencesConverter;
import com.pelratra.android.trips.event.details.EventDetailsHolder;
import com.pelratra.android.trips.event.details.TripNotesHolder;
import com.pelratra.android.trips.models.details.TripDay;
import com.pelratra.android.trips.models.details.TripDetails;
import com.pelratra.android.trips.models.details.TripShare;
import com.pelratra.android.trips.models.details.events.EventFragment;
import com.pelratra.android.trips.models.summaries.TripDisplayMessage;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every field is final and set once in the constructor. The adapters and shared statements compile
 * their SQL from createQuery only when first used. Each one reuses its compiled statement while
 * that statement is free and compiles a fresh one if another call holds it.
 */
public final class TripDaoImpl implements TripDetailsDao {
  /**
   * Database handle that every adapter, shared statement and query below runs against. A
   * transaction begun on it covers every statement run on it until the matching endTransaction.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole trip rows. Because the query is OR REPLACE, a save that hits an existing key
   * writes all twenty columns again, so a field left unset on the object replaces the stored
   * value.
   */
  private final EntityInsertionAdapter<TripDetails> __insertionAdapterOfTripDetails;

  /**
   * Writes day rows, using the String id the caller put on each TripDay.
   */
  private final EntityInsertionAdapter<TripDay> __insertionAdapterOfTripDay;

  /**
   * Writes event fragments. An id of 0 is sent as NULL so the row gets a newly assigned key.
   */
  private final EntityInsertionAdapter<EventFragment> __insertionAdapterOfEventFragment;

  /**
   * Writes share rows, with the same 0-to-NULL handling of id as fragments.
   */
  private final EntityInsertionAdapter<TripShare> __insertionAdapterOfTripShare;

  /**
   * Writes event-details rows, whose eventId property fills the tripEventId column.
   */
  private final EntityInsertionAdapter<EventDetailsHolder> __insertionAdapterOfEventDetailsHolder;

  /**
   * Writes note rows, using the String id the caller put on each TripNotesHolder.
   */
  private final EntityInsertionAdapter<TripNotesHolder> __insertionAdapterOfTripNotesHolder;

  /**
   * Writes display-message rows. Here id is the fifth column, not the first.
   */
  private final EntityInsertionAdapter<TripDisplayMessage> __insertionAdapterOfTripDisplayMessage;

  /**
   * Deletes trip rows whose encodedTripId matches the bound value under LIKE.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTripDetails;

  /**
   * Deletes every row of trips_details_table. It takes no argument.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTrips;

  /**
   * Deletes note rows whose id matches the bound value under LIKE.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTripNote;

  /**
   * Builds every adapter and shared statement against the given database. None of them touches the
   * database until first used, so constructing the class does no I/O.
   */
  public TripDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTripDetails = new EntityInsertionAdapter<TripDetails>(__db) {
      // The twenty columns and twenty placeholders are matched by position. bind below must fill
      // index 1 with encodedTripId through index 20 with isBusiness in exactly this order, so
      // adding a column means changing both the list and bind. When an insert collides with an
      // existing key or unique value, SQLite deletes the old row and inserts this one.
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `trips_details_table` (`encodedTripId`,`tripName`,`destination`,`destinationId`,`destinationImageUrl`,`destinationLat`,`destinationLon`,`notes`,`shareUrl`,`upcoming`,`startTimestamp`,`endTimestamp`,`modificationTimestamp`,`focusTripEventId`,`focusLegnum`,`focusSegnum`,`permissions`,`userNotificationPreferences`,`publicAccess`,`isBusiness`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one TripDetails onto the statement. Nullable String and Double fields become SQL
      // NULL when absent. The primitive timestamps and focus numbers are always bound as integers.
      @Override
      public void bind(final SupportSQLiteStatement stmt, final TripDetails value) {
        // A null id is bound as NULL, not skipped, so that every later index still lines up with
        // its column.
        if (value.getEncodedTripId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEncodedTripId());
        }
        if (value.getTripName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTripName());
        }
        if (value.getDestination() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDestination());
        }
        if (value.getDestinationId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDestinationId());
        }
        if (value.getDestinationImageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDestinationImageUrl());
        }
        // Latitude and longitude are boxed Doubles. A missing coordinate is stored as NULL and
        // reads back as null, which keeps it distinct from a real 0.0.
        if (value.getDestinationLat() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getDestinationLat());
        }
        if (value.getDestinationLon() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getDestinationLon());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNotes());
        }
        if (value.getShareUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getShareUrl());
        }
        // Booleans are stored as integers: true becomes 1 and false becomes 0. The readers below
        // treat any nonzero value as true.
        final int _tmp;
        _tmp = value.getUpcoming() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        // Timestamps are written as raw longs with no unit conversion, so the column holds
        // whatever unit the model uses.
        stmt.bindLong(11, value.getStartTimestamp());
        stmt.bindLong(12, value.getEndTimestamp());
        stmt.bindLong(13, value.getModificationTimestamp());
        // The three focus numbers are bound as integers with no null case, so a trip always stores
        // some value for each of them.
        stmt.bindLong(14, value.getFocusTripEventId());
        stmt.bindLong(15, value.getFocusLegnum());
        stmt.bindLong(16, value.getFocusSegnum());
        final String _tmp_1;
        // PermissionsConverter.fromPermissions flattens the permissions into one String. If it
        // returns null, NULL is stored instead of the bind failing.
        _tmp_1 = PermissionsConverter.fromPermissions(value.getPermissions());
        if (_tmp_1 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_1);
        }
        final String _tmp_2;
        // Notification preferences are flattened to one String in the same way. A null result is
        // stored as NULL.
        _tmp_2 = UserNotificationPreferencesConverter.fromUserNotificationPreferences(value.getUserNotificationPreferences());
        if (_tmp_2 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_2);
        }
        final int _tmp_3;
        // publicAccess follows the same 1/0 encoding as upcoming.
        _tmp_3 = value.getPublicAccess() ? 1 : 0;
        stmt.bindLong(19, _tmp_3);
        final int _tmp_4;
        // The isBusiness column is filled from isBusiness() and read back later through
        // setBusiness.
        _tmp_4 = value.isBusiness() ? 1 : 0;
        stmt.bindLong(20, _tmp_4);
      }
    };
    this.__insertionAdapterOfTripDay = new EntityInsertionAdapter<TripDay>(__db) {
      // The id placeholder is a plain ? with no nullif. The caller's String id is stored exactly
      // as given, so two days with the same id aim at the same key.
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `trips_days_table` (`id`,`tripDetailsId`,`dateTimestamp`,`cityName`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final TripDay value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // tripDetailsId ties the day to its trip. getTripDays later matches on this column with
        // LIKE.
        if (value.getTripDetailsId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTripDetailsId());
        }
        // dateTimestamp is a primitive and is always bound, so this column has no NULL case.
        stmt.bindLong(3, value.getDateTimestamp());
        if (value.getCityName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCityName());
        }
      }
    };
    this.__insertionAdapterOfEventFragment = new EntityInsertionAdapter<EventFragment>(__db) {
      // The nullif(?, 0) in the first slot turns an EventFragment id of 0 into NULL, giving the
      // same new-key treatment described for event details below. A nonzero id is written as is
      // and can replace an existing row.
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `trips_events_fragments_table` (`id`,`tripEventId`,`tripDayId`,`legnum`,`segnum`,`timeZoneId`,`fragmentTimestamp`,`searchTimestamp`,`type`,`subtype`,`savedGroupEventIds`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final EventFragment value) {
        // Reads the public id field directly instead of calling a getter. The value 0 here is what
        // the nullif in the query turns into NULL.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.getTripEventId());
        if (value.getTripDayId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTripDayId());
        }
        // legnum and segnum are primitives bound as integers. getEventsFragments reads them back
        // with getInt.
        stmt.bindLong(4, value.getLegnum());
        stmt.bindLong(5, value.getSegnum());
        if (value.getTimeZoneId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTimeZoneId());
        }
        stmt.bindLong(7, value.getFragmentTimestamp());
        stmt.bindLong(8, value.getSearchTimestamp());
        final String _tmp;
        // Type and subtype are stored as the Strings their converters produce. getEventsFragments
        // decodes them with EventTypeConverter.toApiV3EventType and
        // EventSubtypeConverter.toApiV3EventSubtype, so each pair must agree on the String form.
        _tmp = EventTypeConverter.toString(value.getType());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = EventSubtypeConverter.toString(value.getSubtype());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        final String _tmp_2;
        // The group event ids are stored as one JSON text value made by IntegerListJsonConverter.
        // They are not split into rows, so SQL can't filter on a single element.
        _tmp_2 = IntegerListJsonConverter.toString(value.getSavedGroupEventIds());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
      }
    };
    this.__insertionAdapterOfTripShare = new EntityInsertionAdapter<TripShare>(__db) {
      // Shares use the same nullif(?, 0) id handling as fragments. A TripShare with id 0 gets a
      // new key on insert, while one read back from getTripsShares carries its stored id and
      // replaces that row.
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `trips_shares_table` (`id`,`tripDetailsId`,`editor`,`accountConfirmed`,`owner`,`currentUser`,`displayName`,`encodedUid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final TripShare value) {
        // The id is bound as a long, and 0 here becomes NULL through the nullif in the query.
        stmt.bindLong(1, value.getId());
        if (value.getTripDetailsId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTripDetailsId());
        }
        // The four flags editor, accountConfirmed, owner and currentUser go into columns 3 to 6,
        // each as 1 or 0.
        final int _tmp;
        _tmp = value.isEditor() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isAccountConfirmed() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isOwner() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isCurrentUser() ? 1 : 0;
        stmt.bindLong(6, _tmp_3);
        if (value.getDisplayName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDisplayName());
        }
        if (value.getEncodedUid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEncodedUid());
        }
      }
    };
    this.__insertionAdapterOfEventDetailsHolder = new EntityInsertionAdapter<EventDetailsHolder>(__db) {
      @Override
      public String createQuery() {
        // id 0 is turned into NULL so a new key is assigned. Saving an EventDetailsHolder that was read
        // back keeps its key and replaces that row instead of adding a second one.
        return "INSERT OR REPLACE INTO `trips_events_details_table` (`id`,`tripDetailsId`,`eventDetailsJson`,`tripEventId`) VALUES (nullif(?, 0),?,?,?)";
      }

      // Index 4 fills the tripEventId column from the holder's eventId property. The Java name and
      // the column name differ, and getTripsEventsDetailsById and getTripsEventsDetailsListById
      // both filter on that column.
      @Override
      public void bind(final SupportSQLiteStatement stmt, final EventDetailsHolder value) {
        // A holder's id of 0 is what the nullif turns into NULL. An id read back from a query is
        // written as is.
        stmt.bindLong(1, value.getId());
        if (value.getTripDetailsId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTripDetailsId());
        }
        if (value.getEventDetailsJson() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEventDetailsJson());
        }
        if (value.getEventId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEventId());
        }
      }
    };
    this.__insertionAdapterOfTripNotesHolder = new EntityInsertionAdapter<TripNotesHolder>(__db) {
      // Note ids are Strings supplied by the caller and bound without nullif. deleteTripNote later
      // matches on this same id column.
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `trips_notes_table` (`id`,`tripDetailsId`,`noteJson`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final TripNotesHolder value) {
        // A null note id is bound as NULL. Every later index keeps its position.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTripDetailsId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTripDetailsId());
        }
        if (value.getNoteJson() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNoteJson());
        }
      }
    };
    this.__insertionAdapterOfTripDisplayMessage = new EntityInsertionAdapter<TripDisplayMessage>(__db) {
      // The column list puts id fifth, after the four text fields, and the nullif(?, 0) sits on
      // that fifth placeholder. bind must therefore put the id at index 5, not index 1.
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `trips_details_display_messages_table` (`localizedHeaderText`,`localizedText`,`localizedLinkText`,`linkUrl`,`id`,`tripDetailsId`) VALUES (?,?,?,?,nullif(?, 0),?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final TripDisplayMessage value) {
        // The four text fields fill indexes 1 to 4, in the same order the TripDisplayMessage
        // constructor takes them when reading.
        if (value.getLocalizedHeaderText() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLocalizedHeaderText());
        }
        if (value.getLocalizedText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocalizedText());
        }
        if (value.getLocalizedLinkText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocalizedLinkText());
        }
        if (value.getLinkUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLinkUrl());
        }
        // Index 5 carries the id, and 0 becomes NULL through the nullif in the query.
        stmt.bindLong(5, value.getId());
        if (value.getTripDetailsId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTripDetailsId());
        }
      }
    };
    // The match uses LIKE, not =, so SQLite pattern rules apply. ASCII letters compare without
    // regard to case, and any % or _ in the bound id acts as a wildcard, so one call can remove
    // more than one trip row. A NULL argument makes the LIKE never true, so nothing is deleted.
    this.__preparedStmtOfDeleteTripDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM trips_details_table WHERE encodedTripId LIKE ?";
        return _query;
      }
    };
    // This statement has no argument and no WHERE clause, so running it clears
    // trips_details_table. It names no other table.
    this.__preparedStmtOfDeleteAllTrips = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM trips_details_table";
        return _query;
      }
    };
    // Uses the same LIKE matching as the trip delete, applied to the id column of
    // trips_notes_table. An id containing % or _ can match several notes.
    this.__preparedStmtOfDeleteTripNote = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM trips_notes_table WHERE id LIKE ?";
        return _query;
      }
    };
  }

  /**
   * Reports that no converter instances need to be supplied. Every converter used in this class is
   * called through static methods on its class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * All days go in one transaction. If any insert throws, setTransactionSuccessful is skipped and
   * endTransaction rolls the whole batch back, so when the third of five days fails none of the
   * five is stored. An empty list commits an empty transaction.
   */
  @Override
  public void saveTripsDays(final List<TripDay> days) {
    // Throws if this thread is inside a suspending transaction on this database, where a blocking
    // call like this one must not run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert(List) runs the statement once per element, binding each one in list order.
      __insertionAdapterOfTripDay.insert(days);
      // Runs only after every insert has succeeded. An exception jumps straight to finally, where
      // the transaction ends without commit.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction always runs, and it commits only if the transaction was marked successful
      // above.
      __db.endTransaction();
    }
  }

  /**
   * Inserts all fragments in one all-or-nothing transaction, like saveTripsDays. Rows go in list
   * order, so fragments with id 0 normally receive increasing keys in that order, and
   * getEventsFragments sorts by those keys.
   */
  @Override
  public void saveEventsFragments(final List<EventFragment> eventFragments) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEventFragment.insert(eventFragments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes one trip in its own transaction. Because the insert is OR REPLACE, saving a trip that
   * already exists replaces its stored row completely; fields are not merged with what was there.
   */
  @Override
  public void saveTripDetails(final TripDetails tripDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A failure here leaves the earlier stored row untouched, because the replace is rolled
      // back.
      __insertionAdapterOfTripDetails.insert(tripDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Saves all shares for one or more trips in a single transaction, so either every share is
   * written or none is.
   */
  @Override
  public void saveTripsShares(final List<TripShare> tripsShares) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTripShare.insert(tripsShares);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Saves event details as one all-or-nothing batch. Holders read back from a query keep their ids
   * and replace their rows, while new ones with id 0 get fresh keys.
   */
  @Override
  public void saveEventsDetails(final List<EventDetailsHolder> eventDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEventDetailsHolder.insert(eventDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Saves notes as one batch. Each note's String id decides which row it replaces.
   */
  @Override
  public void saveTripNotes(final List<TripNotesHolder> tripNotesHolders) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTripNotesHolder.insert(tripNotesHolders);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Saves display messages as one batch, using the same 0-to-NULL id rule as shares and fragments.
   */
  @Override
  public void saveDisplayMessages(final List<TripDisplayMessage> tripDisplayMessages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTripDisplayMessage.insert(tripDisplayMessages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Binds the id before the transaction starts. The statement comes from the shared pool and is
   * returned in finally even if the delete throws, so later calls can reuse it.
   */
  @Override
  public void deleteTripDetails(final String encodedTripId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTripDetails.acquire();
    int _argIndex = 1;
    // A null id is bound as NULL. encodedTripId LIKE NULL is never true, so the call deletes
    // nothing.
    if (encodedTripId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, encodedTripId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of removed rows, and this method discards it, so a
      // caller can't tell whether any row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement goes back to the pool inside finally, after endTransaction, on both the
      // success and the failure path.
      __preparedStmtOfDeleteTripDetails.release(_stmt);
    }
  }

  /**
   * Clears trips_details_table in one transaction, using the pooled statement that takes no
   * arguments.
   */
  @Override
  public void deleteAllTrips() {
    __db.assertNotSuspendingTransaction();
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
   * Uses the same bind-then-transaction steps as deleteTripDetails, against the id column of
   * trips_notes_table. A null noteId deletes nothing, because LIKE NULL is never true.
   */
  @Override
  public void deleteTripNote(final String noteId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTripNote.acquire();
    int _argIndex = 1;
    if (noteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, noteId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTripNote.release(_stmt);
    }
  }

  /**
   * Returns every day whose tripDetailsId matches the given id under LIKE. No ORDER BY is given,
   * so the list comes in whatever order SQLite yields. A null id or no match gives an empty list,
   * never null.
   */
  @Override
  public List<TripDay> getTripDays(final String encodedTripId) {
    final String _sql = "SELECT * FROM trips_days_table WHERE tripDetailsId LIKE ?";
    // acquire takes the SQL and its placeholder count, here 1. The pooled query object must be
    // released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (encodedTripId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, encodedTripId);
    }
    __db.assertNotSuspendingTransaction();
    // The false flag asks DBUtil not to copy the cursor into memory first, and null means no
    // cancellation signal. The cursor is read directly and closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name before the loop, so the mapping doesn't depend
      // on the table's column order. A missing column throws IllegalArgumentException before any
      // row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTripDetailsId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripDetailsId");
      final int _cursorIndexOfDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimestamp");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
      // The list is sized to the row count up front. With 0 rows the loop never runs and the empty
      // list is returned.
      final List<TripDay> _result = new ArrayList<TripDay>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TripDay _item;
        _item = new TripDay();
        final String _tmpId;
        // String columns are checked with isNull first, so a stored NULL reaches the model as null
        // and not as some converted value.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpTripDetailsId;
        if (_cursor.isNull(_cursorIndexOfTripDetailsId)) {
          _tmpTripDetailsId = null;
        } else {
          _tmpTripDetailsId = _cursor.getString(_cursorIndexOfTripDetailsId);
        }
        _item.setTripDetailsId(_tmpTripDetailsId);
        final long _tmpDateTimestamp;
        // dateTimestamp is read with no null check, matching the adapter, which always binds it.
        _tmpDateTimestamp = _cursor.getLong(_cursorIndexOfDateTimestamp);
        _item.setDateTimestamp(_tmpDateTimestamp);
        final String _tmpCityName;
        if (_cursor.isNull(_cursorIndexOfCityName)) {
          _tmpCityName = null;
        } else {
          _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        }
        _item.setCityName(_tmpCityName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query object is released after the cursor is closed, on both the normal path and the
      // exception path.
      _statement.release();
    }
  }

  /**
   * Returns the fragments for one day, matched with LIKE and ordered by id ascending. Since keys
   * are handed out as rows are inserted, this normally gives the order the fragments were saved
   * in.
   */
  @Override
  public List<EventFragment> getEventsFragments(final String tripDayId) {
    final String _sql = "SELECT * FROM trips_events_fragments_table WHERE tripDayId LIKE ? ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tripDayId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripDayId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTripEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripEventId");
      final int _cursorIndexOfTripDayId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripDayId");
      final int _cursorIndexOfLegnum = CursorUtil.getColumnIndexOrThrow(_cursor, "legnum");
      final int _cursorIndexOfSegnum = CursorUtil.getColumnIndexOrThrow(_cursor, "segnum");
      final int _cursorIndexOfTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneId");
      final int _cursorIndexOfFragmentTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "fragmentTimestamp");
      final int _cursorIndexOfSearchTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "searchTimestamp");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSubtype = CursorUtil.getColumnIndexOrThrow(_cursor, "subtype");
      final int _cursorIndexOfSavedGroupEventIds = CursorUtil.getColumnIndexOrThrow(_cursor, "savedGroupEventIds");
      final List<EventFragment> _result = new ArrayList<EventFragment>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EventFragment _item;
        _item = new EventFragment();
        // The id goes into the public field, mirroring the adapter, which reads value.id. A
        // fragment saved again with this id replaces its own row.
        _item.id = _cursor.getLong(_cursorIndexOfId);
        final int _tmpTripEventId;
        // tripEventId is read with getInt, so on the way back the model's event id stays within
        // the int range.
        _tmpTripEventId = _cursor.getInt(_cursorIndexOfTripEventId);
        _item.setTripEventId(_tmpTripEventId);
        final String _tmpTripDayId;
        if (_cursor.isNull(_cursorIndexOfTripDayId)) {
          _tmpTripDayId = null;
        } else {
          _tmpTripDayId = _cursor.getString(_cursorIndexOfTripDayId);
        }
        _item.setTripDayId(_tmpTripDayId);
        final int _tmpLegnum;
        _tmpLegnum = _cursor.getInt(_cursorIndexOfLegnum);
        _item.setLegnum(_tmpLegnum);
        final int _tmpSegnum;
        _tmpSegnum = _cursor.getInt(_cursorIndexOfSegnum);
        _item.setSegnum(_tmpSegnum);
        final String _tmpTimeZoneId;
        if (_cursor.isNull(_cursorIndexOfTimeZoneId)) {
          _tmpTimeZoneId = null;
        } else {
          _tmpTimeZoneId = _cursor.getString(_cursorIndexOfTimeZoneId);
        }
        _item.setTimeZoneId(_tmpTimeZoneId);
        final long _tmpFragmentTimestamp;
        _tmpFragmentTimestamp = _cursor.getLong(_cursorIndexOfFragmentTimestamp);
        _item.setFragmentTimestamp(_tmpFragmentTimestamp);
        final long _tmpSearchTimestamp;
        _tmpSearchTimestamp = _cursor.getLong(_cursorIndexOfSearchTimestamp);
        _item.setSearchTimestamp(_tmpSearchTimestamp);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        // The stored String is turned back into the model's event type by
        // EventTypeConverter.toApiV3EventType, the counterpart of the toString used when saving.
        _item.setType(EventTypeConverter.toApiV3EventType(_tmpType));
        final String _tmpSubtype;
        if (_cursor.isNull(_cursorIndexOfSubtype)) {
          _tmpSubtype = null;
        } else {
          _tmpSubtype = _cursor.getString(_cursorIndexOfSubtype);
        }
        _item.setSubtype(EventSubtypeConverter.toApiV3EventSubtype(_tmpSubtype));
        final String _tmpSavedGroupEventIds;
        if (_cursor.isNull(_cursorIndexOfSavedGroupEventIds)) {
          _tmpSavedGroupEventIds = null;
        } else {
          _tmpSavedGroupEventIds = _cursor.getString(_cursorIndexOfSavedGroupEventIds);
        }
        final List<Integer> _tmpSavedGroupEventIds_1;
        // The JSON text, or null, is parsed back into a List<Integer> by
        // IntegerListJsonConverter.toIntegerList, the reverse of the toString used when saving.
        _tmpSavedGroupEventIds_1 = IntegerListJsonConverter.toIntegerList(_tmpSavedGroupEventIds);
        _item.setSavedGroupEventIds(_tmpSavedGroupEventIds_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the shares for one trip, matched with LIKE and ordered by id.
   */
  @Override
  public List<TripShare> getTripsShares(final String encodedTripId) {
    final String _sql = "SELECT * FROM trips_shares_table WHERE tripDetailsId LIKE ? ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (encodedTripId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, encodedTripId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTripDetailsId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripDetailsId");
      final int _cursorIndexOfEditor = CursorUtil.getColumnIndexOrThrow(_cursor, "editor");
      final int _cursorIndexOfAccountConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "accountConfirmed");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfCurrentUser = CursorUtil.getColumnIndexOrThrow(_cursor, "currentUser");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfEncodedUid = CursorUtil.getColumnIndexOrThrow(_cursor, "encodedUid");
      final List<TripShare> _result = new ArrayList<TripShare>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TripShare _item;
        _item = new TripShare();
        final long _tmpId;
        // id is a primitive long with no null check. It is the key the share adapter writes back
        // on the next save, so a share read here and saved again replaces its row instead of
        // adding a new one.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTripDetailsId;
        if (_cursor.isNull(_cursorIndexOfTripDetailsId)) {
          _tmpTripDetailsId = null;
        } else {
          _tmpTripDetailsId = _cursor.getString(_cursorIndexOfTripDetailsId);
        }
        _item.setTripDetailsId(_tmpTripDetailsId);
        final boolean _tmpEditor;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEditor);
        // The flag comes back as true for any nonzero value. A stored 1 reads as true and 0 as
        // false, and a value of 2 would also read as true.
        _tmpEditor = _tmp != 0;
        _item.setEditor(_tmpEditor);
        final boolean _tmpAccountConfirmed;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAccountConfirmed);
        _tmpAccountConfirmed = _tmp_1 != 0;
        _item.setAccountConfirmed(_tmpAccountConfirmed);
        final boolean _tmpOwner;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfOwner);
        _tmpOwner = _tmp_2 != 0;
        _item.setOwner(_tmpOwner);
        final boolean _tmpCurrentUser;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCurrentUser);
        _tmpCurrentUser = _tmp_3 != 0;
        _item.setCurrentUser(_tmpCurrentUser);
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item.setDisplayName(_tmpDisplayName);
        final String _tmpEncodedUid;
        if (_cursor.isNull(_cursorIndexOfEncodedUid)) {
          _tmpEncodedUid = null;
        } else {
          _tmpEncodedUid = _cursor.getString(_cursorIndexOfEncodedUid);
        }
        _item.setEncodedUid(_tmpEncodedUid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds the IN list at call time because the number of ids varies. For three ids the SQL ends
   * in IN (?,?,?), the query is acquired for 3 arguments, and the ids are bound to indexes 1, 2
   * and 3 in list order. Each matching row appears once, even if an id repeats in the input, and
   * no order is applied.
   */
  @Override
  public List<EventDetailsHolder> getTripsEventsDetailsListById(final List<String> tripEventIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM trips_events_details_table WHERE tripEventId IN (");
    // tripEventIds must not be null, because size() is called on it directly.
    final int _inputSize = tripEventIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No fixed placeholders come before the IN list, so the argument count equals the list size.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : tripEventIds) {
      // A null element is bound as NULL. NULL never equals a stored tripEventId, so it matches
      // nothing, but it still takes an index so later ids stay aligned.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTripDetailsId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripDetailsId");
      final int _cursorIndexOfEventDetailsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDetailsJson");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripEventId");
      final List<EventDetailsHolder> _result = new ArrayList<EventDetailsHolder>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // The name _item_1 is used because _item already names the loop variable over the input
        // ids.
        final EventDetailsHolder _item_1;
        _item_1 = new EventDetailsHolder();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final String _tmpTripDetailsId;
        if (_cursor.isNull(_cursorIndexOfTripDetailsId)) {
          _tmpTripDetailsId = null;
        } else {
          _tmpTripDetailsId = _cursor.getString(_cursorIndexOfTripDetailsId);
        }
        _item_1.setTripDetailsId(_tmpTripDetailsId);
        final String _tmpEventDetailsJson;
        if (_cursor.isNull(_cursorIndexOfEventDetailsJson)) {
          _tmpEventDetailsJson = null;
        } else {
          _tmpEventDetailsJson = _cursor.getString(_cursorIndexOfEventDetailsJson);
        }
        _item_1.setEventDetailsJson(_tmpEventDetailsJson);
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        _item_1.setEventId(_tmpEventId);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Uses = instead of LIKE, so the id must match exactly, including case. A null id or no match
   * returns null. If several rows share the tripEventId, only the first one the cursor yields is
   * returned.
   */
  @Override
  public EventDetailsHolder getTripsEventsDetailsById(final String eventId) {
    final String _sql = "SELECT * FROM trips_events_details_table WHERE tripEventId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (eventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTripDetailsId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripDetailsId");
      final int _cursorIndexOfEventDetailsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDetailsJson");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripEventId");
      final EventDetailsHolder _result;
      // moveToFirst is false on an empty result, which is what makes the method return null.
      if (_cursor.moveToFirst()) {
        _result = new EventDetailsHolder();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpTripDetailsId;
        if (_cursor.isNull(_cursorIndexOfTripDetailsId)) {
          _tmpTripDetailsId = null;
        } else {
          _tmpTripDetailsId = _cursor.getString(_cursorIndexOfTripDetailsId);
        }
        _result.setTripDetailsId(_tmpTripDetailsId);
        final String _tmpEventDetailsJson;
        if (_cursor.isNull(_cursorIndexOfEventDetailsJson)) {
          _tmpEventDetailsJson = null;
        } else {
          _tmpEventDetailsJson = _cursor.getString(_cursorIndexOfEventDetailsJson);
        }
        _result.setEventDetailsJson(_tmpEventDetailsJson);
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        _result.setEventId(_tmpEventId);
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
   * Returns the event details for one trip, matched on tripDetailsId with LIKE and ordered by id.
   * A null id gives an empty list.
   */
  @Override
  public List<EventDetailsHolder> getEventsDetails(final String encodedTripId) {
    final String _sql = "SELECT * FROM trips_events_details_table WHERE tripDetailsId LIKE ? ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (encodedTripId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, encodedTripId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTripDetailsId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripDetailsId");
      final int _cursorIndexOfEventDetailsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDetailsJson");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripEventId");
      final List<EventDetailsHolder> _result = new ArrayList<EventDetailsHolder>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EventDetailsHolder _item;
        _item = new EventDetailsHolder();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTripDetailsId;
        if (_cursor.isNull(_cursorIndexOfTripDetailsId)) {
          _tmpTripDetailsId = null;
        } else {
          _tmpTripDetailsId = _cursor.getString(_cursorIndexOfTripDetailsId);
        }
        _item.setTripDetailsId(_tmpTripDetailsId);
        final String _tmpEventDetailsJson;
        if (_cursor.isNull(_cursorIndexOfEventDetailsJson)) {
          _tmpEventDetailsJson = null;
        } else {
          _tmpEventDetailsJson = _cursor.getString(_cursorIndexOfEventDetailsJson);
        }
        _item.setEventDetailsJson(_tmpEventDetailsJson);
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        _item.setEventId(_tmpEventId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every event-details row of every trip, with no filter and no ordering. The query is
   * acquired with zero arguments, so nothing is bound.
   */
  @Override
  public List<EventDetailsHolder> getAllTripsEventsDetails() {
    final String _sql = "SELECT * FROM trips_events_details_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTripDetailsId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripDetailsId");
      final int _cursorIndexOfEventDetailsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDetailsJson");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripEventId");
      final List<EventDetailsHolder> _result = new ArrayList<EventDetailsHolder>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EventDetailsHolder _item;
        _item = new EventDetailsHolder();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTripDetailsId;
        if (_cursor.isNull(_cursorIndexOfTripDetailsId)) {
          _tmpTripDetailsId = null;
        } else {
          _tmpTripDetailsId = _cursor.getString(_cursorIndexOfTripDetailsId);
        }
        _item.setTripDetailsId(_tmpTripDetailsId);
        final String _tmpEventDetailsJson;
        if (_cursor.isNull(_cursorIndexOfEventDetailsJson)) {
          _tmpEventDetailsJson = null;
        } else {
          _tmpEventDetailsJson = _cursor.getString(_cursorIndexOfEventDetailsJson);
        }
        _item.setEventDetailsJson(_tmpEventDetailsJson);
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        _item.setEventId(_tmpEventId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the notes for one trip, matched with LIKE and ordered by id. A null id gives an empty
   * list.
   */
  @Override
  public List<TripNotesHolder> getTripNotes(final String encodedTripId) {
    final String _sql = "SELECT * FROM trips_notes_table WHERE tripDetailsId LIKE ? ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (encodedTripId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, encodedTripId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTripDetailsId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripDetailsId");
      final int _cursorIndexOfNoteJson = CursorUtil.getColumnIndexOrThrow(_cursor, "noteJson");
      final List<TripNotesHolder> _result = new ArrayList<TripNotesHolder>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TripNotesHolder _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpTripDetailsId;
        if (_cursor.isNull(_cursorIndexOfTripDetailsId)) {
          _tmpTripDetailsId = null;
        } else {
          _tmpTripDetailsId = _cursor.getString(_cursorIndexOfTripDetailsId);
        }
        final String _tmpNoteJson;
        if (_cursor.isNull(_cursorIndexOfNoteJson)) {
          _tmpNoteJson = null;
        } else {
          _tmpNoteJson = _cursor.getString(_cursorIndexOfNoteJson);
        }
        // TripNotesHolder is built through its constructor, not setters. All three columns are
        // read first and then passed in the order id, tripDetailsId, noteJson, so changing that
        // constructor's parameters means changing this call.
        _item = new TripNotesHolder(_tmpId,_tmpTripDetailsId,_tmpNoteJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the display messages for one trip, matched with LIKE and ordered by id.
   */
  @Override
  public List<TripDisplayMessage> getDisplayMessages(final String encodedTripId) {
    final String _sql = "SELECT * FROM trips_details_display_messages_table WHERE tripDetailsId LIKE ? ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (encodedTripId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, encodedTripId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The column lookups follow the table's declared order, with id fifth, matching the insert
      // in the adapter.
      final int _cursorIndexOfLocalizedHeaderText = CursorUtil.getColumnIndexOrThrow(_cursor, "localizedHeaderText");
      final int _cursorIndexOfLocalizedText = CursorUtil.getColumnIndexOrThrow(_cursor, "localizedText");
      final int _cursorIndexOfLocalizedLinkText = CursorUtil.getColumnIndexOrThrow(_cursor, "localizedLinkText");
      final int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "linkUrl");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTripDetailsId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripDetailsId");
      final List<TripDisplayMessage> _result = new ArrayList<TripDisplayMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TripDisplayMessage _item;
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
        // The four text columns go through the constructor, and id and tripDetailsId are set
        // afterwards with setters before the item is added to the list.
        _item = new TripDisplayMessage(_tmpLocalizedHeaderText,_tmpLocalizedText,_tmpLocalizedLinkText,_tmpLinkUrl);
        final long _tmpId;
        // id is read as a primitive long. Saving the message again puts this id at index 5, so it
        // replaces the same row.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTripDetailsId;
        if (_cursor.isNull(_cursorIndexOfTripDetailsId)) {
          _tmpTripDetailsId = null;
        } else {
          _tmpTripDetailsId = _cursor.getString(_cursorIndexOfTripDetailsId);
        }
        _item.setTripDetailsId(_tmpTripDetailsId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns only rows whose upcoming column is exactly 1. The adapter stores true as 1, so trips
   * saved with getUpcoming() true are found. No ordering is applied, and an empty table gives an
   * empty list.
   */
  @Override
  public List<TripDetails> getUpcomingTrips() {
    final String _sql = "SELECT * FROM trips_details_table WHERE upcoming = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All twenty columns are looked up by name. Each one has a matching setter call below.
      final int _cursorIndexOfEncodedTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "encodedTripId");
      final int _cursorIndexOfTripName = CursorUtil.getColumnIndexOrThrow(_cursor, "tripName");
      final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
      final int _cursorIndexOfDestinationId = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationId");
      final int _cursorIndexOfDestinationImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationImageUrl");
      final int _cursorIndexOfDestinationLat = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationLat");
      final int _cursorIndexOfDestinationLon = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationLon");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUrl");
      final int _cursorIndexOfUpcoming = CursorUtil.getColumnIndexOrThrow(_cursor, "upcoming");
      final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimestamp");
      final int _cursorIndexOfEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimestamp");
      final int _cursorIndexOfModificationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "modificationTimestamp");
      final int _cursorIndexOfFocusTripEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "focusTripEventId");
      final int _cursorIndexOfFocusLegnum = CursorUtil.getColumnIndexOrThrow(_cursor, "focusLegnum");
      final int _cursorIndexOfFocusSegnum = CursorUtil.getColumnIndexOrThrow(_cursor, "focusSegnum");
      final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
      final int _cursorIndexOfUserNotificationPreferences = CursorUtil.getColumnIndexOrThrow(_cursor, "userNotificationPreferences");
      final int _cursorIndexOfPublicAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "publicAccess");
      final int _cursorIndexOfIsBusiness = CursorUtil.getColumnIndexOrThrow(_cursor, "isBusiness");
      final List<TripDetails> _result = new ArrayList<TripDetails>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TripDetails _item;
        _item = new TripDetails();
        final String _tmpEncodedTripId;
        if (_cursor.isNull(_cursorIndexOfEncodedTripId)) {
          _tmpEncodedTripId = null;
        } else {
          _tmpEncodedTripId = _cursor.getString(_cursorIndexOfEncodedTripId);
        }
        _item.setEncodedTripId(_tmpEncodedTripId);
        final String _tmpTripName;
        if (_cursor.isNull(_cursorIndexOfTripName)) {
          _tmpTripName = null;
        } else {
          _tmpTripName = _cursor.getString(_cursorIndexOfTripName);
        }
        _item.setTripName(_tmpTripName);
        final String _tmpDestination;
        if (_cursor.isNull(_cursorIndexOfDestination)) {
          _tmpDestination = null;
        } else {
          _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
        }
        _item.setDestination(_tmpDestination);
        final String _tmpDestinationId;
        if (_cursor.isNull(_cursorIndexOfDestinationId)) {
          _tmpDestinationId = null;
        } else {
          _tmpDestinationId = _cursor.getString(_cursorIndexOfDestinationId);
        }
        _item.setDestinationId(_tmpDestinationId);
        final String _tmpDestinationImageUrl;
        if (_cursor.isNull(_cursorIndexOfDestinationImageUrl)) {
          _tmpDestinationImageUrl = null;
        } else {
          _tmpDestinationImageUrl = _cursor.getString(_cursorIndexOfDestinationImageUrl);
        }
        _item.setDestinationImageUrl(_tmpDestinationImageUrl);
        // Coordinates keep NULL as a null Double, mirroring how the adapter writes them.
        final Double _tmpDestinationLat;
        if (_cursor.isNull(_cursorIndexOfDestinationLat)) {
          _tmpDestinationLat = null;
        } else {
          _tmpDestinationLat = _cursor.getDouble(_cursorIndexOfDestinationLat);
        }
        _item.setDestinationLat(_tmpDestinationLat);
        final Double _tmpDestinationLon;
        if (_cursor.isNull(_cursorIndexOfDestinationLon)) {
          _tmpDestinationLon = null;
        } else {
          _tmpDestinationLon = _cursor.getDouble(_cursorIndexOfDestinationLon);
        }
        _item.setDestinationLon(_tmpDestinationLon);
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        }
        _item.setNotes(_tmpNotes);
        final String _tmpShareUrl;
        if (_cursor.isNull(_cursorIndexOfShareUrl)) {
          _tmpShareUrl = null;
        } else {
          _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
        }
        _item.setShareUrl(_tmpShareUrl);
        final boolean _tmpUpcoming;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpcoming);
        // Any nonzero stored value reads as true here, even though the query above only admits
        // rows with exactly 1.
        _tmpUpcoming = _tmp != 0;
        _item.setUpcoming(_tmpUpcoming);
        final long _tmpStartTimestamp;
        _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
        _item.setStartTimestamp(_tmpStartTimestamp);
        final long _tmpEndTimestamp;
        _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
        _item.setEndTimestamp(_tmpEndTimestamp);
        final long _tmpModificationTimestamp;
        _tmpModificationTimestamp = _cursor.getLong(_cursorIndexOfModificationTimestamp);
        _item.setModificationTimestamp(_tmpModificationTimestamp);
        // The three focus numbers are read with getInt and no null check, matching the adapter,
        // which always binds them.
        final int _tmpFocusTripEventId;
        _tmpFocusTripEventId = _cursor.getInt(_cursorIndexOfFocusTripEventId);
        _item.setFocusTripEventId(_tmpFocusTripEventId);
        final int _tmpFocusLegnum;
        _tmpFocusLegnum = _cursor.getInt(_cursorIndexOfFocusLegnum);
        _item.setFocusLegnum(_tmpFocusLegnum);
        final int _tmpFocusSegnum;
        _tmpFocusSegnum = _cursor.getInt(_cursorIndexOfFocusSegnum);
        _item.setFocusSegnum(_tmpFocusSegnum);
        final String _tmpPermissions;
        if (_cursor.isNull(_cursorIndexOfPermissions)) {
          _tmpPermissions = null;
        } else {
          _tmpPermissions = _cursor.getString(_cursorIndexOfPermissions);
        }
        // PermissionsConverter.toPermissions rebuilds the permissions text into the model type,
        // the counterpart of fromPermissions in the adapter. A NULL column passes null to it.
        _item.setPermissions(PermissionsConverter.toPermissions(_tmpPermissions));
        final String _tmpUserNotificationPreferences;
        if (_cursor.isNull(_cursorIndexOfUserNotificationPreferences)) {
          _tmpUserNotificationPreferences = null;
        } else {
          _tmpUserNotificationPreferences = _cursor.getString(_cursorIndexOfUserNotificationPreferences);
        }
        // Notification preferences are rebuilt by
        // UserNotificationPreferencesConverter.toUserNotificationPreferences, the reverse of the
        // call the adapter makes when saving.
        _item.setUserNotificationPreferences(UserNotificationPreferencesConverter.toUserNotificationPreferences(_tmpUserNotificationPreferences));
        final boolean _tmpPublicAccess;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPublicAccess);
        _tmpPublicAccess = _tmp_1 != 0;
        _item.setPublicAccess(_tmpPublicAccess);
        final boolean _tmpIsBusiness;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBusiness);
        _tmpIsBusiness = _tmp_2 != 0;
        // The isBusiness column is applied through setBusiness.
        _item.setBusiness(_tmpIsBusiness);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one trip by id under LIKE. It returns the first matching row, or null when none
   * matches, which includes a null encodedTripId. An id containing a wildcard can match more than
   * one row, and only the first one the cursor yields is returned.
   */
  @Override
  public TripDetails getTripDetails(final String encodedTripId) {
    final String _sql = "SELECT * FROM trips_details_table WHERE encodedTripId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (encodedTripId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, encodedTripId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEncodedTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "encodedTripId");
      final int _cursorIndexOfTripName = CursorUtil.getColumnIndexOrThrow(_cursor, "tripName");
      final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
      final int _cursorIndexOfDestinationId = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationId");
      final int _cursorIndexOfDestinationImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationImageUrl");
      final int _cursorIndexOfDestinationLat = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationLat");
      final int _cursorIndexOfDestinationLon = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationLon");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUrl");
      final int _cursorIndexOfUpcoming = CursorUtil.getColumnIndexOrThrow(_cursor, "upcoming");
      final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimestamp");
      final int _cursorIndexOfEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimestamp");
      final int _cursorIndexOfModificationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "modificationTimestamp");
      final int _cursorIndexOfFocusTripEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "focusTripEventId");
      final int _cursorIndexOfFocusLegnum = CursorUtil.getColumnIndexOrThrow(_cursor, "focusLegnum");
      final int _cursorIndexOfFocusSegnum = CursorUtil.getColumnIndexOrThrow(_cursor, "focusSegnum");
      final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
      final int _cursorIndexOfUserNotificationPreferences = CursorUtil.getColumnIndexOrThrow(_cursor, "userNotificationPreferences");
      final int _cursorIndexOfPublicAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "publicAccess");
      final int _cursorIndexOfIsBusiness = CursorUtil.getColumnIndexOrThrow(_cursor, "isBusiness");
      final TripDetails _result;
      // moveToFirst is false on an empty result, and that case ends in the null return below.
      if (_cursor.moveToFirst()) {
        _result = new TripDetails();
        final String _tmpEncodedTripId;
        if (_cursor.isNull(_cursorIndexOfEncodedTripId)) {
          _tmpEncodedTripId = null;
        } else {
          _tmpEncodedTripId = _cursor.getString(_cursorIndexOfEncodedTripId);
        }
        _result.setEncodedTripId(_tmpEncodedTripId);
        final String _tmpTripName;
        if (_cursor.isNull(_cursorIndexOfTripName)) {
          _tmpTripName = null;
        } else {
          _tmpTripName = _cursor.getString(_cursorIndexOfTripName);
        }
        _result.setTripName(_tmpTripName);
        final String _tmpDestination;
        if (_cursor.isNull(_cursorIndexOfDestination)) {
          _tmpDestination = null;
        } else {
          _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
        }
        _result.setDestination(_tmpDestination);
        final String _tmpDestinationId;
        if (_cursor.isNull(_cursorIndexOfDestinationId)) {
          _tmpDestinationId = null;
        } else {
          _tmpDestinationId = _cursor.getString(_cursorIndexOfDestinationId);
        }
        _result.setDestinationId(_tmpDestinationId);
        final String _tmpDestinationImageUrl;
        if (_cursor.isNull(_cursorIndexOfDestinationImageUrl)) {
          _tmpDestinationImageUrl = null;
        } else {
          _tmpDestinationImageUrl = _cursor.getString(_cursorIndexOfDestinationImageUrl);
        }
        _result.setDestinationImageUrl(_tmpDestinationImageUrl);
        final Double _tmpDestinationLat;
        if (_cursor.isNull(_cursorIndexOfDestinationLat)) {
          _tmpDestinationLat = null;
        } else {
          _tmpDestinationLat = _cursor.getDouble(_cursorIndexOfDestinationLat);
        }
        _result.setDestinationLat(_tmpDestinationLat);
        final Double _tmpDestinationLon;
        if (_cursor.isNull(_cursorIndexOfDestinationLon)) {
          _tmpDestinationLon = null;
        } else {
          _tmpDestinationLon = _cursor.getDouble(_cursorIndexOfDestinationLon);
        }
        _result.setDestinationLon(_tmpDestinationLon);
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        }
        _result.setNotes(_tmpNotes);
        final String _tmpShareUrl;
        if (_cursor.isNull(_cursorIndexOfShareUrl)) {
          _tmpShareUrl = null;
        } else {
          _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
        }
        _result.setShareUrl(_tmpShareUrl);
        final boolean _tmpUpcoming;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpcoming);
        _tmpUpcoming = _tmp != 0;
        _result.setUpcoming(_tmpUpcoming);
        final long _tmpStartTimestamp;
        _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
        _result.setStartTimestamp(_tmpStartTimestamp);
        final long _tmpEndTimestamp;
        _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
        _result.setEndTimestamp(_tmpEndTimestamp);
        final long _tmpModificationTimestamp;
        _tmpModificationTimestamp = _cursor.getLong(_cursorIndexOfModificationTimestamp);
        _result.setModificationTimestamp(_tmpModificationTimestamp);
        final int _tmpFocusTripEventId;
        _tmpFocusTripEventId = _cursor.getInt(_cursorIndexOfFocusTripEventId);
        _result.setFocusTripEventId(_tmpFocusTripEventId);
        final int _tmpFocusLegnum;
        _tmpFocusLegnum = _cursor.getInt(_cursorIndexOfFocusLegnum);
        _result.setFocusLegnum(_tmpFocusLegnum);
        final int _tmpFocusSegnum;
        _tmpFocusSegnum = _cursor.getInt(_cursorIndexOfFocusSegnum);
        _result.setFocusSegnum(_tmpFocusSegnum);
        final String _tmpPermissions;
        if (_cursor.isNull(_cursorIndexOfPermissions)) {
          _tmpPermissions = null;
        } else {
          _tmpPermissions = _cursor.getString(_cursorIndexOfPermissions);
        }
        // Both converted fields go through the same converter calls as getUpcomingTrips, so a trip
        // reads back the same through either method.
        _result.setPermissions(PermissionsConverter.toPermissions(_tmpPermissions));
        final String _tmpUserNotificationPreferences;
        if (_cursor.isNull(_cursorIndexOfUserNotificationPreferences)) {
          _tmpUserNotificationPreferences = null;
        } else {
          _tmpUserNotificationPreferences = _cursor.getString(_cursorIndexOfUserNotificationPreferences);
        }
        _result.setUserNotificationPreferences(UserNotificationPreferencesConverter.toUserNotificationPreferences(_tmpUserNotificationPreferences));
        final boolean _tmpPublicAccess;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPublicAccess);
        _tmpPublicAccess = _tmp_1 != 0;
        _result.setPublicAccess(_tmpPublicAccess);
        final boolean _tmpIsBusiness;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBusiness);
        _tmpIsBusiness = _tmp_2 != 0;
        _result.setBusiness(_tmpIsBusiness);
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
   * Binds the id once, then hands a callable to RxRoom. RxRoom runs it for the first value and
   * again each time trips_details_table is reported changed. The same bound query is reused on
   * every run, so the id can't change for the life of this Flowable.
   */
  @Override
  public Flowable<TripDetails> getTripDetailsFlowable(final String encodedTripId) {
    final String _sql = "SELECT * FROM trips_details_table WHERE encodedTripId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (encodedTripId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, encodedTripId);
    }
    // The true flag runs the callable inside a transaction. The table array lists the only table
    // whose changes trigger a re-query, so writes to days, shares or notes don't cause a new item.
    return RxRoom.createFlowable(__db, true, new String[] {"trips_details_table"}, new Callable<TripDetails>() {
      @Override
      public TripDetails call() throws Exception {
        // The read happens inside a transaction begun here and ended in the outer finally, so all
        // columns come from one consistent state of the table.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfEncodedTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "encodedTripId");
            final int _cursorIndexOfTripName = CursorUtil.getColumnIndexOrThrow(_cursor, "tripName");
            final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
            final int _cursorIndexOfDestinationId = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationId");
            final int _cursorIndexOfDestinationImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationImageUrl");
            final int _cursorIndexOfDestinationLat = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationLat");
            final int _cursorIndexOfDestinationLon = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationLon");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUrl");
            final int _cursorIndexOfUpcoming = CursorUtil.getColumnIndexOrThrow(_cursor, "upcoming");
            final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimestamp");
            final int _cursorIndexOfEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimestamp");
            final int _cursorIndexOfModificationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "modificationTimestamp");
            final int _cursorIndexOfFocusTripEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "focusTripEventId");
            final int _cursorIndexOfFocusLegnum = CursorUtil.getColumnIndexOrThrow(_cursor, "focusLegnum");
            final int _cursorIndexOfFocusSegnum = CursorUtil.getColumnIndexOrThrow(_cursor, "focusSegnum");
            final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
            final int _cursorIndexOfUserNotificationPreferences = CursorUtil.getColumnIndexOrThrow(_cursor, "userNotificationPreferences");
            final int _cursorIndexOfPublicAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "publicAccess");
            final int _cursorIndexOfIsBusiness = CursorUtil.getColumnIndexOrThrow(_cursor, "isBusiness");
            final TripDetails _result;
            // When no row matches, the callable returns null. RxRoom does not emit null, so
            // subscribers see no item for a missing trip rather than a null value.
            if (_cursor.moveToFirst()) {
              _result = new TripDetails();
              final String _tmpEncodedTripId;
              if (_cursor.isNull(_cursorIndexOfEncodedTripId)) {
                _tmpEncodedTripId = null;
              } else {
                _tmpEncodedTripId = _cursor.getString(_cursorIndexOfEncodedTripId);
              }
              _result.setEncodedTripId(_tmpEncodedTripId);
              final String _tmpTripName;
              if (_cursor.isNull(_cursorIndexOfTripName)) {
                _tmpTripName = null;
              } else {
                _tmpTripName = _cursor.getString(_cursorIndexOfTripName);
              }
              _result.setTripName(_tmpTripName);
              final String _tmpDestination;
              if (_cursor.isNull(_cursorIndexOfDestination)) {
                _tmpDestination = null;
              } else {
                _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
              }
              _result.setDestination(_tmpDestination);
              final String _tmpDestinationId;
              if (_cursor.isNull(_cursorIndexOfDestinationId)) {
                _tmpDestinationId = null;
              } else {
                _tmpDestinationId = _cursor.getString(_cursorIndexOfDestinationId);
              }
              _result.setDestinationId(_tmpDestinationId);
              final String _tmpDestinationImageUrl;
              if (_cursor.isNull(_cursorIndexOfDestinationImageUrl)) {
                _tmpDestinationImageUrl = null;
              } else {
                _tmpDestinationImageUrl = _cursor.getString(_cursorIndexOfDestinationImageUrl);
              }
              _result.setDestinationImageUrl(_tmpDestinationImageUrl);
              final Double _tmpDestinationLat;
              if (_cursor.isNull(_cursorIndexOfDestinationLat)) {
                _tmpDestinationLat = null;
              } else {
                _tmpDestinationLat = _cursor.getDouble(_cursorIndexOfDestinationLat);
              }
              _result.setDestinationLat(_tmpDestinationLat);
              final Double _tmpDestinationLon;
              if (_cursor.isNull(_cursorIndexOfDestinationLon)) {
                _tmpDestinationLon = null;
              } else {
                _tmpDestinationLon = _cursor.getDouble(_cursorIndexOfDestinationLon);
              }
              _result.setDestinationLon(_tmpDestinationLon);
              final String _tmpNotes;
              if (_cursor.isNull(_cursorIndexOfNotes)) {
                _tmpNotes = null;
              } else {
                _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
              }
              _result.setNotes(_tmpNotes);
              final String _tmpShareUrl;
              if (_cursor.isNull(_cursorIndexOfShareUrl)) {
                _tmpShareUrl = null;
              } else {
                _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
              }
              _result.setShareUrl(_tmpShareUrl);
              final boolean _tmpUpcoming;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfUpcoming);
              _tmpUpcoming = _tmp != 0;
              _result.setUpcoming(_tmpUpcoming);
              final long _tmpStartTimestamp;
              _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
              _result.setStartTimestamp(_tmpStartTimestamp);
              final long _tmpEndTimestamp;
              _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
              _result.setEndTimestamp(_tmpEndTimestamp);
              final long _tmpModificationTimestamp;
              _tmpModificationTimestamp = _cursor.getLong(_cursorIndexOfModificationTimestamp);
              _result.setModificationTimestamp(_tmpModificationTimestamp);
              final int _tmpFocusTripEventId;
              _tmpFocusTripEventId = _cursor.getInt(_cursorIndexOfFocusTripEventId);
              _result.setFocusTripEventId(_tmpFocusTripEventId);
              final int _tmpFocusLegnum;
              _tmpFocusLegnum = _cursor.getInt(_cursorIndexOfFocusLegnum);
              _result.setFocusLegnum(_tmpFocusLegnum);
              final int _tmpFocusSegnum;
              _tmpFocusSegnum = _cursor.getInt(_cursorIndexOfFocusSegnum);
              _result.setFocusSegnum(_tmpFocusSegnum);
              final String _tmpPermissions;
              if (_cursor.isNull(_cursorIndexOfPermissions)) {
                _tmpPermissions = null;
              } else {
                _tmpPermissions = _cursor.getString(_cursorIndexOfPermissions);
              }
              _result.setPermissions(PermissionsConverter.toPermissions(_tmpPermissions));
              final String _tmpUserNotificationPreferences;
              if (_cursor.isNull(_cursorIndexOfUserNotificationPreferences)) {
                _tmpUserNotificationPreferences = null;
              } else {
                _tmpUserNotificationPreferences = _cursor.getString(_cursorIndexOfUserNotificationPreferences);
              }
              _result.setUserNotificationPreferences(UserNotificationPreferencesConverter.toUserNotificationPreferences(_tmpUserNotificationPreferences));
              final boolean _tmpPublicAccess;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfPublicAccess);
              _tmpPublicAccess = _tmp_1 != 0;
              _result.setPublicAccess(_tmpPublicAccess);
              final boolean _tmpIsBusiness;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsBusiness);
              _tmpIsBusiness = _tmp_2 != 0;
              _result.setBusiness(_tmpIsBusiness);
            } else {
              _result = null;
            }
            // Marked successful only after the mapping finishes. An exception while mapping skips
            // this line, and the transaction, which made no writes, is ended without commit in the
            // outer finally.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed after each run. The bound query stays alive so the next
            // re-query can use it again.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The shared query is released only once the callable itself is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
