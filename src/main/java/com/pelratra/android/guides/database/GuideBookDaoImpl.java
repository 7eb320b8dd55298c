/*
 * Stores and reads guides, their sections, the entries in each section, and road-trip guides in
 * four SQLite tables through Room. One shared GuideTypeConverters instance turns object-valued
 * fields into strings and back. The constructor builds one reusable statement object per write,
 * and each public write method runs inside a transaction that commits only if no exception
 * escapes. Reads bind their argument into a pooled query, copy each cursor row column by column
 * into a model object, and close the cursor and release the query in finally blocks. Rows are
 * linked only by key columns: sections carry a guideKey and entries a sectionId. Because
 * saveGuideBook clears a guide's sections and entries before it writes the guide row, those
 * sections and entries must be saved after it.
 */
package com.pelratra.android.guides.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelratra.android.guides.models.Guide;
import com.pelratra.android.guides.models.GuideBookEntry;
import com.pelratra.android.guides.models.GuideBookSection;
import com.pelratra.android.guides.models.TimestampedGuide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements GuideDao over the RoomDatabase passed to the constructor. Every adapter and shared
 * statement is created once there and reused by each call on this instance, so the SQL text and
 * the bind indices inside each adapter must stay in step with one another.
 */
public final class GuideBookDaoImpl implements GuideDao {
  /**
   * The database that every adapter, shared statement, transaction and query in this class runs
   * against.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole Guide objects into guidebooks. Because the SQL uses INSERT OR REPLACE, a row that
   * clashes with an existing one on a unique or primary key replaces it instead of making the
   * insert fail.
   */
  private final EntityInsertionAdapter<Guide> __insertionAdapterOfGuideBook;

  /**
   * Writes GuideBookSection rows into guidebook_sections, with the same replace-on-conflict rule
   * as the guide adapter.
   */
  private final EntityInsertionAdapter<GuideBookSection> __insertionAdapterOfGuideBookSection;

  /**
   * Writes GuideBookEntry rows into guidebook_entries, with the same replace-on-conflict rule.
   */
  private final EntityInsertionAdapter<GuideBookEntry> __insertionAdapterOfGuideBookEntry;

  /**
   * Writes TimestampedGuide objects into roadtrips. The columns are the guidebooks columns with
   * lastUpdate placed in front.
   */
  private final EntityInsertionAdapter<TimestampedGuide> __insertionAdapterOfRoadTrip;

  /**
   * Rewrites an existing guidebooks row, which it finds by guideKey. It is used only by
   * updateGuideBook.
   */
  private final EntityDeletionOrUpdateAdapter<Guide> __updateAdapterOfGuideBook;

  /**
   * Holds one compiled statement that is reused across calls. Each caller must acquire it and
   * release it again, and the same rule applies to the two fields below.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllGuides;

  private final SharedSQLiteStatement __preparedStmtOfDeleteGuideBook;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRoadTrips;

  /**
   * One converter instance shared by every adapter and reader in this class. Each from-method used
   * on write must produce a string that the matching to-method accepts on read, or saved values
   * will not read back the same.
   */
  private final GuideTypeConverters __guidesTypeConverters = new GuideTypeConverters();

  public GuideBookDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Each bind method must fill placeholders in the exact order of the column list in
    // createQuery. Index 1 is guideKey and index 17 is tags, so adding a column means updating
    // both the SQL and every index after it.
    this.__insertionAdapterOfGuideBook = new EntityInsertionAdapter<Guide>(__db) {
      @Override
      public String createQuery() {
        // Seventeen placeholders, one for each of the seventeen listed columns.
        return "INSERT OR REPLACE INTO `guidebooks` (`guideKey`,`title`,`creationTimestamp`,`modificationTimestamp`,`creator`,`creatorDetails`,`editPermissions`,`location`,`publishable`,`shareUrl`,`saveState`,`userBio`,`likesCount`,`viewsCount`,`savedByCurrentUser`,`type`,`tags`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Guide value) {
        // Nullable strings are bound as SQL NULL, because Android's bindString does not accept a
        // null value. The same pattern repeats for every nullable field below.
        if (value.getGuideKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getGuideKey());
        }
        if (value.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTitle());
        }
        // Timestamps are primitive longs, so they are bound directly and never written as NULL.
        statement.bindLong(3, value.getCreationTimestamp());
        statement.bindLong(4, value.getModificationTimestamp());
        // The converter's string output decides between NULL and text. A null creator becomes NULL
        // only if fromCreator returns null for it.
        final String _tmp = __guidesTypeConverters.fromCreator(value.getCreator());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        final String _tmp_1 = __guidesTypeConverters.fromCreatorDetails(value.getCreatorDetails());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        final String _tmp_2 = __guidesTypeConverters.fromEditPermissions(value.getEditPermissions());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_2);
        }
        final String _tmp_3 = __guidesTypeConverters.fromLocation(value.getLocation());
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_3);
        }
        // A primitive boolean is stored as an integer: true binds 1 and false binds 0. The read
        // methods decode it as "non-zero means true".
        final int _tmp_4 = value.getPublishable() ? 1 : 0;
        statement.bindLong(9, _tmp_4);
        if (value.getShareUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getShareUrl());
        }
        final String _tmp_5 = __guidesTypeConverters.fromSavedState(value.getSaveState());
        if (_tmp_5 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_5);
        }
        if (value.getUserBio() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getUserBio());
        }
        // Like and view counts are primitive values widened to long, so they are never NULL.
        statement.bindLong(13, value.getLikesCount());
        statement.bindLong(14, value.getViewsCount());
        final int _tmp_6 = value.getSavedByCurrentUser() ? 1 : 0;
        statement.bindLong(15, _tmp_6);
        final String _tmp_7 = __guidesTypeConverters.fromGuideType(value.getType());
        if (_tmp_7 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_7);
        }
        // Tags are stored as one converted string in a single column, not as separate rows.
        final String _tmp_8 = __guidesTypeConverters.fromGuideTags(value.getTags());
        if (_tmp_8 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_8);
        }
      }
    };
    // Binds only the three columns of a section, with guideKey first so that the section can later
    // be found by the guide it belongs to.
    this.__insertionAdapterOfGuideBookSection = new EntityInsertionAdapter<GuideBookSection>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `guidebook_sections` (`guideKey`,`id`,`title`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, GuideBookSection value) {
        // Each of the three fields is nullable, and a null field is stored as NULL.
        if (value.getGuideKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getGuideKey());
        }
        if (value.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getId());
        }
        if (value.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getTitle());
        }
      }
    };
    // Fifteen columns per entry. sectionId comes first because it is the column that
    // getGuideSectionEntries and the delete in saveGuideBook filter on.
    this.__insertionAdapterOfGuideBookEntry = new EntityInsertionAdapter<GuideBookEntry>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `guidebook_entries` (`sectionId`,`id`,`description`,`detailsUrl`,`entryType`,`title`,`placeName`,`placeType`,`placeAddress`,`placePhotos`,`placeReference`,`price`,`numStars`,`useStars`,`reviewRating`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, GuideBookEntry value) {
        // An entry with a null sectionId is stored with NULL there, so no section-based lookup or
        // delete will ever match it.
        if (value.getSectionId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getSectionId());
        }
        if (value.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getId());
        }
        if (value.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getDescription());
        }
        if (value.getDetailsUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getDetailsUrl());
        }
        // The entry type, place type, address, photos, reference, price and review rating each
        // pass through their own converter. Each one lands in NULL when its converter returns
        // null.
        final String _tmp = __guidesTypeConverters.fromEntryTYpe(value.getEntryType());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        if (value.getTitle() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getTitle());
        }
        if (value.getPlaceName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getPlaceName());
        }
        final String _tmp_1 = __guidesTypeConverters.fromPlaceType(value.getPlaceType());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_1);
        }
        final String _tmp_2 = __guidesTypeConverters.fromPlaceAddress(value.getPlaceAddress());
        if (_tmp_2 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_2);
        }
        final String _tmp_3 = __guidesTypeConverters.fromPlacePhotos(value.getPlacePhotos());
        if (_tmp_3 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_3);
        }
        final String _tmp_4 = __guidesTypeConverters.fromPlaceReference(value.getPlaceReference());
        if (_tmp_4 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_4);
        }
        final String _tmp_5 = __guidesTypeConverters.fromStayPrice(value.getPrice());
        if (_tmp_5 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_5);
        }
        // numStars is a nullable Integer. It is unboxed to a long only on the non-null branch, so
        // a null value is stored as NULL rather than throwing.
        if (value.getNumStars() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, value.getNumStars());
        }
        // useStars has three states: null stays NULL, true becomes 1 and false becomes 0. Keeping
        // NULL apart from 0 lets a read tell "unset" from "false".
        final Integer _tmp_6;
        if (value.getUseStars() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getUseStars() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_6);
        }
        final String _tmp_7 = __guidesTypeConverters.fromReviewRating(value.getReviewRating());
        if (_tmp_7 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_7);
        }
      }
    };
    // Binds the same fields as the guide adapter, plus lastUpdate.
    this.__insertionAdapterOfRoadTrip = new EntityInsertionAdapter<TimestampedGuide>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `roadtrips` (`lastUpdate`,`guideKey`,`title`,`creationTimestamp`,`modificationTimestamp`,`creator`,`creatorDetails`,`editPermissions`,`location`,`publishable`,`shareUrl`,`saveState`,`userBio`,`likesCount`,`viewsCount`,`savedByCurrentUser`,`type`,`tags`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TimestampedGuide value) {
        // lastUpdate takes index 1, which shifts every guide field up by one. For example,
        // guideKey binds at 2 and tags at 18 here, against 1 and 17 in the guide adapter.
        statement.bindLong(1, value.getLastUpdate());
        if (value.getGuideKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getGuideKey());
        }
        if (value.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getTitle());
        }
        statement.bindLong(4, value.getCreationTimestamp());
        statement.bindLong(5, value.getModificationTimestamp());
        final String _tmp = __guidesTypeConverters.fromCreator(value.getCreator());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        final String _tmp_1 = __guidesTypeConverters.fromCreatorDetails(value.getCreatorDetails());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_1);
        }
        final String _tmp_2 = __guidesTypeConverters.fromEditPermissions(value.getEditPermissions());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_2);
        }
        final String _tmp_3 = __guidesTypeConverters.fromLocation(value.getLocation());
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_3);
        }
        // publishable is stored as 1 or 0, just as in the guidebooks adapter.
        final int _tmp_4 = value.getPublishable() ? 1 : 0;
        statement.bindLong(10, _tmp_4);
        if (value.getShareUrl() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getShareUrl());
        }
        final String _tmp_5 = __guidesTypeConverters.fromSavedState(value.getSaveState());
        if (_tmp_5 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_5);
        }
        if (value.getUserBio() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getUserBio());
        }
        statement.bindLong(14, value.getLikesCount());
        statement.bindLong(15, value.getViewsCount());
        final int _tmp_6 = value.getSavedByCurrentUser() ? 1 : 0;
        statement.bindLong(16, _tmp_6);
        final String _tmp_7 = __guidesTypeConverters.fromGuideType(value.getType());
        if (_tmp_7 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_7);
        }
        final String _tmp_8 = __guidesTypeConverters.fromGuideTags(value.getTags());
        if (_tmp_8 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_8);
        }
      }
    };
    // The SET list writes every column, so the whole stored row is replaced by the object's
    // current values. Fields left unset on the object overwrite what was stored.
    this.__updateAdapterOfGuideBook = new EntityDeletionOrUpdateAdapter<Guide>(__db) {
      @Override
      public String createQuery() {
        // Eighteen placeholders: seventeen for SET and one more for the WHERE key.
        return "UPDATE OR REPLACE `guidebooks` SET `guideKey` = ?,`title` = ?,`creationTimestamp` = ?,`modificationTimestamp` = ?,`creator` = ?,`creatorDetails` = ?,`editPermissions` = ?,`location` = ?,`publishable` = ?,`shareUrl` = ?,`saveState` = ?,`userBio` = ?,`likesCount` = ?,`viewsCount` = ?,`savedByCurrentUser` = ?,`type` = ?,`tags` = ? WHERE `guideKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Guide value) {
        // The SET list binds guideKey from the same object as the WHERE clause, so the key is
        // written back unchanged.
        if (value.getGuideKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getGuideKey());
        }
        if (value.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTitle());
        }
        statement.bindLong(3, value.getCreationTimestamp());
        statement.bindLong(4, value.getModificationTimestamp());
        final String _tmp = __guidesTypeConverters.fromCreator(value.getCreator());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        final String _tmp_1 = __guidesTypeConverters.fromCreatorDetails(value.getCreatorDetails());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        final String _tmp_2 = __guidesTypeConverters.fromEditPermissions(value.getEditPermissions());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_2);
        }
        final String _tmp_3 = __guidesTypeConverters.fromLocation(value.getLocation());
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_3);
        }
        final int _tmp_4 = value.getPublishable() ? 1 : 0;
        statement.bindLong(9, _tmp_4);
        if (value.getShareUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getShareUrl());
        }
        final String _tmp_5 = __guidesTypeConverters.fromSavedState(value.getSaveState());
        if (_tmp_5 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_5);
        }
        if (value.getUserBio() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getUserBio());
        }
        statement.bindLong(13, value.getLikesCount());
        statement.bindLong(14, value.getViewsCount());
        final int _tmp_6 = value.getSavedByCurrentUser() ? 1 : 0;
        statement.bindLong(15, _tmp_6);
        final String _tmp_7 = __guidesTypeConverters.fromGuideType(value.getType());
        if (_tmp_7 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_7);
        }
        final String _tmp_8 = __guidesTypeConverters.fromGuideTags(value.getTags());
        if (_tmp_8 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_8);
        }
        // The eighteenth placeholder chooses the row to rewrite. A null key binds NULL, and a
        // comparison with NULL matches no row, so nothing is updated.
        if (value.getGuideKey() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getGuideKey());
        }
      }
    };
    // Removes every row of guidebooks and touches no other table.
    this.__preparedStmtOfDeleteAllGuides = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM guidebooks";
        return _query;
      }
    };
    // Matches with LIKE, not "=". A '%' or '_' in the key acts as a wildcard, and ASCII letters
    // compare without regard to case, so one call can remove more than one row.
    this.__preparedStmtOfDeleteGuideBook = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM guidebooks WHERE guideKey LIKE ?";
        return _query;
      }
    };
    // Removes every row of roadtrips and leaves the guide tables alone.
    this.__preparedStmtOfDeleteAllRoadTrips = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM roadtrips";
        return _query;
      }
    };
  }

  /**
   * Clears every section and entry stored under the guide's key, then inserts or replaces the
   * guide row, all in one transaction. Whatever sections and entries the guide has must be saved
   * afterwards with saveGuideSections and saveGuideEntries. If they were saved first, this call
   * would delete them.
   */
  @Override
  public void saveGuideBook(final Guide guideBook) {
    // Room's check that throws when this blocking call is made from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The guide is saved whole: the sections and entries it no longer holds go with its old row.
      final Object[] _key = new Object[] {guideBook.getGuideKey()};
      // Entries are deleted before sections because the subquery finds their section ids through
      // the guidebook_sections rows that the next statement removes. In the reverse order, the
      // subquery would find no sections and the entries would stay. These deletes match guideKey
      // with "=", while the reads in this class use LIKE.
      __db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM guidebook_entries WHERE sectionId IN (SELECT id FROM guidebook_sections WHERE guideKey = ?)", _key);
      __db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM guidebook_sections WHERE guideKey = ?", _key);
      // Inserting after the deletes means that, if the insert throws, the transaction is not
      // marked successful and the deletes are rolled back as well.
      __insertionAdapterOfGuideBook.insert(guideBook);
      // This line is reached only if every step above succeeded. Without it, endTransaction rolls
      // back the deletes and the insert together.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path, committing when the transaction was marked successful and rolling back
      // otherwise.
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces every section in the list inside one transaction. An empty list writes
   * nothing, and a failure on any row rolls back the whole batch. It does not remove sections that
   * are already stored, so a guide's old sections are cleared only by saveGuideBook.
   */
  @Override
  public void saveGuideSections(final List<GuideBookSection> guideSections) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGuideBookSection.insert(guideSections);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces the entries as one all-or-nothing batch, with the same rules as
   * saveGuideSections.
   */
  @Override
  public void saveGuideEntries(final List<GuideBookEntry> guideEntries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGuideBookEntry.insert(guideEntries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces the road trips in one transaction. lastUpdate is taken from each object as
   * it stands, not set here.
   */
  @Override
  public void saveRoadTrips(final List<TimestampedGuide> guides) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoadTrip.insert(guides);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the stored row whose guideKey equals the guide's key. If no row matches, nothing
   * changes and no error is raised, because the row count from handle is discarded. Unlike
   * saveGuideBook, it leaves sections and entries untouched.
   */
  @Override
  public void updateGuideBook(final Guide guideBook) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfGuideBook.handle(guideBook);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties guidebooks only; guidebook_sections and guidebook_entries rows remain unless something
   * else removes them.
   */
  @Override
  public void deleteAllGuides() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins and released in the finally
    // block after it ends, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllGuides.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllGuides.release(_stmt);
    }
  }

  /**
   * Deletes the guidebooks row or rows whose guideKey matches by LIKE. A null key binds NULL,
   * which matches nothing. Sections and entries of the deleted guide are not removed by this
   * statement.
   */
  @Override
  public void deleteGuideBook(final String guideKey) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGuideBook.acquire();
    // The argument is bound before the transaction opens, and the acquired statement keeps that
    // binding until it is released.
    if (guideKey == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, guideKey);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteGuideBook.release(_stmt);
    }
  }

  /**
   * Empties roadtrips, using the same acquire, transaction and release order as deleteAllGuides.
   */
  @Override
  public void deleteAllRoadTrips() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRoadTrips.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllRoadTrips.release(_stmt);
    }
  }

  /**
   * Returns one guide whose key matches by LIKE, or null when none does. A null key always yields
   * null, because LIKE against NULL matches no row.
   */
  @Override
  public Guide getGuideBook(final String guideKey) {
    final String _sql = "SELECT * FROM guidebooks WHERE guideKey LIKE ?";
    // Takes a pooled query object with one argument slot. It must be released once reading is
    // finished, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (guideKey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, guideKey);
    }
    __db.assertNotSuspendingTransaction();
    // The read runs straight on the database cursor: the false argument asks for no in-memory
    // copy, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name once, before any row is read. A missing column throws
      // here, which ties this method to the table's column names rather than their order.
      final int _cursorIndexOfGuideKey = CursorUtil.getColumnIndexOrThrow(_cursor, "guideKey");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCreationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTimestamp");
      final int _cursorIndexOfModificationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "modificationTimestamp");
      final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
      final int _cursorIndexOfCreatorDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorDetails");
      final int _cursorIndexOfEditPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "editPermissions");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfPublishable = CursorUtil.getColumnIndexOrThrow(_cursor, "publishable");
      final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUrl");
      final int _cursorIndexOfSaveState = CursorUtil.getColumnIndexOrThrow(_cursor, "saveState");
      final int _cursorIndexOfUserBio = CursorUtil.getColumnIndexOrThrow(_cursor, "userBio");
      final int _cursorIndexOfLikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likesCount");
      final int _cursorIndexOfViewsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewsCount");
      final int _cursorIndexOfSavedByCurrentUser = CursorUtil.getColumnIndexOrThrow(_cursor, "savedByCurrentUser");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final Guide _result;
      // Only the first row is read. LIKE can match several rows and the query has no ORDER BY, so
      // which one is returned is then not fixed.
      if (_cursor.moveToFirst()) {
        _result = new Guide();
        final String _tmpGuideKey;
        if (_cursor.isNull(_cursorIndexOfGuideKey)) {
          _tmpGuideKey = null;
        } else {
          _tmpGuideKey = _cursor.getString(_cursorIndexOfGuideKey);
        }
        _result.setGuideKey(_tmpGuideKey);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final long _tmpCreationTimestamp;
        // Timestamps are read as plain longs with no NULL check, mirroring the writer, which never
        // stores NULL there.
        _tmpCreationTimestamp = _cursor.getLong(_cursorIndexOfCreationTimestamp);
        _result.setCreationTimestamp(_tmpCreationTimestamp);
        final long _tmpModificationTimestamp;
        _tmpModificationTimestamp = _cursor.getLong(_cursorIndexOfModificationTimestamp);
        _result.setModificationTimestamp(_tmpModificationTimestamp);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreator)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreator);
        }
        // When the column is NULL, the converter receives null, so what the guide gets then
        // depends on toCreator. The same holds for every converted field below.
        _result.setCreator(__guidesTypeConverters.toCreator(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatorDetails)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatorDetails);
        }
        _result.setCreatorDetails(__guidesTypeConverters.toCreatorDetails(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfEditPermissions)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfEditPermissions);
        }
        _result.setEditPermissions(__guidesTypeConverters.toEditPermissions(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfLocation);
        }
        _result.setLocation(__guidesTypeConverters.toLocation(_tmp_3));
        final boolean _tmpPublishable;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfPublishable);
        // Any non-zero integer counts as true, for example 1 or 2 gives true and 0 gives false,
        // matching the 1/0 the adapters write.
        _tmpPublishable = _tmp_4 != 0;
        _result.setPublishable(_tmpPublishable);
        final String _tmpShareUrl;
        if (_cursor.isNull(_cursorIndexOfShareUrl)) {
          _tmpShareUrl = null;
        } else {
          _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
        }
        _result.setShareUrl(_tmpShareUrl);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfSaveState)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfSaveState);
        }
        _result.setSaveState(__guidesTypeConverters.toSavedState(_tmp_5));
        final String _tmpUserBio;
        if (_cursor.isNull(_cursorIndexOfUserBio)) {
          _tmpUserBio = null;
        } else {
          _tmpUserBio = _cursor.getString(_cursorIndexOfUserBio);
        }
        _result.setUserBio(_tmpUserBio);
        final int _tmpLikesCount;
        _tmpLikesCount = _cursor.getInt(_cursorIndexOfLikesCount);
        _result.setLikesCount(_tmpLikesCount);
        final int _tmpViewsCount;
        _tmpViewsCount = _cursor.getInt(_cursorIndexOfViewsCount);
        _result.setViewsCount(_tmpViewsCount);
        final boolean _tmpSavedByCurrentUser;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfSavedByCurrentUser);
        _tmpSavedByCurrentUser = _tmp_6 != 0;
        _result.setSavedByCurrentUser(_tmpSavedByCurrentUser);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(__guidesTypeConverters.toGuideType(_tmp_7));
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfTags);
        }
        _result.setTags(__guidesTypeConverters.toGuideTags(_tmp_8));
      } else {
        // No matching row gives null rather than an empty Guide, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is returned to the pool, and both steps run even if
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts guidebooks rows whose key matches by LIKE. Because of the wildcard and case rules, the
   * result can exceed 1 for a single key, and a null key gives 0.
   */
  @Override
  public int getGuideBookCount(final String guideKey) {
    final String _sql = "SELECT COUNT(*) FROM guidebooks WHERE guideKey LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (guideKey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, guideKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // COUNT(*) always yields exactly one row, so the first column holds the count. The 0
        // branch is only reached if the cursor is empty.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every guidebooks row, with no filter and no ORDER BY, so the order of the list is not
   * fixed. An empty table gives an empty list, not null.
   */
  @Override
  public List<Guide> getGuideBooks() {
    final String _sql = "SELECT * FROM guidebooks";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGuideKey = CursorUtil.getColumnIndexOrThrow(_cursor, "guideKey");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCreationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTimestamp");
      final int _cursorIndexOfModificationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "modificationTimestamp");
      final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
      final int _cursorIndexOfCreatorDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorDetails");
      final int _cursorIndexOfEditPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "editPermissions");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfPublishable = CursorUtil.getColumnIndexOrThrow(_cursor, "publishable");
      final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUrl");
      final int _cursorIndexOfSaveState = CursorUtil.getColumnIndexOrThrow(_cursor, "saveState");
      final int _cursorIndexOfUserBio = CursorUtil.getColumnIndexOrThrow(_cursor, "userBio");
      final int _cursorIndexOfLikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likesCount");
      final int _cursorIndexOfViewsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewsCount");
      final int _cursorIndexOfSavedByCurrentUser = CursorUtil.getColumnIndexOrThrow(_cursor, "savedByCurrentUser");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      // The list is sized to the cursor's row count, so adding rows never has to grow it.
      final List<Guide> _result = new ArrayList<Guide>(_cursor.getCount());
      // The cursor starts before the first row, so each moveToNext visits one row and the loop
      // ends after the last. A cursor with no rows leaves the loop body unrun.
      while (_cursor.moveToNext()) {
        final Guide _item;
        _item = new Guide();
        final String _tmpGuideKey;
        if (_cursor.isNull(_cursorIndexOfGuideKey)) {
          _tmpGuideKey = null;
        } else {
          _tmpGuideKey = _cursor.getString(_cursorIndexOfGuideKey);
        }
        _item.setGuideKey(_tmpGuideKey);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final long _tmpCreationTimestamp;
        _tmpCreationTimestamp = _cursor.getLong(_cursorIndexOfCreationTimestamp);
        _item.setCreationTimestamp(_tmpCreationTimestamp);
        final long _tmpModificationTimestamp;
        _tmpModificationTimestamp = _cursor.getLong(_cursorIndexOfModificationTimestamp);
        _item.setModificationTimestamp(_tmpModificationTimestamp);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreator)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreator);
        }
        _item.setCreator(__guidesTypeConverters.toCreator(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatorDetails)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatorDetails);
        }
        _item.setCreatorDetails(__guidesTypeConverters.toCreatorDetails(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfEditPermissions)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfEditPermissions);
        }
        _item.setEditPermissions(__guidesTypeConverters.toEditPermissions(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfLocation);
        }
        _item.setLocation(__guidesTypeConverters.toLocation(_tmp_3));
        final boolean _tmpPublishable;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfPublishable);
        _tmpPublishable = _tmp_4 != 0;
        _item.setPublishable(_tmpPublishable);
        final String _tmpShareUrl;
        if (_cursor.isNull(_cursorIndexOfShareUrl)) {
          _tmpShareUrl = null;
        } else {
          _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
        }
        _item.setShareUrl(_tmpShareUrl);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfSaveState)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfSaveState);
        }
        _item.setSaveState(__guidesTypeConverters.toSavedState(_tmp_5));
        final String _tmpUserBio;
        if (_cursor.isNull(_cursorIndexOfUserBio)) {
          _tmpUserBio = null;
        } else {
          _tmpUserBio = _cursor.getString(_cursorIndexOfUserBio);
        }
        _item.setUserBio(_tmpUserBio);
        final int _tmpLikesCount;
        _tmpLikesCount = _cursor.getInt(_cursorIndexOfLikesCount);
        _item.setLikesCount(_tmpLikesCount);
        final int _tmpViewsCount;
        _tmpViewsCount = _cursor.getInt(_cursorIndexOfViewsCount);
        _item.setViewsCount(_tmpViewsCount);
        final boolean _tmpSavedByCurrentUser;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfSavedByCurrentUser);
        _tmpSavedByCurrentUser = _tmp_6 != 0;
        _item.setSavedByCurrentUser(_tmpSavedByCurrentUser);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(__guidesTypeConverters.toGuideType(_tmp_7));
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfTags);
        }
        _item.setTags(__guidesTypeConverters.toGuideTags(_tmp_8));
        // Each row becomes a new Guide that is built and filled before it is added, so the list
        // never holds a partly mapped object.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the sections whose guideKey matches by LIKE, in no fixed order. A null key gives an
   * empty list.
   */
  @Override
  public List<GuideBookSection> getGuideSections(final String guideKey) {
    final String _sql = "SELECT * FROM guidebook_sections WHERE guideKey LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (guideKey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, guideKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGuideKey = CursorUtil.getColumnIndexOrThrow(_cursor, "guideKey");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      // The list is sized by the row count, and an empty result stays an empty list.
      final List<GuideBookSection> _result = new ArrayList<GuideBookSection>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GuideBookSection _item;
        _item = new GuideBookSection();
        final String _tmpGuideKey;
        if (_cursor.isNull(_cursorIndexOfGuideKey)) {
          _tmpGuideKey = null;
        } else {
          _tmpGuideKey = _cursor.getString(_cursorIndexOfGuideKey);
        }
        _item.setGuideKey(_tmpGuideKey);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        // Sections are mapped with setters, field by field, in the same order as the columns.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the entries whose sectionId matches by LIKE, in no fixed order. A null id gives an
   * empty list.
   */
  @Override
  public List<GuideBookEntry> getGuideSectionEntries(final String sectionId) {
    final String _sql = "SELECT * FROM guidebook_entries WHERE sectionId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (sectionId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, sectionId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDetailsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsUrl");
      final int _cursorIndexOfEntryType = CursorUtil.getColumnIndexOrThrow(_cursor, "entryType");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPlaceName = CursorUtil.getColumnIndexOrThrow(_cursor, "placeName");
      final int _cursorIndexOfPlaceType = CursorUtil.getColumnIndexOrThrow(_cursor, "placeType");
      final int _cursorIndexOfPlaceAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "placeAddress");
      final int _cursorIndexOfPlacePhotos = CursorUtil.getColumnIndexOrThrow(_cursor, "placePhotos");
      final int _cursorIndexOfPlaceReference = CursorUtil.getColumnIndexOrThrow(_cursor, "placeReference");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfNumStars = CursorUtil.getColumnIndexOrThrow(_cursor, "numStars");
      final int _cursorIndexOfUseStars = CursorUtil.getColumnIndexOrThrow(_cursor, "useStars");
      final int _cursorIndexOfReviewRating = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewRating");
      final List<GuideBookEntry> _result = new ArrayList<GuideBookEntry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Unlike the other readers, every field is read into a local first, and the entry is then
        // built in one constructor call.
        final GuideBookEntry _item;
        final String _tmpSectionId;
        if (_cursor.isNull(_cursorIndexOfSectionId)) {
          _tmpSectionId = null;
        } else {
          _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpDetailsUrl;
        if (_cursor.isNull(_cursorIndexOfDetailsUrl)) {
          _tmpDetailsUrl = null;
        } else {
          _tmpDetailsUrl = _cursor.getString(_cursorIndexOfDetailsUrl);
        }
        final GuideBookEntry.EntryType _tmpEntryType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfEntryType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfEntryType);
        }
        _tmpEntryType = __guidesTypeConverters.toEntryType(_tmp);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpPlaceName;
        if (_cursor.isNull(_cursorIndexOfPlaceName)) {
          _tmpPlaceName = null;
        } else {
          _tmpPlaceName = _cursor.getString(_cursorIndexOfPlaceName);
        }
        final GuideBookEntry.PlaceType _tmpPlaceType;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPlaceType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPlaceType);
        }
        _tmpPlaceType = __guidesTypeConverters.toPlaceType(_tmp_1);
        final GuideBookEntry.PlaceAddress _tmpPlaceAddress;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPlaceAddress)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfPlaceAddress);
        }
        _tmpPlaceAddress = __guidesTypeConverters.toPlaceAddress(_tmp_2);
        final List<GuideBookEntry.PlacePhoto> _tmpPlacePhotos;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPlacePhotos)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfPlacePhotos);
        }
        _tmpPlacePhotos = __guidesTypeConverters.toPlacePhotos(_tmp_3);
        final GuideBookEntry.PlaceReference _tmpPlaceReference;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfPlaceReference)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfPlaceReference);
        }
        _tmpPlaceReference = __guidesTypeConverters.toPlaceReference(_tmp_4);
        final GuideBookEntry.StayPrice _tmpPrice;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfPrice);
        }
        _tmpPrice = __guidesTypeConverters.toStayPrice(_tmp_5);
        final Integer _tmpNumStars;
        if (_cursor.isNull(_cursorIndexOfNumStars)) {
          _tmpNumStars = null;
        } else {
          // numStars stays null when the column is NULL, instead of reading as 0.
          _tmpNumStars = _cursor.getInt(_cursorIndexOfNumStars);
        }
        // Decodes the three-state flag written by the entry adapter: NULL gives null, 0 gives
        // false and any other integer gives true.
        final Boolean _tmpUseStars;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfUseStars)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfUseStars);
        }
        if (_tmp_6 == null) {
          _tmpUseStars = null;
        } else {
          _tmpUseStars = _tmp_6 != 0;
        }
        final GuideBookEntry.ReviewRating _tmpReviewRating;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfReviewRating)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfReviewRating);
        }
        _tmpReviewRating = __guidesTypeConverters.toReviewRating(_tmp_7);
        // Arguments are passed in column order. They must match the parameter order of the
        // GuideBookEntry constructor, because its many String and nullable parameters would accept
        // a swapped value without a compile error.
        _item = new GuideBookEntry(_tmpSectionId,_tmpId,_tmpDescription,_tmpDetailsUrl,_tmpEntryType,_tmpTitle,_tmpPlaceName,_tmpPlaceType,_tmpPlaceAddress,_tmpPlacePhotos,_tmpPlaceReference,_tmpPrice,_tmpNumStars,_tmpUseStars,_tmpReviewRating);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the road trips whose lastUpdate is at or after the given value. For example, 1000
   * keeps rows stamped 1000 and 1500 and drops 999. A null bound compares as NULL and returns an
   * empty list.
   */
  @Override
  public List<TimestampedGuide> getRoadTrips(final Long lastUpdate) {
    final String _sql = "SELECT * FROM roadtrips WHERE lastUpdate >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (lastUpdate == null) {
      _statement.bindNull(1);
    } else {
      // The Long is unboxed only on this branch, which the null check above guards.
      _statement.bindLong(1, lastUpdate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
      final int _cursorIndexOfGuideKey = CursorUtil.getColumnIndexOrThrow(_cursor, "guideKey");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCreationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTimestamp");
      final int _cursorIndexOfModificationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "modificationTimestamp");
      final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
      final int _cursorIndexOfCreatorDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorDetails");
      final int _cursorIndexOfEditPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "editPermissions");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfPublishable = CursorUtil.getColumnIndexOrThrow(_cursor, "publishable");
      final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUrl");
      final int _cursorIndexOfSaveState = CursorUtil.getColumnIndexOrThrow(_cursor, "saveState");
      final int _cursorIndexOfUserBio = CursorUtil.getColumnIndexOrThrow(_cursor, "userBio");
      final int _cursorIndexOfLikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likesCount");
      final int _cursorIndexOfViewsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewsCount");
      final int _cursorIndexOfSavedByCurrentUser = CursorUtil.getColumnIndexOrThrow(_cursor, "savedByCurrentUser");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final List<TimestampedGuide> _result = new ArrayList<TimestampedGuide>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TimestampedGuide _item;
        _item = new TimestampedGuide();
        final long _tmpLastUpdate;
        // lastUpdate is read as a plain long with no NULL check, matching the adapter, which
        // always binds a value.
        _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
        _item.setLastUpdate(_tmpLastUpdate);
        final String _tmpGuideKey;
        if (_cursor.isNull(_cursorIndexOfGuideKey)) {
          _tmpGuideKey = null;
        } else {
          _tmpGuideKey = _cursor.getString(_cursorIndexOfGuideKey);
        }
        _item.setGuideKey(_tmpGuideKey);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final long _tmpCreationTimestamp;
        _tmpCreationTimestamp = _cursor.getLong(_cursorIndexOfCreationTimestamp);
        _item.setCreationTimestamp(_tmpCreationTimestamp);
        final long _tmpModificationTimestamp;
        _tmpModificationTimestamp = _cursor.getLong(_cursorIndexOfModificationTimestamp);
        _item.setModificationTimestamp(_tmpModificationTimestamp);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreator)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreator);
        }
        _item.setCreator(__guidesTypeConverters.toCreator(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatorDetails)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatorDetails);
        }
        _item.setCreatorDetails(__guidesTypeConverters.toCreatorDetails(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfEditPermissions)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfEditPermissions);
        }
        _item.setEditPermissions(__guidesTypeConverters.toEditPermissions(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfLocation);
        }
        _item.setLocation(__guidesTypeConverters.toLocation(_tmp_3));
        final boolean _tmpPublishable;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfPublishable);
        _tmpPublishable = _tmp_4 != 0;
        _item.setPublishable(_tmpPublishable);
        final String _tmpShareUrl;
        if (_cursor.isNull(_cursorIndexOfShareUrl)) {
          _tmpShareUrl = null;
        } else {
          _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
        }
        _item.setShareUrl(_tmpShareUrl);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfSaveState)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfSaveState);
        }
        _item.setSaveState(__guidesTypeConverters.toSavedState(_tmp_5));
        final String _tmpUserBio;
        if (_cursor.isNull(_cursorIndexOfUserBio)) {
          _tmpUserBio = null;
        } else {
          _tmpUserBio = _cursor.getString(_cursorIndexOfUserBio);
        }
        _item.setUserBio(_tmpUserBio);
        final int _tmpLikesCount;
        _tmpLikesCount = _cursor.getInt(_cursorIndexOfLikesCount);
        _item.setLikesCount(_tmpLikesCount);
        final int _tmpViewsCount;
        _tmpViewsCount = _cursor.getInt(_cursorIndexOfViewsCount);
        _item.setViewsCount(_tmpViewsCount);
        final boolean _tmpSavedByCurrentUser;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfSavedByCurrentUser);
        _tmpSavedByCurrentUser = _tmp_6 != 0;
        _item.setSavedByCurrentUser(_tmpSavedByCurrentUser);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(__guidesTypeConverters.toGuideType(_tmp_7));
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfTags);
        }
        _item.setTags(__guidesTypeConverters.toGuideTags(_tmp_8));
        // Every mapped road trip keeps its lastUpdate, so callers can see how each one passed the
        // filter.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list: the only converter this class uses is the GuideTypeConverters instance
   * it creates in its own field, so no converter has to be supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
